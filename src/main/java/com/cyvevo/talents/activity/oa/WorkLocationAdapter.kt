/*
 * Binds each FilterOption row of the work-location list: the name text, a radio image chosen by
 * isSelected, and a divider that is hidden on the last row. The adapter only reads isSelected;
 * setting it and notifying the adapter is left to whoever owns the data.
 */
package com.cyvevo.talents.activity.oa

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.FilterOption

class WorkLocationAdapter(datas: List<FilterOption>) : BaseQuickAdapter<FilterOption, BaseViewHolder>(
    R.layout.item_work_location,
    datas
) {

    override fun convert(helper: BaseViewHolder, item: FilterOption) {
        // 设置位置名称
        helper.setText(R.id.tv_location_name, item.name)
        // 设置单选按钮状态
        val ivRadio = helper.getView<AppCompatImageView>(R.id.iv_radio)
        // The two mipmaps are the checked and unchecked radio images, chosen again on every bind,
        // so recycled rows never keep a stale state.
        if (item.isSelected) {
            ivRadio.setImageResource(R.mipmap.ip_r)
        } else {
            ivRadio.setImageResource(R.mipmap.ip_r_0)
        }
        // 最后一项不显示底部分割线
        helper.setVisible(R.id.v_divider, helper.adapterPosition != data.size - 1)
    }
}
