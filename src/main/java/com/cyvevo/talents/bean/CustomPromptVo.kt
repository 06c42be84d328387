/*
 * Groups a TaskId with its list of CustomPromptItem entries; both may be null.
 */
package com.cyvevo.talents.bean

data class CustomPromptVo(
    val TaskId: String?,
    val CustomPrompt: List<CustomPromptItem>?
)
