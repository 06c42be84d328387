package com.cyvevo.talents.event

/**
 * 岗位列表刷新事件
 *
 * @param needRefresh 是否需要刷新 true:需要刷新 false:不需要刷新
 */
data class RefreshJobListEvent(val needRefresh: Boolean = true)
