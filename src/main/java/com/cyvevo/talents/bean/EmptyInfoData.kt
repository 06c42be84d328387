package com.cyvevo.talents.bean

/**
 * Empty-state row of an employee detail section
 */
data class EmptyInfoData(
    val message: String = "暂无数据"
)
