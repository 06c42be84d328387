/*
 * Gson maps JSON onto this record, which ties a flow node, by id and code, to a system user; each
 * field is null when absent.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class FlowNodeUserExt(
    @SerializedName("flowNodeId")
    val flowNodeId: Long? = null,
    @SerializedName("nodeCode")
    val nodeCode: String? = null,
    @SerializedName("sysUserId")
    val sysUserId: Long? = null,
    @SerializedName("nickName")
    val nickName: String? = null,
    @SerializedName("type")
    val type: Int? = null
)
