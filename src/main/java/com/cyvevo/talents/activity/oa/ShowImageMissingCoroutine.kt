/*
 * Shows an image-missing toast; ProcessImageCoroutine uses it for absent or empty files.
 */
package com.cyvevo.talents.activity.oa

class ShowImageMissingCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("图片文件不存在")
    }
}
