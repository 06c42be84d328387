/*
 * One audio log record with audio file details, task id, status, creator and timestamps; the
 * summary, chapter, transcription and prompt fields are untyped (Any?).
 */
package com.cyvevo.talents.bean

data class AudioLogVo(
    var id: Long,
    var summarization: Any?,
    var autoChapters: Any?,
    var transcription: Any?,
    var customPrompt: Any?,
    var audioUrl: String?,
    var audioName: String?,
    var audioDuration: Int?,
    var taskId: String?,
    var status: Int?,
    var createName: String?,
    var createBy: Any?,
    var createTime: String?,
    var updateTime: String?
)
