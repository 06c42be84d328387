/*
 * Gson fills the info and entry records from the JSON keys named in each SerializedName, leaving
 * either null when its key is absent; Parcelize lets the pair travel in a Bundle.
 */
package com.cyvevo.talents.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmployeeDetailResponse(
    @SerializedName("employeeInfo")
    val employeeInfo: HrEmployeeInfoVo? = null,
    @SerializedName("employeeEntry")
    val employeeEntry: HrEmployeeEntryVo? = null
) : Parcelable
