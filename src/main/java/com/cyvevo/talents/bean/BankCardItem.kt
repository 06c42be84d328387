/*
 * Pairs a row kind with untyped data, to be cast according to type.
 */
package com.cyvevo.talents.bean

data class BankCardItem(
    val type: BankCardItemType,
    val data: Any
)
