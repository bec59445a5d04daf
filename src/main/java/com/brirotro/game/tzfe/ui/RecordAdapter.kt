/*
 * Turns a list of game records into list rows, each tinted according to the record's max value.
 * setRecords replaces the whole list and the DatabaseHelper used for formatting, then calls
 * notifyDataSetChanged so every visible row is rebound. Until setRecords is called the list is
 * empty and getItemCount is 0, so onBindViewHolder never reads the uninitialised helper. Each
 * ViewHolder looks up its views once when inflated, and bind only writes text and colours into
 * them.
 */
package com.brirotro.game.tzfe.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brirotro.game.tzfe.R
import com.brirotro.game.tzfe.database.DatabaseHelper
import com.brirotro.game.tzfe.database.Record
import com.brirotro.game.tzfe.utils.ScoreColorUtils

class RecordAdapter : RecyclerView.Adapter<RecordAdapter.ViewHolder>() {
    
    private var records: List<Record> = emptyList()
    private lateinit var databaseHelper: DatabaseHelper
    
    fun setRecords(records: List<Record>, databaseHelper: DatabaseHelper) {
        this.records = records
        this.databaseHelper = databaseHelper
        notifyDataSetChanged()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the item's layout params resolve against it.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_record, parent, false)
        return ViewHolder(view)
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position]
        holder.bind(record, databaseHelper)
    }
    
    override fun getItemCount(): Int = records.size
    
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val llRecordItem: LinearLayout = itemView.findViewById(R.id.ll_record_item)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        private val tvDuration: TextView = itemView.findViewById(R.id.tv_duration)
        private val tvMaxScore: TextView = itemView.findViewById(R.id.tv_max_score)
        private val tvTotalScore: TextView = itemView.findViewById(R.id.tv_total_score)
        private val tvMaxScoreLabel: TextView = itemView.findViewById(R.id.tv_max_score_label)
        private val tvTotalScoreLabel: TextView = itemView.findViewById(R.id.tv_total_score_label)
        
        fun bind(record: Record, databaseHelper: DatabaseHelper) {
            // 设置时间
            tvDate.text = databaseHelper.formatTime(record.time)
            
            // 设置游戏时长
            tvDuration.text = databaseHelper.formatDuration(record.duration)
            
            // 设置分数数值
            tvMaxScore.text = record.max.toString()
            tvTotalScore.text = record.score.toString()
            
            // 根据最大分数设置颜色
            val context = itemView.context
            // ScoreColorUtils builds the row background from record.max, the same value that picks
            // the text colours below.
            val backgroundDrawable = ScoreColorUtils.createColoredBackground(context, record.max)
            llRecordItem.background = backgroundDrawable
            
            // 设置文本颜色（根据分数调整）
            val textColor = if (record.max >= 2048) Color.WHITE else Color.parseColor("#333333")
            // At max 2048 or above, rows get white text and #E0E0E0 labels; below that, e.g. max
            // 1024, text is #333333 and labels #666666.
            val labelColor = if (record.max >= 2048) Color.parseColor("#E0E0E0") else Color.parseColor("#666666")
            
            tvDate.setTextColor(textColor)
            tvMaxScore.setTextColor(textColor)
            tvTotalScore.setTextColor(textColor)
            tvMaxScoreLabel.setTextColor(labelColor)
            tvTotalScoreLabel.setTextColor(labelColor)
            // Duration uses the label colour, not the main text colour.
            tvDuration.setTextColor(labelColor)
        }
    }
}
