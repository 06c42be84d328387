/*
 * Holds only a nullable id, which Gson maps to the JSON key "id".
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class HrLeave(
    @SerializedName("id") val id: Long? = null
)
