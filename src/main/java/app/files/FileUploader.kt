/*
 * Uploads one file as a multipart form POST with OkHttp and turns the JSON reply into a typed
 * result. One shared FileUploader comes from the lazy companion instance. buildHeaders adds auth
 * and device headers taken from preferences. uploadAs wraps the file in ProgressRequestBody so
 * byte counts come out while OkHttp writes the body, and its callback reads the "code", "data" and
 * "msg" fields. Every callback is posted through mainHandler, so callers see progress, success and
 * failure on the main thread while the network work runs on OkHttp's threads.
 */
package app.files

import android.os.Build
import android.os.Handler
import android.os.Looper
import com.cyvevo.talents.bean.OssUploadResponse
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.jalvonor.common_lib.App
import log.Logger
import network.ResponseMapper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.Response
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer
import util.AppInfo
import util.PreferenceHelper
import java.io.File
import java.io.IOException
import java.lang.reflect.Type
import java.net.SocketTimeoutException
import java.util.concurrent.TimeUnit

class FileUploader {

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still create a
         * single instance.
         */
        private val lazyInstance = lazy { FileUploader() }

        fun getInstance(): FileUploader {
            return lazyInstance.value
        }

        fun getLazyInstance(): FileUploader = getInstance()
    }

    /** Bytes of the file written so far, handed to onProgress. */
    class Progress(val currentSize: Long, val totalSize: Long) {
        /**
         * For example 512 of 2048 bytes gives 0.25; an unknown (-1) or zero total gives 0 instead
         * of dividing.
         */
        val fraction: Float get() = if (totalSize > 0) currentSize.toFloat() / totalSize else 0f
    }

    /**
     * One client with fixed timeouts is reused by every upload made through this instance.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(30L, TimeUnit.SECONDS)
        .readTimeout(60L, TimeUnit.SECONDS)
        .writeTimeout(60L, TimeUnit.SECONDS)
        .build()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun buildHeaders(): Headers {
        val headers = Headers.Builder()
        // When the user is not logged in, Authorization is still added but with an empty value.
        val token = if (PreferenceHelper.getBoolean("isLogin", false)) {
            "Bearer " + PreferenceHelper.getString("userToken", "")
        } else {
            ""
        }

        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        val deviceInfo = "$manufacturer $model $androidVersion"
        headers.add("Authorization", token)
        // As HeaderInterceptor: a missing version name is sent as "".
        headers.add("client-version", AppInfo.getVersionName(App.getContext()) ?: "")
        headers.add("clientId", PreferenceHelper.getString("clientId", ""))

        headers.add("device-info", deviceInfo)

        // 日志中隐藏令牌
        val built = headers.build()
        // The token is masked only when it is non-empty, because replacing an empty string would
        // insert "***" between every character of the log line.
        val headerLog = if (token.isEmpty()) built.toString() else built.toString().replace(token, "***")
        Logger.tag("网络日志").info(String.format("请求头信息------------->%s", headerLog))
        return built
    }

    /**
     * Posts the file as multipart part "file" and hands the server's data (read as T) to
     * onSuccess. All callbacks run on the main thread.
     */
    inline fun <reified T> upload(
        url: String,
        file: File,
        noinline onProgress: ((Progress?) -> Unit)? = null,
        noinline onSuccess: ((T) -> Unit)? = null,
        noinline onFailure: ((String) -> Unit)? = null
    ) = uploadAs(url, file, object : TypeToken<T>() {}.type, onProgress, onSuccess, onFailure)

    fun <T> uploadAs(
        url: String,
        file: File,
        dataType: Type,
        onProgress: ((Progress?) -> Unit)?,
        onSuccess: ((T) -> Unit)?,
        onFailure: ((String) -> Unit)?
    ) {
        // Each upload has its own timestamp, captured by the closure below, so throttling of one
        // upload does not affect another.
        var lastProgressTime = 0L
        val fileBody = ProgressRequestBody(file.asRequestBody(null)) { written, total ->
            val currentTime = System.currentTimeMillis()
            // The first report always passes because lastProgressTime starts at 0; after that,
            // writes at 100 ms and 250 ms after a report give one dropped and one posted update.
            if (currentTime - lastProgressTime > 200) { // 节流200ms
                lastProgressTime = System.currentTimeMillis()
                mainHandler.post { onProgress?.invoke(Progress(written, total)) }
            }
        }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name, fileBody)
            .build()
        // Headers are built for each request, so the current login token is used.
        val request = Request.Builder().url(url).headers(buildHeaders()).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // SocketTimeoutException is an IOException, so it must be matched first.
                val msg = if (e is SocketTimeoutException) "上传超时，请检查网络" else "网络连接异常"
                mainHandler.post { onFailure?.invoke(msg) }
            }

            override fun onResponse(call: Call, response: Response) {
                // A missing body becomes the text "null", which is not a JSON object and ends in
                // the catch below; the HTTP status is never checked, only the "code" field.
                val bodyStr = response.body?.string().toString()
                Logger.tag("网络日志").info(String.format("响应头信息------------->%s", bodyStr))
                try {
                    val json = JsonParser.parseString(bodyStr).asJsonObject
                    val data: T = Gson().fromJson(json.get("data"), dataType)
                    // The size (bytes, formatted by the readers) is set before the code check, so
                    // failed responses get it too.
                    if (data is OssUploadResponse) data.fileSize = file.length().toString()
                    // The code is read as a string, so a numeric JSON code such as 200 is compared
                    // as "200".
                    if (ResponseMapper.SUCCESS_CODE == json.get("code")?.asString) {
                        mainHandler.post { onSuccess?.invoke(data) }
                    } else {
                        // The message is taken from "msg", then "message", then a fixed
                        // upload-failed text.
                        val msg = json.get("msg")?.asString ?: json.get("message")?.asString ?: "上传失败"
                        mainHandler.post { onFailure?.invoke(msg) }
                    }
                } catch (e: Exception) {
                    // Parse errors are printed and reported through onFailure.
                    e.printStackTrace()
                    mainHandler.post { onFailure?.invoke("上传失败") }
                }
            }
        })
    }

    /** Counts the bytes of the file part as they are written. */
    private class ProgressRequestBody(
        private val delegate: RequestBody,
        private val onWritten: (Long, Long) -> Unit
    ) : RequestBody() {
        override fun contentType(): MediaType? = delegate.contentType()
        override fun contentLength(): Long = delegate.contentLength()
        /**
         * written is local, so each call to writeTo counts from 0 again.
         */
        override fun writeTo(sink: BufferedSink) {
            val total = contentLength()
            var written = 0L
            val counting = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    super.write(source, byteCount)
                    // Bytes are counted only after the write to the real sink has returned.
                    written += byteCount
                    onWritten(written, total)
                }
            }.buffer()
            delegate.writeTo(counting)
            // The buffered wrapper holds the last bytes until flushed; without this the tail of
            // the file might not reach the sink and the final count would be missing.
            counting.flush()
        }
    }
}
