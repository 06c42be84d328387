/*
 * Forwards a dialog's confirmed text, unchanged, to an optional string callback; cancelling does
 * nothing, and a null callback ignores confirm too.
 */
package com.cyvevo.talents.activity.plan

import com.cyvevo.talents.views.dialog.BaseDialog

import listener.DialogActionListener

/**
 * 输入弹窗回调处理器
 * 处理名称修改回调
 */
class InputDialogCallback(private val callback: ((String) -> Unit)?) : DialogActionListener {
    override fun onCancel(dialog: BaseDialog) {
        // 取消不做处理
    }

    override fun onConfirm(dialog: BaseDialog, content: String) {
        callback?.invoke(content)
    }
}
