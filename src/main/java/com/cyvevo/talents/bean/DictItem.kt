/*
 * Pairs a dictionary label with its value, parsed from JSON by Gson and passed between Android
 * components as a Parcelable.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class DictItem(
    @SerializedName("dictLabel") val dictLabel: String? = null,
    @SerializedName("dictValue") val dictValue: String? = null
) : Parcelable {
   override fun writeToParcel(parcel: Parcel, i: Int) {
      parcel.writeString(dictLabel)
      parcel.writeString(dictValue)
   }

   override fun describeContents(): Int = 0

   companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<DictItem> = Creator()
   }

   class Creator : Parcelable.Creator<DictItem> {
      override fun createFromParcel(parcel: Parcel): DictItem {
         // Kotlin evaluates arguments left to right, so the label is read before the value,
         // matching the write order; either may be null.
         return DictItem(parcel.readString(), parcel.readString())
      }

      override fun newArray(size: Int): Array<DictItem?> {
         return arrayOfNulls(size)
      }
   }
}
