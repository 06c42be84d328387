/*
 * One paragraph of a transcription, with its id, speaker id and ordered words, all nullable.
 */
package com.cyvevo.talents.bean

data class TranscriptionParagraph(
        val ParagraphId: String?,
        val SpeakerId: String?,
        val Words: List<TranscriptionWord>?
)
