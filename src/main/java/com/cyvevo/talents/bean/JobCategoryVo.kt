/*
 * Immutable category record pointing to its parent by id, where parentId may be null.
 */
package com.cyvevo.talents.bean

data class JobCategoryVo(
    val categoryId: Long,
    val parentId: Long?,
    val name: String
)
