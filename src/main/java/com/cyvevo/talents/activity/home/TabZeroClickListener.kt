/*
 * Opens the pass dialog in reject mode (0), where a reason is required before submitting, after
 * filtering out rapid repeat taps.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import click.ClickThrottle as ClickUtils

class TabZeroClickListener(
        private val target: View,
        private val intervalMillis: Long,
        private val activity: CandidateDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        // With intervalMillis 1000 and a last tap at 2000, a tap at 3001 passes but one at 3000
        // does not.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as LinearLayout
            //0 拒绝
            //1 通过
            activity.runShowPassDialog(0)
        }
    }
}
