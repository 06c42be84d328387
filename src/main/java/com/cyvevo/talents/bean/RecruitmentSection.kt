/*
 * Groups recruitment items under a section type with an optional header.
 */
package com.cyvevo.talents.bean

data class RecruitmentSection(
    val type: RecruitmentSectionType,
    val header: String? = null,
    val items: List<RecruitmentItem>
)
