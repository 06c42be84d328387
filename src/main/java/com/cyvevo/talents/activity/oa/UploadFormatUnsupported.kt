/*
 * Shows a toast saying the upload failed because the file format is not supported.
 */
package com.cyvevo.talents.activity.oa

private suspend fun UploadFormatUnsupported(activity: LeaveApplicationActivity) {
    activity.showToast("上传失败，文件格式不支持")
}
