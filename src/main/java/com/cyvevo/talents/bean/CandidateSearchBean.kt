/*
 * Holds a mutable list of candidate search records with total, size, current and pages counts, all
 * reassignable.
 */
package com.cyvevo.talents.bean

data class CandidateSearchBean(
    var records: MutableList<CandidateSearchRecord>,
    var total: Int,
    var size: Int,
    var current: Int,
    var optimizeCountSql: Any?,
    var searchCount: Any?,
    var pages: Int
)
