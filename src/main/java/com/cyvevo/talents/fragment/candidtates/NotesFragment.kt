/*
 * Shows a candidate's basic details, education, work history and resume attachment inside a
 * candidate detail screen. The data comes from the host CandidateDetailActivity through
 * bindCandidateFromActivity, which runs from lazyLoad, initData and onViewCreated, so the same
 * bean can be bound several times. bindCandidateDetail writes straight into the view binding. It
 * requires createViewBinding to have run first, and it clears each list container before
 * rebuilding so repeated binds do not duplicate rows. A tap on the attachment row goes through
 * onAttachmentClick and downloadAttachment to FileOpener.
 */
package com.cyvevo.talents.fragment.candidtates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.CandidateDetailActivity
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.databinding.FragmentNotesBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.jalvonor.common_lib.widget.SmallBoldTextView
import app.interview.view.EmptyStateView
import presenter.PlainPresenter
import util.StringUtils
import app.files.FileOpener
import app.files.DateUtils

//备注
class NotesFragment : BaseMvpFragment<PlainPresenter>(), EmptyStateView {
    val items = mutableListOf<Any>()
    /**
     * Set during binding to the resume URL and passed to FileOpener as its last argument. It keeps
     * its previous value when a later bind has no attachment.
     */
    private var attachmentUrl: String = ""

    /**
     * Assigned only in createViewBinding. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNotesBinding

    private fun bindCandidateFromActivity() {
        (activity as? CandidateDetailActivity)?.getDetail()?.let {
            bindCandidateDetail(it)
        }
    }

    override fun lazyLoad() {
        bindCandidateFromActivity()
    }

    override fun initView() {
        // do nothing here
    }

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    fun formatDate(dateStr: String?): String {
        return DateUtils.formatDateDotted(dateStr)
    }

    /** 将多个城市名拼成一个显示字符串，例如“上海、北京” */
    fun formatLocationNames(expectedWorkLocation: List<List<CandidatesDetailBean.LocationBean>>?): String {
        if (expectedWorkLocation.isNullOrEmpty()) return ""
        val names = expectedWorkLocation.mapNotNull { it.firstOrNull()?.name }
        return if (names.isEmpty()) "" else names.joinToString("、")
    }


    override fun initData() {
        bindCandidateFromActivity()
    }

    override fun createPresenter(): PlainPresenter {
        // requireContext throws if the fragment is not attached. This fragment is handed over as
        // the EmptyStateView.
        return PlainPresenter(requireContext(), this)
    }
    /** 绑定候选人详情数据 */
    fun bindCandidateDetail(data: CandidatesDetailBean) {
        // toInt drops any fraction, so an age of 28.0 shows as "28岁". A null age gives an empty
        // string, which hides its row below.
        val ageText = data.age?.let { "${it.toInt()}岁" } ?: ""
        val location = data.homeTown?.firstOrNull()?.name ?: ""
        val birthday = data.dob ?: ""
        val workLocation = formatLocationNames(data.expectedWorkLocation)
        val sexText = data.sexName ?: ""

//基本信息
        binding.firstText.text = ageText
        binding.thirdText.text = sexText
        binding.fifthText.text = location
        binding.secondText.text = birthday
        binding.fourthText.text = workLocation

// 显示/隐藏 item
        binding.linearLayout1.visibility = if (StringUtils.isEmpty(ageText)) View.GONE else View.VISIBLE
        binding.linearLayout9.visibility = if (StringUtils.isEmpty(sexText)) View.GONE else View.VISIBLE
        binding.linearLayout4.visibility = if (StringUtils.isEmpty(location)) View.GONE else View.VISIBLE
        binding.linearLayout3.visibility = if (StringUtils.isEmpty(workLocation)) View.GONE else View.VISIBLE
        binding.linearLayout2.visibility = if (StringUtils.isEmpty(birthday)) View.GONE else View.VISIBLE


// 整体容器，五个都空才隐藏
        if (StringUtils.isEmpty(ageText) && StringUtils.isEmpty(location) && StringUtils.isEmpty(birthday)
            && StringUtils.isEmpty(workLocation) && StringUtils.isEmpty(sexText)
        ) {
            binding.linearLayout5.visibility = View.GONE
        } else {
            binding.linearLayout5.visibility = View.VISIBLE
        }


//教育经历
        binding.linearLayout6.removeAllViews()
        var schoolExist = false
        data.educationExperience?.filterNotNull()?.forEach { edu ->
            val inflater = LayoutInflater.from(context)
            val eduView = inflater.inflate(
                R.layout.item_education_experience_view, binding.linearLayout6, false
            ) as LinearLayout

            val school = edu.school ?: ""
            val start = formatDate(edu.startDate)
            val end = formatDate(edu.endDate)
            // The dash is kept whenever either date is present. With only a start date, the text
            // is the start followed by " - " and nothing after it.
            val duration = if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) "" else "$start - $end"

            val majorParts = mutableListOf<String>()
            edu.qualificationName?.takeIf { !StringUtils.isEmpty(it) }?.let { majorParts.add(it) }
            edu.qualificationTypeName?.takeIf { !StringUtils.isEmpty(it) }?.let { majorParts.add(it) }
            edu.major?.takeIf { !StringUtils.isEmpty(it) }?.let { majorParts.add(it) }
            // Empty parts are skipped, so no separator doubles up. For example, 本科, an empty type
            // and 计算机 give "本科·计算机".
            val majorText = majorParts.joinToString("·")
            //获取display数据
            eduView.findViewById<SmallBoldTextView>(R.id.titleText)!!.text = school

            eduView.findViewById<TextView>(R.id.durationText)!!.text = duration

            val majorView = eduView.findViewById<TextView>(R.id.contentText)!!
            majorView.text = majorText
            if (StringUtils.isEmpty(majorText)) {
                majorView.visibility = View.GONE
            } else {
                majorView.visibility = View.VISIBLE
            }

            // The row is inflated before this check, but it is attached only when at least one of
            // school, duration or major has text.
            if (StringUtils.isEmpty(school) && StringUtils.isEmpty(duration) && StringUtils.isEmpty(majorText)) {
                // 跳过该 item
            } else {
                binding.linearLayout6.addView(eduView)
                schoolExist = true
            }
        }
        // The education section is shown only if at least one row was added.
        if (schoolExist) {
            binding.linearLayout7.visibility = View.VISIBLE
        } else {
            binding.linearLayout7.visibility = View.GONE
        }
//工作经历
        binding.linearLayout10.removeAllViews()
        var workExist = false

// 1️⃣ 先过滤掉所有字段都为空的数据
        val validWorkList = data.workExperience?.filterNotNull()?.filter {
            val company = it.companyName ?: ""
            val start = formatDate(it.startDate)
            val end = formatDate(it.endDate)
            val duration = if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) "" else "$start - $end"
            val position = it.position ?: ""
            val content = it.workContent ?: ""

