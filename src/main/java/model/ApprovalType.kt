/*
 * The four approval kinds; an ApprovalItem must be given one, since its type has no default.
 */
package model

/**
 * 审批类型（由 formPath / flowCode 决定）
 */
enum class ApprovalType {
    REGULARIZATION,  // regularization_application 转正
    RESIGNATION,     // resignation_application 离职
    RECRUITMENT,     // job_requirement 招聘需求
    LEAVE            // hr_leave 请假
}
