package com.cyvevo.talents.bean

/**
 * 简单标题+信息数据类
 * @param title 字段标题
 * @param info 字段内容
 * @param showDivider 是否显示分割线
 * @param needTopMargin 是否需要顶部间隔
 */
data class PersonalTitleInfoData(
    val title: String,
    val info: String,
    val showDivider: Boolean = true,
    val needTopMargin: Boolean = false
)
