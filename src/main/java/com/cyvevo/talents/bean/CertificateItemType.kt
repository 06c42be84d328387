package com.cyvevo.talents.bean

// 列表项类型
enum class CertificateItemType {
    /**
     * CertificateItem.data is Any, so this tag is the only guide for casting it.
     */
    HEADER,                     // 头部
    EDITABLE_INFO,              // 可编辑信息项
    SELECTABLE_INFO,            // 可选择信息项
}
