/*
 * Shows a toast saying the upload failed because of an unsupported format.
 */
package com.cyvevo.talents.activity.oa

class ShowUnsupportedFormatCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("上传失败，文件格式不支持")
    }
}
