/*
 * Binds one JobCandidateVo per row of a search result list: name, lock badge, status tag, city and
 * job line, work years and age, first job and first school, plus an ad slot toggled by row
 * position. convert drives each bind and then calls bindWorkAndAge, bindWork and bindEducation in
 * turn. The name and the work line are passed through KeywordHighlighter with the shared keyword
 * field. setKeyword stores a new keyword and rebinds every row, so highlights follow the latest
 * search. Views that can hide are set both visible and gone in their branches, since recycled rows
 * keep the state of earlier binds.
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

class SearchResultCandidatesAdapter(layoutResId: Int) :
    BaseQuickAdapter<JobCandidateVo, BaseViewHolder> (layoutResId){

    @JvmField
    var keyword: String ?= null
    public override fun convert(helper: BaseViewHolder?, item: JobCandidateVo?) {
        // A null item skips all data binding, but the ad slot step below still runs for that row.
        item?.let {
            val context = helper?.itemView?.context
            // Without a context the name is set as plain text with no highlight.
            if (context != null) {
                val nameWithHighlight = KeywordHighlighter.highlightAllMatches(
                    context,
                    it.candidateName,
                    keyword
                )
                helper?.getView<TextView>(R.id.tvNameProfile)?.text = nameWithHighlight
            } else {
                helper?.setText(R.id.tvNameProfile, it.candidateName)
            }
            // Any isLocked value other than 0 shows the badge.
            val vipVisibility = if (it.isLocked == 0) View.GONE else View.VISIBLE
            helper?.getView<AppCompatImageView>(R.id.ivNameVip)?.let { iv ->
                iv.visibility = vipVisibility
                if (vipVisibility == View.VISIBLE) {
                    // Status values below 5 pick the green image and 5 and above pick the red one;
                    // the image is only set while the badge is visible.
                    if (it.status < 5) {
                        iv.setImageResource(R.mipmap.douuin_font_18_green)
                    } else {
                        iv.setImageResource(R.mipmap.douuin_font_18_red)
                    }
                }
            }


            // Label text, text color and background all come from one mapped record so they stay
            // in step; the color is applied only when a context exists.
            val resumeStatusInfo = RecruitStatusMapper.getResumeStatusInfo(it.status)
            helper?.setText(R.id.tvJobStatus, resumeStatusInfo.text)
            context?.let { ctx ->
                helper?.setTextColor(
                    R.id.tvJobStatus,
                    androidx.core.content.ContextCompat.getColor(ctx, resumeStatusInfo.textColor)
                )
            }
            helper?.setBackgroundRes(R.id.tvJobStatus, resumeStatusInfo.bgRes)
            // A blank city or job name is dropped, so "Beijing" with a blank job gives "Beijing",
            // both present give "Beijing·Designer", and both blank hides the view.
            val cleanCity = it.preferredCity.let { city -> if (city.isBlank()) null else city }
            val cleanPost = it.jobName.let { post -> if (post.isBlank()) null else post }

            val positionText = listOfNotNull(cleanCity, cleanPost).joinToString("·")
            val containerPosition = helper?.getView<View>(R.id.tvJobPosition)
            if (positionText.isEmpty()) {
                containerPosition?.visibility = View.GONE
            } else {
                containerPosition?.visibility = View.VISIBLE
                helper?.setText(R.id.tvJobPosition, positionText)
            }
            bindWorkAndAge(helper,it)

            bindWork(helper,it)

            bindEducation(helper,it)

        }
        // The third item hides its ad slot
        if (helper?.adapterPosition == 2) {
            // adapterPosition is the row's place in the whole adapter, so any header rows the
            // adapter holds shift which data item this lands on; every other row shows the slot.
            helper?.setGone(R.id.adView, false)
        } else {
            helper?.setGone(R.id.adView, true)
        }


    }

    /**
     * A full rebind is needed because each row reads keyword only during convert.
     */
    fun setKeyword(keyword: String) {
        this.keyword = keyword
        notifyDataSetChanged()
    }
    /**
     * Uses only the first education entry: school, major and qualificationName are joined in that
     * order with blanks skipped, so school "A", blank major and qualification "B" give "A·B". No
     * highlight is applied here; with no parts left the container is hidden.
     */
    fun bindEducation(helper: BaseViewHolder?, candidate: JobCandidateVo) {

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
     * Takes company name and position from the first work entry only and joins the non-blank ones,
     * so company C and position P give "C·P". Unlike education, the joined text is highlighted
     * against keyword, so a match can fall in either part.
     */
    fun bindWork(helper: BaseViewHolder?, candidate: JobCandidateVo) {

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

            val context = helper?.itemView?.context
            if (context != null) {
                val nameWithHighlight = KeywordHighlighter.highlightAllMatches(
                    context,
                    finalText,
                    keyword
                )
                helper?.getView<TextView>(R.id.tvCandidateWork)?.text = nameWithHighlight
            } else {
                helper?.setText(R.id.tvCandidateWork, finalText)
            }
        } else {
            container?.visibility = View.GONE
        }
    }

    /**
     * A workYears or age of zero or below hides that label, and the row container hides only when
     * both are hidden; workYears 3 with age 0 shows "工作3年" alone.
     */
    fun bindWorkAndAge(helper: BaseViewHolder?, candidate: JobCandidateVo) {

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
}
