/*
 * Upload reply that wraps a status code and message around an OssUploadResponse payload.
 */
package com.cyvevo.talents.bean

data class UpLoadBean(
    var code: Int,
    var msg: String,
    var data: OssUploadResponse
)
