/*
 * Sends clicks on one view to ModifyWorkExperienceActivity.save, dropping any click that comes
 * within delayMillis of the last accepted one; ClickThrottle keeps the last click time for each
 * view.
 */
package com.cyvevo.talents.activity.hr

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class DebounceClickListener(
    private val mTargetView: View,
    private val delayMillis: Long,
    private val activity: ModifyWorkExperienceActivity
) : View.OnClickListener {
    // Ignores clicks that follow the previous one within delayMillis
    override fun onClick(v: View) {
        val systemClock = System.currentTimeMillis()
        // Checkable targets skip the time check, so every click on them is accepted.
        if (systemClock - ClickThrottle.getLastClickTime(mTargetView) > delayMillis
            || mTargetView is Checkable
        ) {
            ClickThrottle.setLastClickTime(mTargetView, systemClock)
            activity.save()
        }
    }
}
