/*
 * Shows a list of strings using the item_filter_str row layout, putting each string into that
 * row's tv_name text view.
 */
package com.cyvevo.talents.activity.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

class TransferStageAdapter(list: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_filter_str, list) {


    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_name, item)
    }
}
