/*
 * After a successful approval, shows a toast, resets the activity's origin to 0, moves to the next
 * offer, and dismisses the dialog if there is one.
 */
package com.cyvevo.talents.activity.canditates

import com.shehuan.nicedialog.BaseNiceDialog

/** submitApproval 成功回调 */
class PassSuccessCallback(
    private val activity: CandidateDetailActivity,
    private val dialog: BaseNiceDialog?
) : () -> Unit {
    override fun invoke() {
        activity.showToast("操作成功")
        activity.setOrigin(0L)
        activity.triggerNextOffer()
        dialog?.dismiss()
    }
}
