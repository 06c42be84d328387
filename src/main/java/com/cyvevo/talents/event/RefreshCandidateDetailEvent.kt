package com.cyvevo.talents.event

/**
 * 刷新候选人详情事件
 */
data class RefreshCandidateDetailEvent(
    val selectInterviewTab: Boolean = true // 是否选择面试Tab
)
