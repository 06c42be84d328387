/*
 * Closes the recruitment popup window when its dismiss view is tapped, if a window exists. Taps
 * within intervalMillis of the last accepted one on target are dropped, unless target is
 * Checkable.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class RecruitmentPopupDismissListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: RecruitmentApplicationActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            RecruitmentApplicationActivity.getPopupWindow(activity)?.dismiss()
        }
    }
}
