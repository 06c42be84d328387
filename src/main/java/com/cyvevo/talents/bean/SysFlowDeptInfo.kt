/*
 * Carries a department id and full name and flattens them into an Android Parcel so instances can
 * be passed between components. Reading and writing must visit the two fields in the same order.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

data class SysFlowDeptInfo(
    var deptId:Long,
    var deptFullName:String):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(deptId)
        parcel.writeString(deptFullName)
    }

    companion object CREATOR : Parcelable.Creator<SysFlowDeptInfo> {
        override fun createFromParcel(parcel: Parcel): SysFlowDeptInfo {
            // Reads the Long first, then the String, mirroring writeToParcel; the String is
            // asserted non-null when read back.
            return SysFlowDeptInfo(parcel.readLong(),parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SysFlowDeptInfo?> {
            return arrayOfNulls(size)
        }

    }
}
