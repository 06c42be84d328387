/*
 * Holds one flow role that Gson reads from JSON and Android can parcel. The Parcel constructor
 * reads the id, name, group id and create time in exactly the order writeToParcel writes them.
 * Changing one side without the other shifts every later field.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FlowRoleVo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("roleGroupId")
    val roleGroupId: Long = 0,
    @SerializedName("createTime")
    val createTime: String? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nullable strings go through writeString and readString, which carry null, while the
        // ids are plain longs that default to 0.
        parcel.writeLong(id)
        parcel.writeString(name)
        parcel.writeLong(roleGroupId)
        parcel.writeString(createTime)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlowRoleVo> {
        override fun createFromParcel(parcel: Parcel): FlowRoleVo {
            return FlowRoleVo(parcel)
        }

        override fun newArray(size: Int): Array<FlowRoleVo?> {
            return arrayOfNulls(size)
        }
    }
}
