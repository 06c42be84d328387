/*
 * Pairs a task id with its nullable list of AutoChapter entries.
 */
package com.cyvevo.talents.bean

data class AutoChaptersVo(
    val TaskId: String?,
    val AutoChapters: List<AutoChapter>?
)
