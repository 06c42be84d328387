/*
 * Holds one editable form row; only content is a var, so edits update it in place while the label,
 * limits and layout flags stay fixed.
 */
package com.cyvevo.talents.bean

data class BankCardEditableInfoData(
    val title: String,           // 标题
    var content: String,         // 内容
    val hint: String = "请输入",  // 提示文本
    val fieldName: String,       // 字段名称
    val inputType: Int = 1,      // 输入类型
    val isRequired: Boolean = false,  // 是否必填
    val maxLength: Int = 20,     // 最大长度
    val showDivider: Boolean = true,  // 是否显示分割线
    val needTopMargin: Boolean = false
)
