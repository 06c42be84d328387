/*
 * Names four cell placements: first, last, center, or the only one.
 */
package com.cyvevo.talents.bean

enum class CellPosition {
    FIRST, LAST, CENTER, ONLY_ONE
}
