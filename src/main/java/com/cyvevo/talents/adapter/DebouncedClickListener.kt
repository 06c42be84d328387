/*
 * Wraps a click action so it runs only when more than throttleMillis have passed since the last
 * accepted click on target, as recorded through ClickThrottle. The secondary constructors adapt it
 * to the plan list and the employee list.
 */
package com.cyvevo.talents.adapter

import android.view.View
import android.widget.Checkable
import com.cyvevo.talents.bean.CleverPlanBean
import click.ClickThrottle

/**
 * 防抖点击监听器
 *
 * 防止快速连续点击触发多次事件，点击间隔小于指定时间将被忽略
 *
 * @param target 点击目标视图（用于防抖计时）
 * @param throttleMillis 防抖间隔时间（毫秒）
 * @param action 点击通过时的回调
 */
class DebouncedClickListener(
    private val target: View,
    private val throttleMillis: Long,
    private val action: () -> Unit
) : View.OnClickListener {

    /** 妙记列表行：回调 adapter.onItemClick(bean) */
    constructor(target: View, throttleMillis: Long, adapter: CleverPlanAdapter, bean: CleverPlanBean) :
        this(target, throttleMillis, { adapter.onItemClick?.invoke(bean) })

    /** 员工目录行：回调 adapter.onItemClick(item.employeeId) */
    internal constructor(
        targetView: View,
        delayMillis: Long,
        adapter: EmployeeDirectoryAdapter,
        item: EmployeeDirectoryAdapter.MockEmployeeItem
    ) : this(targetView, delayMillis, { adapter.onItemClick(item.employeeId) })

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        val delta = now - ClickThrottle.getLastClickTime(target)
        // Checkable targets bypass the throttle. The time is updated only when a click is
        // accepted. Example with 1000 ms: a second click 600 ms later is dropped, and so is one
        // exactly 1000 ms later, because the test is strict.
        if (delta > throttleMillis || target is Checkable) {
            ClickThrottle.setLastClickTime(target, now)
            action()
        }
    }
}
