package model

/**
 * 审批中心列表的一条审批（由 FlowTaskVo 转换而来）
 */
data class ApprovalItem(
    val id: Long? = null,
    val taskId: String? = null,
    val businessId: String? = null,
    val type: ApprovalType,
    val formPath: String? = null,
    val approvalDescription: String? = null,
    val title: String? = null,
    val creatorName: String? = null,                    // 提交人
    val createTime: String? = null,                     // 提交时间
    val status: FlowStatus? = null,
    val listType: ApprovalListType,
    val jobPosition: String? = null,                    // 申请人部门（转正/离职）
    val entryDate: String? = null,
    val resignationDate: String? = null,
    val effectiveRegularizationDate: String? = null,
    val resignationType: String? = null,                // 离职原因
    val leaveType: String? = null,
    val beginDate: String? = null,
    val endDate: String? = null,
    val days: String? = null,                           // 请假天数
    val jobName: String? = null,
    val deptName: String? = null,                       // 用人部门（招聘）
    val recruitmentCount: String? = null                // 需求人数
)
