/*
 * On success, shows a message, resets activity.origin to 0, loads the next offer, then dismisses
 * the dialog if present.
 */
package com.cyvevo.talents.activity.home

import com.shehuan.nicedialog.BaseNiceDialog

class PassSuccessCallback(private val activity: CandidateDetailActivity, private val dialog: BaseNiceDialog?) : () -> (Unit) {
    override fun invoke() {
        activity.showMessage("操作成功")
        activity.origin = 0L
        activity.runFetchNextOffer()
        dialog?.dismiss()
    }
}
