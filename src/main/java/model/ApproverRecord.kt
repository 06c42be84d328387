package model

/**
 * 审批节点中的一位审批人
 */
data class ApproverRecord(
    val name: String,
    val status: String? = null,     // pass / back / cancel / waiting / future
    val time: String? = null,
    val remark: String? = null
)
