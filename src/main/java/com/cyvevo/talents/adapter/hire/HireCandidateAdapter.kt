package com.cyvevo.talents.adapter.hire

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.files.KeywordHighlighter
import app.files.RecruitStatusMapper
import click.ClickThrottle
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidateSearchRecord
import util.DensityUtils
import util.StringUtils

/**
 * 候选人搜索候选列表数据适配器
 */
class HireCandidateAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {


    private var keyword: String? = null
    private var listener: (() -> Unit)? = null

    // 注册条目布局
    init {
       // Type 1 and type 2 must match getItemType in CandidateItem and MoreItem.
       addItemType(1, R.layout.item_hire_filtration)
        addItemType(2, R.layout.item_hire_more)
    }

    public override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            // These casts rely on the type-to-class pairing registered in init.
            1 -> convertCandidate(helper, item as CandidateItem)
            2 -> convertMore(helper, item as MoreItem)
        }
    }

    // ================= 内容项 =================
    fun convertCandidate(helper: BaseViewHolder, item: CandidateItem) {
        val candidate = item.candidate
        val context: Context? = helper.itemView.context
        // topMargin
        if (helper.adapterPosition == 0) {
            val lp = helper.itemView.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = DensityUtils.dp(10F)
                helper.itemView.layoutParams = lp
            }
        } else {
            val lp = helper.itemView.layoutParams
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = 0
                helper.itemView.layoutParams = lp
            }
        }

        val nameTv: TextView = helper.getView(R.id.tvUsername)
        if (context != null) {
            // The name is capped at screen width minus 93dp. It is left uncapped when there is no
            // context.
            nameTv.maxWidth = DensityUtils.screenWidth(context) - DensityUtils.dp(93F)
        }
        // ===== 姓名 =====
        context?.let {
            nameTv.text =
                KeywordHighlighter.highlightAllMatches(
                    it,
                    candidate.candidateName,
                    keyword)
        } ?: run {
            // Without a context, the name is shown without keyword highlighting.
            helper.setText(R.id.tvUsername, candidate.candidateName)
        }

        // ===== 锁 =====
        val lockView: AppCompatImageView = helper.getView(R.id.ivLock)

        // A locked value of 0 hides the lock. Any other value shows it, choosing the icon by
        // status.
        if (candidate.locked == 0) {
            lockView.visibility = View.GONE
        } else {
            lockView.visibility = View.VISIBLE

            // Status below 5 uses svg_yes_lock, and 5 or above uses svg_lock.
            if (candidate.status < 5) {
                lockView.setImageResource(R.drawable.svg_yes_lock)
            } else {
                lockView.setImageResource(R.drawable.svg_lock)
            }
        }

        // ===== 状态 =====
        val statusInfo = RecruitStatusMapper.getResumeStatusInfo(candidate.status)
        helper.setText(R.id.tvStageName, statusInfo.text)
        context?.let {
            helper.setTextColor(R.id.tvStageName, ContextCompat.getColor(it, statusInfo.textColor))
        }
        helper.setBackgroundRes(R.id.tvStageName, statusInfo.bgRes)

        // ===== 第二栏 =====
        val second =
            listOfNotNull(
                candidate.preferredCity.takeIf { !StringUtils.isBlank(it) },
                candidate.jobName.takeIf { !StringUtils.isBlank(it) })
                .joinToString("·")
        val flJobContainer: View = helper.getView(R.id.tvJob)

        if (second.isBlank()) {
            flJobContainer.visibility = View.GONE
        } else {
            flJobContainer.visibility = View.VISIBLE
            helper.setText(R.id.tvJob, second)
        }

        // ===== 工作年限 + 年龄 =====
        bindWorkYearsAge(helper, candidate)

        // ===== 公司信息 =====
        bindCompany(helper, candidate)

        // ===== 学校信息 =====
        bindEducation(helper, candidate)

    }

