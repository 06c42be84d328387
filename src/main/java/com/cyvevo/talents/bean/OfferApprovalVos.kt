/*
 * Holds one page of offer approval records together with its paging counters.
 */
package com.cyvevo.talents.bean

data class OfferApprovalVos(
    var records: List<OfferApprovalVo>,
    var total: Int,
    var size: Int,
    var current: Int,
    var optimizeCountSql: Any?,
    var searchCount: Any?,
    var pages: Int
)
