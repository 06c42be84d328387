/*
 * Checks a picked media item's real path, existence and size, builds an AttachmentFile from it and
 * adds that file to the activity, showing a toast for each failure. The checks run in the caller's
 * coroutine context, while every toast and the final add switch to Dispatchers.Main.
 */
package com.cyvevo.talents.activity.hr

import android.util.Log
import com.cyvevo.talents.bean.AttachmentFile
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ProcessMediaCoroutine(
    private val media: LocalMedia,
    private val activity: ModifyAttachmentActivity,
) {

    suspend fun run() {
        try {
            val imagePath = media.realPath
            if (imagePath.isNullOrEmpty()) {
                withContext(Dispatchers.Main) {
                    activity.showToast("获取图片路径失败")
                }
                return
            }

            val file = File(imagePath)
            // An empty file is rejected with the same message as a missing one.
            if (!file.exists() || file.length() == 0L) {
                withContext(Dispatchers.Main) {
                    activity.showToast("图片文件不存在")
                }
                return
            }

            // 检查文件大小
            val fileSize = file.length()
            // A file of exactly 52,428,800 bytes gives 50.0 and is accepted, while one byte more
            // is rejected.
            val fileSizeInMB = fileSize / (1024.0 * 1024.0)
            if (fileSizeInMB > 50) {
                withContext(Dispatchers.Main) {
                    activity.showToast("上传失败，文件不可大于50MB")
                }
                return
            }

            // 获取文件名
            val fileName = file.name

            // 获取文件类型
            val fileType = fileName.substringAfterLast('.', "jpg").lowercase()

            // 创建AttachmentFile对象并添加
            val attachmentFile = AttachmentFile(
                "temp_" + System.currentTimeMillis(),
                fileName,
                fileSize.toString(),
                imagePath,
                fileType,
                System.currentTimeMillis().toString()
            )

            withContext(Dispatchers.Main) {
                ModifyAttachmentActivity.addFile(activity, attachmentFile)
            }
        } catch (e: Exception) {
            // Any exception from the steps above is logged with its stack trace and also shown to
            // the user by toast.
            Log.e("ModifyAttachment", "处理图片失败", e)
            withContext(Dispatchers.Main) {
                activity.showToast("处理图片失败: ${e.message}")
            }
        }
    }
}
