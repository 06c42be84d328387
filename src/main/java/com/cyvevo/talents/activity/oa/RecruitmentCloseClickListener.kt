/*
 * A throttled close handler that finishes RecruitmentApplicationActivity.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import click.ClickThrottle

class RecruitmentCloseClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: RecruitmentApplicationActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        // The time check uses the stamp stored for target, not for view; for example, with 1000
        // ms, a tap 800 ms after the last is dropped and one after 1200 ms closes the screen.
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            val closeButton = target as AppCompatImageView
            activity.finish()
        }
    }
}
