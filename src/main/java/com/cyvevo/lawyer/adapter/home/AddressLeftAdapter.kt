/*
 * Binds the province rows. The row whose areaId equals the stored selection gets the blue text
 * colour on a white background; every other row gets the plain text colour on the custom
 * background.
 */
package com.cyvevo.lawyer.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.AddressBean

/** Left column of the area pop-ups: provinces; the selected one is highlighted. */
class AddressLeftAdapter : BaseQuickAdapter<AddressBean, BaseViewHolder>(R.layout.item_left_address_layout) {

    private var selectedAreaId = 0

    fun setSelectedAreaId(areaId: Int) {
        selectedAreaId = areaId
        // A change of selection affects both the old row and the new one, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
        // A null item compares as null and is never selected. With the starting value 0, no row is
        // selected unless one has areaId 0.
        val selected = item?.areaId == selectedAreaId
        helper?.setText(R.id.tv_address_name, item?.name)
        helper?.setTextColor(R.id.tv_address_name, mContext.getColor(if (selected) R.color.color_2979FF else R.color.color_333333))
        helper?.itemView?.setBackgroundColor(mContext.getColor(if (selected) R.color.white else R.color.custom_bg))
    }
}
