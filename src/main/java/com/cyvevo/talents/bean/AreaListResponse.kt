package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 地址数据接口响应
 */
data class AreaListResponse(
    @SerializedName("data")
    val data: List<AreaInfo>? = null
)
