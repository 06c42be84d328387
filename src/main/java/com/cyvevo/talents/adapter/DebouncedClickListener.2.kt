package com.cyvevo.talents.adapter

import android.view.View
import android.widget.Checkable
import click.lastClickTime

/**
 * 防重复点击监听器
 */
internal class DebouncedClickListener(
    private val targetView: View,
    private val delayMillis: Long,
    private val adapter: EmployeeDirectoryAdapter,
    private val item: EmployeeDirectoryAdapter.MockEmployeeItem
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()
        val lastClickTime = targetView.lastClickTime
        // With delayMillis 1000, a click exactly 1000 ms after the last accepted one is dropped.
        // Checkable views always pass.
        if ((currentTime - lastClickTime) > delayMillis || targetView is Checkable) {
            // Only accepted clicks reset the window.
            targetView.lastClickTime = currentTime
            adapter.onItemClick(item.employeeId)
        }
    }
}
