/*
 * One page of AudioLogVo records plus total, size, current and pages counters.
 */
package com.cyvevo.talents.bean

data class AudioLogVos(
    var records: List<AudioLogVo>,
    var total: Int,
    var size: Int,
    var current: Int,
    var optimizeCountSql: Any?,
    var searchCount: Any?,
    var pages: Int
)
