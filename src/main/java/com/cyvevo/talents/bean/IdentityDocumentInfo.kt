/*
 * Holds an identity document's type, number, expiry date and never-expires flag as nullable
 * strings, mapped by Gson to the same JSON keys, so it can be passed between Android components as
 * a Parcel.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class IdentityDocumentInfo(
    @SerializedName("certificateType")
    val certificateType: String? = null,
    @SerializedName("certificateNumber")
    val certificateNumber: String? = null,
    @SerializedName("expiryDate")
    val expiryDate: String? = null,
    @SerializedName("neverExpiresFlag")
    val neverExpiresFlag: String? = null
) : Parcelable {

    /**
     * Writes the four strings in constructor order, and createFromParcel reads them back by
     * position, so reordering either side would swap field values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(certificateType)
        parcel.writeString(certificateNumber)
        parcel.writeString(expiryDate)
        parcel.writeString(neverExpiresFlag)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<IdentityDocumentInfo> {
        override fun createFromParcel(parcel: Parcel): IdentityDocumentInfo {
            return IdentityDocumentInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns an all-null array for the framework to fill.
         */
        override fun newArray(size: Int): Array<IdentityDocumentInfo?> {
            return arrayOfNulls(size)
        }
    }
}
