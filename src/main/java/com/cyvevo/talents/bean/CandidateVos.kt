/*
 * Wraps one page of CandidateVo records with total, size, current and pages counters.
 */
package com.cyvevo.talents.bean

data class CandidateVos(
    var records: List<CandidateVo>,
    var total: Int,
    var size: Int,
    var current: Int,
    var optimizeCountSql: Any?,
    var searchCount: Any?,
    var pages: Int
)
