/*
 * Records one interviewer's result and score within an InterviewRecord's result list.
 */
package com.cyvevo.talents.bean

data class InterviewResult(
    val interviewerId: Any?,
    val interviewerName: String?,
    val result: Int?,
    val score: Int?
)
