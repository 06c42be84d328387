package com.cyvevo.talents.bean

/**
 * A section of the employee detail page
 */
data class EmployeeDetailSection(
    val type: EmployeeDetailSectionType,
    val header: String? = null,
    val items: List<EmployeeDetailItem>
)
