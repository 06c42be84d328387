/*
 * An approval node mapped from JSON by Gson, with each key named after its property.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON leave nulls that
 * callers must handle.
 */
data class ApprovalNodeVo(
    @SerializedName("nodeName")
    val nodeName: String? = null,
    @SerializedName("approvalMethod")
    val approvalMethod: Int? = null,
    @SerializedName("nodeType")
    val nodeType: Int? = null,
    @SerializedName("approverVoList")
    val approverVoList: List<ApproverVo>? = null,
    @SerializedName("ccVo")
    val ccVo: CcVo? = null,
    @SerializedName("nodeStatus")
    val nodeStatus: String? = null
)
