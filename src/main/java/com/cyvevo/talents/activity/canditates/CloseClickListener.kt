/*
 * Closes the search screen when the cancel control is tapped, ignoring taps within interval
 * milliseconds of the last accepted one on the same target; Checkable targets are never throttled.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class CloseClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: InterviewSearchActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)

            activity.finish()
        }
    }
}
