/*
 * Calls ModifyBankCardActivity.save on a click only when more than debounceTime milliseconds have
 * passed since the last accepted click, using a timestamp stored on the wrapped view rather than
 * on the clicked view.
 */
package com.cyvevo.talents.activity.hr

import android.view.View
import android.widget.Checkable
import click.lastClickTime
import com.minminaya.widget.GeneralRoundRelativeLayout

/**
 * 防抖动的点击监听器，用于防止用户在短时间内对同一个 View 进行多次点击。
 *
 * 当连续快速点击时，只有第一次点击事件得到处理，后续的点击事件会被忽略，
 * 直到达到了指定的防抖间隔时间。可选中（Checkable）的 View 不受此限制。
 *
 * @param view 需要设置防抖功能的目标 [GeneralRoundRelativeLayout]。
 * @param debounceTime 防抖的间隔时间（毫秒），在此时间内的后续点击将被忽略。
 * @param target 保存信息按钮的点击事件目标。
 */
class DebouncedClickListener(
    private val view: GeneralRoundRelativeLayout,
    private val debounceTime: Long,
    private val target: ModifyBankCardActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = view.lastClickTime
        // The comparison is strict: with debounceTime 500 and the last accepted click at 1000, a
        // click at 1500 is ignored and a click at 1501 saves.
        if (currentTime - lastClickTime > debounceTime || view is Checkable) {
            view.lastClickTime = currentTime
            target.save()
        }
    }
}
