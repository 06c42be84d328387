package com.cyvevo.talents.bean

// 可编辑信息数据
data class CertificateEditableInfoData(
    val title: String, // 标题
    var content: String, // 内容（可编辑）
    val hint: String = "请输入", // 输入提示文本
    val fieldName: String, // 字段名（用于标识）
    val inputType: Int = 1, // 输入类型
    val isRequired: Boolean = false, // 是否为必填项(默认非必填)
    val maxLength: Int = -1, // 最大输入长度
    val showDivider: Boolean = true, // 是否显示下分割线
    val needTopMargin: Boolean = false // 是否需要上边距
)
