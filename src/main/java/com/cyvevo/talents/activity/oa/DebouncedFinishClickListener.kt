/*
 * Closes the regularization activity on a click, dropping clicks that land within intervalMillis
 * of the last time recorded for target.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle as ClickTime

class DebouncedFinishClickListener(private val target: View, private val intervalMillis: Long, private val activity: RegularizationApplicationActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within intervalMillis, except on checkable views
        if (currentTime - ClickTime.getLastClickTime(target) > intervalMillis || target is Checkable) {
            // The time is keyed on target, not the clicked v. With 500 ms, a tap 300 ms after the
            // last one is dropped and one 600 ms after goes through.
            ClickTime.setLastClickTime(target, currentTime)
            activity.finish()
        }
    }
}
