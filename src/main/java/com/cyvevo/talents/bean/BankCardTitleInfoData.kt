/*
 * Holds a read-only title and info row; divider and top margin default off.
 */
package com.cyvevo.talents.bean

data class BankCardTitleInfoData(
    val title: String,          // 标题
    val info: String,           // 信息内容
    val showDivider: Boolean = false,  // 是否显示分割线
    val needTopMargin: Boolean = false // 是否需要顶部间距
)
