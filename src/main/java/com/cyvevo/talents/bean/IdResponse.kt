/*
 * Wraps a single Long id, which Gson reads from the JSON key id.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class IdResponse(
        @SerializedName("id") val id: Long? = null
)
