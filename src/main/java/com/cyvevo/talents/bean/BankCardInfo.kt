/*
 * Carries the bank name, account holder and card number as nullable strings that Gson maps by the
 * same JSON keys and Android passes between components through a Parcel.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankCardInfo(
    @SerializedName("openingBank")
    val openingBank: String? = null,       // 开户行
    @SerializedName("bankAccountHolder")
    val bankAccountHolder: String? = null, // 户主
    @SerializedName("bankCardNumber")
    val bankCardNumber: String? = null    // 卡号
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes the three strings in declaration order; createFromParcel reads them back in that same
     * order, so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(openingBank)
        parcel.writeString(bankAccountHolder)
        parcel.writeString(bankCardNumber)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<BankCardInfo> {
        override fun createFromParcel(parcel: Parcel): BankCardInfo = BankCardInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

        override fun newArray(size: Int): Array<BankCardInfo?> = arrayOfNulls(size)
    }
}
