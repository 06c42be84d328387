/*
 * Finishes WorkLocationSelectActivity on a tap, dropping taps that come within interval ms of the
 * last accepted one, whose time ClickThrottle stores per view; a Checkable view skips the interval
 * check.
 */
package com.cyvevo.talents.activity.oa

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

/**
 * 工作地点选择页：返回按钮防抖点击监听器
 */
internal class BackClickListener(
    private val viewRef: View,
    private val interval: Long,
    private val activity: WorkLocationSelectActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = ClickThrottle.getLastClickTime(viewRef)
        // With interval 1000, a last accepted tap at 5000 blocks a tap at 5800 and lets one at
        // 6001 through.
        val shouldEnter = currentTime - lastClickTime > interval
        val isCheckable = viewRef is Checkable

        if (shouldEnter || isCheckable) {
            ClickThrottle.setLastClickTime(viewRef, currentTime)
            activity.finish()
        }
    }
}
