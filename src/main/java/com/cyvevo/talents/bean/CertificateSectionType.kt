/*
 * Enumerates the kinds of list section; only the certificate info section exists.
 */
package com.cyvevo.talents.bean

// 列表分区类型
enum class CertificateSectionType {
    CERTIFICATE_INFO             // 证书信息分区
}
