/*
 * Holds immutable title and info text, defaulting to CellPosition.ONLY_ONE, a shown divider and no
 * top margin.
 */
package com.cyvevo.talents.bean

data class TitleInfoData(
    val title: String,
    val info: String,
    val position: CellPosition = CellPosition.ONLY_ONE,
    val showDivider: Boolean = true,
    val needTopMargin: Boolean = false
)
