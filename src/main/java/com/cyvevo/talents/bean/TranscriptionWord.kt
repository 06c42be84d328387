/*
 * A single transcribed word, with its id, sentence id, start and end integers, and text.
 */
package com.cyvevo.talents.bean

data class TranscriptionWord(
        val Id: Long?,
        val SentenceId: Int?,
        val Start: Int?,
        val End: Int?,
        val Text: String?
)
