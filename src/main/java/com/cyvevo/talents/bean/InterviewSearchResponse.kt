/*
 * Pairs a total count with a list of InterviewRecord entries, and either may be null.
 */
package com.cyvevo.talents.bean

data class InterviewSearchResponse(
    val total: Int?,
    val records: List<InterviewRecord>?
)
