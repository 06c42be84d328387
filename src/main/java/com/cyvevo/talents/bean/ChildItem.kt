/*
 * Holds an area entry with its own id, a name and a parent id.
 */
package com.cyvevo.talents.bean

data class ChildItem(
    val areaId: Int,
    val name: String,
    val parentId: Int
)
