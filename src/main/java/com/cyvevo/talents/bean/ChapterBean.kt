/*
 * Holds one chapter entry whose expanded and checked flags are mutable, both false by default.
 */
package com.cyvevo.talents.bean

data class ChapterBean(
    val id: String,
    val title: String,
    val content: String,
    val timestamp: String,
    var isExpanded: Boolean = false,
    var isChecked: Boolean = false
)
