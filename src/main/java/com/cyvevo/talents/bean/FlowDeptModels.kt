/*
 * Turns a flat department list into a tree: nodes are grouped under their parentId, then each node
 * with parentId 0 is expanded recursively into DeptInfo with its children.
 */
package com.cyvevo.talents.bean

fun buildDeptTreeFromFlatList(flatList: List<SysFlowDeptVo>): List<DeptInfo> {
    if (flatList.isEmpty()) return emptyList()

    val nodeMap = flatList.associateBy { it.deptId }
    val childrenMap = mutableMapOf<Long, MutableList<SysFlowDeptVo>>()

    for (node in flatList) {
        // A node whose parent is not in the list never reaches the result.
        if (node.parentId == 0L) continue
        childrenMap.getOrPut(node.parentId) { mutableListOf() }.add(node)
    }

    fun buildDeptInfo(node: SysFlowDeptVo): DeptInfo {
        val children = childrenMap[node.deptId]?.map { child -> buildDeptInfo(child) } ?: emptyList()
        return node.toDeptInfo(children)
    }

    // 顶级节点是 parentId == 0 的节点
    val roots = flatList.filter { it.parentId == 0L }
    return roots.map { root -> buildDeptInfo(root) }
}
