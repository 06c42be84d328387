/*
 * Opens the activity's selector when a rounded layout is clicked, throttled through the shared
 * ClickThrottle timestamps. The throttle is keyed by the constructor's view, not by the view
 * passed to onClick.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import com.minminaya.widget.GeneralRoundRelativeLayout
import click.ClickThrottle

class LayoutClickListener(private val view: View, private val interval: Long,private val activity: LeaveApplicationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val timeCur = System.currentTimeMillis();
        val timeLast = ClickThrottle.getLastClickTime(this.view)
        val delta = timeCur - timeLast
        // For example, with interval 500, a click 300 ms after the last accepted one is dropped.
        // Checkable views are never throttled.
        if (delta > interval || this.view is Checkable) {
            ClickThrottle.setLastClickTime(this.view, timeCur)
            val targetView = this.view as GeneralRoundRelativeLayout
            activity.openSelector()
        }
    }
}
