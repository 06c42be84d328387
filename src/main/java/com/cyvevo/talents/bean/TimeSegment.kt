package com.cyvevo.talents.bean

/**
 * 包含时间信息的数据类
 */
data class TimeSegment(
    val startTime: Int,
    val endTime: Int,
    val duration: Int
)
