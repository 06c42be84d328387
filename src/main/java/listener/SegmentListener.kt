/*
 * The implementer receives the whole TimeSegment and decides where to seek.
 */
package listener

import com.cyvevo.talents.bean.TimeSegment

/** A tapped speaker segment asks the player to jump to it. */
interface SegmentListener {
    fun onTimeJump(timeSegment: TimeSegment)
}
