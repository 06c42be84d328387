/*
 * Data holder for a paragraph title and summary text, plus two optional summary lists.
 */
package com.cyvevo.talents.bean

data class SummarizationDetail(
    val ParagraphTitle: String?,
    val ParagraphSummary: String?,
    val ConversationalSummary:List<ConversationalSummaryItem>?,
    val QuestionsAnsweringSummary :List<QuestionsAnsweringSummaryItem>?
)
