/*
 * Describes one editable remark field; only content is mutable, and length defaults to 200
 * characters.
 */
package com.cyvevo.talents.bean

data class RemarksInfoData(
    val title: String,
    var content: String,
    val hint: String = "请输入内容",
    val fieldName: String,
    val isRequired: Boolean = false,
    val maxLength: Int = 200,
    val showDivider: Boolean = false,
    val needTopMargin: Boolean = false
)
