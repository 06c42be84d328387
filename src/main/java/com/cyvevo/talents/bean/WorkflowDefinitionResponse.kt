package com.cyvevo.talents.bean

/**
 * 流程定义列表响应（workflow/definition/list）
 */
data class WorkflowDefinitionResponse(
    val total: Int = 0,
    val rows: List<WorkflowDefinition>? = null
)
