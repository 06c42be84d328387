/*
 * Groups bank card items under one section kind, keeping their list order.
 */
package com.cyvevo.talents.bean

data class BankCardSection(
    val type: BankCardSectionType,
    val items: List<BankCardItem>
)
