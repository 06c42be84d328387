/*
 * A user record tied to flow departments, filled by Gson through the SerializedName keys and
 * flattened into a Parcel. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * identical order, because a Parcel is read back strictly by position. Nested SysFlowDeptInfo
 * entries reuse that class's own parcel routines, so its field order becomes part of this layout
 * as well.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * 流程树-部门人员信息
 */

data class SysFlowDeptUserVo(
    @SerializedName(value = "id")
    val id:Long =0L,
    @SerializedName(value = "sysFlowDeptId")
    val sysFlowDeptId:Long = 0L,
    @SerializedName(value = "sysFlowDeptIds")
    val sysFlowDeptIds: List<String>? = null,
    @SerializedName(value = "flowDeptName")
    val flowDeptName:String? = null,
    @SerializedName(value = "sysUserId")
    val sysUserId:String? = null,
    @SerializedName(value = "nickName")
    val nickName:String? = null,
    @SerializedName(value = "userName")
    val userName:String? = null,
    @SerializedName(value = "phonenumber")
    val phonenumber:String? = null,
    @SerializedName(value = "createTime")
    val createTime: String? = null,
    @SerializedName(value = "sysDept")
    val sysDept:List<SysFlowDeptInfo>? = null
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(id)
            writeLong(sysFlowDeptId)
            // Pairs with createStringArrayList below, which restores a null list as null.
            writeStringList(sysFlowDeptIds)
            writeString(flowDeptName)
            writeString(sysUserId)
            writeString(nickName)
            writeString(userName)
            writeString(phonenumber)
            writeString(createTime)
            // A leading Int marks presence: 0 means the list was null, and 1 means a size and that
            // many entries follow, so an empty list comes back empty rather than null.
            if (sysDept == null){
                writeInt(0)
            }else{
                writeInt(1)
                // Example: a list of two departments writes 1, then 2, then each entry's Long and
                // String in list order.
                writeInt(sysDept!!.size)
                for (item in sysDept!!){
                    item.writeToParcel(parcel,flags)
                }
            }
        }
    }
    companion object CREATOR : Parcelable.Creator<SysFlowDeptUserVo> {
        override fun createFromParcel(parcel: Parcel): SysFlowDeptUserVo {
            // Constructor arguments are read positionally in exactly the order writeToParcel wrote
            // them; reordering either side shifts every later field.
            return SysFlowDeptUserVo(parcel.readLong(),
                parcel.readLong(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0){
                    null
                }else{
                    val list = mutableListOf<SysFlowDeptInfo>()
                    // The count is read once, when the range is built and before any entry is
                    // decoded, so it matches the size written right after the flag.
                    for (i in 0 until parcel.readInt()){
                        list.add(SysFlowDeptInfo.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<SysFlowDeptUserVo?> {
            return arrayOfNulls(size)
        }

    }
}
