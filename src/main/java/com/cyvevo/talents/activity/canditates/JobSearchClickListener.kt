/*
 * Sends a throttled click to the job search screen for a logged-in user, or to the login screen
 * otherwise.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.activity.hire.JobSelectSearchActivity
import com.cyvevo.talents.activity.main.LoginActivity
import click.ClickThrottle
import app.files.UserSession

class JobSearchClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: HireActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // 防抖：距上次点击超过间隔或目标为Checkable时才响应
        if (currentTimeMillis - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
            // A click passes only if more than delayMillis has elapsed. With 1000 ms, a tap 800 ms
            // after the last is dropped and one at 1200 ms passes; a Checkable target always
            // passes.
            ClickThrottle.setLastClickTime(target, currentTimeMillis)
            if (UserSession.isLoggedIn()) {
                val intent = Intent(activity.getHostContext(), JobSelectSearchActivity::class.java)
                activity.startActivity(intent)
            } else {
                activity.startActivity(Intent(activity.getHostContext(), LoginActivity::class.java))
            }
        }
    }
}
