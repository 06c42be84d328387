/*
 * Holds a category id, name and level (default 0) and flattens them to a Parcel in that order.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class JobCategoryPathItem(
    val categoryId: Long,
    val categoryName: String,
    val level: Int = 0
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeString(categoryName)
        parcel.writeInt(level)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JobCategoryPathItem> {
        override fun createFromParcel(parcel: Parcel): JobCategoryPathItem {
            // Kotlin evaluates these arguments left to right, which matches the order
            // writeToParcel wrote them.
            return JobCategoryPathItem(parcel.readLong(), parcel.readString()!!, parcel.readInt())
        }

        override fun newArray(size: Int): Array<JobCategoryPathItem?> = arrayOfNulls(size)
    }
}
