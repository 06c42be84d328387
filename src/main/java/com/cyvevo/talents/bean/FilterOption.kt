package com.cyvevo.talents.bean

/**
 * 筛选选项数据类
 * @param name 选项显示名称
 * @param value 选项值
 * @param isSelected 是否选中
 */
data class FilterOption(
    val name: String,
    val value: Any,
    var isSelected: Boolean = false
)
