/*
 * Shared steps for the OA tests. login performs the server's SMS login over plain OkHttp and
 * stores the token and user through UserSession, which the screens read, so it must run before any
 * screen is built. pickUser completes a round trip with the department and user picker: it takes
 * the intent the form has just started, drives the picker's screens, confirms, and hands the
 * picker's result intent back to the form as RESULT_OK.
 */
package com.cyvevo.talents.oa

import android.app.Activity
import android.view.ViewGroup
import app.files.UserSession
import com.cyvevo.talents.TestSupport
import com.cyvevo.talents.TestSupport.idleUntil
import com.cyvevo.talents.TestSupport.texts
import com.cyvevo.talents.activity.oa.FlowDeptUserSelectActivity
import com.cyvevo.talents.databinding.ActivityFlowDeptUserSelectBinding
import com.cyvevo.talents.bean.UserBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalvonor.common_lib.common.LoginBean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import server.TalentServer

/** OA tests' helper: a real SMS login saved as the app saves it; picking a user in the real picker. */
object OaSupport {
    private val http = OkHttpClient()

    private fun data(request: Request): String {
        // The response is closed by use once its body has been read into a string.
        val body = http.newCall(request).execute().use { it.body!!.string() }
        // Returns the data field as JSON text, or an empty string when the body has no data field;
        // a body that is not a JSON object throws.
        return JsonParser.parseString(body).asJsonObject.get("data")?.toString() ?: ""
    }

    /** Logs [phone] in through the stand-in's SMS login and saves token and user like LoginActivity. */
    fun login(server: TalentServer, phone: String) {
        val base = server.baseUrl()
        data(Request.Builder().url("${base}resource/sms/code?phonenumber=$phone").build())
        // The code is read from the server's record of sent codes, so the request above must have
        // finished before this lookup.
        val code = server.lastSmsCode(phone)
        val login = Gson().fromJson(data(Request.Builder().url("${base}auth/login?phonenumber=$phone&smsCode=$code")
            .post(ByteArray(0).toRequestBody()).build()), LoginBean::class.java)
        UserSession.saveLogin(login)
        // getInfo needs the bearer token from the login just saved; the user is saved after the
        // login, as the app saves them.
        UserSession.saveUserData(Gson().fromJson(data(Request.Builder().url("${base}system/user/getInfo")
            .header("Authorization", "Bearer ${login.accessToken}").build()), UserBean::class.java))
    }

    /** Runs the user picker [form] has just started, picks [user] under the departments [path] and hands the result back. */
    fun pickUser(form: Activity, user: String, vararg path: String) {
        val intent = shadowOf(form).nextStartedActivity
        val picker = Robolectric.buildActivity(FlowDeptUserSelectActivity::class.java, intent).setup().get()
        val root = picker.findViewById<ViewGroup>(android.R.id.content)!!
        // Each department appears only after its parent has been tapped, so the helper waits for
        // each name before tapping it.
        path.forEach { idleUntil { it in texts(root) }; TestSupport.tap(root, it) }
        idleUntil { user in texts(root) }
        TestSupport.tap(root, user)
        // rlCheck confirms the choice and sets the picker's result intent, which is read on the
        // next line.
        ActivityFlowDeptUserSelectBinding.bind(root.getChildAt(0)).rlCheck.performClick()
        shadowOf(form).receiveResult(intent, Activity.RESULT_OK, shadowOf(picker).resultIntent)
    }
}
