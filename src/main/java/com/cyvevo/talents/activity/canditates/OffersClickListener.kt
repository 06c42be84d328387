/*
 * For a logged-in user, opens the offers screen via HireActivity.launchActivityWithOrigin, which
 * adds "orgin" = 0. Otherwise it opens the login screen. Repeat clicks are throttled per target.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.activity.main.LoginActivity
import click.ClickThrottle
import app.files.UserSession

class OffersClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val activity: HireActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        // 防抖：距上次点击超过间隔或目标为Checkable时才响应
        if (currentTimeMillis - ClickThrottle.getLastClickTime(target) > delayMillis || target is Checkable) {
            // Every click that passes the throttle resets the window, whichever screen it then
            // opens.
            ClickThrottle.setLastClickTime(target, currentTimeMillis)
            if (UserSession.isLoggedIn()) {
                activity.launchActivityWithOrigin(OffersActivity::class.java)
            } else {
                activity.startActivity(Intent(activity.getHostContext(), LoginActivity::class.java))
            }
        }
    }
}
