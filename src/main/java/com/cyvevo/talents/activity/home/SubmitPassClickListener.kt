/*
 * Sends the approve or reject decision from the dialog's submit button. After a throttle check it
 * reads the reason and blocks a rejection that has no reason. It then calls
 * CandidatePersenter.submitPass with callbacks that move on to the next offer or report failure.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.RelativeLayout
import util.StringUtils
import util.ToastUtil as ToastUtils
import com.cyvevo.talents.presenters.CandidatePersenter
import com.shehuan.nicedialog.BaseNiceDialog
import click.ClickThrottle as ClickUtils

class SubmitPassClickListener(private val target: View, private val intervalMillis: Long, private val reasonView: EditText?, private val mode: Int, private val activity: CandidateDetailActivity, private val dialog: BaseNiceDialog?) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as RelativeLayout
            // A missing reason field counts as an empty reason.
            val reason = reasonView?.text?.toString() ?: ""
            if (mode == 0 && StringUtils.isEmpty(reason)) {
                //mode
                //0 申请状态不通过
                //1 申请状态通过
                ToastUtils.showToast(activity.contextOf, "请输入拒绝原因")
                // The click time is already recorded, so a retry within intervalMillis of this
                // rejected attempt is also ignored.
                return
            }
            // Mode 0 sends "0". Every other mode sends "1".
            val state = if (mode == 0) "0" else "1"
            // The offer id comes from the activity itself, not from the candidate's job detail.
            val offerId = activity.offerId
            (activity.presenter as CandidatePersenter?)?.submitPass(offerId, state, reason, PassSuccessCallback(activity, dialog), PassFailureCallback(activity))

        }
    }
}
