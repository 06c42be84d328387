/*
 * Binds offer approval records into rows. Each row shows the candidate name with keyword
 * highlighting, a province·job line, an avatar built from the nickname, and a result badge styled
 * by approvalResult. setKeyword stores the search term and rebinds every row. showPass is a public
 * var that is read during convert, so a change to it shows only when rows are next bound.
 */
package com.cyvevo.talents.adapter.offer

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.OfferApprovalRecord
import util.DensityUtils
import util.StringUtils
import app.files.GradientColors
import app.files.KeywordHighlighter

/**
 * 录用审批适配器
 */
class OfferAdapter(
    layoutResId: Int,
    var showPass: Boolean
) : BaseQuickAdapter<OfferApprovalRecord, BaseViewHolder>(layoutResId) {

    /**
     * This is passed to the highlighter on every name bind and changes only through setKeyword.
     */
    private var keyword: String? = null

    override fun convert(holder: BaseViewHolder?, item: OfferApprovalRecord?) {
        if (item == null) return
        val context: Context? = holder?.itemView?.context

        // 设置候选人姓名（带关键词高亮）
        val tvName = holder?.getView<TextView>(R.id.tv_name)
        if (context != null && tvName != null) {
            // 设置最大宽度
            val maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(100f)
            tvName.maxWidth = maxWidth
            tvName.text = KeywordHighlighter.highlightAllMatches(
                context,
                item.candidateName,
                keyword
            )
        } else {
            // When there is no context or name view, the plain name is shown without highlighting
            // or a width cap.
            holder?.setText(R.id.tv_name, item.candidateName ?: "")
        }

        // 设置省份
        holder?.setText(R.id.tv_data, item.province ?: "")

        // 设置省份和岗位（使用·连接，处理空值情况）
        val regionText = when {
            // Empty values drop the separator. A province "A" with an empty job gives "A", and
            // both present give "A·B".
            StringUtils.isEmpty(item.province) && StringUtils.isEmpty(item.jobName) -> ""
            StringUtils.isEmpty(item.province) -> item.jobName ?: ""
            StringUtils.isEmpty(item.jobName) -> item.province ?: ""
            else -> "${item.province}·${item.jobName}"
        }
        holder?.setText(R.id.tv_quyu, regionText)

        // 设置头像
        val usernameTv = holder?.getView<TextView>(R.id.tv_username)
        val avatarWrapper = holder?.getView<TextView>(R.id.avatarWrapper)
        // The label falls back to "--", but the avatar helpers receive the raw nickName, which may
        // be null.
        usernameTv?.text = item.nickName ?: "--"
        avatarWrapper?.background = GradientColors.createDrawableFromName(item.nickName)
        avatarWrapper?.text = GradientColors.abbreviateName(item.nickName)

        // 处理审批状态显示
        val llResult = holder?.getView<View>(R.id.ll_result)
        val approvalResult = item.approvalResult
        // "0" shows the failed background and "1" the pass background. Any other value, including
        // null, shows the pass background only when showPass is true and is hidden otherwise.
        when (approvalResult) {
            "0" -> {
                llResult?.setBackgroundResource(R.drawable.shape_bg_failed)
                llResult?.visibility = View.VISIBLE
            }
            "1" -> {
                llResult?.setBackgroundResource(R.drawable.shape_bg_pass)
                llResult?.visibility = View.VISIBLE
            }
            else -> {
                // 其他状态（根据showPass控制显示）
                llResult?.visibility = if (showPass) View.VISIBLE else View.GONE
                if (showPass) {
                    llResult?.setBackgroundResource(R.drawable.shape_bg_pass)
                }
            }
        }
    }

    /**
     * 设置关键词（用于高亮显示）
     */
    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        // Highlighting depends on the keyword in every row, so all rows are rebound, not just the
        // visible ones.
        notifyDataSetChanged()
    }
}
