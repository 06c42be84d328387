/*
 * Holds one job posting from a list as nullable fields, with helpers that turn them into display
 * values. The job code falls back to an empty string, work locations join their province names
 * with slashes, and the HR list collects manager names followed by the assistant name, skipping
 * blank entries.
 */
package com.cyvevo.talents.bean

/**
 * 岗位列表数据项
 */
data class JobListItem(
    val id: Long?,
    val jobName: String?,
    val jobSubtitle: String?,
    val jobCode: String?,
    val jobType: Int?,
    val employmentType: String?,
    val educationRequirement: String?,
    val workExperience: String?,
    val workLocation: List<WorkLocation>?,
    val deptId: Any?,
    val deptName: String?,
    val managerId: Any?,
    val managerName: List<String>?,
    val assistantId: Any?,
    val assistantName: String?,
    val resumeInitialScreening: Int?,
    val firstInterview: Int?,
    val secondInterview: Int?,
    val thirdInterview: Int?,
    val headquartersOfferApproval: Int?,
    val offerAccepted: Int?,
    val isHired: Int?,
    val isTerminated: Int?,
    val isAssistantJob: Int?,
    val status: Int?,
    val userIds: Any?,
    val isHaveEditRole: Int?,
    val createUser: Any?
) {
    fun getDisplayJobCode(): String = jobCode ?: ""

    fun getWorkLocationString(): String {
        // Null provinces become empty segments, so provinces "A", null, "B" give "A//B", and a
        // null list gives an empty string.
        return workLocation?.joinToString("/") { it.province ?: "" } ?: ""
    }

    // 获取 HRList
    fun getHrList(): List<HrJobManager> {
        val list = mutableListOf<HrJobManager>()
        managerName?.forEach { name ->
            if (!name.isNullOrEmpty()) {
                list.add(HrJobManager(sysUserId = null, userName = name))
            }
        }
        // The assistant is appended after all managers, so it is always last when present; every
        // entry has a null sysUserId because only names are known here.
        if (!assistantName.isNullOrEmpty()) {
            list.add(HrJobManager(sysUserId = null, userName = assistantName))
        }
        return list
    }

    data class HrJobManager(
        val sysUserId: Any?,
        val userName: String?
    )

    data class WorkLocation(
        val id: Long?,
        val province: String?,
        val lawFirmNameAbbreviation: String?,
        val lawFirmAddress: String?
    )
}
