/*
 * Binds leave records into list rows, showing each avatar, name, leave date and department. It
 * hides the divider on the last row. A tap on a row reports the employee id through onItemClick,
 * throttled to one second per row view.
 */
package com.cyvevo.talents.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.files.AvatarLoader
import click.ClickThrottle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

/**
 * The callback receives only employeeId, not the whole item.
 */
class LeaveManagerAdapter(
    private val onItemClick: (String) -> Unit
) : BaseQuickAdapter<LeaveManagerAdapter.MockLeaveItem, BaseViewHolder>(R.layout.leave_manage_item) {

    override fun convert(helper: BaseViewHolder?, item: MockLeaveItem?) {
        // A null item returns early, so the recycled row keeps whatever the previous bind set.
        item?: return

        val avatarView = helper?.getView<TextView>(R.id.avatar_text)
        avatarView?.let {
            val context = it.context
            AvatarLoader.loadAvatar(context, it, item.avatarUrl, item.employeeName, AvatarLoader.Style.ONBOARDING)
        }

        helper?.setText(R.id.name_tv, item.employeeName)
        helper?.setText(R.id.date_tv, "离职日期：${item.leaveDate}")
        helper?.setText(R.id.dept_tv, "部门：${item.department}")

        // Compared with the last index of data; with three rows only position 2 gets an INVISIBLE
        // divider, which still takes up its space.
        val isLastItem = helper?.adapterPosition == data.size - 1
        helper?.getView<View>(R.id.divider)?.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE

        // Ignores repeated clicks on the same item view within one second
        helper?.itemView?.let { itemView ->
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentClickTime = System.currentTimeMillis()
                    // Example: a last click at 4500 ms and a new one at 5200 ms differ by 700,
                    // which is not over 1000, so the click is ignored; Checkable views skip the
                    // window.
                    if (currentClickTime - ClickThrottle.getLastClickTime(itemView) > 1000L || itemView is Checkable) {
                        ClickThrottle.setLastClickTime(itemView, currentClickTime)
                        // The listener is set again on every bind, so it captures the item
                        // currently shown in this recycled view.
                        onItemClick(item.employeeId)
                    }
                }
            })
        }
    }

    data class MockLeaveItem(
        val employeeName: String,
        val employeeId: String,
        val department: String,
        val position: String,
        val leaveDate: String,
        val status: String,
        val statusName: String,
        val avatarUrl: String?
    )
}
