package com.brirotro.game.tzfe.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Record实体类
 * 对应数据库中的records表
 * 
 * @param id 主键，自增
 * @param time 记录时间
 * @param duration 游戏时长（毫秒）
 * @param max 最高方块
 * @param score 总分数
 */
@Entity(tableName = "records")
data class Record(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val time: Long,
    val duration: Long,
    val max: Int,
    val score: Int,
)
