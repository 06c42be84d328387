/*
 * Run shows a toast saying uploads larger than 50MB fail.
 */
package com.cyvevo.talents.activity.hr

class FileTooLargeCoroutine(private val activity: ModifyAttachmentActivity) {
    fun run() {
        activity.showToast("上传失败，文件不可大于50MB")
    }
}
