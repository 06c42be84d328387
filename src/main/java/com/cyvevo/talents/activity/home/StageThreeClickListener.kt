/*
 * Advances the current candidate's offer to stage 3 on tap by calling
 * CandidatePersenter.transferStage with the stage-three callbacks. A per-view throttle drops taps
 * arriving within intervalMillis.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.cyvevo.talents.presenters.CandidatePersenter
import click.ClickThrottle as ClickUtils

class StageThreeClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: CandidateDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        // The click time is recorded before any work, so a tap that finds no job detail still
        // starts a new throttle window.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as LinearLayout

            //推入流程步骤
            //参数：jobDetail.id，第三步
            val stage = 3
            val jobDetail = activity.candidate?.jobDetail
            // The job detail id is sent as the offer id. A missing candidate, job detail or
            // presenter means no request.
            if (jobDetail != null) {
                val offerId = jobDetail.id
                (activity.presenter as CandidatePersenter?)?.transferStage(offerId, stage, StageThreeSuccessCallback(activity), StageThreeFailureCallback)
            }
        }
    }
}
