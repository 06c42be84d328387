/*
 * Shows hiring interview records as cards in a RecyclerView, with one trailing "more" row when
 * there is at least one record. setInterviews wraps each InterviewRecord as a type-1 entity,
 * appends a type-2 entity, and hands the list to the base adapter. convert then sends each holder
 * to bindInterviewItem or bindMoreItem by view type. Cards fill their text fields, set a started
 * or not-started badge by comparing the begin time with the clock at bind time, and nest a fresh
 * interviewer list. The more row passes throttled taps to the lambda stored by setClickListener.
 */
package com.cyvevo.talents.adapter.hire

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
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

/**
 * 招聘面试列表，末尾插入“更多面试”按钮（类型=2）
 */
class HireInterviewAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Type 1 must equal the card key registered in init; otherwise the base adapter has no layout
     * for this row.
     */
    data class InterviewItem(val interview: InterviewRecord) : MultiItemEntity {
        override fun getItemType(): Int = 1
    }

    /**
     * Marks the trailing more row; dummy defaults to 0, so all default instances compare equal.
     */
    data class MoreItem(val dummy: Int = 0) : MultiItemEntity {
        override fun getItemType(): Int = 2
    }

    /**
     * Called on each accepted tap of the more row; while still null, a tap is accepted but nothing
     * happens.
     */
    private var clickListener: (() -> Unit)? = null

    /**
     * Key 1 maps to the interview card layout and key 2 to the more row; getItemType in the item
     * classes must return these same keys.
     */
    init {
        // 设置 multi type 布局
        addItemType(1, R.layout.layout_hire_interview_item)
        addItemType(2, R.layout.item_interview_more)
    }
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast relies on every type-1 entity being an InterviewItem and every type-2 entity a
        // MoreItem; other view types bind nothing.
        when (helper.itemViewType) {
            1 -> {
                bindInterviewItem(helper, item as InterviewItem)
            }
            2 -> {
                bindMoreItem(helper, item as MoreItem)
            }
        }
    }

    fun bindInterviewItem(helper: BaseViewHolder, item: InterviewItem) {
        val interview = item.interview
        val candidateName = helper.getView<TextView>(R.id.tv_candidate_name)
        // Width cap is the screen width less the pixel size of 123 dp, e.g. 1080 px minus 369 px
        // at density 3 gives 711 px; it is skipped while mContext is null.
        mContext?.let { candidateName.maxWidth = DensityUtils.screenWidth(it) - DensityUtils.dp2px(123f) }
        helper.setText(R.id.tv_candidate_name, interview.candidateName ?: "")
        bindInterviewStatus(helper,  interview.interviewBeginTime)
        // The time text is cleared rather than left alone, so a recycled holder does not keep the
        // previous record's schedule.
        if (!StringUtils.isEmpty(interview.interviewBeginTime)) {
            helper.setText(R.id.tv_interview_time, DateUtils.formatSchedule(interview.interviewBeginTime, interview.interviewEndTime))
        } else {
            helper.setText(R.id.tv_interview_time, "")
        }
        val jobName = helper.getView<TextView>(R.id.tv_job_name)
        mContext?.let {jobName.maxWidth = DensityUtils.screenWidth(it) - DensityUtils.dp2px(116f) }
        helper.setText(R.id.tv_job_name, interview.jobName ?: "")
        // Round 2 shows the first-round label and 3 the second-round label; every other value,
        // including 1 or an unset round, shows the third-round label.
        val roundText = when (interview.round) {
            2 -> "一面"
            3 -> "二面"
            else -> "三面"
        }
        helper.setText(R.id.tv_interview_round, roundText)
        val interviewers = interview.interviewer
        // An empty list is passed on as null, so bindInterviewers only ever sees null or a
        // non-empty list.
        if (!interviewers.isNullOrEmpty()) {
            bindInterviewers(helper, interviewers)
        } else {
            bindInterviewers(helper, null)
        }
        // Both branches set the margin because holders are recycled; a holder that once sat at
        // position 0 would otherwise keep its 10 dp top gap at a later position.
        if (helper.adapterPosition == 0) {
            val layoutParams = helper.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = DensityUtils.dp2px(10f)
                // Assigning the params back makes the view request a new layout so the changed
                // margin takes effect.
                helper.itemView.layoutParams = layoutParams
            }
        }else{
            val layoutParams = helper.itemView.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.topMargin = 0
                helper.itemView.layoutParams = layoutParams
            }
        }
    }


    fun bindMoreItem(helper: BaseViewHolder, item: MoreItem) {
        val clickView = helper.itemView
        clickView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Example: an accepted tap at 5000 ms records 5000; a tap at 5800 ms is dropped
                // (800 is not over 1000) and leaves the record unchanged, so a tap at 6100 ms
                // passes (1100).
                val now = System.currentTimeMillis()
                // 防止 1 秒内重复点击
                if (now - ClickThrottle.getLastClickTime(clickView) > 1000 || clickView is Checkable) {
                    ClickThrottle.setLastClickTime(clickView, now)
                    clickListener?.invoke()
                }
            }
        })
    }

    /**
     * Three records become four rows, the last being the more row; an empty list yields no rows
     * and no more row.
     */
    fun setInterviews(interviews: List<InterviewRecord>) {
        val newData = ArrayList<MultiItemEntity>()
        interviews.forEach { newData.add(InterviewItem(it)) }
        if (interviews.isNotEmpty()) newData.add(MoreItem())
        setNewData(newData)
    }

    fun setClickListener(l: (() -> Unit)){
        clickListener = l
    }

    companion object

    /**
     * Every path that cannot show a started interview, whether an empty time, a null parse result
     * or a parse exception, falls back to the not-started text, color and background.
     */
    private fun bindInterviewStatus(helper: BaseViewHolder , interviewBeginTime: String?) {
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
            // Parsing uses the device's default locale and time zone; text that does not fit
            // "yyyy-MM-dd HH:mm" throws, and the catch block below handles it.
            val interviewStartTime = format.parse(interviewBeginTime)

            // 获取当前时间
            val now = java.util.Date()

            // 比较当前时间和面试开始时间
            if (interviewStartTime != null) {
                // The check uses >=, so an interview starting at 10:00 reads as started at exactly
                // 10:00. The badge is computed only at bind time and does not change until the row
                // is bound again.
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
     * Each bind creates a new InterviewerAdapter and AutoLineLayoutManager and replaces the nested
     * list's existing ones; nothing happens if the card layout has no recyclerView view.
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

    class InterviewerAdapter(layoutResId: Int) : BaseQuickAdapter<com.cyvevo.talents.bean.Interviewer, BaseViewHolder>(layoutResId) {
        /**
         * Null items are skipped. The abbreviation view gets both its text and its background from
         * the interviewer's username, and the full name falls back to empty text.
         */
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
