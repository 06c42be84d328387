/*
 * Groups items under a section type, with an optional header that is null by default.
 */
package com.cyvevo.talents.bean

data class WorkInfoSection(val type: WorkInfoSectionType, val header: String? = null,
                           val items: List<WorkInfoItem>)
