/*
 * Throttled click handler that dials the candidate's phone through the activity's presenter.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

/** 拨打电话点击 */
class CallClickListener(private val view: View, private val interval: Long, private val activity: CandidateDetailActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (now - ClickThrottle.getLastClickTime(view) > interval || view is Checkable) {
            ClickThrottle.setLastClickTime(view, now)
            // Does nothing if the detail, its phone or the presenter is null, but the click time
            // is already saved, so the throttle window still restarts.
            activity.getDetail()?.phone?.let { phone -> activity.presenter?.callPhone(activity, phone) }
        }
    }
}
