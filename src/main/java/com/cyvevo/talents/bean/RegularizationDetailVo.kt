/*
 * Holds one regularization record as parsed by Gson, with each property bound by @SerializedName
 * to the JSON key of the same name.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable and default to null, so a missing key leaves its field null;
 * probationPeriodMonths is typed Any?, so Gson fills it with whatever the JSON holds, such as a
 * Double for a number or a String for text.
 */
data class RegularizationDetailVo(
    @SerializedName("id")
    val id: Long? = null,
    
    @SerializedName("applyCode")
    val applyCode: String? = null,
    
    @SerializedName("name")
    val name: String? = null,
    
    @SerializedName("jobName")
    val jobName: String? = null,
    
    @SerializedName("flowDeptId")
    val flowDeptId: Long? = null,
    
    @SerializedName("deptName")
    val deptName: String? = null,
    
    @SerializedName("entryDate")
    val entryDate: String? = null,
    
    @SerializedName("probationPeriodMonths")
    val probationPeriodMonths: Any? = null,
    
    @SerializedName("effectiveRegularizationDate")
    val effectiveRegularizationDate: String? = null,
    
    @SerializedName("materialFileUrl")
    val materialFileUrl: List<FileBo>? = null,
    
    @SerializedName("cancellationReason")
    val cancellationReason: String? = null,
    
    @SerializedName("status")
    val status: String? = null,
    
    @SerializedName("createName")
    val createName: String? = null,
    
    @SerializedName("createTime")
    val createTime: String? = null
)
