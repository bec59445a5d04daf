package com.brirotro.game.tzfe.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

import kotlinx.coroutines.flow.Flow

/**
 * Record的数据访问对象
 * 定义对数据库的增删改查操作
 */
@Dao
interface RecordDao {
    
    /**
     * 插入一条新记录
     * @param record 要插入的记录
     * @return 插入记录的ID
     */
    @Insert
    suspend fun insertRecord(record: Record): Long
    
    /**
     * 获取所有记录
     * @return 所有记录的Flow
     */
    @Query("SELECT * FROM records ORDER BY time DESC")
    fun getAllRecords(): Flow<List<Record>>
    
    /**
     * 根据ID获取记录
     * @param id 记录ID
     * @return 记录，如果不存在则返回null
     */
    @Query("SELECT * FROM records WHERE id = :id")
    suspend fun getRecordById(id: Long): Record?
    
    /**
     * 获取分数最高的记录
     * @return 分数最高的记录，如果不存在则返回null
     */
    @Query("SELECT * FROM records ORDER BY score DESC LIMIT 1")
    suspend fun getHighestScoreRecord(): Record?
    
    /**
     * 更新记录
     * @param record 要更新的记录
     */
    @Update
    suspend fun updateRecord(record: Record)
    
    /**
     * 删除记录
     * @param record 要删除的记录
     */
    @Delete
    suspend fun deleteRecord(record: Record)
    
    /**
     * 删除所有记录
     */
    @Query("DELETE FROM records")
    suspend fun deleteAllRecords()
    
    /**
     * 获取记录总数
     * @return 记录总数
     */
    @Query("SELECT COUNT(*) FROM records")
    suspend fun getTotalGameCount(): Int
    
    /**
     * 获取总游戏时长
     * @return 总游戏时长（毫秒）
     */
    @Query("SELECT SUM(duration) FROM records")
    suspend fun getTotalGameDuration(): Long?
    
    /**
     * 获取平均分数
     * @return 平均分数
     */
    @Query("SELECT AVG(score) FROM records")
    suspend fun getAverageScore(): Double?
    
    /**
     * 根据时间范围获取记录
     * @param startTime 开始时间
     * @param endTime 结束时间
     * @return 指定时间范围内的记录
     */
    @Query("SELECT * FROM records WHERE time BETWEEN :startTime AND :endTime ORDER BY time DESC")
    fun getRecordsByTimeRange(startTime: Long, endTime: Long): Flow<List<Record>>
}
