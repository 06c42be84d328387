/*
 * Opens the pass dialog in approve mode (1) when tapped, ignoring taps within intervalMillis of
 * the last accepted tap on this target unless it is Checkable.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import com.minminaya.widget.GeneralRoundRelativeLayout
import click.ClickThrottle as ClickUtils

class TabOneClickListener(private val target: View, private val intervalMillis: Long, private val activity: CandidateDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        // Timing is read and stored for target, not for the view passed to onClick.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as GeneralRoundRelativeLayout

            //0 拒绝
            //1 通过
            activity.runShowPassDialog(1)
        }
    }
}
