/*
 * Holds the employee list result, a total and its records; the defaults give an empty result,
 * total 0 with no records.
 */
package com.cyvevo.talents.bean

/**
 * 员工列表响应（hr/employeeInfo/list）
 */
data class EmployeeListResponse(
    val total: Int = 0,
    val records: List<Record> = emptyList()
) {
    /**
     * One row; only id, name and personnelTypeName are non-null, every other field may be absent.
     */
    data class Record(
        val id: Long = 0,
        val name: String = "",
        val deptName: String? = null,
        val personnelType: String? = null,        // 人员类型
        val personnelTypeName: String = "",
        val entryDate: String? = null,
        val expectedStartDate: String? = null,    // 预计入职日期
        val regularizationDate: String? = null,
        val leaveDate: String? = null,
        val avatarUrl: String? = null,
        val employeeEntryId: Long? = null
    )
}
