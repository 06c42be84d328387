/*
 * Sorts files by the number after "segment_" in their names, so segment_2 comes before segment_10.
 */
package com.cyvevo.talents.service

import java.io.File

/**
 * 按照文件名中的数字索引进行排序
 */
class SegmentIndexComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        // A name with no match, or digits too large for Int, becomes Int.MAX_VALUE and sorts last.
        val index1 = Regex("segment_(\\d+)").find(o1.name)?.groupValues?.get(1)?.toIntOrNull() ?: Int.MAX_VALUE
        val index2 = Regex("segment_(\\d+)").find(o2.name)?.groupValues?.get(1)?.toIntOrNull() ?: Int.MAX_VALUE
        return index1.compareTo(index2)
    }
}
