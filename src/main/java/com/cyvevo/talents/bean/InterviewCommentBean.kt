/*
 * Holds one interview comment for a candidate and round, and every field may be null.
 */
package com.cyvevo.talents.bean

data class InterviewCommentBean(
    val id: Long?,
    val round: Int?,
    val jobCandidateId: Long?,
    val type: Int?,
    val result: Int?,
    val score: Int?,
    val content: String?,
    val interviewUrl: String?
)
