package com.cyvevo.talents.bean

/**
 * One row of an employee detail section; data is the *InfoData matching type
 */
data class EmployeeDetailItem(
    val type: EmployeeDetailItemType,
    val data: Any
)
