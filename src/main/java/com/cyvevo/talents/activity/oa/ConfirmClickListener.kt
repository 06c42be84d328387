/*
 * Returns the chosen law firms to the caller when the confirm view is tapped, using the same
 * per-view ClickThrottle interval as the back button. It reads the activity's lawFirms and
 * selectedIds, so the result holds only firms that were both loaded and selected, in lawFirms
 * order, and then finishes the activity with RESULT_OK.
 */
package com.cyvevo.talents.activity.oa

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.bean.LawFirmInfo
import click.ClickThrottle

/**
 * 工作地点选择页：确认按钮点击监听器，返回并回传所有已选工作地点。
 */
internal class ConfirmClickListener(
    private val viewRef: View,
    private val interval: Long,
    private val activity: WorkLocationSelectActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(viewRef)
        val shouldEnter = currentTime - lastClickTime > interval
        val isCheckable = viewRef is Checkable

        if (shouldEnter || isCheckable) {
            // The tap time is recorded before acting, so a second tap inside the interval is
            // ignored.
            ClickThrottle.setLastClickTime(viewRef, currentTime)
            // 创建结果Intent（包含所有选中的工作地点）
            val resultIntent = Intent().apply {
                // An id in selectedIds with no matching loaded firm, such as a preselected id when
                // the list failed to load, is dropped here.
                val selectedLawFirms = activity.lawFirms.filter { it.id in activity.selectedIds }
                putParcelableArrayListExtra(
                    "result_selected_locations",
                    ArrayList<LawFirmInfo>(selectedLawFirms)
                )
            }

            activity.setResult(Activity.RESULT_OK, resultIntent)
            activity.finish()
        }
    }
}
