/*
 * Holds one summary entry with its speaker's id and name; every field may be null.
 */
package com.cyvevo.talents.bean

data class ConversationalSummaryItem(
    val Summary: String?,
    val SpeakerId: String?,
    val SpeakerName: String?
)
