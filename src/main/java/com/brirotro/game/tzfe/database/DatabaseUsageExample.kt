/*
 * Shows three ways to use DatabaseHelper: saving a finished game through its background save
 * helper, reading aggregate statistics once, and observing the record list. Both reading methods
 * fetch the shared helper and its repository, then launch in the owner's lifecycleScope, so their
 * work is cancelled when that lifecycle is destroyed. Results are only printed.
 */
package com.brirotro.game.tzfe.database

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

/**
 * 数据库使用示例
 * 这个类展示了如何使用Room数据库
 */
class DatabaseUsageExample {
    
    /**
     * 示例：在游戏结束后保存记录
     * @param context 上下文
     * @param gameDuration 游戏时长（毫秒）
     * @param maxScore 最高分数
     * @param totalScore 总分数
     */
    fun saveGameResult(
        context: Context,
        gameDuration: Long,
        maxScore: Int,
        totalScore: Int
    ) {
        // 使用便捷方法
        val dbHelper = DatabaseHelper.getInstance(context)
        // Returns at once, because the insert happens later on an IO coroutine, so a read started
        // right after this call may not see the new record.
        dbHelper.saveGameRecord(
            gameDuration,
            maxScore,
            totalScore
        )
    }
    
    /**
     * 示例：获取游戏统计信息
     * @param context 上下文
     * @param lifecycleOwner 生命周期所有者
     */
    fun getGameStatistics(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        val dbHelper = DatabaseHelper.getInstance(context)
        val repository = dbHelper.getRepository()
        
        // The four queries run one after another, so an insert made between them can leave the
        // figures inconsistent with each other.
        lifecycleOwner.lifecycleScope.launch {
            // 获取总游戏次数
            val totalGames = repository.getTotalGameCount()
            
            // 获取总游戏时长
            val totalDuration = repository.getTotalGameDuration()

            // 获取平均分数
            val avgScore = repository.getAverageScore()

            // 获取最高分记录
            val highestRecord = repository.getHighestScoreRecord()

            println("总游戏次数: $totalGames")
            println("总游戏时长: ${dbHelper.formatDuration(totalDuration)}")
            // String.format uses the default locale, so the decimal separator depends on the
            // device.
            println("平均分数: ${String.format("%.1f", avgScore)}")
            highestRecord?.let {
                println("最高分: ${it.max}, 时间: ${dbHelper.formatTime(it.time)}")
            }
        }
    }
    
    /**
     * 示例：观察所有记录的变化
     * @param context 上下文
     * @param lifecycleOwner 生命周期所有者
     */
    fun observeAllRecords(
        context: Context,
        lifecycleOwner: LifecycleOwner
    ) {
        val dbHelper = DatabaseHelper.getInstance(context)
        val repository = dbHelper.getRepository()
        
        lifecycleOwner.lifecycleScope.launch {
            // collect suspends for as long as the lifecycle scope lives and runs this block on
            // each emission, so code placed after it would not run.
            repository.allRecords.collect { records ->
                // 打印最新的记录数据
                println("记录更新，共有 ${records.size} 条记录")
                records.forEach { record ->
                    println("ID: ${record.id}, 分数: ${record.score}, " +
                           "时间: ${dbHelper.formatTime(record.time)}")
                }
            }
        }
    }
    
}
