/*
 * Wraps one page of JobCandidateVo records together with total, size, current and pages counters.
 */
package com.cyvevo.talents.bean

data class JobCandidateVos(
    var records: List<JobCandidateVo>,
    var total: Int,
    var size: Int,
    var current: Int,
    var optimizeCountSql: Any?,
    var searchCount: Any?,
    var pages: Int
)
