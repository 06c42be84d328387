package com.cyvevo.talents.bean

/**
 * 转移职位响应
 */
data class TransferJobResponse(
    val jobCandidateId: Long
)
