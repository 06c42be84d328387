/*
 * Closes the given activity on click, but drops clicks that come too soon after the last accepted
 * click.
 */
package com.cyvevo.talents.activity.canditates

import android.app.Activity
import android.view.View
import android.widget.Checkable
import click.ClickThrottle

/** 返回按钮点击: throttled "finish the host activity" (detail, interview search, job picker) */
class BackClickListener(private val view: View, private val interval: Long, private val activity: Activity) : View.OnClickListener {
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Example: with interval 500 and a last accepted click at 1000, a click at 1400 is dropped
        // because 400 is not greater than 500; Checkable views skip this check.
        if (now - ClickThrottle.getLastClickTime(view) > interval || view is Checkable) {
            ClickThrottle.setLastClickTime(view, now)
            activity.finish()
        }
    }
}
