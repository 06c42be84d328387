/*
 * Top-level transcription result that pairs a task id with its nullable transcription detail.
 */
package com.cyvevo.talents.bean

data class TranscriptionVo(
        val TaskId: String?,
        val Transcription: TranscriptionDetail?
)
