/*
 * Gson maps a page of flow role users here: a total count, and rows that default to empty.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class FlowRoleUserListResponse(
    @SerializedName("total")
    val total: Long = 0,
    @SerializedName("rows")
    val rows: List<SysFlowRoleUserVo> = emptyList()
)
