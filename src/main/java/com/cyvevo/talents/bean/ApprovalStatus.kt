package com.cyvevo.talents.bean

/**
 * Codes are kept as raw strings; ALL is the only empty one.
 */
object ApprovalStatus {
    const val ALL        = ""          // 全部
    const val PROCESSING = "waiting"   // 待处理 / 审批中
    const val APPROVED   = "pass"      // 已通过
    const val REJECTED   = "back"      // 已驳回
    const val WITHDRAWN  = "cancel"    // 已撤回
}
