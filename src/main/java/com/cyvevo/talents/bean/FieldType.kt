package com.cyvevo.talents.bean

/**
 * How a table field is shown and whether it can be edited.
 */
enum class FieldType {
    TEXT_INPUT,  // 文本输入
    SELECTABLE,  // 可选择
    READ_ONLY,   // 只读
    REMARKS,   // 备注
}
