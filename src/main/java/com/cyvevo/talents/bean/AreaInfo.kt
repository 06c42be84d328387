package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 区域信息
 */
data class AreaInfo(
    @SerializedName("areaId")
    val areaId: Int? = null,
    // 父区域Id
    @SerializedName("parentId")
    val parentId: Int? = null,
    @SerializedName("name")
    val name: String? = null
)
