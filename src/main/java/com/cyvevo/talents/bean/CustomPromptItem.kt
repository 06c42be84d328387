/*
 * Holds one named prompt result with Result, resultHtml and Truncated; every field is nullable.
 */
package com.cyvevo.talents.bean

data class CustomPromptItem(
    val resultHtml: String?,
    val Name: String?,
    val Result: String?,
    val Truncated: Boolean?
)
