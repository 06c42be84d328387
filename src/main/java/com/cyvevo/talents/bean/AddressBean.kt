/*
 * An area node with its id, name, parent id and child items.
 */
package com.cyvevo.talents.bean

data class AddressBean(
    val areaId: Int,
    val child: List<ChildItem>,
    val name: String,
    val parentId: Int
)
