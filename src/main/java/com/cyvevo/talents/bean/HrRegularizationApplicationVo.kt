/*
 * Gson fills the single id from key id; it stays null if absent.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class HrRegularizationApplicationVo(
        @SerializedName("id") val id: Long? = null
)
