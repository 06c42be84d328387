/*
 * Binds confirmation records into list rows: each row gets an avatar, the employee name, the
 * confirmation date after a fixed label, a divider that is hidden on the last row, and a click
 * listener that passes the row's employeeId to the constructor callback. The time of the last
 * accepted click is stored per item view through ClickThrottle, which drops repeat taps on the
 * same row within 1000 ms.
 */
package com.cyvevo.talents.adapter

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import app.files.AvatarLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import click.ClickThrottle

class ConfirmationManagerAdapter(
    private val onItemClick: (String) -> Unit
) : BaseQuickAdapter<ConfirmationManagerAdapter.MockConfirmationItem, BaseViewHolder>(
    R.layout.item_confirmation_manager
) {

    data class MockConfirmationItem(
        val employeeName: String,
        val employeeId: String,
        val department: String,
        val position: String,
        val confirmationDate: String,
        val status: String,
        val statusName: String,
        val avatarUrl: String?
    )

    /**
     * Both parameters are nullable. A null item binds nothing, and the safe calls skip every step
     * that needs the holder when it is null.
     */
    override fun convert(helper: BaseViewHolder?, item: MockConfirmationItem?) {
        item?.let { confirmation ->
            val ivAvatar = helper?.getView<TextView>(R.id.ivAvatar)
            if (ivAvatar != null) {
                AvatarLoader.loadAvatar(
                    ivAvatar.context,
                    ivAvatar,
                    confirmation.avatarUrl,
                    confirmation.employeeName,
                    AvatarLoader.Style.ONBOARDING
                )
            }
            
            helper?.setText(R.id.tvEmployeeName, confirmation.employeeName)
            helper?.setText(R.id.tvConfirmationDate, "转正时间：${confirmation.confirmationDate}")
            
            // 控制分割线显示
            val isLastItem = helper?.adapterPosition == data.size - 1
            // With 5 items, only position 4 gets an INVISIBLE divider, which still takes up its
            // space in the layout.
            helper?.getView<View>(R.id.vDivider)?.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE
            
            // 防止重复点击：1000ms 内只响应一次，Checkable 视图不受限制
            helper?.itemView?.let { itemView ->
                itemView.setOnClickListener {
                    val currentTimeMillis = System.currentTimeMillis()
                    // Example: if the last accepted tap was at 10000 ms, a tap at 10800 ms is
                    // ignored and one at 11001 ms passes. Checkable views let every tap through.
                    // The stored time changes only on accepted taps, so ignored taps do not extend
                    // the window.
                    if (currentTimeMillis - ClickThrottle.getLastClickTime(itemView) > 1000L || itemView is Checkable) {
                        ClickThrottle.setLastClickTime(itemView, currentTimeMillis)
                        onItemClick(confirmation.employeeId)
                    }
                }
            }
        }
    }
}
