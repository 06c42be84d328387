/*
 * Describes an uploaded attachment as six nullable strings and makes it Parcelable by hand,
 * writing and reading the fields in one fixed order.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 附件文件信息
 */
data class AttachmentFile(
    val id: String? = null,
    val fileName: String? = null,
    val fileSize: String? = null,
    val filePath: String? = null,
    val fileType: String? = null,
    val uploadTime: String? = null
) : Parcelable {
    
    override fun describeContents(): Int = 0
    
    /**
     * This field order is the parcel layout; createFromParcel reads by position, so reordering
     * either side shifts values into the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(fileName)
        parcel.writeString(fileSize)
        parcel.writeString(filePath)
        parcel.writeString(fileType)
        parcel.writeString(uploadTime)
    }
    
    companion object CREATOR : Parcelable.Creator<AttachmentFile> {
        /**
         * Reads six strings back in writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): AttachmentFile {
            return AttachmentFile(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }
        
        override fun newArray(size: Int): Array<AttachmentFile?> {
            return arrayOfNulls(size)
        }
    }
}
