package com.cyvevo.talents.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 流程定义；作为 extra "workflowDefinition" 传给发起审批页
 */
@Parcelize
data class WorkflowDefinition(
    val id: String? = null,
    val flowCode: String? = null,
    val flowName: String? = null,
    val formPath: String? = null,   // 表单路径，决定打开哪个申请页
    val category: String? = null,   // 分类（字典值）
    val ext: String? = null         // JSON，见 WorkflowExt
) : Parcelable
