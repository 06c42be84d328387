package com.cyvevo.talents.oa

import app.files.UserSession
import com.cyvevo.talents.bean.UserBean
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalvonor.common_lib.common.LoginBean
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import server.TalentServer

/** OA tests' helper: a real SMS login saved as the app saves it. */
object OaSupport {
    private val http = OkHttpClient()

    private fun data(request: Request): String {
        val body = http.newCall(request).execute().use { it.body!!.string() }
        return JsonParser.parseString(body).asJsonObject.get("data")?.toString() ?: ""
    }

    /** Logs [phone] in through the stand-in's SMS login and saves token and user like LoginActivity. */
    fun login(server: TalentServer, phone: String) {
        val base = server.baseUrl()
        data(Request.Builder().url("${base}resource/sms/code?phonenumber=$phone").build())
        val code = server.lastSmsCode(phone)
        val login = Gson().fromJson(data(Request.Builder().url("${base}auth/login?phonenumber=$phone&smsCode=$code")
            .post(ByteArray(0).toRequestBody()).build()), LoginBean::class.java)
        UserSession.saveLogin(login)
        UserSession.saveUserData(Gson().fromJson(data(Request.Builder().url("${base}system/user/getInfo")
            .header("Authorization", "Bearer ${login.accessToken}").build()), UserBean::class.java))
    }
}
