/*
 * Shows a toast on the activity saying the file could not be saved.
 */
package com.cyvevo.talents.activity.oa

private suspend fun FileSaveFailed(activity: LeaveApplicationActivity) {
    activity.showToast("文件保存失败")
}
