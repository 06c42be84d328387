/*
 * Closes the given activity on click, dropping repeat clicks on the same target within delayMillis
 * unless the target is Checkable.
 */
package com.cyvevo.talents.activity.canditates

import android.app.Activity
import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class FinishClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // 防抖：距上次点击超过间隔或目标为Checkable时才响应
        if (currentTimeMillis - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
            // Recording the time first means a second tap inside the window cannot call finish
            // again.
            ClickThrottle.setLastClickTime(target, currentTimeMillis)
            activity.finish()
        }
    }
}
