package com.cyvevo.talents.bean

// 说话人统计结果数据类
data class SpeakerBean(
    val speakerId: String,
    val speakerName: String,
    val totalDuration: Int,
    val percentage: Float,
    val timeSegments: List<TimeSegment>,
    var color: Int
)
