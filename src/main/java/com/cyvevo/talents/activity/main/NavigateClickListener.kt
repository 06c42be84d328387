/*
 * Opens a new RegistActivity from the given activity on click, using the same per-view throttle as
 * the other listeners here, so a second tap inside the interval starts no second screen.
 */
package com.cyvevo.talents.activity.main

import android.content.Intent
import android.view.View
import android.widget.Checkable
import click.ClickThrottle

class NavigateClickListener(private val target: View, private val mLastClickTime:Long, private val activity:RegistActivity) : View.OnClickListener {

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
            // The intent is built from the context the activity exposes through
            // getActivityContext.
            activity.startActivity(Intent(activity.getActivityContext(), RegistActivity::class.java))
        }
    }

}
