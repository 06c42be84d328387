package com.cyvevo.talents.bean

/**
 * 备注信息数据类
 * @param title 字段标题
 * @param content 字段内容
 * @param hint 提示文本
 * @param fieldName 字段名称
 * @param maxLength 最大字符长度
 * @param showDivider 是否显示分割线
 * @param needTopMargin 是否需要顶部间隔
 */
data class PersonalRemarksInfoData(
    val title: String,
    var content: String,
    val hint: String = "请输入备注",
    val fieldName: String,
    val maxLength: Int = 200,
    val showDivider: Boolean = false,
    val needTopMargin: Boolean = false
)
