/*
 * Shows the same over-50MB text as ShowImageSizeErrorCoroutine, for upload size failures.
 */
package com.cyvevo.talents.activity.oa

class ShowUploadSizeErrorCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("上传失败，文件不可大于50MB")
    }
}
