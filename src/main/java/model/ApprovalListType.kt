/*
 * Each ApprovalItem carries exactly one list type, since its listType has no default.
 */
package model

/**
 * 审批中心的列表类别（决定条目上显示哪些操作）
 */
enum class ApprovalListType {
    PENDING,     // 待我审批
    PROCESSED,   // 我已审批
    MY_SENT,     // 我发起的
    COPY_TO_ME   // 抄送我的
}
