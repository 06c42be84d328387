/*
 * Names one interviewer of an InterviewRecord, with userId typed Any? so that any value fits.
 */
package com.cyvevo.talents.bean

data class Interviewer(
    val userId: Any?,
    val username: String?
)
