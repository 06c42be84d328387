/*
 * Binds each FilterOption of a filter popup to one row. The selected option gets the highlight
 * colour, bold type and the check icon, others the plain style, and only the final row gets extra
 * bottom padding; the activity is held just to reach its context for resources.
 */
package com.cyvevo.talents.activity.canditates

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.FilterOption

class FilterOptionAdapter(
    options: List<FilterOption>,
    private val activity: InterviewSearchActivity
) : BaseQuickAdapter<FilterOption, BaseViewHolder>(
    R.layout.popup_filter_item,
    options
) {

    override fun convert(helper: BaseViewHolder?, item: FilterOption?) {
        helper?.setText(R.id.filter_item_text, item?.name)

        // A null item falls into the plain, unselected style.
        if (item != null && item.isSelected) {
            helper?.setTextColor(R.id.filter_item_text, Color.parseColor("#FF0000"))
            val textView = helper?.getView<TextView>(R.id.filter_item_text)
            textView?.typeface = Typeface.DEFAULT_BOLD
        } else {
            helper?.setTextColor(R.id.filter_item_text, Color.parseColor("#222222"))
            val textView = helper?.getView<TextView>(R.id.filter_item_text)
            textView?.typeface = Typeface.DEFAULT
        }

        // 选中项显示勾选图标，其余隐藏
        helper?.setVisible(R.id.checked_icon, item != null && item.isSelected)

        // 最后一个item添加底部padding(33dp)，其他item不设置(0dp)
        val isLastItem = (helper?.adapterPosition == data.size - 1)
        // Other rows get 0 rather than being skipped, because rows are recycled and a view that
        // was once the last row would keep the 33dp; with two options, position 1 gets the padding
        // and position 0 gets 0.
        val paddingBottom = if (isLastItem) {
            activity.pageContext.resources.getDimensionPixelSize(R.dimen.dp_33)
        } else {
            0
        }

        helper?.itemView?.let {
            it.setPadding(
                it.paddingLeft,
                it.paddingTop,
                it.paddingRight,
                paddingBottom
            )
        }
    }
}
