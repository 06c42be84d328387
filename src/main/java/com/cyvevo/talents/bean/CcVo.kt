/*
 * Gson fills ccNames and date from same-named JSON keys; absent keys leave null.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class CcVo(

        @SerializedName("ccNames") val ccNames: List<String>? = null,
        @SerializedName("date") val date: String? = null
        )
