/*
 * Closes the leave-application activity when its view is clicked, but ignores repeated clicks that
 * come too quickly. The time of the last accepted click is kept in ClickThrottle, keyed by the
 * view given to the constructor.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import click.ClickThrottle

class FinishClickListener(private val view: View, private val interval: Long,private val activity: LeaveApplicationActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val timeCur = System.currentTimeMillis();
        val timeLast = ClickThrottle.getLastClickTime(this.view)
        val delta = timeCur - timeLast
        // A click counts only if more than interval milliseconds have passed since the last
        // accepted one. Checkable views always get through.
        if (delta > interval || this.view is Checkable) {
            ClickThrottle.setLastClickTime(this.view, timeCur)
            val targetView = this.view as AppCompatImageView
            activity.finish()
        }
    }
}
