/*
 * Binds the city rows. The row that matches the stored parentId and areaId pair gets blue text and
 * all others get the plain colour; setSelectedArea stores the pair and rebinds every row.
 */
package com.cyvevo.lawyer.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.ChildItem

/** Right column of the area pop-ups: the cities of one province; the selected city is highlighted. */
class AddressRightAdapter : BaseQuickAdapter<ChildItem, BaseViewHolder>(R.layout.item_right_address_layout) {

    private var selectedParentId = 0
    private var selectedAreaId = 0

    fun setSelectedArea(parentId: Int, areaId: Int) {
        selectedParentId = parentId
        selectedAreaId = areaId
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: ChildItem?) {
        // Both ids must match, so a city with the same areaId under another province stays plain.
        // A null item is never selected.
        val selected = item != null && item.parentId == selectedParentId && item.areaId == selectedAreaId
        helper?.setText(R.id.tv_address_name, item?.name)
        helper?.setTextColor(R.id.tv_address_name, mContext.getColor(if (selected) R.color.color_2979FF else R.color.color_333333))
    }
}
