/*
 * Pairs an untyped payload with the kind that says how to read it.
 */
package com.cyvevo.talents.bean

data class RecruitmentItem(val type: RecruitmentItemType, val data: Any)
