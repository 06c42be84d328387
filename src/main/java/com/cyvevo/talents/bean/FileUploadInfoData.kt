/*
 * Holds upload settings: section title, chosen files, count and size limits, and allowed file
 * extensions.
 */
package com.cyvevo.talents.bean

data class FileUploadInfoData(
    val title: String = "申请材料",
    val files: List<AttachmentFile> = mutableListOf(),
    val maxFileCount: Int = 10,
    val maxFileSizeMB: Int = 50,
    val supportedFormats: List<String> = listOf("jpg", "jpeg", "png", "doc", "docx", "pdf")
)
