/*
 * Stores the result of one attachment upload. On success it writes the server's id, URL and name
 * into the matching file slot and moves on to the next position. On failure it shows a toast, and
 * later files are not started.
 */
package com.cyvevo.talents.activity.hr

import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.AttachmentType
import com.cyvevo.talents.bean.OssUploadResponse

/**
 * 附件上传回调
 */
class AttachmentUploadCallback(
    private val activity: ModifyAttachmentActivity,
    private val file: AttachmentFile,
    private val typeIndex: Int,
    private val fileIndex: Int,
    private val list: List<AttachmentType>,
    private val position: Int
) : (Boolean, OssUploadResponse?) -> Unit {
    override fun invoke(success: Boolean, response: OssUploadResponse?) {
        if (success && response != null) {
            // 上传成功，更新文件信息
            val updatedFile = file.copy(
                id = response.ossId ?: file.id,
                filePath = response.url ?: file.filePath,
                fileName = response.fileName ?: file.fileName
            )
            // Each of the three fields falls back to the local value when the response leaves it
            // null.
            activity.attachmentTypes[typeIndex].files[fileIndex] = updatedFile
            
            // 继续上传下一个文件
            activity.uploadFiles(list, position + 1)
        } else {
            activity.showToast("文件上传失败，请重试")
        }
    }
}
