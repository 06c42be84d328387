package com.cyvevo.talents.bean

// 响应数据结构
data class LawFirmListResponse(
    val code: Int = 0,
    val msg: String? = null,
    val data: LawFirmListData? = null
)
