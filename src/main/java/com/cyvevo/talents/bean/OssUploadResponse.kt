/*
 * All fields default to null; only fileSize can be reassigned.
 */
package com.cyvevo.talents.bean

data class OssUploadResponse(
    val url:String?=null,
    val fileName:String?=null,
    val ossId:String?=null,
    var fileSize: String?=null,
)
