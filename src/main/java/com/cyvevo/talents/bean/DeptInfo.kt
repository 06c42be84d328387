/*
 * A department node that holds its child departments and parcels itself as a whole tree.
 * writeToParcel writes id, parent id and name, then the child count, then each child recursively.
 * The Parcel constructor reads that same layout depth-first, so the two must stay in step.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

// 部门信息实体类
data class DeptInfo(
    val deptId: Long = 0L,
    val parentId: Long = 0L,
    val deptName: String = "",
    val children: List<DeptInfo> = emptyList()
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!,
        mutableListOf<DeptInfo>().apply {
            val size = parcel.readInt()
            repeat(size) {
                add(DeptInfo(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(deptId)
        parcel.writeLong(parentId)
        parcel.writeString(deptName)
        // The count must come before the children so the reader knows how many subtrees follow; an
        // empty list writes only 0.
        parcel.writeInt(children.size)
        children.forEach { dept ->
            dept.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DeptInfo> {
        override fun createFromParcel(parcel: Parcel): DeptInfo {
            return DeptInfo(parcel)
        }

        override fun newArray(size: Int): Array<DeptInfo?> {
            return arrayOfNulls(size)
        }
    }
}
