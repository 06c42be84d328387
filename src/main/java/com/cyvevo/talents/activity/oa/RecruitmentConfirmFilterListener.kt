/*
 * Confirms the law-firm filter popup with a throttled tap. The activity's selected id set is
 * replaced by the popup's selectedIds. The law firms whose ids are in that set become the work
 * locations, and then the popup is dismissed.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class RecruitmentConfirmFilterListener(
    private val target: View,
    private val intervalMillis: Long,
    private val activity: RecruitmentApplicationActivity,
    private val selectedIds: Set<Any?>
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)
            // Clearing before addAll leaves the set holding exactly selectedIds, so ids left
            // unchecked in the popup are dropped.
            RecruitmentApplicationActivity.getSelectedLawFirmIds(activity).clear()
            RecruitmentApplicationActivity.getSelectedLawFirmIds(activity).addAll(selectedIds)
            // The locations keep the order of getLawFirms, not the order in which they were
            // picked; an empty selection passes an empty list.
            val selectedLocations = RecruitmentApplicationActivity.getLawFirms(activity).filter {
                RecruitmentApplicationActivity.getSelectedLawFirmIds(activity).contains(it.id)
            }
            RecruitmentApplicationActivity.callSetWorkLocations(activity, selectedLocations)
            RecruitmentApplicationActivity.getPopupWindow(activity)?.dismiss()
        }
    }
}
