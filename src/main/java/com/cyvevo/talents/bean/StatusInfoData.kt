package com.cyvevo.talents.bean

// 状态信息数据类
data class StatusInfoData(
    val status: String,
    val iconRes: Int,
    val statusType: String = "",
    val date: String = "",
    val description: String = ""
)
