/*
 * Holds one education entry as nullable strings, read through the SerializedName keys and passed
 * between Android components as a Parcelable. The parcel carries values without names, so
 * writeToParcel and CREATOR.createFromParcel must handle the seven fields in one shared order.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 员工教育经历（HrEmployeeEntryVo.eduExperience 的元素）
 */
data class EduExperience(
    @SerializedName("school")
    val school: String? = null,    // 学校
    @SerializedName("major")
    val major: String? = null,    // 专业
    @SerializedName("educationLevel")
    val educationLevel: String? = null,    // 学历
    @SerializedName("degree")
    val degree: String? = null,    // 学位
    @SerializedName("lawMajorFlag")
    val lawMajorFlag: String? = null,    // 是否法律专业
    @SerializedName("startDate")
    val startDate: String? = null,    // 开始日期
    @SerializedName("endDate")
    val endDate: String? = null    // 结束日期
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Order is school, major, educationLevel, degree, lawMajorFlag, startDate, endDate; a new
     * field must go into the same slot here and in createFromParcel, or every later value shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(school)
        parcel.writeString(major)
        parcel.writeString(educationLevel)
        parcel.writeString(degree)
        parcel.writeString(lawMajorFlag)
        parcel.writeString(startDate)
        parcel.writeString(endDate)
    }

    companion object CREATOR : Parcelable.Creator<EduExperience> {
        /**
         * Reads positionally into the constructor, so a null written for a field comes back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): EduExperience = EduExperience(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<EduExperience?> = arrayOfNulls(size)
    }
}
