/*
 * Holds one page of offer approval records with total, size, current and pages counters.
 */
package com.cyvevo.talents.bean

data class OfferApprovalBean(var records: List<OfferApprovalRecord>,var total: Int,
    var size: Int,
    var current: Int,
    var optimizeCountSql: Any?,
    var searchCount: Any?,
    var pages: Int)
