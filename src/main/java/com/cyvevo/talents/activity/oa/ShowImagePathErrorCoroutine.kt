/*
 * Shows a toast when the image path is null or empty.
 */
package com.cyvevo.talents.activity.oa

class ShowImagePathErrorCoroutine(private val activity: RegularizationApplicationActivity) {
    fun run() {
        activity.showToast("获取图片路径失败")
    }
}
