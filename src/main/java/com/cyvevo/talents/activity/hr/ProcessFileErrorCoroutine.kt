/*
 * Run shows a processing-failure toast that includes the exception's message.
 */
package com.cyvevo.talents.activity.hr

class ProcessFileErrorCoroutine(
    private val activity: ModifyAttachmentActivity,
    private val e: Exception,
) {
    fun run() {
        activity.showToast("处理文件失败: ${e.message}")
    }
}
