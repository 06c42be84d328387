package com.cyvevo.talents.activity.hr

class UnsupportedFormatCoroutine(private val activity: ModifyAttachmentActivity) {
    /**
     * Run shows a toast saying the file format is not supported.
     */
    fun run() {
        activity.showToast("上传失败，文件格式不支持")
    }
}
