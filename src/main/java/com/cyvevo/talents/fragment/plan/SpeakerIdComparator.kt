package com.cyvevo.talents.fragment.plan

import com.cyvevo.talents.bean.SpeakerBean

/**
 * SpeakerBean按speakerId排序的比较器
 * 期望的顺序：0, 1, A, B, C, D, E, F... (数字在前，然后是字母)
 */
class SpeakerIdComparator : Comparator<SpeakerBean> {
    /**
     * Uses the natural ordering of speakerId, and a null id sorts first.
     */
    override fun compare(a: SpeakerBean, b: SpeakerBean): Int {
        return compareValues(a.speakerId, b.speakerId)
    }
}
