/*
 * Audio metadata with nullable size, duration, sample rate and language fields.
 */
package com.cyvevo.talents.bean

data class AudioInfo(
    val Size: Int?,
    val Duration: Int?,
    val SampleRate: Int?,
    val Language: String?
)
