/*
 * Turns a ButtonConfig plus a ButtonContext into the candidate detail header. bind() asks the
 * config for its button list, picks a layout by how many buttons there are, and wires each slot's
 * click to dispatchAction. dispatchAction splits on the ButtonAction subtype into navigate(),
 * actionHandler.changePhase() or showDialog(), and each of these ends in an ActionListener call.
 * The only state is in the view binding. Each bind() first sets the three button slots to GONE, so
 * call it again whenever the config or the context changes.
 */
package app.candidate.detail

import android.view.View
import com.cyvevo.talents.databinding.ActivityCandidateDetailBinding

/**
 * 候选人详情页按钮绑定器
 * 封装按钮 UI 配置逻辑，只需调用 bind()
 */
class CandidateActionBinder(
    private val actionHandler: ActionListener,
    private val binding: ActivityCandidateDetailBinding
) {
    /**
     * 绑定按钮配置到 UI
     * 这是唯一的公开方法
     */
    fun bind(config: ButtonConfig, context: ButtonContext) {
        // 先把所有按钮隐藏，防止闪烁
        binding.contactLayout.visibility = View.GONE
        // Every slot is reset before layout, so a bind with fewer buttons never leaves a slot
        // visible from an earlier bind.
        binding.attachmentLayout.visibility = View.GONE
        binding.avatarContainer.visibility = View.GONE

        // 处理完全隐藏的状态
        if (config == ButtonConfig.HIDDEN) {
            // HIDDEN returns before getButtons is called, so no text, enabled flag or listener is
            // touched for this bind.
            binding.headerLayout.visibility = View.GONE
            return
        } else {
            // The header has to be made visible again here because an earlier bind with HIDDEN or
            // zero buttons may have left it GONE.
            binding.headerLayout.visibility = View.VISIBLE
        }

        // 获取按钮列表并直接绑定
        val buttons = config.getButtons(context)
        // One button uses the avatar slot. Two use attachment on top and avatar below. Three or
        // more also show the contact slot as a more menu.
        when (buttons.size) {
            0 -> {
                // 无按钮：隐藏顶部区域
                binding.headerLayout.visibility = View.GONE
            }
            1 -> {
                // 单按钮：显示在 avatar 位置
                bindSingleButton(buttons[0], context)
            }
            2 -> {
                // 两个按钮：上下排列
                bindTwoButtons(buttons[0], buttons[1], context)
            }
            else -> {
                // 2个以上：
                // - 前两个按钮直接显示
                // - 第3个及之后的按钮放入"更多"菜单
                val topButton = buttons[0]
                val bottomButton = buttons[1]
                // With four buttons, indexes 0 and 1 take the top and bottom slots. subList(2, 4)
                // turns indexes 2 and 3 into two menu entries that keep their text and action but
                // not their enabled state.
                val moreButtonConfigs = buttons.subList(2, buttons.size).map { button ->
                    MoreMenuConfig(text = button.getText(), action = button.action)
                }
                bindTwoButtonsWithMore(topButton, bottomButton, moreButtonConfigs, context)
            }
        }
    }

    /**
     * 绑定单个按钮到 avatar 位置
     */
    private fun bindSingleButton(button: CandidateButton, context: ButtonContext) {
        // 只显示 avatar container
        binding.avatarContainer.visibility = View.VISIBLE

        // 设置按钮文本
        binding.titleText.text = button.getText()

        // 检查按钮是否禁用
        val isEnabled = isButtonEnabled(button.enabled, context)
        // Only the container's enabled flag follows the button state; the listener below is
        // attached in either case.
        binding.avatarContainer.isEnabled = isEnabled

        // 移除旧的点击监听器，防止重复绑定导致点击多次
        binding.avatarContainer.setOnClickListener(null)
        // 为 avatar container 设置点击事件
        binding.avatarContainer.setOnClickListener {
            // The lambda captures this button and this context, so a click uses the values from
            // the bind that set it until a later bind replaces the listener.
            dispatchAction(button.action, context, button.getText())
        }
    }

    /**
     * 绑定两个按钮：第一个在上方，第二个在下方
     */
    private fun bindTwoButtons(
        topButton: CandidateButton,
        bottomButton: CandidateButton,
        context: ButtonContext
    ) {
        // 上方按钮：显示为 attachment
        binding.attachmentLayout.visibility = View.VISIBLE
        // The top button's text goes into sectionTitleText, inside the attachment slot.
        binding.sectionTitleText.text = topButton.getText()

        // 检查按钮是否禁用
        val topEnabled = isButtonEnabled(topButton.enabled, context)
        binding.attachmentLayout.isEnabled = topEnabled

        // 移除旧的点击监听器，防止重复绑定导致点击多次
        binding.attachmentLayout.setOnClickListener(null)
        binding.attachmentLayout.setOnClickListener {
            // Each slot's listener passes its own button's action and text, so the two slots never
            // share a click path.
            dispatchAction(topButton.action, context, topButton.getText())
        }

        // 下方按钮：显示为 avatar
        binding.avatarContainer.visibility = View.VISIBLE
        // The bottom button reuses the avatar slot and titleText, which a single-button layout
        // also uses.
        binding.titleText.text = bottomButton.getText()

        // 检查按钮是否禁用
        val bottomEnabled = isButtonEnabled(bottomButton.enabled, context)
        binding.avatarContainer.isEnabled = bottomEnabled

        // 移除旧的点击监听器，防止重复绑定导致点击多次
        binding.avatarContainer.setOnClickListener(null)
        binding.avatarContainer.setOnClickListener {
            dispatchAction(bottomButton.action, context, bottomButton.getText())
        }
    }

    /**
     * 绑定两个按钮 + 更多菜单
     * 复用 2 个按钮的逻辑，然后显示"更多"按钮
     */
    private fun bindTwoButtonsWithMore(
        topButton: CandidateButton,
        bottomButton: CandidateButton,
        moreButtons: List<MoreMenuConfig>,
        context: ButtonContext
    ) {
        // 只有存在第三个及之后的按钮时才显示"更多"按钮
        if (moreButtons.isNotEmpty()) {
            // 显示"更多"按钮（ContactLayout）
            binding.contactLayout.visibility = View.VISIBLE
            // 移除旧的点击监听器，防止重复绑定导致点击多次
            binding.contactLayout.setOnClickListener(null)
            // The menu entries and the context are captured when the listener is set. What each
            // entry does when chosen is left to showMoreMenu in the ActionListener.
            binding.contactLayout.setOnClickListener {
                // 显示更多按钮菜单，传递ButtonContext以便处理跳转对话框的操作
                actionHandler.showMoreMenu(moreButtons, context)
            }
        }

        // 绑定上方按钮：显示为 attachment
        binding.attachmentLayout.visibility = View.VISIBLE
        // From here on the body matches bindTwoButtons, so a change to how a slot is wired has to
        // be made in both methods.
        binding.sectionTitleText.text = topButton.getText()

        // 检查按钮是否禁用
        val topEnabled = isButtonEnabled(topButton.enabled, context)
        binding.attachmentLayout.isEnabled = topEnabled

        // 移除旧的点击监听器，防止重复绑定导致点击多次
        binding.attachmentLayout.setOnClickListener(null)
        binding.attachmentLayout.setOnClickListener {
            dispatchAction(topButton.action, context, topButton.getText())
        }

        // 绑定下方按钮：显示为 avatar
        binding.avatarContainer.visibility = View.VISIBLE
        binding.titleText.text = bottomButton.getText()

        // 检查按钮是否禁用
        val bottomEnabled = isButtonEnabled(bottomButton.enabled, context)
        binding.avatarContainer.isEnabled = bottomEnabled

        // 移除旧的点击监听器，防止重复绑定导致点击多次
        binding.avatarContainer.setOnClickListener(null)
        binding.avatarContainer.setOnClickListener {
            dispatchAction(bottomButton.action, context, bottomButton.getText())
        }
    }

    /**
     * 根据按钮状态派遣对应的 Action
     *
     * - Navigate：调用 navigate()
     * - UpdatePhase：直接调用 actionHandler.changePhase()
     * - ShowDialog：调用 showDialog()
     *
     * @param action 可点击的 Action
     * @param context 按钮上下文
     * @param buttonText 按钮文本（用于区分通过/拒绝等）
     */
    private fun dispatchAction(action: ButtonAction, context: ButtonContext, buttonText: String?) {
        // buttonText is used only on the ShowDialog path; the Navigate and UpdatePhase paths
        // ignore it.
        when (action) {
            is ButtonAction.Navigate -> {
                navigate(action.target, context)
            }
            is ButtonAction.UpdatePhase -> {
                // jobCandidateId is nullable and is passed to changePhase unchanged. The phase
                // number comes from the button's action; for example, PhaseThreeClick gives 3.
                actionHandler.changePhase(context.jobCandidateId, action.targetPhase)
            }
            is ButtonAction.ShowDialog -> {
                showDialog(action.dialogType, context, buttonText)
            }
        }
    }

    /**
     * 根据 ActionType (Navigate 的请求的类型) 调用对应的 actionHandler 方法
     *
     * 只处理真正需要跳转到子页面或对话框的情况
     * 不需要跳转的操作（UpdatePhase, ShowDialog）已在 dispatchAction 中单独处理
     *
     * @param target 导航目标 ActionType
     * @param context 按钮上下文
     */
    private fun navigate(target: ActionType, context: ButtonContext) {
        // ActionType values other than the four listed fall into the else branch, and the click
        // then has no effect.
        when (target) {
            // 导航类按钮
            ActionType.TRANSFER_JOB -> actionHandler.openTransferJob()
            // This reaches the same handler call as DialogType.TRANSFER_STAGE in showDialog, so
            // both action forms open the same dialog.
            ActionType.TRANSFER_STAGE -> actionHandler.showTransferStageDialog()
            ActionType.CREATE_INTERVIEW -> actionHandler.openCreateInterview()
            ActionType.REFUSE_DELIVER -> actionHandler.openRefuseDeliver()
            else -> {
                // 其他目标不处理
            }
        }
    }

    /**
     * 显示对话框
     *
     * 对话框显示，由 actionHandler 处理 UI
     *
     * @param dialogType 对话框类型（Unlock, TransferStage, Reverse, PassRefuse）
     * @param context 按钮上下文
     * @param buttonText 按钮文本（用于区分通过/拒绝等）
     */
    private fun showDialog(dialogType: DialogType, context: ButtonContext, buttonText: String?) {
        // Each DialogType maps to exactly one ActionListener call, and only PASS_REFUSE reads
        // buttonText.
        when (dialogType) {
            DialogType.UNLOCK -> actionHandler.showUnlockDialog()
            DialogType.TRANSFER_STAGE -> actionHandler.showTransferStageDialog()
            DialogType.REVERSE -> actionHandler.showReverseDialog()
            // Only the exact text 拒绝 gives 0. Any other label, including null, gives 1, so the
            // outcome depends on the label and not on the dialog type.
            DialogType.PASS_REFUSE -> {
                // 按钮文本为"拒绝"时表示拒绝，否则表示通过
                actionHandler.showPassDialog(if (buttonText != "拒绝") 1 else 0)
            }
        }
    }

    /**
     * 检查按钮是否应该被禁用
     * 集中处理所有禁用条件
     */
    private fun isButtonEnabled(
        enabledState: CandidateButton.ButtonEnabledState,
        context: ButtonContext
    ): Boolean =
        when (enabledState) {
            is CandidateButton.ButtonEnabledState.Enabled -> true
        }
}
