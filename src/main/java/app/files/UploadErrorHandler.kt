/*
 * Logs an upload exception and passes its message, or a fixed fallback text, to onFailure.
 */
package app.files

import android.util.Log

internal class UploadErrorHandler(
    private val onFailure: (String) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("AudioUploadManager", "分片上传异常: ${e.message}")
        onFailure(e.message ?: "上传异常")
    }
}
