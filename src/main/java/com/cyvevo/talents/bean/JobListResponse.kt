/*
 * Holds one page of job list items with nullable paging counts.
 */
package com.cyvevo.talents.bean

data class JobListResponse(
    val total: Int?,
    val records: List<JobListItem>?,
    val size: Int?,
    val current: Int?,
    val pages: Int?
)
