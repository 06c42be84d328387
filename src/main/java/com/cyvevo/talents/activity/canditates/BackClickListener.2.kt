package com.cyvevo.talents.activity.canditates

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import click.ClickThrottle

/**
 * Closes the search page, ignoring repeat taps on the same view within the interval.
 */
class BackClickListener(
    private val target: View,
    private val interval: Long,
    private val activity: InterviewSearchActivity
) : View.OnClickListener {

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Last-click time is kept per target view; Checkable targets skip the throttle.
        if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
            ClickThrottle.setLastClickTime(target, currentTime)

            // 使用保存的目标引用进行类型转换
            val view = target as AppCompatImageView
            activity.finish()
        }
    }
}
