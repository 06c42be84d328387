package com.cyvevo.talents.bean

/**
 * 用户选择器条目（system/user/emailSelector）
 */
data class UserSelectorBean(
    val userId: Long = 0,
    val userName: String = "",
    val nickName: String = "",
    val deptName: String = "",
    val phonenumber: String = "",
    val email: String = ""
)
