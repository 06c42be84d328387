/*
 * Shows a toast saying the file's information could not be obtained.
 */
package com.cyvevo.talents.activity.oa

class ShowFileInfoErrorCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("无法获取文件信息")
    }
}
