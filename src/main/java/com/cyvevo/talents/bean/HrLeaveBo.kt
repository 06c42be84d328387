/*
 * Holds a leave request's fields, each read and written by Gson under the JSON key named in its
 * @SerializedName.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so an instance can be built from only the fields
 * at hand. days is typed Any?, so Gson writes whatever value type it is given.
 */
data class HrLeaveBo(
    @SerializedName("deptId") val deptId: Long? = null, // 部门
    @SerializedName("type") val type: Long? = null, // 请假类型
    @SerializedName("beginDate") val beginDate: String? = null, // 开始日期
    @SerializedName("beginDateType") val beginDateType: Long? = null, // 开始日期类型
    @SerializedName("endDate") val endDate: String? = null, // 结束日期
    @SerializedName("endDateType") val endDateType: Long? = null, // 结束日期类型
    @SerializedName("days") val days: Any? = null, // 请假时长
    @SerializedName("remark") val remark: String? = null, // 事由
    @SerializedName("fileUrls") val fileUrls: List<FileBo>? = null // 附件地址,可多选
)
