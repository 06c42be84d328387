/*
 * Builds the single section of the bank-card edit screen from a card that may be null. Each field
 * row shows the card's value, or "" when the card or value is absent. Each row's fieldName is the
 * name of the BankCardInfo property it edits.
 */
package app.files

import com.cyvevo.talents.bean.BankCardEditableInfoData
import com.cyvevo.talents.bean.BankCardInfo
import com.cyvevo.talents.bean.BankCardItem
import com.cyvevo.talents.bean.BankCardItemType
import com.cyvevo.talents.bean.BankCardSection
import com.cyvevo.talents.bean.BankCardSectionType
import com.cyvevo.talents.bean.BankCardTitleInfoData

/**
 * Rows of the bank-card edit screen: a header, then the three required fields of one card.
 */
object BankCardSectionFactory {

    /**
     * The result never depends on the card for its shape: a null card still gives the full section
     * with three empty required rows.
     */
    fun buildBankCardSections(bankCard: BankCardInfo?): List<BankCardSection> {
        // Row order is display order: header, bank, holder, then card number. Only the card number
        // row sets inputType 2 and a 30-character limit, and being last it turns its divider off.
        val items = listOf(
            BankCardItem(BankCardItemType.HEADER, BankCardTitleInfoData("银行卡信息", "")),
            BankCardItem(
                BankCardItemType.EDITABLE_INFO,
                BankCardEditableInfoData(title = "开户行", content = bankCard?.openingBank ?: "", fieldName = "openingBank", isRequired = true)
            ),
            BankCardItem(
                BankCardItemType.EDITABLE_INFO,
                BankCardEditableInfoData(title = "开户人姓名", content = bankCard?.bankAccountHolder ?: "", fieldName = "bankAccountHolder", isRequired = true)
            ),
            BankCardItem(
                BankCardItemType.EDITABLE_INFO,
                BankCardEditableInfoData(
                    title = "银行卡号", content = bankCard?.bankCardNumber ?: "", fieldName = "bankCardNumber",
                    inputType = 2, isRequired = true, maxLength = 30, showDivider = false
                )
            )
        )
        // The result is always exactly one section of type BANK_CARD_INFO, holding all four items.
        return listOf(BankCardSection(BankCardSectionType.BANK_CARD_INFO, items))
    }
}
