/*
 * A department node that Gson fills from JSON and that nests into a tree through its children. It
 * can be turned into a DeptInfo tree or written to an Android Parcel. writeToParcel and
 * Creator.createFromParcel must keep the same field order. Nullable values and the child list are
 * preceded by an int flag: 0 means absent, and 1 means a value follows.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SysFlowDeptVo(
    @SerializedName("deptId") val deptId: Long = 0,
    @SerializedName("parentId") val parentId: Long = 0,
    @SerializedName("parentName") val parentName: String? = null,
    @SerializedName("ancestors") val ancestors: String? = null,
    @SerializedName("deptName") val deptName: String = "",
    @SerializedName("deptCategory") val deptCategory: String? = null,
    @SerializedName("orderNum") val orderNum: Int = 0,
    @SerializedName("leader") val leader: Long? = null,
    @SerializedName("leaderName") val leaderName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("children") val children: List<SysFlowDeptVo>? = null
) : Parcelable {

    // Builds the child list from this node's own children unless a prebuilt list is supplied.
    fun toDeptInfo(builtChildren: List<DeptInfo> = emptyList()): DeptInfo {
        return DeptInfo(
            deptId = deptId,
            parentId = parentId,
            deptName = deptName,
            children = if (builtChildren.isEmpty()) {
                // An empty builtChildren also lands here, so passing an empty list cannot strip a
                // node of its own children. A null children list becomes an empty list, and the
                // recursion goes as deep as the tree.
                children?.map { it.toDeptInfo() }.orEmpty()
            } else {
                builtChildren
            }
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int): Unit = with(parcel) {
        writeLong(deptId)
        writeLong(parentId)
        writeString(parentName)
        writeString(ancestors)
        writeString(deptName)
        writeString(deptCategory)
        writeInt(orderNum)
        // Writes a presence flag so that Creator knows whether to read a Long before leaderName.
        if (leader == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(leader)
        }
        writeString(leaderName)
        writeString(phone)
        writeString(email)
        writeString(status)
        writeString(createTime)
        // Children are written inline and recursively. For example, a node with two leaf children
        // writes 1, then 2, then each child's full field block, and each of those blocks ends with
        // its own 0 flag.
        if (children == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(children.size)
            children.forEach { it.writeToParcel(this, flags) }
        }
    }

    class Creator : Parcelable.Creator<SysFlowDeptVo> {
        /**
         * Kotlin evaluates named arguments in the order they are written here, so this order must
         * match writeToParcel exactly.
         */
        override fun createFromParcel(parcel: Parcel): SysFlowDeptVo = SysFlowDeptVo(
            deptId = parcel.readLong(),
            parentId = parcel.readLong(),
            parentName = parcel.readString(),
            ancestors = parcel.readString(),
            deptName = parcel.readString()!!,
            deptCategory = parcel.readString(),
            orderNum = parcel.readInt(),
            leader = if (parcel.readInt() == 0) null else parcel.readLong(),
            leaderName = parcel.readString(),
            phone = parcel.readString(),
            email = parcel.readString(),
            status = parcel.readString(),
            createTime = parcel.readString(),
            children = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // Each recursive call reads one child's whole nested block, including its
                // descendants, before the next child starts.
                List(count) { SysFlowDeptVo.CREATOR.createFromParcel(parcel) }
            }
        )

        override fun newArray(size: Int): Array<SysFlowDeptVo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SysFlowDeptVo> = Creator()
    }
}
