/*
 * Builds the single section of the certificate edit screen from a document that may be null. It
 * mixes picker rows (SELECTABLE_INFO) with one typed row (EDITABLE_INFO), and absent values become
 * "". Each row's fieldName names the property it edits. The expiry row shows derived text rather
 * than the raw date.
 */
package app.files

import com.cyvevo.talents.bean.CertificateEditableInfoData
import com.cyvevo.talents.bean.CertificateItem
import com.cyvevo.talents.bean.CertificateItemType
import com.cyvevo.talents.bean.CertificateSection
import com.cyvevo.talents.bean.CertificateSectionType
import com.cyvevo.talents.bean.CertificateSelectableInfoData
import com.cyvevo.talents.bean.CertificateTitleInfoData
import com.cyvevo.talents.bean.IdentityDocumentInfo

/**
 * Rows of the certificate edit screen: a header, type (picker), number (required), expiry (picker;
 * "长期有效" when neverExpiresFlag is "1").
 */
object CertificateSectionFactory {

    fun buildCertificateSections(document: IdentityDocumentInfo?): List<CertificateSection> {
        // The never-expires flag wins over any stored date. Flag "1" with a date still shows 长期有效.
        // Any other flag, including null, shows expiryDate, or "" when it is missing.
        val expiry = if (document?.neverExpiresFlag == "1") "长期有效" else document?.expiryDate ?: ""
        // Only type and number are required. Expiry is optional and, as the last row, has no
        // divider.
        val items = listOf(
            CertificateItem(CertificateItemType.HEADER, CertificateTitleInfoData("证件信息", "")),
            CertificateItem(
                CertificateItemType.SELECTABLE_INFO,
                CertificateSelectableInfoData(title = "证件类型", content = document?.certificateType ?: "", fieldName = "certificateType", isRequired = true)
            ),
            CertificateItem(
                CertificateItemType.EDITABLE_INFO,
                CertificateEditableInfoData(title = "证件号", content = document?.certificateNumber ?: "", fieldName = "certificateNumber", isRequired = true, maxLength = 30)
            ),
            CertificateItem(
                CertificateItemType.SELECTABLE_INFO,
                CertificateSelectableInfoData(title = "有效期至", content = expiry, fieldName = "expiryDate", showDivider = false)
            )
        )
        // The result is always exactly one section, so a null document gives a header and three
        // empty rows.
        return listOf(CertificateSection(CertificateSectionType.CERTIFICATE_INFO, items))
    }
}
