package com.cyvevo.talents.bean

/**
 * WorkflowDefinition.ext 的 JSON 内容
 */
data class WorkflowExt(
    val icon: String? = null,
    val approvalDescription: String? = null
)
