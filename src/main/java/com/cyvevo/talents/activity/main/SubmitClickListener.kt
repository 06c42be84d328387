/*
 * Handles the submit click for RegistActivity: after the per-view throttle, it stops with a
 * warning toast unless isAgreementChecked reports true, and otherwise shows a confirmation toast.
 */
package com.cyvevo.talents.activity.main

import android.view.View
import android.widget.Checkable
import click.ClickThrottle
import com.cyvevo.talents.R

class SubmitClickListener(private val target: View, private val mLastClickTime:Long, private val activity:RegistActivity) : View.OnClickListener {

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
            // The stored click time is already updated at this point, so a refusal also starts a
            // new interval.
            if (!activity.isAgreementChecked()) {
                activity.showToastWithDuration(
                    "请先阅读并同意用户协议",
                    R.mipmap.ic_toast_warn
                )
                return
            }

            // 读取输入的账号和密码，当前未使用
            val phone = activity.binding.d.getPhoneNum()
            val password: String = activity.binding.c.getText().toString()
            activity.showToast("您已提交注册，待审核通过后即可登录！")
        }
    }

}
