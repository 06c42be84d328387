/*
 * Binds CandidateVo rows that show only the candidate name, highlighted against keyword when a
 * context is available, and shows an ad slot in every row except the one at adapter position 2.
 * setKeyword swaps the keyword and rebinds all rows.
 */
package com.cyvevo.talents.adapter.home

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidateVo

import app.files.KeywordHighlighter

class SearchResultTalentsAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidateVo, BaseViewHolder> (layoutResId){

    @JvmField
    var keyword: String ?= null
    public override fun convert(helper: BaseViewHolder?, item: CandidateVo?) {
        // A null item leaves the name as last bound, but the ad slot step below still runs.
        item?.let {
            val context = helper?.itemView?.context
            if (context != null) {
                val nameWithHighlight = KeywordHighlighter.highlightAllMatches(
                    context,
                    it.candidateName,
                    keyword
                )
                helper?.getView<TextView>(R.id.tvTalentName)?.text = nameWithHighlight
            } else {
                helper?.setText(R.id.tvTalentName, it.candidateName)
            }
        }
        // The third item hides its ad slot
        if (helper?.adapterPosition == 2) {
            helper?.setGone(R.id.adView, false)
        } else {
            helper?.setGone(R.id.adView, true)
        }
    }

    /**
     * Assigning keyword directly skips the rebind, so rows keep their old highlights until the
     * next one.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
        notifyDataSetChanged()
    }
}
