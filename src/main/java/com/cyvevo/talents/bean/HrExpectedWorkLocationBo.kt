package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * @param lawFirmNameAbbreviation 地区
 * @param lawFirmAddress 地点
 */

data class HrExpectedWorkLocationBo(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("lawFirmNameAbbreviation")
    val lawFirmNameAbbreviation: String? = null,
    @SerializedName("lawFirmAddress")
    val lawFirmAddress: String? = null,
) {
}
