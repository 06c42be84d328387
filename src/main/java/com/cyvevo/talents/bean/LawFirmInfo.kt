/*
 * Carries one law firm's location and names as a Parcelable, so it can be passed through Android
 * parcels; writeToParcel and Creator.createFromParcel must keep the same field order.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class LawFirmInfo(
    val id: Int = 0,
    val province: String? = null,
    val city: String? = null,
    val lawFirmName: String? = null,
    val lawFirmNameAbbreviation: String? = null,
    val lawFirmAddress: String? = null
) : Parcelable {

    /**
     * Writes id first, then the five strings in constructor order; a null string is written as
     * null and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(lawFirmName)
        parcel.writeString(lawFirmNameAbbreviation)
        parcel.writeString(lawFirmAddress)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LawFirmInfo> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them; any mismatch would shift
         * values into the wrong fields.
         */
        override fun createFromParcel(parcel: Parcel): LawFirmInfo {
            return LawFirmInfo(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<LawFirmInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Parcelable mechanism looks up by
         * name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LawFirmInfo> = Creator()
    }
}
