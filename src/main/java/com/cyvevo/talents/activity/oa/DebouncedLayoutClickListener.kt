/*
 * Opens the activity's attachment picker on a click, dropping clicks that land within
 * intervalMillis of the last time recorded for target.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle as ClickTime

class DebouncedLayoutClickListener(private val target: View, private val intervalMillis: Long, private val activity: RegularizationApplicationActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within intervalMillis, except on checkable views
        if (currentTime - ClickTime.getLastClickTime(target) > intervalMillis || target is Checkable) {
            // The time is recorded before the picker opens. A second tap sees the new timestamp
            // and is ignored until the interval has passed.
            ClickTime.setLastClickTime(target, currentTime)
            activity.openAttachmentPicker()
        }
    }
}
