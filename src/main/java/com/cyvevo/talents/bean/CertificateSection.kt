package com.cyvevo.talents.bean

// 列表分区数据
data class CertificateSection(
    val type: CertificateSectionType, // 分区类型
    val items: List<CertificateItem> // 分区项列表
)
