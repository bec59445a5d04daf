/*
 * Gives callers one object for reading and writing game Records, forwarding each call to the
 * RecordDao with the same arguments. The two list queries return Flows and are not suspend
 * functions, while lookups, writes and totals suspend and must run in a coroutine. Only the
 * duration and average totals reshape the DAO result.
 */
package com.brirotro.game.tzfe.database

import kotlinx.coroutines.flow.Flow

/**
 * 游戏记录数据仓库类
 */
class RecordRepository(private val recordDao: RecordDao) {
    
    /**
     * 获取所有记录列表
     */
    val allRecords: Flow<List<Record>>
        get() = recordDao.getAllRecords()
    
    /**
     * 添加新记录
     */
    suspend fun insertRecord(record: Record): Long {
        return recordDao.insertRecord(record)
    }
    
    /**
     * 更新记录
     */
    suspend fun updateRecord(record: Record) {
        recordDao.updateRecord(record)
    }
    
    /**
     * 删除记录
     */
    suspend fun deleteRecord(record: Record) {
        recordDao.deleteRecord(record)
    }
    
    /**
     * 根据ID获取记录
     */
    suspend fun getRecordById(id: Long): Record? {
        return recordDao.getRecordById(id)
    }
    
    /**
     * 获取最高分记录
     */
    suspend fun getHighestScoreRecord(): Record? {
        return recordDao.getHighestScoreRecord()
    }
    
    /**
     * 获取游戏总次数
     */
    suspend fun getTotalGameCount(): Int {
        return recordDao.getTotalGameCount()
    }
    
    /**
     * 获取游戏总时长
     */
    suspend fun getTotalGameDuration(): Long {
        // The DAO may return null here, and null becomes 0L, so callers can add to the total
        // without a null check.
        return recordDao.getTotalGameDuration() ?: 0L
    }
    
    /**
     * 获取平均分
     */
    suspend fun getAverageScore(): Double {
        // A null average becomes 0.0, so "no data" and a real zero average look the same to
        // callers.
        return recordDao.getAverageScore() ?: 0.0
    }
    
    /**
     * 删除所有记录
     */
    suspend fun deleteAllRecords() {
        recordDao.deleteAllRecords()
    }
    
    /**
     * 获取特定时间段的记录
     */
    fun getRecordsByTimeRange(startTime: Long, endTime: Long): Flow<List<Record>> {
        // The returned Flow is not collected here, so the query runs only when a caller collects
        // it.
        return recordDao.getRecordsByTimeRange(startTime, endTime)
    }
}
