/*
 * One department path step (id, name, level), parceled in the order long, string, int.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class DeptPathItem(
    val deptId: Long,
    val deptName: String,
    val level: Int = 0
) : Parcelable {
    /**
     * Reads in the write order; a null name in the parcel makes !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(deptId)
        parcel.writeString(deptName)
        // A level left at its default is written as 0 and read back as 0.
        parcel.writeInt(level)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeptPathItem> {
        override fun createFromParcel(parcel: Parcel): DeptPathItem {
            return DeptPathItem(parcel)
        }

        override fun newArray(size: Int): Array<DeptPathItem?> {
            return arrayOfNulls(size)
        }
    }
}
