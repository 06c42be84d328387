/*
 * A throttled tap on the submit layout that asks the activity to submit the application. Taps
 * repeated within intervalMillis of an accepted one are dropped, unless the view is Checkable, so
 * a quick double tap submits once.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import com.minminaya.widget.GeneralRoundRelativeLayout
import click.ClickThrottle

class RecruitmentLayoutClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: RecruitmentApplicationActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            val layoutSubmit = target as GeneralRoundRelativeLayout
            RecruitmentApplicationActivity.callSubmitApplication(activity)
        }
    }
}
