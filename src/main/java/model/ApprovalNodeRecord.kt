package model

/**
 * 审批记录中的一个流程节点
 */
data class ApprovalNodeRecord(
    val nodeName: String? = null,
    val signType: Int? = null,                  // 1 或签，2 会签
    val status: String? = null,                 // waiting / pass / back / cancel ...
    val approvers: List<ApproverRecord> = emptyList(),
    val ccNames: List<String>? = null
)
