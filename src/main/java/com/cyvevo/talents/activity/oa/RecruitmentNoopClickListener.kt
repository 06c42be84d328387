/*
 * A throttled listener with no action of its own. An accepted tap only records target's last tap
 * time in ClickThrottle, and any listener throttled on the same target then reads that time.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class RecruitmentNoopClickListener(
    private val target: View,
    private val intervalMillis: Long
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
        }
    }
}
