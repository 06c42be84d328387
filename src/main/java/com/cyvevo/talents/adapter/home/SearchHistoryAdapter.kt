/*
 * Binds each search-history keyword string into its row's tv_history_keyword text, with no click
 * handling of its own.
 */
package com.cyvevo.talents.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

/**
 * 搜索历史适配器
 * 用于展示搜索历史记录
 */
class SearchHistoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_history_keyword, item)
    }
}
