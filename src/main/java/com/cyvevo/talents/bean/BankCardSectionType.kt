/*
 * Section kinds; the bank card info area is the only one.
 */
package com.cyvevo.talents.bean

enum class BankCardSectionType {
    BANK_CARD_INFO,     // 银行卡信息区域
}
