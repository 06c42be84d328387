/*
 * Handles taps on the area cell of the filter bar: an accepted tap turns the arrow up, gives the
 * label the primary colour and opens the area popup, whose dismiss listener puts both back.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.R
import click.ClickThrottle

class AreaClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: InterviewSearchActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // A tap is accepted only if more than interval milliseconds have passed since the last
        // time recorded for target, but a Checkable target skips that check on every tap.
        if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)

            activity.binding.imageThree.setImageResource(R.mipmap.pull_up)
            activity.binding.textFour.setTextColor(
                ClickThrottle.resolveColor(activity.pageContext, R.color.color_primary)
            )

            activity.showAreaPopup()
        }
    }
}
