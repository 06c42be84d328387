/*
 * Pairs a type tag with data typed Any, so users must cast it.
 */
package com.cyvevo.talents.bean

data class WorkInfoItem(val type: WorkInfoItemType, val data: Any)
