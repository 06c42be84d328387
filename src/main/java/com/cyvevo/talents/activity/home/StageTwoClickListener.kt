/*
 * Advances the current candidate's offer to stage 2 on tap via CandidatePersenter.transferStage,
 * reporting back through the stage-two callbacks. Taps too close to the last accepted one on this
 * view are ignored.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.cyvevo.talents.presenters.CandidatePersenter
import click.ClickThrottle as ClickUtils

class StageTwoClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: CandidateDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        // A tap passes only when more than intervalMillis has elapsed since the last recorded tap
        // on target, or when target is Checkable.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as LinearLayout
            //推入流程步骤
            //参数：jobDetail.id，第二步
            val stage = 2
            val jobDetail = activity.candidate?.jobDetail
            // If the candidate or its job detail is absent, or the presenter is null, nothing is
            // sent.
            if (jobDetail != null) {
                val offerId = jobDetail.id
                (activity.presenter as CandidatePersenter?)?.transferStage(offerId, stage, StageTwoSuccessCallback(activity), StageTwoFailureCallback)
            }

        }
    }
}
