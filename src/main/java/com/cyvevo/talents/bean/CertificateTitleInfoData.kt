package com.cyvevo.talents.bean

// 标题信息数据
data class CertificateTitleInfoData(
    val title: String, // 标题
    val info: String, // 信息
    val showDivider: Boolean = true, // 是否显示下分割线
    val needTopMargin: Boolean = false // 是否需要上边距
)