            !(StringUtils.isEmpty(company) && StringUtils.isEmpty(duration) && StringUtils.isEmpty(position) && StringUtils.isEmpty(
                content
            ))
        } ?: emptyList()

// 2️⃣ 再遍历过滤后的 list
        validWorkList.forEachIndexed { index, work ->
            val inflater = LayoutInflater.from(context)
            val workView = inflater.inflate(
                R.layout.item_experience_view, binding.linearLayout10, false
            ) as LinearLayout

            val company = work.companyName ?: ""
            val start = formatDate(work.startDate)
            val end = formatDate(work.endDate)
            val duration = if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) "" else "$start - $end"
            val position = work.position ?: ""
            val content = work.workContent ?: ""

            val positionView = workView.findViewById<SmallBoldTextView>(R.id.workportionTextview)!!
            val contentView = workView.findViewById<TextView>(R.id.contentText)!!

            // 显示内容
            workView.findViewById<SmallBoldTextView>(R.id.titleText)!!.text = company
            workView.findViewById<TextView>(R.id.durationText)!!.text = duration
            positionView.text = position
            contentView.text = content

            // 显示/隐藏 position、content
            positionView.visibility =
                if (StringUtils.isEmpty(position)) View.GONE else View.VISIBLE
            contentView.visibility =
                if (StringUtils.isEmpty(content)) View.GONE else View.VISIBLE

            // 控制分割线显示（最后一条隐藏）
            workView.findViewById<View>(R.id.divider)!!.visibility =
                if (index == validWorkList.size - 1) View.GONE else View.VISIBLE

            // This is set for every kept entry, so it ends up true exactly when validWorkList is
            // non-empty.
            workExist = true
            // 添加到容器
            binding.linearLayout10.addView(workView)
        }

        // 如果有至少一条工作经历，显示容器
        binding.linearLayout11.visibility = if (workExist) View.VISIBLE else View.GONE

// 附件
        data.candidateResumeVo?.let { resume ->
            resume.attachmentUrl?.let { url ->
                attachmentUrl = url
                // Falls back to "附件" when the resume has no name.
                val name = resume.attachmentName ?: "附件"
                val ext = resume.ext ?: ""
                // The match is exact and case-sensitive: only "pdf" gets the PDF icon. Any other
                // value, including an empty ext, gets the Word icon.
                if ("pdf" == ext) {
                    binding.imageView.setImageResource(R.drawable.ic_pdf)
                } else {
                    binding.imageView.setImageResource(R.drawable.ic_word)
                }
                binding.boldText.text = name
                binding.linearLayout8.setOnClickListener {
                    // The values captured here are the ones current at bind time, so a later bind
                    // replaces this listener.
                    onAttachmentClick(url, name, ext, it)
                }
            }
        }
    }

    private fun onAttachmentClick(
        attachmentUrl: String, attachmentName: String, ext: String, view: View
    ) {
        // Forwards to downloadAttachment with the values captured when the listener was set.
        downloadAttachment(attachmentUrl, attachmentName, ext)
    }

    fun downloadAttachment(
        attachmentUrl: String, attachmentName: String, ext: String
    ) {
        // Returns silently when the fragment is detached and has no context.
        val context = context ?: return
        // The URL goes in both as the argument and as the stored field. In the click path they
        // hold the same value.
        FileOpener.openOrDownload(
            context,
            attachmentUrl,
            attachmentName,
            ext,
            this.attachmentUrl
        )
    }


    override fun createViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): ViewBinding {
        // The binding is created without attaching it to the container, and it is stored in the
        // lateinit field before anything reads it.
        binding = FragmentNotesBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first. Binding again here fills the views as soon as they exist,
        // even when the other entry points have already bound.
        super.onViewCreated(view, savedInstanceState)
        // bind the detail the host activity already holds
        bindCandidateFromActivity()
    }
}
