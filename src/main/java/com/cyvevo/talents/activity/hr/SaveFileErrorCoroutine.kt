package com.cyvevo.talents.activity.hr

class SaveFileErrorCoroutine(private val activity: ModifyAttachmentActivity) {
    /**
     * Run shows a toast saying the file could not be saved.
     */
    fun run() {
        activity.showToast("文件保存失败")
    }
}
