/*
 * Holds a regularization application's fields for Gson, each keyed by the name in its
 * @SerializedName.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * All fields default to null. materialFileUrl is a list of FileBo, so several attachments fit in
 * one request. The dates are plain strings, and no format is checked here.
 */
data class HrRegularizationApplicationBo(
        @SerializedName("name") val name: String? = null, // 姓名
        @SerializedName("deptId") val deptId: Long? = null, // 部门
        @SerializedName("jobName") val jobName: String? = null, // 岗位
        @SerializedName("entryDate") val entryDate: String? = null, // 入职时间
        @SerializedName("probationPeriodMonths") val probationPeriodMonths: Long? = null, // 试用期
        @SerializedName("effectiveRegularizationDate") val effectiveRegularizationDate: String? = null, // 转正日期
        @SerializedName("materialFileUrl") val materialFileUrl: List<FileBo>? = null // 附件材料,可选择多张
)
