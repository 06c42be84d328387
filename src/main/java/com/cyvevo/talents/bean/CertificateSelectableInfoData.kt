package com.cyvevo.talents.bean

// 可选择信息数据
data class CertificateSelectableInfoData(
    val title: String, // 标题
    var content: String, // 内容
    val hint: String = "请选择", // 输入提示文本
    val fieldName: String, // 字段名（用于标识）
    val isRequired: Boolean = false, // 是否为必填项（默认非必填）
    val showDivider: Boolean = true, // 是否显示下分割线
    val needTopMargin: Boolean = false // 是否需要上边距
)
