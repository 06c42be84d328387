/*
 * Finishes the given activity on click, but drops repeat taps on the same target that come within
 * interval milliseconds of the last accepted tap, using ClickThrottle's stored per-view time.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

open class FinishOnClickListener(private val target: View, private val interval: Long, private val activity: SearchResultActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        // Checkable targets always pass; with interval 1000, a tap 600 ms after the last accepted
        // one is ignored.
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTimeMillis)

            activity.finish()
        }
    }
}
