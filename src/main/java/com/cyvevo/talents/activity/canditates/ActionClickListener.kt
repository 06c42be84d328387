/*
 * Throttles clicks and, when a click gets through, asks the candidate detail activity to request
 * the job detail.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class ActionClickListener(private val view: View, private val interval: Long, private val activity: CandidateDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The stored time is read and written for the constructor's view, not for the clicked v.
        if (now - ClickThrottle.getLastClickTime(view) > interval || view is Checkable) {
            ClickThrottle.setLastClickTime(view, now)
            activity.requestJobDetail()
        }
    }
}
