/*
 * Binds each transfer-stage string into a list row and sets the row's divider and bottom padding
 * by whether it is the adapter's final item.
 */
package com.cyvevo.talents.activity.canditates

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

class TransferStageAdapter(list: List<String>, private val activity: CandidateDetailActivity) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_transfer_stages, list) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_item_transfer_stages, item)

        // the last item hides its divider and gets extra bottom padding
        val beLast = (helper?.adapterPosition == (data.size - 1))
        helper?.setVisible(R.id.v_line_item_transfer_stages, !beLast)
        val itemView: View? = helper?.itemView
        if (beLast) {
            itemView?.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, activity.resources.getDimensionPixelSize(R.dimen.dp_15))
        } else {
            // Rows are recycled, so padding is reset to 0 here; otherwise a row that was once last
            // would keep its extra padding.
            itemView?.setPadding(itemView.paddingLeft, itemView.paddingTop, itemView.paddingRight, 0)
        }
    }
}
