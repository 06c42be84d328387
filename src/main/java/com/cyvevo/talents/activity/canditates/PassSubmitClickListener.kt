/*
 * Throttled submit button of an approval dialog. It reads the reason text, requires a non-blank
 * reason in mode 0, and submits the approval for the activity's offerId through the presenter. The
 * success callback moves on to the next offer and closes the dialog.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.shehuan.nicedialog.BaseNiceDialog
import click.ClickThrottle
import util.StringUtils
import util.ToastUtil

/** 提交按钮点击 */
class PassSubmitClickListener(
    private val view: View,
    private val interval: Long,
    private val editText: EditText?,
    private val mode: Int,
    private val activity: CandidateDetailActivity,
    private val dialog: BaseNiceDialog?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ClickThrottle.getLastClickTime(view) > interval || view is Checkable) {
            ClickThrottle.setLastClickTime(view, now)

            // A null EditText gives an empty reason, which mode 0 rejects.
            val reason = editText?.text?.toString() ?: ""
            if (mode == 0 && StringUtils.isBlank(reason)) {
                ToastUtil.showToast(activity.appContext, "请输入拒绝原因")
                return
            }

            // Mode 0 sends status "0" and any other mode sends "1". Outside mode 0 the reason is
            // sent as typed, even if it is blank.
            val approvalStatus = if (mode == 0) "0" else "1"
            val presenter = activity.presenter
            // Nothing is sent when presenter is null, even though the click time has already been
            // saved.
            presenter?.submitApproval(
                activity.offerId, approvalStatus, reason,
                PassSuccessCallback(activity, dialog),
                PassFailureCallback(activity)
            )
        }
    }
}
