package com.cyvevo.talents.bean

import com.google.gson.annotations.SerializedName

/**
 * @param lawFirmAddress 地点
 */

data class HrExpectedWorkLocationBoForSubmit(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("province")
    val province: String? = null,

    @SerializedName("lawFirmAddress")
    val lawFirmAddress: String? = null,
) {
}
