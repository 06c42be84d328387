/*
 * Receives one dictionary entry from JSON through Gson, each property bound by @SerializedName to
 * the key of the same name. Every field is nullable and defaults to null, so a key missing from
 * the payload leaves its property null.
 */
package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

data class DictData (
    @SerializedName("dictCode") val dictCode: Long? = null,
    @SerializedName("dictSort") val dictSort: Int? = null,
    @SerializedName("dictLabel") val dictLabel: String? = null,
    @SerializedName("dictValue") val dictValue: String? = null,
    @SerializedName("dictType") val dictType: String? = null,
    @SerializedName("cssClass") val cssClass: String? = null,
    @SerializedName("listClass") val listClass: String? = null,
    @SerializedName("isDefault") val isDefault: String? = null,
    @SerializedName("remark") val remark: String? = null,
    @SerializedName("createTime") val createTime: String? = null
)
