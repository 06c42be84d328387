/*
 * Display state for an approval-flow section; by default the node list is empty and hidden.
 */
package com.cyvevo.talents.bean

data class ApprovalFlowInfoData (
    val title: String = "审批流程",
    val content: String = "所有必填信息填写后，自动显示审批流程",
    val showApprovalList: Boolean = false,
    val flowNodeList: List<PredictFlowNodeVo> = emptyList(),
    val showDivider: Boolean = false,
    val needTopMargin: Boolean = false,
)
