/*
 * Shows a toast saying the file's information could not be obtained.
 */
package com.cyvevo.talents.activity.oa

private suspend fun FileInfoFailure(activity: LeaveApplicationActivity) {
    activity.showToast("无法获取文件信息")
}
