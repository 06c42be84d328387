/*
 * Click throttling built on ClickThrottle. throttleClick keeps each view's last accepted click
 * time in ClickThrottle's shared map, through the lastClickTime property. The colour helpers pass
 * straight through to ClickThrottle.getColor.
 */
@file:JvmName("ClickExt")

package click

import android.content.Context
import android.view.View
import android.widget.Checkable

/** Last accepted click time of this view (kept by ClickThrottle). */
var View.lastClickTime: Long
    get() = ClickThrottle.getLastClickTime(this)
    set(value) = ClickThrottle.setLastClickTime(this, value)

/** Click listener that drops clicks closer than [interval] ms to the last accepted one (Checkable views always pass). */
fun <T : View> T.throttleClick(interval: Long = 1000L, action: (T) -> Unit) {
    setOnClickListener {
        val now = System.currentTimeMillis()
        // Only accepted clicks store a time. With interval 1000, a click 600 ms after an accepted
        // one is dropped, a click at 1001 ms runs, and a click at exactly 1000 ms is dropped.
        if (now - lastClickTime > interval || this is Checkable) {
            lastClickTime = now
            action(this)
        }
    }
}

fun getColor(context: Context?, colorRes: Int): Int = ClickThrottle.getColor(context, colorRes)

fun Context.getResColor(colorRes: Int): Int = ClickThrottle.getColor(this, colorRes)
