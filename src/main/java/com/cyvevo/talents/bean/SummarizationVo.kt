/*
 * Pairs an optional task identifier with its optional summarization detail.
 */
package com.cyvevo.talents.bean

data class SummarizationVo(
    val TaskId:String?,
    val Summarization:SummarizationDetail?
)
