/*
 * Describes one selectable field row, where only title, content and fieldName have no defaults.
 */
package com.cyvevo.talents.bean

data class SelectableInfoData(
    val title: String,
    val content: String,
    val hint: String = "请选择",
    val fieldName: String,
    val isRequired:Boolean = false,
    val isClickable: Boolean = true,
    val showDivider: Boolean = true,
    val needTopMargin:Boolean = false
)
