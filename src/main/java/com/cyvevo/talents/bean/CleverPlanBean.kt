package com.cyvevo.talents.bean

/**
 * 智能总结bean
 */
data class CleverPlanBean(
    val id:Long?,
    val summarization:SummarizationVo?,
    val autoChapters:AutoChaptersVo?,
    val transcription:TranscriptionVo?,
    val customPrompt:CustomPromptVo?,
    val audioUrl:String?,
    val audioName:String?,
    val audioDuration:Int?,
    val taskId:String?,
    val status:String?,
    val createName:String?,
    val createBy:Long?,
    val createTime:String?,
    val updateTime:String?,
    val uploadStatus:String? = null,
    val uploadProgress:Int? = null,
    val uploadSpeed:String? = null,
    val uploadErrorMessage:String? = null,
    val audioLogId:Long? = null, // 录音ID
    val localAudioPath:String? = null, // 本地录音文件路径
)
