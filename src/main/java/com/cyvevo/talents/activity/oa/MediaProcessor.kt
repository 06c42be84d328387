/*
 * Checks a picked image and turns it into an AttachmentFile, which is then passed to the
 * activity's upload. It checks, in order, the path, that the file exists and is not empty, and its
 * size. The first failed check shows a toast and ends the function. Any exception is logged and
 * shown in a toast.
 */
package com.cyvevo.talents.activity.oa

import android.util.Log
import com.cyvevo.talents.bean.AttachmentFile
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun MediaProcessor(localMedia: LocalMedia, activity: LeaveApplicationActivity) {
    try {
        val realPath = localMedia.realPath
        if (realPath.isNullOrEmpty()) {
            withContext(Dispatchers.Main) { activity.showToast("获取图片路径失败") }
            return
        }

        val file = File(realPath)
        // A missing file and a zero-byte file get the same toast.
        if (!file.exists() || file.length() == 0L) {
            withContext(Dispatchers.Main) { activity.showToast("图片文件不存在") }
            return
        }

        // 检查文件大小
        val fileSize = file.length()
        // Exactly 52,428,800 bytes gives 50.0 and passes. One byte more is rejected.
        val fileSizeInMB = fileSize.toDouble() / (1024 * 1024)
        if (fileSizeInMB > 50) {
            withContext(Dispatchers.Main) { activity.showToast("上传失败，文件不可大于50MB") }
            return
        }

        // 获取文件扩展名
        val fileName = file.name
        // "IMG.PNG" gives "png" and "a.tar.gz" gives "gz". A name with no dot falls back to "jpg".
        val extension = fileName.substringAfterLast('.', "jpg").lowercase()

        // 创建附件对象
        val attachment = AttachmentFile(
            fileId = "temp_${System.currentTimeMillis()}",
            fileName = fileName,
            fileSize = fileSize.toString(),
            path = realPath,
            fileType = extension,
            createDate = System.currentTimeMillis().toString()
        )

        // 上传附件
        withContext(Dispatchers.Main) {
            // UI calls switch to Dispatchers.Main, so callers may run this on a background
            // dispatcher.
            activity.uploadAttachment(attachment)
        }
    } catch (e: Exception) {
        Log.e("LeaveApplication", "处理图片失败", e)
        withContext(Dispatchers.Main) { activity.showToast("处理图片失败: ${e.message}") }
    }
}
