/*
 * Binds each JobCandidateVo in a search result list layout: highlighted name, lock badge, city and
 * job line, status tag, work years and age, first job and first school. convert returns early on a
 * null item and otherwise fills its own fields before running the private helpers bindWorkAndAge,
 * bindWork and bindEducation. Only the name is highlighted with the keyword field; the work and
 * education lines are set as plain text. setKeyword replaces the keyword and rebinds all rows so
 * the highlights match. No ad slot is touched in this layout.
 */
package com.cyvevo.talents.adapter.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.CandidatesDetailBean.EducationExperienceBean as EducationExperience
import com.cyvevo.talents.bean.JobCandidateVo
import com.cyvevo.talents.bean.WorkExperience

import app.files.KeywordHighlighter
import app.files.RecruitStatusMapper

class SearchResultCandidatesListAdapter(layoutResId: Int) :
    BaseQuickAdapter<JobCandidateVo, BaseViewHolder>(layoutResId) {

    @JvmField
    var keyword: String? = null
    /**
     * Only the first education entry is used: school, major and qualificationName, each kept when
     * not blank, are joined in that order, so school "A", blank major and qualification "B" give
     * "A·B"; with none left the container is hidden.
     */
    private fun bindEducation(helper: BaseViewHolder?, candidate: JobCandidateVo) {

        val educationParts = mutableListOf<String>()

        val eduList: List<EducationExperience>? = candidate.educationExperience

        if (!eduList.isNullOrEmpty()) {
            val edu = eduList[0]

            edu.school?.let { school ->
                school.takeIf { !it.isBlank() }?.let { educationParts.add(it) }
            }

            edu.major?.let { major ->
                major.takeIf { !it.isBlank() }?.let { educationParts.add(it) }
            }

            edu.qualificationName?.let { name ->
                name.takeIf { !it.isBlank() }?.let { educationParts.add(it) }
            }
        }

        val container = helper?.getView<LinearLayout>(R.id.llCandidateEducation)

        if (educationParts.isNotEmpty()) {
            container?.visibility = View.VISIBLE

            val finalText = educationParts.joinToString("·")

            helper?.setText(R.id.tvCandidateEducation, finalText)

        } else {
            container?.visibility = View.GONE
        }
    }

    /**
     * Joins the first work entry's company name and position when not blank, so company C and
     * position P give "C·P"; a null or empty list hides the container.
     */
    private fun bindWork(helper: BaseViewHolder?, candidate: JobCandidateVo) {

        val experienceParts = mutableListOf<String>()

        val workList: List<WorkExperience>? = candidate.workExperience

        if (!workList.isNullOrEmpty()) {
            val firstWork = workList[0]
            firstWork.companyName?.let { name ->
                name.takeIf { !it.isBlank() }?.let { experienceParts.add(it) }
            }
            firstWork.position?.let { position ->
                position.takeIf { !it.isBlank() }?.let { experienceParts.add(it) }
            }
        }
        val container = helper?.getView<LinearLayout>(R.id.llCandidateWork)
        if (experienceParts.isNotEmpty()) {
            container?.visibility = View.VISIBLE
            val finalText = experienceParts.joinToString(separator = "·")

            helper?.setText(R.id.tvCandidateWork, finalText)
        } else {
            container?.visibility = View.GONE
        }
    }

    /**
     * Each label shows only for a value above 0, and llWorkAndAge hides only when both are hidden;
     * workYears 0 with age 28 shows "28岁" alone.
     */
    private fun bindWorkAndAge(helper: BaseViewHolder?, candidate: JobCandidateVo) {

        val hasWorkYears = candidate.workYears > 0
        val hasAge = candidate.age > 0

        val lyWorkYears = helper?.getView<View>(R.id.tvWorkYears)
        val lyAge = helper?.getView<View>(R.id.tvAge)
        val lyWorkAndAge = helper?.getView<LinearLayout>(R.id.llWorkAndAge)

        if (hasWorkYears) {
            lyWorkYears?.visibility = View.VISIBLE
            helper?.setText(R.id.tvWorkYears, "工作${candidate.workYears}年")
        } else {
            lyWorkYears?.visibility = View.GONE
        }

        if (hasAge) {
            lyAge?.visibility = View.VISIBLE
            helper?.setText(R.id.tvAge, "${candidate.age}岁")
        } else {
            lyAge?.visibility = View.GONE
        }

        val shouldShowContainer = hasWorkYears || hasAge
        lyWorkAndAge?.visibility = if (shouldShowContainer) View.VISIBLE else View.GONE
    }

    public override fun convert(helper: BaseViewHolder?, item: JobCandidateVo?) {
        // A null item leaves the recycled row as it was last bound.
        item ?: return
        val context = helper?.itemView?.context
        // Without a context the name is shown as plain text.
        if (context != null) {
            val nameWithHighlight = KeywordHighlighter.highlightAllMatches(
                context,
                item.candidateName,
                keyword
            )
            helper?.getView<TextView>(R.id.tvNameProfile)?.text = nameWithHighlight
        } else {
            helper?.setText(R.id.tvNameProfile, item.candidateName)
        }

        // Any isLocked other than 0 shows the badge; statuses below 5 get the green image and 5
        // and above the red one.
        val vipVisibility = if (item.isLocked == 0) View.GONE else View.VISIBLE
        helper?.getView<AppCompatImageView>(R.id.ivNameVip)?.let { iv ->
            iv.visibility = vipVisibility
            if (vipVisibility == View.VISIBLE) {
                if (item.status < 5) {
                    iv.setImageResource(R.mipmap.douuin_font_18_green)
                } else {
                    iv.setImageResource(R.mipmap.douuin_font_18_red)
                }
            }
        }
        // A blank city or job is dropped before joining, so a city alone gives "Beijing", both
        // give "Beijing·Designer", and neither hides the view.
        val cleanCity = item.preferredCity.let { city -> if (city.isBlank()) null else city }
        val cleanPost = item.jobName.let { post -> if (post.isBlank()) null else post }
        val positionText = listOfNotNull(cleanCity, cleanPost).joinToString("·")
        val containerPosition = helper?.getView<View>(R.id.tvJobPosition)
        if (positionText.isEmpty()) {
            containerPosition?.visibility = View.GONE
        } else {
            containerPosition?.visibility = View.VISIBLE
            helper?.setText(R.id.tvJobPosition, positionText)
        }
        // Text, color and background come from one mapped record; the color is set only when a
        // context exists.
        val resumeStatusInfo = RecruitStatusMapper.getResumeStatusInfo(item.status)
        helper?.setText(R.id.tvJobStatus, resumeStatusInfo.text)
        context?.let { ctx ->
            helper?.setTextColor(
                R.id.tvJobStatus,
                androidx.core.content.ContextCompat.getColor(ctx, resumeStatusInfo.textColor)
            )
        }
        helper?.setBackgroundRes(R.id.tvJobStatus, resumeStatusInfo.bgRes)
        bindWorkAndAge(helper, item)
        bindWork(helper, item)
        bindEducation(helper, item)
    }

    /**
     * A full rebind is needed since rows read keyword only in convert.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
        notifyDataSetChanged()
    }
}
