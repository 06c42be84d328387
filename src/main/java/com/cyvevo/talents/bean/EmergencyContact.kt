/*
 * Holds one emergency contact as nullable strings, read through the SerializedName keys and
 * carried across components as a Parcelable.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 紧急联系人（HrEmployeeEntryVo.emergencyContact 的元素）
 */
data class EmergencyContact(
    @SerializedName("name")
    val name: String? = null,    // 姓名
    @SerializedName("relationship")
    val relationship: String? = null,    // 关系
    @SerializedName("phone")
    val phone: String? = null    // 联系电话
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes name, relationship and phone in that order; createFromParcel reads them back
     * positionally into the same constructor slots.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(relationship)
        parcel.writeString(phone)
    }

    companion object CREATOR : Parcelable.Creator<EmergencyContact> {
        override fun createFromParcel(parcel: Parcel): EmergencyContact = EmergencyContact(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        /**
         * arrayOfNulls gives a typed array whose slots all start as null.
         */
        override fun newArray(size: Int): Array<EmergencyContact?> = arrayOfNulls(size)
    }
}
