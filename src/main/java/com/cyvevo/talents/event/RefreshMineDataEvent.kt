package com.cyvevo.talents.event

/**
 * 用于刷新我的页面的事件
 */
class RefreshMineDataEvent {
}
