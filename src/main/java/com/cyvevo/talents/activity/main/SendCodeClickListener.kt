/*
 * Starts the activity's SMS countdown on a throttled click, but only when the value from
 * getPhoneNum on the activity's view d passes PhoneValidator.
 */
package com.cyvevo.talents.activity.main

import android.view.View
import android.widget.Checkable
import click.ClickThrottle
import com.cyvevo.talents.R
import util.PhoneValidator

class SendCodeClickListener(private val target: View, private val mLastClickTime:Long, private val activity:RegistActivity) : View.OnClickListener {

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
            val binding = activity.binding
            // On a failed check the toast is shown and the method returns before the timer starts.
            // The throttle time has already been updated, so a retry must wait out the interval.
            if (!PhoneValidator.isValid(binding.d.getPhoneNum())) {
                activity.showToastWithDuration("请输入正确的手机号", R.mipmap.ic_toast_error)
                return
            }
            activity.countDownTimer?.start()
        }
    }

}
