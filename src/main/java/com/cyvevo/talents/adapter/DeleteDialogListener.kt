/*
 * Confirming the delete dialog sends the id at the bound index of adapter.data to
 * ActionListener.onDelete. Cancelling does nothing.
 */
package com.cyvevo.talents.adapter

import com.cyvevo.talents.views.dialog.BaseDialog
import listener.TwoButtonDialogListener

class DeleteDialogListener(
    private val adapter: CleverPlanAdapter,
    private val position: Int) : TwoButtonDialogListener {

    override fun onCancel(dialog: BaseDialog) {
        // cancel - no action needed
    }

    override fun onConfirm(dialog: BaseDialog) {
        adapter.actionListener?.onDelete(
            planId = adapter.data[position].id
        )
    }
}
