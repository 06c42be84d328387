/*
 * Constant string codes for approval types: ALL plus leave, recruitment, resignation and
 * regularization.
 */
package com.cyvevo.talents.bean

object ApprovalTypeCode {
    const val ALL       = ""          // 全部
    const val LEAVE     = "hr_leave"  // 请假/休假申请
    const val RECRUITMENT = "job_requirement"
    const val RESIGNATION = "resignation_application"
    const val REGULARIZATION = "regularization_application"
}
