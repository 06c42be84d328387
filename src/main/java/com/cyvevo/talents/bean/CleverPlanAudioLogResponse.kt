/*
 * Immutable value pairing an audio log's id and name with a meeting join URL.
 */
package com.cyvevo.talents.bean

data class CleverPlanAudioLogResponse(
    val audioLogId:Long,
    val audioName:String,
    val meetingJoinUrl:String,
)
