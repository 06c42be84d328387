/*
 * Wraps an optional list of NoticeTips as a Parcelable, writing a presence flag, a count and then
 * each item inline.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class NoticeTipsBean(val noticeTipsList: List<NoticeTips>?) : Parcelable {
    // Reads the null flag, the size and then each item, as written by writeToParcel
    constructor(source: Parcel) : this(
        if (source.readInt() == 0) {
            null
        } else {
            val size = source.readInt()
            val list = ArrayList<NoticeTips>(size)
            var index = 0
            // Reads exactly size items; a count that disagrees with the items written would
            // misalign every later read.
            while (index != size) {
                list.add(NoticeTips.CREATOR.createFromParcel(source))
                index++
            }
            list
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Null writes 0 alone, while a present list writes 1 then its size, so an empty list (1,
        // 0) stays distinct from null after reading.
        if (noticeTipsList == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(noticeTipsList.size)
            noticeTipsList.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeTipsBean> =
            object : Parcelable.Creator<NoticeTipsBean> {
                override fun createFromParcel(source: Parcel): NoticeTipsBean =
                    NoticeTipsBean(source)

                override fun newArray(size: Int): Array<NoticeTipsBean?> = arrayOfNulls(size)
            }
    }
}
