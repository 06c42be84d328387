/*
 * Lists offer approval records as cards, followed by a "more" row whose taps reach the setListener
 * callback through the throttling OfferClickListener. setOffers wraps each record in an OfferItem
 * and appends one MoreItem when the list is non-empty. setKeyword stores a search term and rebinds
 * every row so candidate names show matches highlighted. Each card shows the candidate name, a
 * province/job line, the approver's avatar and name, and an approval marker whose fallback
 * visibility follows showPass.
 */
package com.cyvevo.talents.adapter.hire

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.OfferApprovalRecord
import app.files.GradientColors
import app.files.KeywordHighlighter
import util.DensityUtils
import util.StringUtils

/**
 * showPass is mutable, but a change only shows on rows bound after it.
 */
class HireOfferAdapter(var showPass: Boolean) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    companion object {
        fun getListener(adapter: HireOfferAdapter): (() -> Unit)? = adapter.listener
    }

    /**
     * As data classes these compare by value, so every MoreItem() equals every other.
     */
    data class OfferItem(val offer: OfferApprovalRecord) : MultiItemEntity {
        override fun getItemType(): Int = 1
    }

    data class MoreItem(val dummy: Int = 0) : MultiItemEntity {
        override fun getItemType(): Int = 2
    }
    init {
        addItemType(1, R.layout.item_job_candidate_offer)
        addItemType(2, R.layout.item_more_view)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            1 -> bindOfferItem(holder, item as OfferItem)
            2 -> bindMoreItem(holder, item as MoreItem)
            else -> {}
        }
    }

    private fun bindMoreItem(holder: BaseViewHolder, item: MoreItem) {
        val itemView = holder.itemView
        itemView.setOnClickListener(OfferClickListener(itemView, 1000L, this))
    }

    private fun bindOfferItem(holder: BaseViewHolder, item: OfferItem) {
        val offer = item.offer
        val adapterPosition = holder.adapterPosition
        // The first row gets a 10dp top gap and all others reset to 0 because holders are
        // recycled; unlike in HireJobAdapter, this applies in every mode.
        if (adapterPosition == 0) {
            val params = holder.itemView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = DensityUtils.toPx(10f)
                holder.itemView.layoutParams = params
            }
        } else {
            val params = holder.itemView.layoutParams
            if (params is ViewGroup.MarginLayoutParams) {
                params.topMargin = 0
                holder.itemView.layoutParams = params
            }
        }
        val context = holder.itemView.context
        val name = holder.getView<TextView>(R.id.name)
        if (context != null) {
            name.maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.toPx(68f)
            // Highlights every match of the current keyword in the name; the branch without a
            // context sets plain text instead.
            name.text = KeywordHighlighter.highlightAllMatches(context, offer.candidateName, keyword)
        } else {
            holder.setText(R.id.name, offer.candidateName ?: "")
        }
        holder.setText(R.id.sub_date, offer.province ?: "")
        holder.setText(
            R.id.job_name, run {
                // Joins province and job name with a middle dot, so "Guangdong" and "Engineer"
                // give "Guangdong·Engineer"; if one is empty only the other is shown.
                if (StringUtils.isEmpty(offer.province) && StringUtils.isEmpty(offer.jobName)) ""
                else if (StringUtils.isEmpty(offer.province)) offer.jobName ?: ""
                else if (StringUtils.isEmpty(offer.jobName)) offer.province ?: ""
                else "${offer.province}·${offer.jobName}"
            }
        )

        val hrText = holder.getView<TextView>(R.id.approver_avatar)
        val hrName = holder.getView<TextView>(R.id.approver_name)
        hrName.text = offer.nickName ?: "--"
        hrText.background = GradientColors.createDrawableFromGradientKey(offer.nickName)
        hrText.text = GradientColors.abbreviateName(offer.nickName)

        val status = holder.getView<View>(R.id.approver_result)
        // Result "0" shows the red marker and "1" the pass marker; any other value, null included,
        // shows the pass marker only when showPass is true and hides it otherwise.
        if (offer.approvalResult == "0") {
            status?.setBackgroundResource(R.drawable.status_bg_red)
            status?.visibility = View.VISIBLE
        } else if (offer.approvalResult == "1") {
            status?.setBackgroundResource(R.drawable.status_bg_pass)
            status?.visibility = View.VISIBLE
        } else {
            status?.visibility = if (showPass) View.VISIBLE else View.GONE
            if (showPass) status?.setBackgroundResource(R.drawable.status_bg_pass)
        }
    }

    private var listener: (() -> Unit)? = null
    fun setListener(la: () -> Unit) {
        listener = la
    }

    private var keyword: String? = null

    fun setOffers(datas: List<OfferApprovalRecord>) {
        val items = datas.map { OfferItem(it) }
        val data = ArrayList<MultiItemEntity>(items)
        if (datas.isNotEmpty()) data.add(MoreItem())
        setNewData(data)
    }
    /**
     * Rebinding all rows lets names already on screen pick up the new highlight right away.
     */
    fun setKeyword(text: String?) {
        keyword = text
        notifyDataSetChanged()
    }
}
