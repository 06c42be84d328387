package com.cyvevo.talents.event

/**
 * 清除我的信息事件
 */
class ClearMineDataEvent {
}
