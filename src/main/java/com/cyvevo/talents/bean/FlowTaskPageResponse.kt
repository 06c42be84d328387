/*
 * Gson maps a page of flow tasks here, with a total, rows, status code and message, all nullable.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class FlowTaskPageResponse(
    @SerializedName("total")
    val total: Long? = null,
    @SerializedName("rows")
    val rows: List<FlowTaskVo>? = null,
    @SerializedName("code")
    val code: Int? = null,
    @SerializedName("msg")
    val msg: String? = null
)
