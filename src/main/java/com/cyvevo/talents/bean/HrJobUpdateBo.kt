/*
 * Pairs a required id with an integer status, and neither field can be null.
 */
package com.cyvevo.talents.bean

data class HrJobUpdateBo(
    val id: Long,
    val status:Int
)
