package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import click.ClickThrottle

open class FinishTextOnClickListener(private val target: View, private val interval: Long, private val activity: SearchResultActivity) :
    View.OnClickListener {

    /**
     * Same throttled finish, but the target must be a TextView.
     */
    override fun onClick(v: View?) {
        val currentTimeMillis = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(target)
        if (currentTimeMillis - lastClickTime > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTimeMillis)

            val target = target as TextView
            activity.finish()
        }
    }
}
