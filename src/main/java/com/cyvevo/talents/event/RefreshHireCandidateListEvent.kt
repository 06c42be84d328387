package com.cyvevo.talents.event

/**
 * 录用页面候选人列表刷新事件
 *
 * @param needRefresh 是否需要刷新 true:需要刷新 false:不需要刷新
 */
data class RefreshHireCandidateListEvent(val needRefresh: Boolean = true)
