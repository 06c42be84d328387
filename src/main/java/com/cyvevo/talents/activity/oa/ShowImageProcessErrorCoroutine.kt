/*
 * Shows an image-processing failure toast, with the exception's message appended (null prints as
 * "null").
 */
package com.cyvevo.talents.activity.oa

class ShowImageProcessErrorCoroutine(private val activity: RegularizationApplicationActivity, private val e: Exception) {
    fun run() {
        activity.showToast("处理图片失败: ${e.message}")
    }
}
