package com.cyvevo.talents.bean

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * 文件信息数据类
 */
@Parcelize
data class FileInfo(
    @SerializedName("fileUrl")
    val fileUrl: String? = null,
    @SerializedName("fileName")
    val fileName: String? = null,
    @SerializedName("fileSize")
    val fileSize: String? = null
) : Parcelable
