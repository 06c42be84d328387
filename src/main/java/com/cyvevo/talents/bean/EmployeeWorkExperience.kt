/*
 * Holds one work-history entry as nullable strings, read through the SerializedName keys and
 * carried between components as a Parcelable. The parcel stores the six values by position only,
 * so writeToParcel and createFromParcel must keep one order.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 员工工作经历（HrEmployeeEntryVo.workExperience 的元素）
 */
data class EmployeeWorkExperience(
    @SerializedName("company")
    val company: String? = null,    // 公司
    @SerializedName("department")
    val department: String? = null,    // 部门
    @SerializedName("position")
    val position: String? = null,    // 职务
    @SerializedName("startDate")
    val startDate: String? = null,    // 开始日期
    @SerializedName("endDate")
    val endDate: String? = null,    // 结束日期
    @SerializedName("workDescription")
    val workDescription: String? = null    // 工作内容
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order is company, department, position, startDate, endDate, workDescription; a new field
     * goes into the same slot here and in createFromParcel, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(company)
        parcel.writeString(department)
        parcel.writeString(position)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
        parcel.writeString(workDescription)
    }

    companion object CREATOR : Parcelable.Creator<EmployeeWorkExperience> {
        override fun createFromParcel(parcel: Parcel): EmployeeWorkExperience = EmployeeWorkExperience(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<EmployeeWorkExperience?> = arrayOfNulls(size)
    }
}
