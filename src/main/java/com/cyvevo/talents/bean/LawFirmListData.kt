/*
 * Holds one page of law firms; the defaults give an empty page.
 */
package com.cyvevo.talents.bean

data class LawFirmListData(
    val records: List<LawFirmInfo> = emptyList(),
    val total: Int = 0,
    val size: Int = 0,
    val current: Int = 0,
    val pages: Int = 0
)
