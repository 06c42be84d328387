/*
 * Logs an exception from the cover update call and passes its message, or a fixed fallback text
 * when it has none, to onFailure.
 */
package app.files

import android.util.Log

internal class CoverUpdateErrorHandler(
    private val onFailure: (String) -> Unit
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Log.e("AudioUploadManager", "分片上传-更新妙计异常: ${e.message}")
        onFailure(e.message ?: "更新异常")
    }
}
