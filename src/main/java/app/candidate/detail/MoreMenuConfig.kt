package app.candidate.detail

/**
 * 更多按钮菜单项配置
 * 当按钮数量超过2个时，将第3个及之后的按钮放入更多菜单中
 */
data class MoreMenuConfig(
    val text: String,
    val action: ButtonAction,
    val visible: CandidateButton.ButtonVisibility = CandidateButton.ButtonVisibility.Visible
)
