package com.cyvevo.talents.bean

// 表格字段定义
enum class FieldPosition {
    /**
     * Where a field sits among the table's fields; ONLY_ONE means it stands alone.
     */
    FIRST,      // 第一个位置
    LAST,       // 最后一个位置
    CENTER,     // 中间位置
    ONLY_ONE    // 单独位置
}
