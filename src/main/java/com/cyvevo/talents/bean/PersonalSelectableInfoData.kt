package com.cyvevo.talents.bean

/**
 * 个人信息数据类 - 可选择类型
 * @param title 字段标题
 * @param content 字段内容
 * @param hint 提示文本
 * @param fieldName 字段名称
 * @param isRequired 是否必填
 * @param isClickable 是否可点击
 * @param showDivider 是否显示分割线
 * @param needTopMargin 是否需要顶部间隔
 */
data class PersonalSelectableInfoData(
    val title: String,
    val content: String,
    val hint: String = "请选择",
    val fieldName: String,
    val isRequired: Boolean = false,
    val isClickable: Boolean = true,
    val showDivider: Boolean = true,
    val needTopMargin: Boolean = false
)
