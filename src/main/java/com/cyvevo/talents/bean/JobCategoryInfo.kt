/*
 * Describes a job category node that Gson fills from keys such as "name" and "child", nests its
 * children, and can be sent through an Android Parcel. Writing and reading must keep the same
 * field order, since createFromParcel reads back exactly what writeToParcel writes.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class JobCategoryInfo(
    @SerializedName("categoryId") val categoryId: Long = 0,
    @SerializedName("parentId") val parentId: Long = 0,
    @SerializedName("name") val categoryName: String = "",
    @SerializedName("child") val children: List<JobCategoryInfo>? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(categoryId)
        parcel.writeLong(parentId)
        parcel.writeString(categoryName)
        // A 0 or 1 flag keeps null apart from an empty list: emptyList() writes 1 then a count of
        // 0, and reads back as an empty list.
        if (children == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(children.size)
            children.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<JobCategoryInfo> {
        override fun createFromParcel(parcel: Parcel): JobCategoryInfo {
            val categoryId = parcel.readLong()
            val parentId = parcel.readLong()
            val categoryName = parcel.readString()!!
            val hasChildren = parcel.readInt() != 0
            val children = if (!hasChildren) {
                null
            } else {
                val childCount = parcel.readInt()
                // Each child is rebuilt recursively, in the order it was written.
                MutableList(childCount) { CREATOR.createFromParcel(parcel) }
            }
            return JobCategoryInfo(categoryId, parentId, categoryName, children)
        }

        override fun newArray(size: Int): Array<JobCategoryInfo?> = arrayOfNulls(size)
    }
}
