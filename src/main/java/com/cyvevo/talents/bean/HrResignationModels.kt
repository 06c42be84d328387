/*
 * Holds a resignation record's fields, mapped by Gson to the JSON keys in each @SerializedName.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * Unlike the Long deptId and id in the other beans, id, userId and deptId are strings here. Every
 * field defaults to null, so keys missing from the JSON leave nulls.
 */
data class HrResignationModels(
        @SerializedName("id") val id: String? = null,
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("nickName") val nickName: String? = null,
        @SerializedName("deptId") val deptId: String? = null,
        @SerializedName("entryDate") val entryDate: String? = null,
        @SerializedName("resignationDate") val resignationDate: String? = null,
        @SerializedName("type") val type: String? = null,
        @SerializedName("reasonType") val reasonType: String? = null,
        @SerializedName("remark") val remark: String? = null,
        @SerializedName("materialFileUrl") val materialFileUrl: List<FileBo>? = null
)
