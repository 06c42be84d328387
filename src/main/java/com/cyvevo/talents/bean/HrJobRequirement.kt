/*
 * Gson-mapped job requirement record holding only a nullable numeric id.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class HrJobRequirement(
    @SerializedName("id")
    val id: Long? = null,

) {
}
