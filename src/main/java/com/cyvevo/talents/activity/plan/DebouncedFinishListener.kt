/*
 * Closes the given PlanDetailActivity on a click unless the same target view was accepted within
 * debounceMillis. Checkable targets skip this check.
 */
package com.cyvevo.talents.activity.plan

import android.view.View
import android.widget.Checkable

import click.ClickThrottle

// 防抖点击后关闭页面
class DebouncedFinishListener(
    private val target: View,
    private val debounceMillis: Long,
    private val activity: PlanDetailActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // 检查是否在防抖时间内
        if (currentTime - ClickThrottle.getLastClickTime(target) > debounceMillis || target is Checkable) {
            // Recording the time before finishing makes a second tap inside the window do nothing.
            ClickThrottle.setLastClickTime(target, currentTime)

            activity.finish()
        }
    }
}
