/*
 * Lets the user pick a skin from a grid, starting from the index passed in under the "kvSkin"
 * extra, and hands the chosen index back under the same key as an OK result. Tapping a cell only
 * changes the adapter's selectedIndex and redraws the grid. The choice reaches the caller only
 * when the user leaves through the back arrow or system back.
 */
package com.brirotro.game.tzfe.ui

import android.content.Intent
import android.os.Bundle
import android.widget.GridView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.brirotro.ad.GoogleAdView
import com.brirotro.game.tzfe.R
import com.brirotro.game.tzfe.skin.SkinAdapter

class SkinActivity : AppCompatActivity() {
    private val TAG = "SkinActivity"
    private lateinit var skinAdapter: SkinAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_skin)
        // With no extra present, the first skin (index 0) starts selected.
        val skinIndex = intent.getIntExtra("kvSkin", 0)
        skinAdapter = SkinAdapter(this, skinIndex)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            onBackPressed()
        }
        val gvSkin = findViewById<GridView>(R.id.gv_skin)
        gvSkin.adapter = skinAdapter
        gvSkin.setOnItemClickListener { parent, view, position, id ->
            skinAdapter.selectedIndex = position
            // Rebinds every visible cell so they all reflect the new selectedIndex.
            skinAdapter.notifyDataSetChanged()
        }
        val ad = findViewById<GoogleAdView>(R.id.gav_skin)
        ad.unitId = "ca-app-pub-0000000000000000/0000000000"
    }

    override fun onBackPressed() {
        val intent = Intent()
        // setResult has to come before super.onBackPressed(), because super finishes the activity.
        intent.putExtra("kvSkin", skinAdapter.selectedIndex)
        setResult(RESULT_OK, intent)
        super.onBackPressed()
    }
}
