/*
 * Shows a toast saying the upload failed because the file is over 50MB.
 */
package com.cyvevo.talents.activity.oa

private suspend fun UploadSizeExceeded(activity: LeaveApplicationActivity) {
    activity.showToast("上传失败，文件不可大于50MB")
}
