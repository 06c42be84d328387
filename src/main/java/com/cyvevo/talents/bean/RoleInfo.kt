/*
 * Models a role as a tree node whose children are nested RoleInfo values.
 */
package com.cyvevo.talents.bean

data class RoleInfo(
    val roleId: Long,           // 角色id
    val roleName: String,       // 角色名称
    val roleGroupId: Long,      // 角色组id
    val parentId: Long = 0L,
    val children: List<RoleInfo> = emptyList()
)
