/*
 * Shows a list of job postings in a RecyclerView with two row types: job cards, and a trailing
 * "more" row that is left out in search-select mode. setJobs wraps each JobListItem in a JobItem,
 * may append a MoreItem, and hands the list to setNewData. convert then picks a binder by view
 * type: job cards get title, status, tags, department/location and a nested HrAdapter list of
 * recruiters, while the more row gets a throttled click handler. That handler reads the callback
 * stored by setListener back through the companion getListener, so tapping the more row does
 * nothing until setListener has been called.
 */
package com.cyvevo.talents.adapter.hire

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.Interviewer
import com.cyvevo.talents.bean.JobListItem
import com.cyvevo.talents.views.AutoLineLayoutManager
import app.files.GradientColors
import util.DensityUtils

/**
 * isSearchSelect turns on the status badge and the wider title reservation, and turns off both the
 * first-row top margin and the more row.
 */
class HireJobAdapter(private val isSearchSelect: Boolean = false) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    companion object {
        /**
         * Lets JobClickListener reach the private listener field; returns null until setListener
         * is called.
         */
        fun getListener(adapter: HireJobAdapter): (() -> Unit)? = adapter.listener
    }

    init {
        // Type numbers 1 and 2 must match getItemType of JobItem and MoreItem, because convert
        // casts by these same numbers.
        addItemType(1, R.layout.item_job_view)
        addItemType(2, R.layout.item_more_view)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            // The cast relies on JobItem being the only entity that reports type 1; any other
            // type-1 entity would throw ClassCastException here.
            1 -> convertJobItem(holder, item as JobItem)
            2 -> convertMoreItem(holder, item as MoreItem)
        }
    }

    private fun convertJobItem(holder: BaseViewHolder, item: JobItem) {
        val job = item.job
        // A null or empty subtitle falls back to jobName, and a null jobName falls back to an
        // empty string.
        val displayTitle =
            if (!job.jobSubtitle.isNullOrEmpty()) job.jobSubtitle else (job.jobName ?: "")
        holder.setText(R.id.job_name, displayTitle)
        val jobNameTv = holder.getView<TextView>(R.id.job_name)
        if (mContext != null) {
            // 搜索选择模式下额外预留 55dp 宽度
            val startExtra = if (isSearchSelect) DensityUtils.toPx(55f) else 0f
            // Caps the title width at the screen width minus 68dp, and minus a further 55dp in
            // search-select mode, so the title cannot push the rest of the row off screen.
            jobNameTv.maxWidth =
                DensityUtils.getScreenWidth(mContext) - startExtra.toInt() - DensityUtils.toPx(68f)
        }
        bindStatus(holder, job)
        holder.setText(R.id.job_code, job.getDisplayJobCode())
        bindTags(holder, job)
        // Joins department and work location with a slash only when both are non-empty: "R&D" and
        // "Shanghai" give "R&D/Shanghai", a null department gives just "Shanghai", and neither
        // gives an empty string.
        val location = buildString {
            job.deptName?.let { append(it) }
            job.getWorkLocationString().takeIf { it.isNotEmpty() }?.let {
                if (isNotEmpty()) append("/")
                append(it)
            }
        }
        holder.setText(R.id.location, location)
        val locationTv = holder.getView<TextView>(R.id.location)
        if (mContext != null) {
            locationTv.maxWidth = DensityUtils.getScreenWidth(mContext) - DensityUtils.toPx(88f)
        }
        val hrList = job.getHrList()
        // Holders are recycled, so the nested list is hidden explicitly when this job has no
        // recruiters; otherwise it could keep showing the previous job's list.
        when {
            hrList == null || hrList.isEmpty() -> {
                holder.getView<RecyclerView>(R.id.recyclerview).visibility = View.GONE
            }
            else -> bindHrList(holder, hrList)
        }

        // Only the first card in normal mode gets a 10dp top gap; the else branch resets the
        // margin to 0 because a recycled holder may still carry that 10dp.
        if (holder.adapterPosition == 0 && !isSearchSelect) {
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

    }

    private fun convertMoreItem(helper: BaseViewHolder, item: MoreItem) {
        val itemView = helper.itemView
        // A new listener is attached on every bind, with a 1000 ms minimum gap between accepted
        // taps.
        itemView.setOnClickListener(JobClickListener(itemView, 1000L, this))
    }

    private fun bindHrList(helper: BaseViewHolder?, hrs: List<JobListItem.HrJobManager>) {
        helper?.getView<RecyclerView>(R.id.recyclerview)?.let {
            it.visibility = View.VISIBLE
            // Each bind creates a fresh HrAdapter and AutoLineLayoutManager for the nested list,
            // and each HrJobManager is mapped to an Interviewer by sysUserId and userName.
            val adapter = HrAdapter(R.layout.hr_item)
            it.layoutManager = AutoLineLayoutManager(mContext)
            it.adapter = adapter
            adapter.setNewData(hrs.map { h -> Interviewer(h.sysUserId, h.userName) })
        }
    }

    /**
     * Trimmed codes "1" to "4" map to experience-range labels, any other non-empty value is
     * returned untrimmed as shown, and null or empty returns null so the tag is hidden.
     */
    private fun mapWorkExperience(raw: String?): String? {
        if (raw.isNullOrEmpty()) return null
        return when (raw.trim()) {
            "1" -> "1-3年"
            "2" -> "3-5年"
            "3" -> "5-10年"
            "4" -> "10年以上"
            else -> raw
        }
    }

    private fun bindStatus(helper: BaseViewHolder, item: JobListItem) {
        val statusTv = helper.getView<TextView>(R.id.status)
        // The badge shows only in search-select mode: status 0 means closed and 1 means
        // recruiting, while any other status, or normal mode, hides it.
        if (isSearchSelect && mContext != null) {
            when (item.status) {
                0 -> {
                    statusTv.text = "已关闭"
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.gray))
                    statusTv.setBackgroundResource(R.drawable.tag_bg_gray)
                    statusTv.visibility = View.VISIBLE
                }

                1 -> {
                    statusTv.text = "招聘中"
                    statusTv.setTextColor(ContextCompat.getColor(mContext, R.color.color_continue))
                    statusTv.setBackgroundResource(R.drawable.job_tag_bg)
                    statusTv.visibility = View.VISIBLE
                }

                else -> statusTv.visibility = View.GONE
            }
        } else statusTv.visibility = View.GONE
    }

    private fun bindTags(helper: BaseViewHolder, item: JobListItem) {
        val tSocial = helper.getView<TextView>(R.id.tag_social)
        val tEmployment = helper.getView<TextView>(R.id.tag_employmentType)
        val tEducation = helper.getView<TextView>(R.id.tag_educationRequirement)
        val tExp = helper.getView<TextView>(R.id.tag_workExperience)

        // Null or empty text hides the tag, so a recycled holder never keeps an earlier job's tag
        // text.
        fun show(tv: TextView, text: String?) {
            if (text.isNullOrEmpty()) tv.visibility = View.GONE else {
                tv.text = text; tv.visibility = View.VISIBLE
            }
        }

        // jobType 1 maps to the social-hiring label and 2 to the campus-hiring label; any other
        // value hides the tag.
        val social = when (item.jobType) {
            1 -> "社招"
            2 -> "校招"
            else -> null
        }
        show(tSocial, social)
        show(tEmployment, item.employmentType)
        show(tEducation, item.educationRequirement)
        show(tExp, mapWorkExperience(item.workExperience))
    }

    private var listener: (() -> Unit)? = null
    fun setListener(la: () -> Unit) {
        listener = la
    }

    fun setJobs(newJob: List<JobListItem>) {
        val data = ArrayList<MultiItemEntity>()
        newJob.forEach {
            data.add(JobItem(it))
        }
        // The more row is added only for a non-empty list outside search-select mode, so an empty
        // list shows no rows at all.
        if (!isSearchSelect && newJob.isNotEmpty()) data.add(MoreItem())
        setNewData(data)
    }

    /**
     * Equality and hashCode depend only on the wrapped JobListItem, so two wrappers around equal
     * jobs compare equal.
     */
    class JobItem(val job: JobListItem) : MultiItemEntity {
        override fun getItemType(): Int = 1

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JobItem) return false

            if (job != other.job) return false

            return true
        }

        override fun hashCode(): Int {
            return job.hashCode()
        }

        override fun toString(): String {
            return "JobItem(job=$job)"
        }
    }

    /**
     * Every MoreItem built by setJobs uses dummy 0, so all of them compare equal.
     */
    class MoreItem(val dummy: Int = 0) : MultiItemEntity {
        override fun getItemType(): Int = 2

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MoreItem) return false

            if (dummy != other.dummy) return false

            return true
        }

        override fun hashCode(): Int {
            return dummy.hashCode()
        }

        override fun toString(): String {
            return "MoreItem(dummy=$dummy)"
        }
    }

    class HrAdapter(layoutResId: Int) :
        BaseQuickAdapter<Interviewer, BaseViewHolder>(layoutResId) {
        /**
         * The avatar view shows an abbreviation of the user name on a background built from that
         * same name, and a null name leaves the name label empty.
         */
        override fun convert(holder: BaseViewHolder?, item: Interviewer?) {
            item?.let {
                holder?.setText(R.id.hr_avatar, GradientColors.abbreviateName(item.username))
                holder?.getView<View>(R.id.hr_avatar)
                    ?.background = GradientColors.createDrawableFromGradientKey(item.username)
                holder?.setText(R.id.hr_name, item.username ?: "")
            }
        }
    }
}
