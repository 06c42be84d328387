/*
 * A picker entry pairing an int value with display text; isSelected is a var, so selection can
 * change without copying the item.
 */
package com.cyvevo.talents.bean

data class DatePickerItem(val value: Int,val text: String,var isSelected: Boolean = false)
