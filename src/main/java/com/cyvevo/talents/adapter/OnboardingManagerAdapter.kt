/*
 * Binds onboarding records into list rows, showing avatar, name and expected entry date. Each row
 * picks a detail or create icon depending on whether an entry id exists. The divider is hidden on
 * the last row. A tap reports employeeId through onItemClick, with the same one-second per-view
 * throttle kept in ClickThrottle.
 */
package com.cyvevo.talents.adapter

import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import app.files.AvatarLoader
import click.ClickThrottle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

class OnboardingManagerAdapter(
    private val onItemClick: (String) -> Unit
) : BaseQuickAdapter<OnboardingManagerAdapter.MockOnboardingItem, BaseViewHolder>(R.layout.onboard_manage_item) {

    override fun convert(helper: BaseViewHolder?, item: MockOnboardingItem?) {
        // A null item returns early, so the recycled row keeps whatever the previous bind set.
        item?: return

        val avatarView = helper?.getView<TextView>(R.id.avatar_text)
        avatarView?.let {
            val context = it.context
            AvatarLoader.loadAvatar(context, it, item.avatarUrl, item.employeeName, AvatarLoader.Style.ONBOARDING)
        }

        helper?.setText(R.id.name_tv, item.employeeName)
        helper?.setText(R.id.date_tv, "预计入职日期：${item.entryDate}")

        // 根据 employeeEntryId 是否为空，决定显示 create_icon 还是 detail_icon
        val iconView = helper?.getView<ImageView>(R.id.create_icon)
        // Any non-null id, including 0, picks the detail icon. Both branches set an icon so that a
        // recycled row never keeps the wrong one.
        if (item.employeeEntryId != null){
            iconView?.setImageResource(R.drawable.ic_manage_onboard_detail)
        }else{
            iconView?.setImageResource(R.drawable.ic_manage_onboard)
        }

        // The divider is INVISIBLE only when the holder position equals data.size - 1; for five
        // rows, that is position 4.
        val isLastItem = helper?.adapterPosition == data.size - 1
        helper?.getView<View>(R.id.divider)?.visibility = if (isLastItem) View.INVISIBLE else View.VISIBLE

        // Ignores repeated clicks on the same item view within one second
        helper?.itemView?.let { itemView ->
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val currentClickTime = System.currentTimeMillis()
                    // Example: a gap of 1000 ms exactly is not over 1000, so that click is
                    // dropped; Checkable item views always pass.
                    if (currentClickTime - ClickThrottle.getLastClickTime(itemView) > 1000L || itemView is Checkable) {
                        ClickThrottle.setLastClickTime(itemView, currentClickTime)
                        onItemClick(item.employeeId)
                    }
                }
            })
        }
    }

    /**
     * convert reads only employeeName, employeeId, entryDate, employeeEntryId and avatarUrl from
     * this item.
     */
    data class MockOnboardingItem(
        val employeeName: String,
        val employeeId: String,
        val department: String,
        val position: String,
        val entryDate: String,
        val expectedStartDate: String,
        val employeeEntryId: Long?,
        val avatarUrl: String?
    )
}
