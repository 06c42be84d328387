package com.cyvevo.talents.event

import com.cyvevo.talents.bean.CandidatesDetailBean

/**
 * 候选人详情刷新事件
 */
data class CandidateDetailRefreshEvent(
    val data: CandidatesDetailBean?,
    val isSuccess: Boolean,
    val errorMessage: String? = null
)