// ================ 绑定教育、公司信息 ======================

    fun bindEducation(helper: BaseViewHolder, candidate: CandidateSearchRecord) {
        // 学校名称
        val school = candidate.highestEducationGraduationSchool
            .takeIf { it != null && !StringUtils.isBlank(it) }

        // 专业
        val major = candidate.major
            .takeIf { it != null && !StringUtils.isBlank(it) }

        // 学历
        val education = candidate.highestEducation
            .takeIf { it != null && !StringUtils.isBlank(it) }
        // School, major and degree keep this order, and blanks are dropped. The row hides when all
        // three are missing.
        val items = listOfNotNull(school, major, education)

        val container = helper.getView<LinearLayout>(R.id.educationItem)

        if (items.isNotEmpty()) {
            container.visibility = View.VISIBLE
            helper.setText(
                R.id.tvEducation,
                items.joinToString("·")
            )
        } else {
            container.visibility = View.GONE

        }
    }


    fun bindCompany(helper: BaseViewHolder, candidate: CandidateSearchRecord) {
        // 公司名称
        val company = candidate.latestCompany
            .takeIf { it != null && !StringUtils.isBlank(it) }

        // 公司岗位
        val position = candidate.latestPosition
            .takeIf { it != null && !StringUtils.isBlank(it) }

        // Company comes before position. The row hides when both are missing.
        val items = listOfNotNull(company, position)

        val container = helper.getView<LinearLayout>(R.id.empolyItem)

        if (items.isNotEmpty()) {
            container.visibility = View.VISIBLE
            helper.setText(
                R.id.tvCurrentCompany,
                items.joinToString("·")
            )
        } else {
            container.visibility = View.GONE

        }
    }


    // ================= 工作年限 + 年龄 =================

    fun bindWorkYearsAge(helper: BaseViewHolder, candidate: CandidateSearchRecord) {
        // Zero or negative values hide their label. The container hides only when both are hidden.
        val hasYears = candidate.workYears > 0
        val hasAge = candidate.age > 0

        val workYears = helper.getView<View>(R.id.workYears)
        val age = helper.getView<View>(R.id.ages)
        val container: LinearLayout = helper.getView(R.id.workItem)

        // 工龄
        if (hasYears) {
            workYears.visibility = View.VISIBLE
            helper.setText(R.id.workYears, "工作${candidate.workYears}年")
        } else {
            workYears.visibility = View.GONE
        }

        // 年龄
        if (hasAge) {
            age.visibility = View.VISIBLE
            helper.setText(R.id.ages, "${candidate.age}岁")
        } else {
            age.visibility = View.GONE
        }

        // 容器显隐
        container.visibility = if (hasYears || hasAge) View.VISIBLE else View.GONE
    }


    /**
     * The whole "more" row is a single throttled target. The listener is read at click time, so a
     * later setListener still applies.
     */
    fun convertMore(helper: BaseViewHolder, item: MoreItem) {
        helper.itemView.setOnClickListener(
            DebounceClickListener(helper.itemView, 1000, this)
        )
    }

    // ================= 对外方法 =================

    fun setCandidates(list: List<CandidateSearchRecord>) {
        val data = mutableListOf<MultiItemEntity>()
        list.forEach {
            data.add(CandidateItem(it))
        }
        // The "more" row is appended only after at least one candidate, so an empty list shows
        // nothing.
        if (list.isNotEmpty()) {
            data.add(MoreItem())
        }
        setNewData(data)
    }


    // 设置点击监听
    fun setListener(listener: () -> Unit) {
        this.listener = listener
    }

    fun setKeyword(keyword: String?) {
        this.keyword = keyword
        // Rebinds every row so the name highlighting follows the new keyword.
        notifyDataSetChanged()
    }

    // ================= 内部的 Item数据bean =================

    data class CandidateItem(val candidate: CandidateSearchRecord) :
        MultiItemEntity {
        override fun getItemType(): Int = 1
    }

    /**
     * A data class needs at least one constructor parameter, hence dummy. All MoreItem instances
     * compare equal.
     */
    data class MoreItem(val dummy: Int = 0) : MultiItemEntity {
        override fun getItemType(): Int = 2
    }


    /**
     * 监听器
     */

    private class DebounceClickListener(
        private val target: View,
        private val delayTime: Long,
        private val adapter: HireCandidateAdapter ):
        View.OnClickListener{

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = ClickThrottle.getLastClickTime(target)

            // A click passes when more than delayTime ms have elapsed since the last accepted one,
            // or always for Checkable targets. With a last click at 10000 and a delay of 1000, a
            // click at 10800 is dropped and one at 11001 fires.
            if (currentTime - lastClickTime > delayTime || target is Checkable) {
                // Only accepted clicks update the timestamp, so dropped taps do not extend the
                // wait.
                ClickThrottle.setLastClickTime(target, currentTime)
                adapter.listener?.invoke()
            }
        }
    }


    companion object
}
