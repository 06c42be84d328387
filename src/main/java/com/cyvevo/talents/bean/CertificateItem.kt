package com.cyvevo.talents.bean

// 列表项数据
data class CertificateItem(
    val type: CertificateItemType, // 类型
    val data: Any // 数据
)
