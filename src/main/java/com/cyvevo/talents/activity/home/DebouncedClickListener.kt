/*
 * Throttles clicks on one view and opens the terminate dialog on the given activity when a click
 * passes.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import click.ClickThrottle as ClickUtils

class DebouncedClickListener(
    private val targetView: View,
    private val intervalMillis: Long,
    private val activity: CandidateDetailActivity
) : View.OnClickListener {

    private fun getTargetView(): View {
        return this.targetView
    }


    override fun onClick(v: View) {
        // ignore repeated clicks within the interval, unless the view is checkable
        val now = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(getTargetView())
        // Passes if more than intervalMillis elapsed or the view is Checkable; with a 500 interval
        // and a last click at 1000, a click at 1400 is ignored and one at 1501 passes.
        if (now - lastClickTime > intervalMillis || getTargetView() is Checkable) {
            // Recording before dispatch starts the next window now.
            ClickUtils.setLastClickTime(getTargetView(), now)
            // finally call back for click
            val temp = getTargetView() as LinearLayout
            val tempA = this.activity
            CandidateDetailActivity.runShowTerminateDialog(tempA)
        }
    }
}
