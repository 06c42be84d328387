/*
 * Sends the current candidate's offer to stage 4 on tap, using CandidatePersenter.transferStage
 * and the stage-four callbacks, after a per-view throttle check against intervalMillis.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.cyvevo.talents.presenters.CandidatePersenter
import click.ClickThrottle as ClickUtils

class StageFourClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: CandidateDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        // Example: interval 500, last accepted tap at 2000, so a tap at 2400 is ignored and one at
        // 2600 proceeds. Checkable targets skip the check.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as LinearLayout

            //推入流程步骤
            //参数：jobDetail.id，第四步
            val stage = 4
            val jobDetail = activity.candidate?.jobDetail
            // The request needs the candidate's job detail for its id. Without it, or without a
            // presenter, the tap does nothing further.
            if (jobDetail != null) {
                val offerId = jobDetail.id
                (activity.presenter as CandidatePersenter?)?.transferStage(offerId, stage, StageFourSuccessCallback(activity), StageFourFailureCallback)
            }
        }
    }
}
