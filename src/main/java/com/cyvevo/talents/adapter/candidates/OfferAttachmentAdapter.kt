package com.cyvevo.talents.adapter.candidates

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidatesDetailBean

/**
 * Offer 附件适配器
 */
class OfferAttachmentAdapter(layoutResId: Int = R.layout.item_offer_attachment) :
    BaseQuickAdapter<CandidatesDetailBean.JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean, BaseViewHolder>(layoutResId) {

    /**
     * Both parameters are non-null here, unlike the sibling adapters. A null originalName shows an
     * empty label.
     */
    public override fun convert(
        helper: BaseViewHolder,
        item: CandidatesDetailBean.JobDetailBean.CandidateJobOfferDetailBean.AttachmentBean
    ) {
        helper.setText(R.id.tvFileName,
            item.originalName.orEmpty())
    }
}
