package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * 用户列表响应
 */
data class UserListResponse(
    /** 总数 */
    @SerializedName("total")
    val total: Long = 0,

    /** 用户列表 */
    @SerializedName("rows")
    val rows: List<SysUserVo> = emptyList()
)
