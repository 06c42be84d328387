/*
 * Holds one leave record parsed by Gson, with each field bound by @SerializedName to its JSON key.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable with a null default, so keys missing from the JSON leave null instead of
 * failing the parse.
 */
data class LeaveDetailVo(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("flowDeptId") val flowDeptId: Long? = null,
    @SerializedName("flowDeptName") val flowDeptName: String? = null,
    @SerializedName("deptName") val deptName: String? = null,
    @SerializedName("type") val type: Any? = null,
    @SerializedName("beginDate") val beginDate: String? = null,
    @SerializedName("beginDateType") val beginDateType: Any? = null,
    @SerializedName("endDate") val endDate: String? = null,
    @SerializedName("endDateType") val endDateType: Any? = null,
    @SerializedName("days") val days: Any? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("fileUrls") val fileUrls: List<FileBo>? = null,
    @SerializedName("createName") val createName: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("status") val status: String? = null
)
