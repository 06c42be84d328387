/*
 * Binds employee records to rows of a BaseQuickAdapter list using the item_employee layout. For
 * each row, convert fills in the avatar, name, department label and personnel-type icon. It also
 * hides the divider on the final row and attaches a DebouncedClickListener that receives this
 * adapter and the bound item.
 */
package com.cyvevo.talents.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.files.AvatarLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

/**
 * 员工目录适配器
 */
class EmployeeDirectoryAdapter(
    internal val onItemClick: (String) -> Unit
) : BaseQuickAdapter<EmployeeDirectoryAdapter.MockEmployeeItem, BaseViewHolder>(R.layout.item_employee) {

    override fun convert(helper: BaseViewHolder?, item: MockEmployeeItem?) {
        // A null item returns before any view is touched, so a recycled row keeps its previous
        // content.
        item ?: return

        // 加载头像
        helper?.getView<TextView>(R.id.tvAvatar)?.let { textView ->
            AvatarLoader.loadAvatar(
                textView.context,
                textView,
                item.avatarUrl,
                item.employeeName,
                AvatarLoader.Style.ONBOARDING
            )
        }

        // 设置姓名
        helper?.setText(R.id.tvName, item.employeeName)

        // 设置部门
        helper?.setText(R.id.tvDepartment, "部门：${item.department}")

        // 设置人事类型图标
        val personnelIcon = getPersonnelIconRes(item.personnelType)
        // The icon is set on every bind so a recycled row never shows the previous row's icon.
        helper?.getView<ImageView>(R.id.ivPersonnelType)?.setImageResource(personnelIcon)

        // 处理底部分割线：最后一条隐藏
        val isLast = helper?.adapterPosition == data.size - 1
        // With 5 items, only adapterPosition 4 matches data.size - 1. INVISIBLE still reserves the
        // divider's space, so every row keeps the same height.
        helper?.getView<View>(R.id.divider)?.visibility = if (isLast) View.INVISIBLE else View.VISIBLE

        // 点击事件（防重复点击）
        helper?.itemView?.setOnClickListener(DebouncedClickListener(
            targetView = helper.itemView,
            delayMillis = 1000,
            adapter = this,
            item = item
        ))
    }

    /**
     * 根据人事类型代码获取图标资源
     */
    fun getPersonnelIconRes(personnelType: String?): Int {
        // Codes "1" to "6" each map to their own icon. Any other code, including null or "7",
        // falls back to the same icon as "1".
        return when (personnelType) {
            "1" -> R.mipmap.zjyz
            "2" -> R.mipmap.bzds
            "3" -> R.mipmap.jzks
            "4" -> R.mipmap.syds
            "5" -> R.mipmap.wyyg
            "6" -> R.mipmap.pxyg
            else -> R.mipmap.zjyz
        }
    }

    /**
     * 员工数据类
     */
    data class MockEmployeeItem(
        val employeeName: String,        // 姓名
        val employeeId: String,          // 工号
        val department: String,          // 所属部门
        val position: String,            // 职位
        val personnelType: String,       // 人事类型代码
        val entryDate: String,           // 入职日期
        val avatarUrl: String?           // 头像url
    )
}
