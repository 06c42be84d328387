/*
 * Binds candidate search records into result rows. Each row shows the name with keyword
 * highlighting, a lock icon, a status tag, and joined lines for expectation, experience and age,
 * company, and school. The keyword property is shared by all rows; setting it rebinds the whole
 * list, so every visible name is highlighted again. Each optional line is built from its non-empty
 * parts joined with "·". When no part remains, its view or container is hidden, which also clears
 * what a recycled row showed before.
 */
package com.cyvevo.talents.adapter.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidateSearchRecord

import util.DensityUtils
import util.StringUtils

import app.files.KeywordHighlighter
import app.files.RecruitStatusMapper

/**
 * 搜索结果适配器
 * 用于展示候选人搜索结果，支持关键字高亮显示
 */
class CandidatsSelectSearchResultAdapter(layoutResId: Int) :
    BaseQuickAdapter<CandidateSearchRecord, BaseViewHolder>(layoutResId) {

    /**
     * Every assignment, even of the same value, rebinds all rows through notifyDataSetChanged.
     */
    var keyword: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun convert(helper: BaseViewHolder?, item: CandidateSearchRecord?) {
        // A null item leaves the recycled row unchanged.
        if (item == null) return
        val context = helper?.itemView?.context

        // 姓名
        val tvName = helper?.getView<TextView>(R.id.tv_candidate_name)
        // Highlighting and the width cap need a Context; without one, the name is set as plain
        // text and maxWidth is left as it was.
        if (context != null) {
            val highlighted = KeywordHighlighter.highlightAllMatches(context, item.candidateName, keyword)
            tvName?.text = highlighted
            val maxWidth = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(78f)
            tvName?.maxWidth = maxWidth
        } else {
            helper?.setText(R.id.tv_candidate_name, item.candidateName)
        }

        val ivLock = helper?.getView<AppCompatImageView>(R.id.iv_lock)
        // A locked value of 0 hides the icon. Any other value shows it, with one drawable for
        // status below 5 and another for 5 and above.
        if (item.locked == 0) {
            ivLock?.visibility = View.GONE
        } else {
            ivLock?.visibility = View.VISIBLE
            if (item.status < 5) {
                ivLock?.setImageResource(R.drawable.icon_bind_24)
            } else {
                ivLock?.setImageResource(R.drawable.icon_bind_hired_24)
            }
        }

        // 当前状态
        val statusInfo = RecruitStatusMapper.getResumeStatusInfo(item.status)
        helper?.setText(R.id.tv_action_tag, statusInfo.text)
        if (context != null) {
            helper?.setTextColor(R.id.tv_action_tag, ContextCompat.getColor(context, statusInfo.textColor))
        }
        helper?.setBackgroundRes(R.id.tv_action_tag, statusInfo.bgRes)

        // 期望城市 · 期望岗位
        val city = item.preferredCity?.takeIf { !StringUtils.isEmpty(it) }
        val jobName = item.jobName?.takeIf { !StringUtils.isEmpty(it) }
        // Example: city "A" with an empty jobName gives "A", both present give "A·B", and both
        // empty give "", which hides the view.
        val expectation = listOfNotNull(city, jobName).joinToString("·")
        val tvExpectation = helper?.getView<View>(R.id.tv_job_name)
        if (expectation.isBlank()) {
            tvExpectation?.visibility = View.GONE
        } else {
            tvExpectation?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_job_name, expectation)
        }

        // 工作年限 · 年龄
        bindExperienceAndAge(helper, item)

        // 最近公司 · 岗位
        bindCompanyInfo(helper, item)

        // 毕业学校 · 专业 · 最高学历
        bindSchoolInfo(helper, item)
    }

    /**
     * bindSchoolInfo
     * @param helper BaseViewHolder
     * @param item CandidateSearchRecord
     */
    private fun bindSchoolInfo(helper: BaseViewHolder?, item: CandidateSearchRecord) {
        // The order is school, major, then highest education; entries rejected by
        // StringUtils.isEmpty are dropped before joining with "·".
        val schoolInfoItems = listOf(
            item.highestEducationGraduationSchool?.takeIf { !StringUtils.isEmpty(it) },
            item.major?.takeIf { !StringUtils.isEmpty(it) },
            item.highestEducation?.takeIf { !StringUtils.isEmpty(it) }
        ).filterNotNull()

        val layoutSchool = helper?.getView<LinearLayout>(R.id.layout_school)
        if (schoolInfoItems.isNotEmpty()) {
            layoutSchool?.visibility = View.VISIBLE
            val schoolInfo = schoolInfoItems.joinToString("·")
            helper?.setText(R.id.tv_school_info, schoolInfo)
        } else {
            layoutSchool?.visibility = View.GONE
        }
    }

    /**
     * bindCompanyInfo
     * @param helper BaseViewHolder
     * @param item CandidateSearchRecord
     */
    private fun bindCompanyInfo(helper: BaseViewHolder?, item: CandidateSearchRecord) {
        // Company comes before position, joined with "·"; the whole company container hides when
        // both are empty.
        val companyInfoItems = listOf(
            item.latestCompany?.takeIf { !StringUtils.isEmpty(it) },
            item.latestPosition?.takeIf { !StringUtils.isEmpty(it) }
        ).filterNotNull()

        val layoutCompany = helper?.getView<LinearLayout>(R.id.layout_company)
        if (companyInfoItems.isNotEmpty()) {
            layoutCompany?.visibility = View.VISIBLE
            val companyInfo = companyInfoItems.joinToString("·")
            helper?.setText(R.id.tv_company_info, companyInfo)
        } else {
            layoutCompany?.visibility = View.GONE
        }
    }

    /**
     * bindExperienceAndAge
     * @param helper BaseViewHolder
     * @param item CandidateSearchRecord
     */
    private fun bindExperienceAndAge(helper: BaseViewHolder?, item: CandidateSearchRecord) {
        // Zero or negative values count as absent.
        val hasWorkYears = item.workYears > 0
        val hasAge = item.age > 0

        val tvWork = helper?.getView<View>(R.id.tv_experience)
        val tvAge = helper?.getView<View>(R.id.tv_age)
        val layoutExp = helper?.getView<LinearLayout>(R.id.layout_experience_age)

        if (hasWorkYears) {
            tvWork?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_experience, "工作" + item.workYears + "年")
        } else {
            tvWork?.visibility = View.GONE
        }

        if (hasAge) {
            tvAge?.visibility = View.VISIBLE
            helper?.setText(R.id.tv_age, item.age.toString() + "岁")
        } else {
            tvAge?.visibility = View.GONE
        }

        // The container hides only when both parts are absent; for example, workYears 3 and age 0
        // show "工作3年" alone, with the age view gone.
        layoutExp?.visibility = if (hasWorkYears || hasAge) View.VISIBLE else View.GONE
    }

}
