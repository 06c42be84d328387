/*
 * Checks a picked image on disk and hands it to the activity as an attachment, or else shows one
 * error toast. Every outcome switches to the main dispatcher before it touches the activity. run
 * sets no dispatcher for the file checks, so those run wherever the caller's coroutine runs.
 */
package com.cyvevo.talents.activity.oa

import android.util.Log
import com.cyvevo.talents.bean.AttachmentFile
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProcessImageCoroutine(private val media: LocalMedia, private val activity: RegularizationApplicationActivity) {
    suspend fun run() {
        try {
            val path = media.realPath
            if (path.isNullOrEmpty()) {
                withContext(Dispatchers.Main) { ShowImagePathErrorCoroutine(activity).run() }
                return
            }

            val file = File(path)
            // A zero-length file is reported as missing, the same as one that does not exist.
            if (!file.exists() || file.length() == 0L) {
                withContext(Dispatchers.Main) { ShowImageMissingCoroutine(activity).run() }
                return
            }

            val fileSize = file.length()
            // The size is in MiB. A file of 52,428,800 bytes is exactly 50.0 and passes, because
            // only values above 50 are rejected.
            val fileSizeMB = fileSize / 1024.0 / 1024.0
            if (fileSizeMB > 50) {
                withContext(Dispatchers.Main) { ShowImageSizeErrorCoroutine(activity).run() }
                return
            }

            val fileName = file.name
            // A name with no dot gets "jpg", and "IMG.PNG" gives "png".
            val extension = fileName.substringAfterLast('.', "jpg").lowercase()
            val attachmentFile = AttachmentFile(
                "temp_${System.currentTimeMillis()}",
                fileName,
                fileSize.toString(),
                path,
                extension,
                System.currentTimeMillis().toString()
            )

            withContext(Dispatchers.Main) { SaveImageCoroutine(activity, attachmentFile).run() }
        } catch (e: Exception) {
            // This also catches exceptions thrown by the main-thread calls to SaveImageCoroutine
            // and the toasts.
            Log.e("RegularizationApplication", "处理图片失败", e)
            withContext(Dispatchers.Main) { ShowImageProcessErrorCoroutine(activity, e).run() }
        }
    }
}
