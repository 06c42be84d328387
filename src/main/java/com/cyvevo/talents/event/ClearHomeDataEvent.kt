package com.cyvevo.talents.event

/**
 * 清除首页数据事件
 */

class ClearHomeDataEvent {
}
