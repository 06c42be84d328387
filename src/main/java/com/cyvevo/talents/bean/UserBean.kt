/*
 * A user with permission and role string lists; role is "1" when the constructor is not given one.
 */
package com.cyvevo.talents.bean

data class UserBean(
    var user: SysUserVo,
    var permissions: List<String>,
    var roles: List<String>,
    var role: String = "1",
)
