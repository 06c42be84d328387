/*
 * Gson-mapped response with a total count and department-user rows, defaulting to zero and empty.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class FlowDeptUserListResponse(
    @SerializedName("total")
    val total: Long = 0,
    @SerializedName("rows")
    val rows: List<SysFlowDeptUserVo> = emptyList(),
)
