/*
 * A user assigned to a flow role, read from JSON through the Gson names and passable between
 * Android components as a Parcel. writeToParcel and Creator.createFromParcel keep the same field
 * order. The nullable role id is preceded by a 0/1 presence flag.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SysFlowRoleUserVo constructor(
    @SerializedName("id") val id: Long = 0,
    @SerializedName("sysFlowRoleId") val sysFlowRoleId: Long? = null,
    @SerializedName("sysUserId") val sysUserId: String? = null,
    @SerializedName("nickName") val nickName: String? = null,
    @SerializedName("phonenumber") val phonenumber: String? = null,
    @SerializedName("deptNames") val deptNames: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(id)
        // A 0 flag means null. A 1 flag means a Long follows, which the Creator reads only after
        // checking the flag.
        if (sysFlowRoleId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(sysFlowRoleId)
        }
        writeString(sysUserId)
        writeString(nickName)
        writeString(phonenumber)
        // Android's writeStringList records null as a count of -1, and createStringArrayList turns
        // that back into null.
        writeStringList(deptNames)
    }

    class Creator : Parcelable.Creator<SysFlowRoleUserVo> {
        /**
         * Named arguments are evaluated in the order they are written here, so this order must
         * track writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): SysFlowRoleUserVo = SysFlowRoleUserVo(
            id = parcel.readLong(),
            sysFlowRoleId = if (parcel.readInt() == 0) null else parcel.readLong(),
            sysUserId = parcel.readString(),
            nickName = parcel.readString(),
            phonenumber = parcel.readString(),
            deptNames = parcel.createStringArrayList()
        )

        override fun newArray(size: Int): Array<SysFlowRoleUserVo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SysFlowRoleUserVo> = Creator()
    }
}
