/*
 * One chapter with id, start and end bounds, headline and summary.
 */
package com.cyvevo.talents.bean

data class AutoChapter(
    val Id: Long?,
    val Start: Int?,
    val End: Int?,
    val Headline: String?,
    val Summary: String?
)
