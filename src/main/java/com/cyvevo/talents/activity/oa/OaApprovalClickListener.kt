/*
 * A throttled back-button handler that finishes OaApprovalActivity. A tap is acted on only if more
 * than intervalMillis have passed since the last recorded tap on target, or if target is
 * Checkable. Each accepted tap records the new time.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import click.ClickThrottle

class OaApprovalClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: OaApprovalActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        // For example, with an interval of 1000, a tap 600 ms after the last one is ignored and a
        // tap after 1500 ms passes.
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            val backButton = target as AppCompatImageView
            activity.finish()
        }
    }
}
