/*
 * Holds an interviewer's user record and carries it between Android components as a Parcel. The
 * primary constructor takes the full record, while the shorter constructor fills fixed defaults
 * for everything except identity, names, department, contact details and selection. Read-only
 * alias properties map shorter names onto record fields. writeToParcel and the Parcel constructor
 * must keep the same field order, because values are read back by position.
 */
package com.cyvevo.talents.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 面试官实体类
 */
data class InterviewerBean(
    val userId: Long,
    val tenantId: String,
    val deptId: Long,
    val userName: String,
    val nickName: String,
    val userType: String,
    val email: String,
    val phonenumber: String,
    val sex: String,
    val avatar: String?,
    val status: String,
    val loginIp: String,
    val loginDate: String,
    val remark: String,
    val createTime: String,
    val deptName: String,
    val roles: String?,
    val roleIds: String?,
    val postIds: String?,
    val roleId: String?,
    val roleNames: String?,
    var isSelected: Boolean = false
) : Parcelable {
    // 简化构造函数，其余字段取默认值
    constructor(id: Long, name: String, shortName: String, department: String, color: String, phonenumber: String = "", isSelected: Boolean = false, email: String = "") : this(
        userId = id,
        tenantId = "000000",
        deptId = 0L,
        userName = name,
        nickName = shortName,
        userType = "sys_user",
        email = email,
        phonenumber = phonenumber,
        sex = "1",
        avatar = null,
        status = "0",
        loginIp = "",
        loginDate = "",
        remark = "",
        createTime = "",
        deptName = department,
        roles = null,
        roleIds = null,
        postIds = null,
        roleId = null,
        roleNames = null,
        isSelected = isSelected
    )

    // 别名属性
    val id: Long get() = userId
    /**
     * name and shortName both read nickName, so the value passed as name to the short constructor,
     * stored in userName, is not returned by either alias.
     */
    val name: String get() = nickName
    val department: String get() = deptName
    val color: String get() = "#E30007" // 默认红色
    val shortName: String get() = nickName

    /**
     * Reads fields in exactly the order writeToParcel writes them. Non-null fields fall back to an
     * empty string when null is read, and the nullable ones such as avatar and roles keep null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() == 1
    )

    /**
     * Adding or moving a field means changing this list and the Parcel constructor at the same
     * position, or every later value is read into the wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(userId)
        parcel.writeString(tenantId)
        parcel.writeLong(deptId)
        parcel.writeString(userName)
        parcel.writeString(nickName)
        parcel.writeString(userType)
        parcel.writeString(email)
        parcel.writeString(phonenumber)
        parcel.writeString(sex)
        parcel.writeString(avatar)
        parcel.writeString(status)
        parcel.writeString(loginIp)
        parcel.writeString(loginDate)
        parcel.writeString(remark)
        parcel.writeString(createTime)
        parcel.writeString(deptName)
        parcel.writeString(roles)
        parcel.writeString(roleIds)
        parcel.writeString(postIds)
        parcel.writeString(roleId)
        parcel.writeString(roleNames)
        // The Boolean is sent as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /**
     * The companion object is named CREATOR, which gives the static CREATOR field that Android
     * looks up when it rebuilds this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<InterviewerBean> {
        override fun createFromParcel(parcel: Parcel): InterviewerBean {
            return InterviewerBean(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, and the caller fills in the
         * elements.
         */
        override fun newArray(size: Int): Array<InterviewerBean?> {
            return arrayOfNulls(size)
        }
    }
}
