package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 文件信息数据类
 */
data class FileBo(
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("url")
    val url: String? = null,
)
