/*
 * Binds CandidateVo rows in a list layout with the name, highlighted against keyword when a
 * context exists, and the creation time as given. setKeyword stores a new keyword and rebinds all
 * rows.
 */
package com.cyvevo.talents.adapter.home

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidateVo

import app.files.KeywordHighlighter

class SearchResultTalentsListAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidateVo, BaseViewHolder>(layoutResId) {

    @JvmField
    var keyword: String? = null

    public override fun convert(helper: BaseViewHolder?, item: CandidateVo?) {
        // A null item leaves both views as last bound by the recycled row.
        item?.let {
            val context = helper?.itemView?.context
            if (context != null) {
                val nameWithHighlight = KeywordHighlighter.highlightAllMatches(
                    context,
                    it.candidateName,
                    keyword
                )
                helper?.getView<TextView>(R.id.tvTalentListName)?.text = nameWithHighlight
            } else {
                helper?.setText(R.id.tvTalentListName, it.candidateName)
            }
            // createTime is set as stored, with no formatting.
            helper?.setText(R.id.tvTalentDate, it.createTime)
        }
    }

    /**
     * Rows read keyword only in convert, so a full rebind is needed for new highlights.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
        notifyDataSetChanged()
    }
}
