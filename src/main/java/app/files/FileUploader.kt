package app.files

import android.os.Build
import com.cyvevo.talents.bean.UpLoadBean
import com.jalvonor.common_lib.App
import com.jalvonor.common_lib.base.net.encryption.JsonUtil
import log.Logger2
import util.AppInfo
import util.PreferenceHelper
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException

class FileUploader {

    companion object {
        private val lazyInstance = lazy { FileUploader() }

        /**
         * One shared instance, created on first call; Kotlin's default lazy is synchronized, so
         * concurrent first calls get the same object.
         */
        fun getInstance(): FileUploader {
            return lazyInstance.value
        }
    }

    /**
     * Only a logged-in user gets "Bearer <token>"; otherwise Authorization is still sent, with an
     * empty value.
     */
    fun buildHeaders(): l3.a_2 {
        val headers = l3.a_2()
        val token = if (PreferenceHelper.getBoolean("isLogin", false)) {
            "Bearer " + PreferenceHelper.getString("userToken", "")
        } else {
            ""
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        val deviceInfo = "$manufacturer $model $androidVersion"
        headers.k("Authorization", token)
        // The !! throws NullPointerException when no version name comes back.
        headers.k("client-version", AppInfo.getVersionName(App.getContext())!!)
        headers.k("clientId", PreferenceHelper.getString("clientId", ""))

        headers.k("device-info", deviceInfo)

        // 日志中隐藏令牌
        val headerLog = if (token.isEmpty()) headers.toString() else headers.toString().replace(token, "***")
        // The empty-token check matters: replacing "" would insert "***" between every character
        // of the log line.
        Logger2.tag("网络日志").info(String.format("请求头信息------------->%s", headerLog))
        return headers
    }

    fun upload(
        url: String,
        file: File,
        onProgress: ((l3.c_2?) -> Unit)? = null,
        onSuccess: ((UpLoadBean.DataDTO) -> Unit)? = null,
        onFailure: ((String) -> Unit)? = null
    ) {
        // Kept per upload call; starting at 0 lets the first progress event through.
        var lastProgressTime = 0L
        b3.a_2.j<String>(url)
            .s(this)
            .q(buildHeaders())
            .v("file", file)
            .u(true)
            .d(object : f3.c_2() {
                override fun a(response: l3.d_2<String>?) {
                    super.a(response)
                    val throwable = response!!.c()
                    // SocketTimeoutException is an IOException, so it must be matched first; any
                    // other throwable reaches no callback.
                    when (throwable) {
                        is SocketTimeoutException -> onFailure?.invoke("上传超时，请检查网络")
                        is IOException -> onFailure?.invoke("网络连接异常")

                    }
                }

                override fun b(response: l3.d_2<String>?) {
                    val bodyStr = response?.a().toString()
                    Logger2.tag("网络日志").info(String.format("响应头信息------------->%s", bodyStr))
                    try {
                        val upLoadBean = JsonUtil.fromJson(bodyStr, UpLoadBean::class.java)
                        val fileSize = FileSizeUtils.getFormattedFileSize(file)
                        // The size is set before the code check, so failed responses get it too.
                        upLoadBean.data.setFileSize(fileSize)
                        if (200 == upLoadBean.code) {
                            onSuccess?.invoke(upLoadBean.data)
                        } else {
                            val msg = response?.f() ?: "上传失败"
                            onFailure?.invoke(msg)
                        }
                    } catch (e: Exception) {
                        // Parse errors are only printed; neither onSuccess nor onFailure fires.
                        e.printStackTrace()
                    }
                }

                override fun d(progress: l3.c_2?) {
                    super.d(progress)
                    val currentTime = System.currentTimeMillis()
                    // Strictly over 200 ms: events at t, t+150 and t+250 forward only t and t+250.
                    if (currentTime - lastProgressTime > 200) { // 节流200ms
                        lastProgressTime = System.currentTimeMillis()
                        onProgress?.invoke(progress)
                    }
                }

            })
    }
}
