/*
 * Pairs a question and its answer with the ids of their matching sentences; every field is
 * nullable.
 */
package com.cyvevo.talents.bean

data class QuestionsAnsweringSummaryItem(
    val Question: String?,   //问题
    val Answer: String?,  //答案
    val SentenceIdsOfQuestion: List<Int>?,     //问题相应的句子Id,例如: [0]
    val SentenceIdsOfAnswer: List<Int>?  // 回答相应的句子Id,例如: [0]
)
