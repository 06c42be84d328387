/*
 * Carries one notice's data between Android components as a Parcelable. writeToParcel writes the
 * twelve fields in declaration order and the Parcel constructor reads them back in that same
 * order, so both lists must change together; CREATOR hands that constructor to the framework and
 * to NoticeTipsBean.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class NoticeTips(
    /**
     * 通告id
     */
    val id: Int,
    /**
     * 通告类型
     */
    val type: Int,
    /**
     * 有效开始时间
     */
    val validStartTime: String,
    /**
     *有效结束时间
     */
    val validEndTime: String,
    /**
     * 展示类型
     */
    val showType: Int,
    /**
     * 展示次数
     */
    val showTimes: Int,
    /**
     * 角色
     */
    val showRole: Int,
    /**
     * 通告文本
     */
    val tipsText: String,
    /**
     * 通告摘要
     */
    val tipsSummary: String,
    /**
     * 静态图片
     */
    val imageUrl: String,
    /**
     * 是否跳转
     */
    val isJump: Int,
    /**
     * 跳转链接
     */
    val jumpUrl: String
) : Parcelable {
    /**
     * Each readString result is forced non-null with !!, so a parcel holding a null string in any
     * of these slots throws a NullPointerException instead of building the object.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readInt(),
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readString()!!
    )

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(id)
        writeInt(type)
        writeString(validStartTime)
        writeString(validEndTime)
        writeInt(showType)
        writeInt(showTimes)
        writeInt(showRole)
        writeString(tipsText)
        writeString(tipsSummary)
        writeString(imageUrl)
        writeInt(isJump)
        writeString(jumpUrl)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoticeTips> = object : Parcelable.Creator<NoticeTips> {
            override fun createFromParcel(source: Parcel): NoticeTips = NoticeTips(source)
            override fun newArray(size: Int): Array<NoticeTips?> = arrayOfNulls(size)
        }
    }
}
