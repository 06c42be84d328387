/*
 * Transcription content: nullable audio info, speaker paragraphs and nested integer segment lists.
 */
package com.cyvevo.talents.bean

data class TranscriptionDetail(
        val AudioInfo: AudioInfo?,
        val Paragraphs: List<TranscriptionParagraph>?,
        val AudioSegments: List<List<Int>>?
)
