/*
 * Holds title and content text plus showDivider and needTopMargin flags, which default to false
 * when omitted.
 */
package com.cyvevo.talents.bean

data class ContentInfoData(
    val title: String, 
    val content: String, 
    val showDivider: Boolean = false,
    val needTopMargin: Boolean = false
)
