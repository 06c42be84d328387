/*
 * Gson-mapped approver entry; name, approval status, message and date are nullable strings
 * defaulting to null when absent.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class ApproverVo(
    @SerializedName("approverName") val approverName: String? = null,
    @SerializedName("approvalStatus") val approvalStatus: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("date") val date: String? = null,
)
