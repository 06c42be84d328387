/*
 * Closes the given RegistActivity when its view is clicked, ignoring repeat clicks that come
 * within mLastClickTime of the last accepted click that ClickThrottle recorded for that view.
 */
package com.cyvevo.talents.activity.main

import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class FinishClickListener(private val target: View, private val mLastClickTime:Long, private val activity:RegistActivity) : View.OnClickListener {

    /**
     * 点击事件处理
     *
     * @param v 被点击的视图
     */
    override fun onClick(v: View?) {
        // 获取当前系统时间（毫秒）
        val currentTime = System.currentTimeMillis()

        // 距上次点击超过间隔或为可勾选控件时才响应
        if (currentTime - ClickThrottle.getLastClickTime(target) > mLastClickTime || target is Checkable) {
            // 更新最后一次点击时间
            ClickThrottle.setLastClickTime(target, currentTime)
            activity.finish()
        }
    }

}
