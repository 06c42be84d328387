/*
 * Routes a tap on this action button to the activity's refuse-deliver flow, ignoring taps that
 * come within intervalMillis of the last accepted one.
 */
package com.cyvevo.talents.activity.home

import android.view.View
import android.widget.Checkable
import com.minminaya.widget.GeneralRoundRelativeLayout
import click.ClickThrottle as ClickUtils

class SecondActionClickListener(private val target: View, private val intervalMillis: Long, private val activity: CandidateDetailActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentClickTime = System.currentTimeMillis()
        val lastClickTime = ClickUtils.getLastClickTime(target)
        // The last time is read and stored for target, not for the view passed to onClick.
        if (currentClickTime - lastClickTime > intervalMillis || target is Checkable) {
            ClickUtils.setLastClickTime(target, currentClickTime)
            //具体需要处理的点击事件代码
            val currentTab = target as GeneralRoundRelativeLayout
            activity.runOpenRefuseDeliver()
        }
    }
}
