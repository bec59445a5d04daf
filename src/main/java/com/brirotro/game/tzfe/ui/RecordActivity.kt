/*
 * Shows saved game records as a totals header plus a list that gives way to an empty placeholder
 * when there are none. onCreate prepares views, the adapter and the shared DatabaseHelper before
 * loadData, because loadData and loadStatistics read those lateinit fields. Inside lifecycleScope
 * the totals are read once, then the repository's allRecords flow is collected, and each emission
 * switches list versus placeholder and hands the list and helper to the adapter.
 */
package com.brirotro.game.tzfe.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brirotro.ad.GoogleAdView
import com.brirotro.game.tzfe.R
import com.brirotro.game.tzfe.database.DatabaseHelper
import com.brirotro.game.tzfe.database.Record
import kotlinx.coroutines.launch

class RecordActivity : AppCompatActivity() {
    
    private lateinit var tvTotalGames: TextView
    private lateinit var tvBestScore: TextView
    private lateinit var rvRecords: RecyclerView
    private lateinit var llEmpty: LinearLayout
    private lateinit var ivBack: ImageView
    
    private lateinit var recordAdapter: RecordAdapter
    /**
     * Unlike the view fields this is not private; it is assigned only in initDatabase, so reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var databaseHelper: DatabaseHelper
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_record)
        
        initViews()
        initRecyclerView()
        initDatabase()
        setupClickListeners()
        setupAds()
        // Runs last because it needs the adapter and databaseHelper from the earlier steps.
        loadData()
    }
    
    private fun initViews() {
        tvTotalGames = findViewById(R.id.tv_total_games)
        tvBestScore = findViewById(R.id.tv_best_score)
        rvRecords = findViewById(R.id.rv_records)
        llEmpty = findViewById(R.id.ll_empty)
        ivBack = findViewById(R.id.iv_back)
    }
    
    private fun initRecyclerView() {
        recordAdapter = RecordAdapter()
        rvRecords.layoutManager = LinearLayoutManager(this)
        rvRecords.adapter = recordAdapter
    }
    
    private fun initDatabase() {
        databaseHelper = DatabaseHelper.getInstance(this)
    }
    
    private fun setupClickListeners() {
        ivBack.setOnClickListener {
            finish()
        }
    }
    
    private fun loadData() {
        // lifecycleScope cancels this coroutine, and with it the flow collection, when the
        // activity is destroyed.
        lifecycleScope.launch {
            // Totals load once here, before collection starts; collect then suspends while the
            // flow stays open, so later record changes refresh the list but not the totals.
            val repository = databaseHelper.getRepository()
            
            // 加载统计信息
            loadStatistics()
            
            // 加载记录列表
            repository.allRecords.collect { records ->
                if (records.isEmpty()) {
                    // The adapter still receives the empty list below, so its getItemCount drops
                    // to 0.
                    showEmptyState()
                } else {
                    showRecordsList(records)
                }
                // 同时更新 RecordAdapter
                recordAdapter.setRecords(records, databaseHelper)
            }
        }
    }
    
    private suspend fun loadStatistics() {
        val repository = databaseHelper.getRepository()
        
        val totalGames = repository.getTotalGameCount()
        tvTotalGames.text = totalGames.toString()
        
        val highestScoreRecord = repository.getHighestScoreRecord()
        // If getHighestScoreRecord returns null the label shows "0"; otherwise it shows that
        // record's max.
        tvBestScore.text = highestScoreRecord?.max?.toString() ?: "0"
    }
    
    fun showEmptyState() {
        rvRecords.visibility = View.GONE
        llEmpty.visibility = View.VISIBLE
    }
    
    fun showRecordsList(records: List<Record>) {
        rvRecords.visibility = View.VISIBLE
        llEmpty.visibility = View.GONE
    }
    
    private fun setupAds() {
        val bannerAd = findViewById<GoogleAdView>(R.id.gav_records)
        bannerAd.unitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
    }
}
