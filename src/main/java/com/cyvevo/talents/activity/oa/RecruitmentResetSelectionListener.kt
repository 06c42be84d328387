/*
 * Resets the law-firm filter popup with a throttled tap. The popup's working id set is emptied,
 * and the list under anchor is rebuilt from every law firm with nothing selected.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class RecruitmentResetSelectionListener(
    private val target: View,
    private val intervalMillis: Long,
    private val selectedIds: MutableSet<Any?>,
    private val activity: RecruitmentApplicationActivity,
    private val anchor: View
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            // The set is cleared in place rather than replaced, so the refresh below and any other
            // holder of this same set see it empty.
            selectedIds.clear()
            RecruitmentApplicationActivity.callRefreshLawFirmList(
                activity,
                anchor,
                RecruitmentApplicationActivity.getLawFirms(activity),
                selectedIds
            )
        }
    }
}
