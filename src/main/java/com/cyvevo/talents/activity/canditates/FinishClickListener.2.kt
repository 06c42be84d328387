package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import click.ClickThrottle

/**
 * Closes the activity, with the same click throttle as the back button.
 */
class FinishClickListener(private val clickTarget: View, private val clickInterval: Long, private val activity: SelectJobActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within clickInterval ms
        if (currentTime - ClickThrottle.getLastClickTime(clickTarget) > clickInterval || clickTarget is Checkable) {
            ClickThrottle.setLastClickTime(clickTarget, currentTime)
            // Throws ClassCastException if the target is not a TextView.
            clickTarget as TextView
            activity.finish()
        }
    }
}
