/*
 * Immutable title and content pair; the divider and top margin flags default to false.
 */
package com.cyvevo.talents.bean

data class WorkContentInfoData(val title: String, val content: String,
                               val showDivider: Boolean = false, val needTopMargin: Boolean = false)
