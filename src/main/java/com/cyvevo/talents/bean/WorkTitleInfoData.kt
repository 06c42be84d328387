/*
 * Immutable title and info pair; by default the position is FieldPosition.ONLY_ONE, the divider is
 * shown and there is no top margin.
 */
package com.cyvevo.talents.bean

data class WorkTitleInfoData(val title: String, val info: String,
                             val position: FieldPosition = FieldPosition.ONLY_ONE,
                             val showDivider: Boolean = true, val needTopMargin: Boolean = false)
