/*
 * Click listener that hands the activity's current selection back to its caller with RESULT_OK and
 * then closes the activity. It drops repeat clicks the same way the back listener does.
 */
package com.cyvevo.talents.activity.hr

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import click.lastClickTime as lastClick

class FinishWithResultClickListener(
    private val view: View,
    private val interval: Long,
    private val activity: HigerUpActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        val lastClick = view.lastClick
        if (currentTime - lastClick > interval || view is Checkable) {
            view.lastClick = currentTime

            val data = Intent().apply {
                // The selection is copied into a new ArrayList under the same key that
                // HigerUpActivity reads its preset selection from, so the caller can pass it
                // straight back in.
                putParcelableArrayListExtra(
                    "selectedInterviewers",
                    ArrayList(activity.selectedInterviewers)
                )
            }
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }
}
