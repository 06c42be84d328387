/*
 * Shows interview search results as cards, with keyword matches highlighted in each candidate
 * name. Type-1 rows are InterviewItem cards and type-2 rows are more rows; convert dispatches by
 * view type and passes no entity to the more-row binder. setKeyword stores the search term and
 * rebinds all rows, so the highlight always follows the latest keyword. Card binding otherwise
 * matches the plain interview list: schedule text, a round label, a status badge checked against
 * the clock at bind time, and a nested interviewer list. The more row passes throttled taps to the
 * lambda from setClickListener.
 */
package com.cyvevo.talents.adapter.hire

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.InterviewRecord
import com.cyvevo.talents.views.AutoLineLayoutManager
import click.ClickThrottle
import util.DensityUtils
import util.StringUtils
import app.files.DateUtils
import app.files.GradientColors
import app.files.KeywordHighlighter

/**
 * 招聘面试搜索列表，候选人姓名按关键字高亮
 */
class HireInterviewSearchAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Type 1 must equal the card key registered in init, and convert casts every type-1 entity to
     * this class.
     */
    data class InterviewItem(val interview: InterviewRecord) : MultiItemEntity {
        override fun getItemType(): Int = 1
    }

    /**
     * Declares no item type itself, so a concrete more-row entity must implement getItemType and
     * return 2 to use the more layout.
     */
    abstract class MoreItem : MultiItemEntity

    /**
     * Called on each accepted tap of the more row; while null, a tap is accepted but nothing
     * happens.
     */
    private var clickListener: (() -> Unit)? = null

    init {
        // 设置 multi type 布局
        addItemType(1, R.layout.layout_hire_interview_item)
        addItemType(2, R.layout.item_interview_more)
    }
    /**
     * Read by bindInterviewItem on each bind; a change takes effect only on a rebind, which
     * setKeyword triggers.
     */
    private var keyword: String? = null

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        // Without this full refresh, rows already on screen would keep the highlight from the old
        // keyword.
        notifyDataSetChanged() // 关键字变化时刷新
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            1 -> {
                bindInterviewItem(helper, item as InterviewItem)
            }
            // bindMoreItem gets null, because it does not use the item.
            2 -> {
                // Passing null is safe only because bindMoreItem reads nothing but the holder.
                bindMoreItem(helper, null)
            }
        }
    }

    fun bindInterviewItem(helper: BaseViewHolder, item: InterviewItem) {
        val interview = item.interview
        // The context comes from the item view rather than mContext, and it drives both the width
        // caps and the highlighting below.
        var context = helper.itemView.context
        val candidateName: TextView = helper.getView(R.id.tv_candidate_name)
        // Width cap is the screen width less the pixel size of 123 dp, so the highlighted name is
        // limited the same way as in the plain list.
        context?.let { candidateName.maxWidth = DensityUtils.screenWidth(it) - DensityUtils.dp2px(123f) }

        // Highlighting needs a context; without one, the name is shown as plain text, or empty
        // when the name is null.
        if(context != null){
            candidateName.text = KeywordHighlighter.highlightAllMatches(context, interview.candidateName,keyword)
        }else{
            helper.setText(R.id.tv_candidate_name, interview.candidateName ?: "")
        }

        // The badge depends only on the begin time; the end time is used only in the schedule text
        // below.
        bindInterviewStatus(helper,  interview.interviewBeginTime)

        // The time text is cleared rather than skipped, so a recycled card never shows another
        // record's schedule.
        if (!StringUtils.isEmpty(interview.interviewBeginTime)) {
            helper.setText(R.id.tv_interview_time,  DateUtils.formatSchedule(interview.interviewBeginTime, interview.interviewEndTime))
        } else {
            helper.setText(R.id.tv_interview_time, "")
        }

        val jobName = helper.getView<TextView>(R.id.tv_job_name)
        context?.let {jobName.maxWidth = DensityUtils.screenWidth(it) - DensityUtils.dp2px(116f) }
        helper.setText(R.id.tv_job_name, interview.jobName ?: "")
        // Round 2 shows the first-round label and 3 the second-round label; every other value
        // shows the third-round label.
        val roundText = when (interview.round) {
            2 -> "一面"
            3 -> "二面"
            else -> "三面"
        }
        helper.setText(R.id.tv_interview_round, roundText)
        val interviewers = interview.interviewer
        // An empty list becomes null, so the nested adapter gets either null or a non-empty list.
        if (!interviewers.isNullOrEmpty()) {
            bindInterviewers(helper, interviewers)
        } else {
            bindInterviewers(helper, null)
        }
    }


    /**
     * Only the holder's item view is used, which lets convert pass null for the entity.
     */
    fun bindMoreItem(helper: BaseViewHolder, item: MoreItem?) {
        val clickView = helper.itemView
        clickView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                // 防止 1 秒内重复点击
                if (now - ClickThrottle.getLastClickTime(clickView) > 1000 || clickView is Checkable) {
                    ClickThrottle.setLastClickTime(clickView, now)
                    clickListener?.invoke()
                }
            }
        })
    }

    fun setClickListener(l: (() -> Unit)){
        clickListener = l
    }

    companion object

    /**
     * Every path that cannot show a started interview, whether an empty time, a null parse result
     * or an exception, ends in the not-started text, color and background.
     */
    private fun bindInterviewStatus(helper: BaseViewHolder, interviewBeginTime: String?) {
        val tvStatus = helper.getView<TextView>(R.id.tv_interview_status)

        // 检查面试开始时间是否为空
        if (interviewBeginTime.isNullOrEmpty()) {
            // 面试开始时间为空，显示"未开始"状态
            tvStatus.text = "未开始"
            tvStatus.setTextColor(Color.parseColor("#999999"))
            tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.bg_interview_status_not_started)
            return
        }

        try {
            // 解析面试开始时间
            val format = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.getDefault())
            // Parsing uses the default locale and time zone; text that does not fit the pattern
            // throws and is handled by the catch below.
            val interviewStartTime = format.parse(interviewBeginTime)

            // 获取当前时间
            val now = java.util.Date()

            // 比较当前时间和面试开始时间
            if (interviewStartTime != null) {
                // The >= check counts the exact start minute as started. The status then stays as
                // it is until the row is bound again.
                if (now >= interviewStartTime) {
                    // 当前时间大于等于面试开始时间，显示"已开始"状态
                    tvStatus.text = "已开始"
                    tvStatus.setTextColor(Color.parseColor("#4EB181"))
                    tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.bg_interview_status_started)
                } else {
                    // 当前时间小于面试开始时间，显示"未开始"状态
                    tvStatus.text = "未开始"
                    tvStatus.setTextColor(Color.parseColor("#999999"))
                    tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.bg_interview_status_not_started)
                }
            } else {
                // 时间解析失败，显示"未开始"状态
                tvStatus.text = "未开始"
                tvStatus.setTextColor(Color.parseColor("#999999"))
                tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.bg_interview_status_not_started)
            }
        } catch (e: Exception) {
            // 解析异常，显示"未开始"状态
            tvStatus.text = "未开始"
            tvStatus.setTextColor(Color.parseColor("#999999"))
            tvStatus.background = ContextCompat.getDrawable(mContext, R.drawable.bg_interview_status_not_started)
        }
    }

    /**
     * Each bind replaces the nested list's adapter and layout manager with new instances, so
     * nothing from a previous record carries over.
     */
    private fun bindInterviewers(helper: BaseViewHolder?, interviewers: List<com.cyvevo.talents.bean.Interviewer>?) {
        val recyclerView = helper?.getView<RecyclerView>(R.id.recyclerView)
        recyclerView?.let {
            val adapter = InterviewerAdapter(R.layout.item_interviewer)
            recyclerView?.layoutManager = AutoLineLayoutManager(mContext)
            recyclerView?.adapter = adapter
            adapter.setNewData(interviewers)
        }
    }

    /**
     * Each interviewer row shows an abbreviation whose background comes from the username, plus
     * the full name, which falls back to empty text; null items leave the row unbound.
     */
    class InterviewerAdapter(layoutResId: Int) : BaseQuickAdapter<com.cyvevo.talents.bean.Interviewer, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder?, item: com.cyvevo.talents.bean.Interviewer?) {
            item?.let { interviewer ->
                // 设置用户名缩写
                helper?.setText(R.id.tv_interviewer_abbreviate_name, GradientColors.abbreviateName(interviewer.username))
                // 设置头像
                helper?.getView<View>(R.id.tv_interviewer_abbreviate_name)?.background = GradientColors.createDrawableFromGradientKey(interviewer.username)
                // 设置用户名
                helper?.setText(R.id.tv_interviewer_name, interviewer.username ?: "")
            }
        }
    }
}
