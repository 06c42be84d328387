/*
 * Handles the confirm tap on the job picker: once the throttle allows it, it takes the adapter's
 * current choice, stores it in SelectJobActivity's companion and closes that screen with an OK
 * result.
 */
package com.cyvevo.talents.activity.canditates

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class ConfirmClickListener(private val clickTarget: View, private val clickInterval: Long, private val activity: SelectJobActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within clickInterval ms
        if (currentTime - ClickThrottle.getLastClickTime(clickTarget) > clickInterval || clickTarget is Checkable) {
            // The time is recorded before the selection check, so a tap with no job still starts a
            // new throttle window.
            ClickThrottle.setLastClickTime(clickTarget, currentTime)
            val selectedJob = activity.adapter?.selectedJob
            if (selectedJob == null) {
                activity.showToast("请选择职位")
                return
            }
            SelectJobActivity.setSelectedJob(selectedJob)
            // The id goes back under result_job_id, and a job with a null id is sent as 0.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("result_job_id", selectedJob.id ?: 0L))
            activity.finish()
        }
    }

}
