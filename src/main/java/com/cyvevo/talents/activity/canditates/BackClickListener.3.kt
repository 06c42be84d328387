package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import click.ClickThrottle

/**
 * Closes the activity, ignoring clicks within clickInterval ms of the last one. Checkable views
 * skip the throttle.
 */
class BackClickListener(private val clickTarget: View, private val clickInterval: Long, private val activity: SelectJobActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within clickInterval ms
        if (currentTime - ClickThrottle.getLastClickTime(clickTarget) > clickInterval || clickTarget is Checkable) {
            ClickThrottle.setLastClickTime(clickTarget, currentTime)
            // Throws ClassCastException if the target is not an AppCompatImageView.
            clickTarget as AppCompatImageView
            activity.finish()
        }
    }
}
