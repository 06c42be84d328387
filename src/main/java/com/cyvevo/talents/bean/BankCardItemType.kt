/*
 * Kinds of row a bank card item can be: header or editable.
 */
package com.cyvevo.talents.bean

enum class BankCardItemType {
    HEADER,                 // 标题
    EDITABLE_INFO,          // 可编辑信息项
}
