/*
 * Shows a file-processing failure toast, with the exception's message appended (null prints as
 * "null").
 */
package com.cyvevo.talents.activity.oa

class ShowFileProcessErrorCoroutine(private val activity: RegularizationApplicationActivity, private val e: Exception) {
    fun run() {
        activity.showToast("处理文件失败: ${e.message}")
    }
}
