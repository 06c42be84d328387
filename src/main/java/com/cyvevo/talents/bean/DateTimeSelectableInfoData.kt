/*
 * Carries the display text and chosen values of a date plus time-period field, and passes them
 * through Android Parcels. A Parcel has no field names, so writeToParcel and the Parcel
 * constructor must handle the nine fields in the same order and with the same types. CREATOR calls
 * that constructor when Android rebuilds the object.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class DateTimeSelectableInfoData(
    val title: String = "",
    val dateContent: String = "",
    val timePeriodContent: String = "",
    val hint: String = "请选择",
    val fieldName: String = "",
    val isRequired: Boolean = false,
    val isClickable: Boolean = true,
    val dateValue: String = "",
    val timePeriodValue: Int = -1
) : Parcelable {
    /**
     * Reads back in exactly the write order. Each readString result is forced non-null with !!, so
     * a parcel holding a null string throws here. Any nonzero int reads back as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(dateContent)
        parcel.writeString(timePeriodContent)
        parcel.writeString(hint)
        parcel.writeString(fieldName)
        // Booleans go out as 1 or 0 through writeInt, matching the != 0 test on read.
        parcel.writeInt(if (isRequired) 1 else 0)
        parcel.writeInt(if (isClickable) 1 else 0)
        parcel.writeString(dateValue)
        // The default -1 is written as is, so the default survives a round trip.
        parcel.writeInt(timePeriodValue)
    }

    override fun describeContents(): Int = 0

    /**
     * The object is named CREATOR because that is the name Android looks up for the Parcelable
     * creator.
     */
    companion object CREATOR : Parcelable.Creator<DateTimeSelectableInfoData> {
        override fun createFromParcel(parcel: Parcel): DateTimeSelectableInfoData {
            return DateTimeSelectableInfoData(parcel)
        }

        override fun newArray(size: Int): Array<DateTimeSelectableInfoData?> {
            return arrayOfNulls(size)
        }
    }
}
