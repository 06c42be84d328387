/*
 * Carries a chosen department's id, name, full path string and its list of path items between
 * Android components as a Parcel, rebuilt through CREATOR. Reading must follow the writing order
 * exactly: id, name, path, item count, then the items.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 部门选择结果
 */
data class DeptSelectionResult(
    val selectedDeptId: Long,
    val selectedDeptName: String,
    val fullPath: String,
    val pathItems: List<DeptPathItem>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(selectedDeptId)
        parcel.writeString(selectedDeptName)
        parcel.writeString(fullPath)
        // 先写集合大小，再逐个写元素
        parcel.writeInt(pathItems.size)
        // Each item writes itself inline into this same parcel, so the count written just before
        // tells the reader how many items follow.
        pathItems.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeptSelectionResult> = Creator()
    }

    class Creator : Parcelable.Creator<DeptSelectionResult> {
        override fun createFromParcel(parcel: Parcel): DeptSelectionResult {
            val selectedDeptId = parcel.readLong()
            val selectedDeptName = parcel.readString()!!
            val fullPath = parcel.readString()!!
            val size = parcel.readInt()
            val pathItems = ArrayList<DeptPathItem>(size)
            repeat(size) {
                // Items are rebuilt through DeptPathItem's CREATOR in written order; with a count
                // of zero the list stays empty.
                pathItems.add(DeptPathItem.CREATOR.createFromParcel(parcel))
            }
            return DeptSelectionResult(selectedDeptId, selectedDeptName, fullPath, pathItems)
        }
        override fun newArray(size: Int): Array<DeptSelectionResult?> {
            return arrayOfNulls(size)
        }
    }
}
