/*
 * Opens the status filter popup from the filter bar. A tap is accepted past interval milliseconds
 * since the last one recorded for target, or at any time on a Checkable target; it turns the arrow
 * up and highlights the label, and showFilterPopup type 2 restores both on dismiss.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.R
import click.ClickThrottle

class StatusClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: InterviewSearchActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)

            activity.binding.imageTwo.setImageResource(R.mipmap.pull_up)
            activity.binding.textThree.setTextColor(
                ClickThrottle.resolveColor(activity.pageContext, R.color.color_primary)
            )
            activity.showFilterPopup(2, activity.interviewStatusOptions)
        }
    }
}
