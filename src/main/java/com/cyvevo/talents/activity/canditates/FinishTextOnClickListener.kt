/*
 * Closes SearchResultActivity when its header cancel text is tapped, using the same per-target
 * throttle keyed on the target view.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

open class FinishTextOnClickListener(private val target: View, private val interval: Long, private val activity: SearchResultActivity) :
    View.OnClickListener {

    /**
     * Same throttled finish as FinishOnClickListener.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            // The time is stored only for accepted taps, so ignored taps never extend the waiting
            // window.
            ClickThrottle.setLastClickTime(target, currentTimeMillis)

            activity.finish()
        }
    }
}
