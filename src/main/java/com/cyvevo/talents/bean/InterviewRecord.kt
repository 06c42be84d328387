/*
 * Holds one interview entry, tying a candidate and job to a round, begin and end times, contacts,
 * interviewers and their results.
 */
package com.cyvevo.talents.bean

/**
 * Every property is nullable, and the begin and end times are kept as plain strings.
 */
data class InterviewRecord(
    val id: Long?,
    val jobCandidateId: Long?,
    val candidateName: String?,
    val jobName: String?,
    val round: Int?,
    val roundName: String?,
    val interviewBeginTime: String?,
    val interviewEndTime: String?,
    val candidatePhone: String?,
    val candidateEmail: String?,
    val interviewer: List<Interviewer>?,
    val interViewStatus: Int?,
    val interViewResults: List<InterviewResult>?,
    val interviewContactUserName: String?,
    val jobType: Int?
)
