package com.cyvevo.talents.bean

/**
 * Data-class equality compares all three fields, so each level is distinct.
 */
data class RolePathItem(
    val roleId: Long, // 角色Id
    val roleName: String, // 角色名称
    val level: Int // 当前步骤
)
