package com.cyvevo.talents.event

/**
 * 刷新用户信息事件
 */
class RefreshUserInfoEvent {
    // 这是一个标记事件，表示需要刷新用户信息，不携带具体数据
}
