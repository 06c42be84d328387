package app.candidate.detail

/**
 * 按钮点击/操作类型
 * 描述一个按钮被点击后，系统应该进行什么操作
 * - 跳转页面 (Navigate)
 * - 执行更新操作 (UpdatePhase)
 * - 显示对话框 (ShowDialog)
 */
sealed class ButtonAction {
    /**
     * 跳转到子页面或对话框
     * @param target 导航目标（由 ActionType 表示）
     */
    data class Navigate(val target: ActionType) : ButtonAction()

    /**
     * 更新面试阶段到指定值
     * @param targetPhase 目标阶段值
     */
    data class UpdatePhase(val targetPhase: Int) : ButtonAction()

    /**
     * 显示对话框
     * @param dialogType 对话框的具体类型
     */
    data class ShowDialog(val dialogType: DialogType) : ButtonAction()
}
