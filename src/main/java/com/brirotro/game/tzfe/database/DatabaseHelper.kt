/*
 * Process-wide singleton that opens the Room database through TzfeDatabase and wraps its record
 * DAO in a RecordRepository. It also offers helpers that save a finished game and format
 * timestamps and durations. Callers get it from getInstance, then either use the repository
 * directly or call saveGameRecord, which writes in a background coroutine.
 */
package com.brirotro.game.tzfe.database

import android.content.Context

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 数据库管理类
 * 提供数据库实例和常用的便捷方法
 */
class DatabaseHelper private constructor(context: Context) {
    
    companion object {
        @Volatile
        private var INSTANCE: DatabaseHelper? = null
        
        /**
         * Double-checked locking: the volatile read skips the lock once the helper exists, and the
         * repeated null check inside the lock makes racing threads build only one helper. Only the
         * first caller's context is ever used.
         */
        fun getInstance(context: Context): DatabaseHelper {
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: DatabaseHelper(context)
                INSTANCE = instance
                instance
            }
        }
    }
    
    private val database = TzfeDatabase.getDatabase(context)
    private val repository = RecordRepository(database.recordDao())
    
    /**
     * 获取记录仓库
     * @return RecordRepository实例
     */
    fun getRepository(): RecordRepository = repository
    
    /**
     * 保存游戏记录的便捷方法
     * @param duration 游戏时长（毫秒）
     * @param maxScore 最高分数
     * @param totalScore 总分数
     */
    fun saveGameRecord(
        duration: Long,
        maxScore: Int,
        totalScore: Int
    ) {
        // Returns before the insert runs, and the record's time is read when the coroutine starts,
        // not when this method is called.
        CoroutineScope(Dispatchers.IO).launch {
            val record = Record(
                time = System.currentTimeMillis(),
                duration = duration,
                max = maxScore,
                score = totalScore
            )
            repository.insertRecord(record)
        }
    }
    
    /**
     * 格式化时间戳为可读字符串
     * @param timestamp 时间戳
     * @return 格式化的时间字符串
     */
    fun formatTime(timestamp: Long): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return dateFormat.format(Date(timestamp))
    }
    
    /**
     * 格式化游戏时长为可读字符串
     * @param durationMs 时长（毫秒）
     * @return 格式化的时长字符串
     */
    fun formatDuration(durationMs: Long): String {
        // Integer division truncates, so 125000 ms gives 125 s, 2 minutes and 5 s, which prints as
        // "2分5秒". Any value under 1000 ms gives "0秒".
        val seconds = durationMs / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        
        return if (minutes > 0) {
            "${minutes}分${remainingSeconds}秒"
        } else {
            "${remainingSeconds}秒"
        }
    }
}
