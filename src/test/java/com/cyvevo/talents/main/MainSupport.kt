/*
 * Shared helpers for the main-area tests. logIn looks the user id up by phone and saves the
 * session through TestSupport.login. next reads the intent the code under test started, and dialog
 * returns the dialog currently on screen.
 */
package com.cyvevo.talents.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import com.cyvevo.talents.TestSupport
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.TalentServer

/** Test helpers of the main area: a logged-in session, started screens, the shown dialog. */
object MainSupport {
    /**
     * Saves a session the stand-in issued for [phone], as LoginActivity does after auth/login, and
     * (with [profile]) the user as an earlier start saved it from system/user/getInfo.
     */
    fun logIn(server: TalentServer, phone: String, profile: Boolean = true) =
        TestSupport.login(server, server.store().userByPhone(phone).userId, profile)

    /** The next screen started from [activity] or from the application context. */
    fun next(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /**
     * The latest dialog counts only while it is showing, so a dismissed one reads as null.
     */
    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
