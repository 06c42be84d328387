package com.cyvevo.talents.main

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.files.UserSession
import com.cyvevo.talents.bean.UserBean
import com.google.gson.Gson
import com.jalvonor.common_lib.common.LoginBean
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
    fun logIn(server: TalentServer, phone: String, profile: Boolean = true) {
        val user = server.store().userByPhone(phone)
        val token = server.store().issueToken(user.userId)
        UserSession.saveLogin(Gson().fromJson("""{"access_token":"$token","client_id":"app"}""", LoginBean::class.java))
        if (profile) UserSession.saveUserData(Gson().run { fromJson(toJson(user.info()), UserBean::class.java) })
    }

    /** The next screen started from [activity] or from the application context. */
    fun next(activity: Activity): Intent? =
        shadowOf(activity).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun content(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
}
