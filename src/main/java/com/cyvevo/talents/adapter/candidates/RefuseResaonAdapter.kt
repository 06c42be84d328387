package com.cyvevo.talents.adapter.candidates

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R

/**
 * 拒绝原因列表 Adapter
 */
class RefuseResaonAdapter(
    layoutResId: Int
) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    /** 已选中条目的位置 */
    val selectedItems = mutableListOf<Int>()

    /**
     * Selection is recomputed on every bind, so recycled rows take their state from selectedItems,
     * not from the view.
     */
    public override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tvLabel, item)
        // Label taps go to the adapter's child-click listener, which is expected to update
        // selectedItems.
        helper?.addOnClickListener(R.id.tvLabel)

        // 更新选中态
        helper?.itemView
            ?.findViewById<TextView>(R.id.tvLabel)
            ?.isSelected = selectedItems.contains(helper?.adapterPosition)
    }
}
