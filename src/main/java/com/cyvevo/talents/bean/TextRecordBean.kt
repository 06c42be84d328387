/*
 * Holds one speaker's recognized speech entry; timestamp is zero when omitted.
 */
package com.cyvevo.talents.bean

data class TextRecordBean(
    val speakerName:String,
    val speakTime:String,
    val content:String, // 识别内容
    val timestamp: Long = 0 // 实际时间戳
)
