/*
 * Handles the delete-attachment dialog buttons: cancel does nothing, while confirm removes one
 * file from one attachment type's file list and refreshes that type's adapter row.
 */
package com.cyvevo.talents.activity.hr

import com.cyvevo.talents.views.dialog.BaseDialog
import listener.TwoButtonDialogListener

/**
 * 删除附件弹窗的按钮点击
 */
class ConfirmDeleteFileListener(
    private val typePosition: Int, private val activity: ModifyAttachmentActivity,
    private val filePosition: Int
) : TwoButtonDialogListener {
    override fun onCancel(dialog: BaseDialog) {
        // 取消时不做任何处理
    }

    override fun onConfirm(dialog: BaseDialog) {
        // 点击确定按钮时执行删除文件的操作
        if (typePosition >= 0 && typePosition < ModifyAttachmentActivity.getAttachmentTypes(activity).size) {
            val files = ModifyAttachmentActivity.getAttachmentTypes(activity)[typePosition].files
            if (filePosition >= 0 && filePosition < files.size) {
                // 从文件列表中移除指定文件
                files.removeAt(filePosition)

                // 通知适配器数据发生变化
                ModifyAttachmentActivity.getAttachmentAdapter(activity).notifyItemChanged(typePosition + 1)
            }
        }
    }
}
