/*
 * Shows a toast saying the file could not be saved.
 */
package com.cyvevo.talents.activity.oa

class ShowSaveFailedCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("文件保存失败")
    }
}
