/*
 * Holds roster head counts, and each count defaults to zero when it is not given.
 */
package com.cyvevo.talents.bean

data class RosterCountBean(
    val totalCount: Int = 0,
    val formalCount: Int = 0,
    val internCount: Int = 0,
    val otherCount: Int = 0
)
