/*
 * Run shows a toast saying the file information could not be obtained.
 */
package com.cyvevo.talents.activity.hr

class FileInfoErrorCoroutine(private val activity: ModifyAttachmentActivity) {
    fun run() {
        activity.showToast("无法获取文件信息")
    }
}
