/*
 * Holds a named group of flow roles that Gson reads from JSON and Android passes through a Parcel.
 * Writing puts the id, the name, a null flag, the role count and then each role in order. The
 * Parcel constructor must read them back in that same order, handing each role to the FlowRoleVo
 * creator.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class FlowRoleGroupVo(
    @SerializedName("id")
    val id: Long = 0,
    @SerializedName("groupName")
    val groupName: String? = null,
    @SerializedName("roles")
    val roles: List<FlowRoleVo>? = null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        // A leading 0 marks a null list; otherwise the size follows, then each role.
        if (parcel.readInt() == 0) {
            null
        } else {
            val size = parcel.readInt()
            val list = ArrayList<FlowRoleVo>(size)
            repeat(size) {
                // Each role reads exactly the four fields FlowRoleVo writes, so three roles come
                // after the values 1 and 3.
                list.add(FlowRoleVo.CREATOR.createFromParcel(parcel))
            }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(groupName)
        // Copying the property into a local lets the null check smart-cast it for size and
        // iteration.
        val roles = this.roles
        if (roles == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(roles.size)
            for (role in roles) {
                role.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlowRoleGroupVo> {
        override fun createFromParcel(parcel: Parcel): FlowRoleGroupVo {
            return FlowRoleGroupVo(parcel)
        }

        override fun newArray(size: Int): Array<FlowRoleGroupVo?> {
            return arrayOfNulls(size)
        }
    }
}
