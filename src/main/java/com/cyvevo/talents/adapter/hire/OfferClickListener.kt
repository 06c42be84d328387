/*
 * Forwards taps on the offer list's "more" row to the callback registered on HireOfferAdapter,
 * using a last-click time kept per target view in ClickThrottle.
 */
package com.cyvevo.talents.adapter.hire

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class OfferClickListener(val target: View, val interval: Long, val listener: HireOfferAdapter) :
    View.OnClickListener {

    // 间隔内忽略重复点击，Checkable 视图除外
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val last = ClickThrottle.getLastClickTime(target)
        if (now - last > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, now)
            HireOfferAdapter.getListener(listener)?.invoke()
        }
    }
}
