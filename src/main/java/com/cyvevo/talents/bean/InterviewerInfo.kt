/*
 * Pairs a user id with a username, mapped from Gson fields.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class InterviewerInfo(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("username")
    val username: String
)
