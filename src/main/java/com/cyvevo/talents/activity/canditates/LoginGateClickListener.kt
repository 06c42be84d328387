/*
 * Sends a logged-out user to the login screen on a throttled click; for a logged-in user the click
 * only refreshes the stored click time.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.activity.main.LoginActivity
import click.ClickThrottle
import app.files.UserSession

class LoginGateClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: HireActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // 防抖：距上次点击超过间隔或目标为Checkable时才响应
        if (currentTimeMillis - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTimeMillis)
            // There is no logged-in branch, so this view acts only as a login prompt.
            if (!UserSession.isLoggedIn()) {
                activity.startActivity(Intent(activity.getHostContext(), LoginActivity::class.java))
            }
        }
    }
}
