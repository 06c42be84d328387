/*
 * Holds one resignation application's details as Gson reads them from JSON, with each property
 * bound to the key named in its @SerializedName annotation.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so Kotlin also generates a no-argument
 * constructor and any key missing from the JSON stays null. probationPeriodMonths is typed Any?,
 * so Gson keeps whatever JSON type arrives, such as a Double for a number.
 */
data class ResignationDetailVo (
    @SerializedName("id")       val id: Long? =null,
    @SerializedName("applyCode")       val applyCode: String? =null,
    @SerializedName("nickName")       val nickName: String? =null,
    @SerializedName("jobName")       val jobName: String? =null,
    @SerializedName("flowDeptId")       val flowDeptId: Long? =null,
    @SerializedName("deptName")       val deptName: String? =null,
    @SerializedName("entryDate")       val entryDate: String? =null,
    @SerializedName("probationPeriodMonths")       val probationPeriodMonths: Any? =null,
    @SerializedName("resignationDate")       val resignationDate: String? =null,
    @SerializedName("materialFileUrl")       val materialFileUrl : List<FileBo>? = null,
    @SerializedName("cancellationReason")       val cancellationReason : String? = null,
    @SerializedName("status")       val status: String? =null,
    @SerializedName("createName")       val createName: String? =null,
    @SerializedName("createTime")       val createTime: String? =null,
    @SerializedName("typeDictName")       val typeDictName: String? =null,
    @SerializedName("reasonType")       val reasonType: String? =null,
    @SerializedName("remark")       val remark: String? =null)
