/*
 * Carries the outcome of a job category pick (chosen id, name, full path text and the path items)
 * across Android Parcel boundaries. writeToParcel writes the fields in a fixed order, with the
 * path list prefixed by its count. Creator reads them back in that same order and hands each item
 * to JobCategoryPathItem's own CREATOR.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class JobCategorySelectionResult(
    val selectedCategoryId: Long,
    val selectedCategoryName: String,
    val fullPath: String,
    val pathItems: List<JobCategoryPathItem>
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(selectedCategoryId)
        parcel.writeString(selectedCategoryName)
        parcel.writeString(fullPath)
        // The count tells createFromParcel how many items follow, and a count of 0 gives an empty
        // list; reads must mirror this exact field order or later values are misread.
        parcel.writeInt(pathItems.size)
        pathItems.forEach { it.writeToParcel(parcel, flags) }
    }

    class Creator : Parcelable.Creator<JobCategorySelectionResult> {
        override fun createFromParcel(parcel: Parcel): JobCategorySelectionResult {
            val selectedCategoryId = parcel.readLong()
            val selectedCategoryName = parcel.readString()!!
            val fullPath = parcel.readString()!!
            val size = parcel.readInt()
            val pathItems = ArrayList<JobCategoryPathItem>(size)
            repeat(size) {
                pathItems.add(JobCategoryPathItem.CREATOR.createFromParcel(parcel))
            }
            return JobCategorySelectionResult(selectedCategoryId, selectedCategoryName, fullPath, pathItems)
        }

        override fun newArray(size: Int): Array<JobCategorySelectionResult?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<JobCategorySelectionResult> = Creator()
    }
}
