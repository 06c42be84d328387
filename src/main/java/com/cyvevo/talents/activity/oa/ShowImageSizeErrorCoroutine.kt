/*
 * Shows the over-50MB toast when an image exceeds 50 MiB.
 */
package com.cyvevo.talents.activity.oa

class ShowImageSizeErrorCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("上传失败，文件不可大于50MB")
    }
}
