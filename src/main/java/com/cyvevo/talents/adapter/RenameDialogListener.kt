/*
 * Handles the rename dialog result. A non-blank input is sent with the id at the bound index of
 * adapter.data to ActionListener.onRename.
 */
package com.cyvevo.talents.adapter

import android.content.Context
import android.widget.Toast
import com.cyvevo.talents.views.dialog.BaseDialog
import listener.DialogActionListener

class RenameDialogListener(
    private val context: Context,
    private val adapter: CleverPlanAdapter,
    private val position: Int
) : DialogActionListener {

    override fun onCancel(dialog: BaseDialog) {
        // cancel - no action needed
    }

    override fun onConfirm(dialog: BaseDialog, input: String?) {
        // Null, empty or whitespace-only input shows a toast instead. An accepted name is sent
        // untrimmed.
        if (input != null && !input.isBlank()) {
            adapter.actionListener?.onRename(
                planId = adapter.data[position].id,
                newName = input
            )
        } else {
            Toast.makeText(context, "名称不能为空", Toast.LENGTH_SHORT).show()
        }
    }
}
