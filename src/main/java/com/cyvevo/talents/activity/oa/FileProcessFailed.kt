/*
 * Shows a toast reporting a failed file operation, including the exception's message.
 */
package com.cyvevo.talents.activity.oa

private suspend fun FileProcessFailed(activity: LeaveApplicationActivity, e: Exception) {
    activity.showToast("处理文件失败: ${e.message}")
}
