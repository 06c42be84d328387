/*
 * Shows one candidate's application detail and the actions available at its current stage.
 * initData reads the intent extras and asks the presenter for the candidate. The presenter answers
 * through onDetailLoaded, which calls bindCandidateFields to store the bean, derive jobStatus and
 * offerStatus and fill the header, then setupTabs to rebuild the pager. After that,
 * updateButtonVisibility and bindActionButtons pick which bottom-bar buttons appear and what they
 * open. Dialogs and popups start presenter actions (terminate, recover, transfer stage, job
 * detail), and their success paths call fetchCandidate again, which loops back through
 * onDetailLoaded. EventBus refresh events, onNewIntent and results from RefuseDeliverActivity
 * re-enter the same fetch.
 */
package com.cyvevo.talents.activity.home

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter

import drawable.IndicatorDrawable

import util.DensityUtils
import util.AppInfoUtil as DeviceUtils
import util.StringUtils
import util.ToastUtil as ToastUtils

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.RefuseDeliverActivity
import com.cyvevo.talents.bean.CandidatesDetailBean
import com.cyvevo.talents.bean.JobDetailBean
import com.cyvevo.talents.databinding.ActivityCandidateDetailBinding
import com.cyvevo.talents.event.RefreshCandidateDetailEvent
import com.cyvevo.talents.fragment.candidtates.InterviewFragment
import com.cyvevo.talents.fragment.candidtates.NotesFragment
import com.cyvevo.talents.fragment.candidtates.OfferFragment
import com.cyvevo.talents.fragment.candidtates.RecordFragment
import com.cyvevo.talents.presenters.CandidatePersenter
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog as ConfirmDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.widget.SmallBoldTextView
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener

import click.ClickThrottle as ClickUtils

import contract.CandidateDetailView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.files.GradientColors
import common.StageUtils
import common.UserManager

import listener.TwoButtonDialogListener as DialogListener

import appbar.AppBarStateChangeListener

import json.JsonUtils

class CandidateDetailActivity : BaseMvpActivity<CandidatePersenter>(), CandidateDetailView {

    /**
     * Assigned in inflateBinding. Every view access in this class goes through it, so nothing may
     * touch views before inflation.
     */
    private lateinit var binding: ActivityCandidateDetailBinding

    /**
     * Holds whichever popup was shown last, either the job detail sheet or the stage transfer
     * sheet. Each show replaces the reference, so dismiss calls reach only the most recent one.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Replaced each time setupTabs runs. onDestroy detaches the one held at that moment.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * The last loaded detail bean, exposed through getCandidate. It is null until the first
     * successful load, so click handlers read it with safe calls.
     */
    private var candidateDetail: CandidatesDetailBean? = null

    /**
     * Used by every refresh call to fetchCandidate. It comes from the intent extras and is later
     * replaced by onNewIntent, by onNextOfferLoaded (the offer's candidateJobId), or by a non-zero
     * nextCandidateId returned from RefuseDeliverActivity.
     */
    private var candidateId: Long = 0

    /**
     * Entry source read from the extra "orgin". A value of 2 or 3 hides the bottom bar. A value of
     * 1 together with status "0" forces jobStatus to 100. fetchNextOffer switches it between 1 and
     * 2.
     */
    private var origin: Long = 0

    private var offerId: Long = 0

    /**
     * Sent to requestNextOffer as both the current offer id and the approval log id. It is reset
     * from the offer on each onDetailLoaded.
     */
    private var approvalLogId: Long = 0

    /**
     * Intent-supplied string; it is only compared with "0" while origin is 1 in
     * bindCandidateFields.
     */
    private var status: String = ""

    /**
     * Defaults to "1" and is forwarded unchanged to RefuseDeliverActivity under the key "status".
     */
    private var interviewState: String = "1"

    private var sourceDictValue: String = ""

    /**
     * Label of the stage last tapped in the transfer popup.
     */
    private var selectedStage = ""

    /**
     * Starts at 100, the state that shows the reject and pass buttons. bindCandidateFields
     * overwrites it from the job's status, or with 0 when the job status is missing.
     */
    private var jobStatus: Int = 100

    /**
     * Zero when there is no offer. setupTabs sets it to 9 when there is no offer and the stage is
     * outside 1..4, which puts stage 5 on the unlock or terminate button pair.
     */
    private var offerStatus: Int = 0

    /**
     * Sent as the keyword to requestNextOffer and as the "candidateName" extra to
     * RefuseDeliverActivity.
     */
    private var searchData: String = ""

    private val stageList = arrayListOf<Any>(
    )
    /**
     * Cleared and refilled by setupTabs. The same list instance is handed to the pager adapter,
     * which reads it by position.
     */
    private val fragments = arrayListOf<Fragment>()

    /**
     * Stores the binding before returning it, so the binding field is ready before init and
     * initData use it.
     */
    override fun inflateBinding(): ViewBinding? {
        binding = ActivityCandidateDetailBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): CandidatePersenter {
        return CandidatePersenter(context, this)
    }

    /**
     * Wires header behaviour and click handlers once; candidate data only arrives later, through
     * initData and the presenter.
     */
    override fun init() {
        initActionBar()
        bindClickListeners()
    }


    private fun bindClickListeners() {
        binding.btnRefuse.setDebouncedOnClickListener {
            openRefuseDeliver()
        }
        binding.btnPass.setDebouncedOnClickListener {
            // Index 0 is used by this header button; the bottom-bar buttons pass 1 to 5 depending
            // on jobStatus.
            showPassDialog(0)
        }
        binding.llPhone.setDebouncedOnClickListener {
            // The phone number is read from the bean at click time, so it reflects the latest
            // load. A null or blank number only shows the "phone number does not exist" toast.
            val phone = getCandidate()?.phone

            if (phone.isNullOrBlank()) {
                showToast("电话号码不存在")

                return@setDebouncedOnClickListener
            }

            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
        }

        binding.llJobInfo.setDebouncedOnClickListener {
            // The job detail arrives asynchronously through onJobDetailLoaded, which opens the
            // popup.
            runLoadJobDetail()
        }
        // The expanded and intermediate states look the same. Only the fully collapsed state shows
        // the name in a white title bar with a white divider.
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout?,
                state: AppBarStateChangeListener.State
            ) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    //展开状态
                    binding.tvTitle.visibility = View.INVISIBLE
                    binding.vTitleBar.setBackgroundColor(ClickUtils.getColor(context, R.color.colorF1F1F1))
                    binding.vDivider.setBackgroundColor(ClickUtils.getColor(context, R.color.line_color))
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    //折叠状态
                    binding.tvTitle.visibility = View.VISIBLE
                    binding.vTitleBar.setBackgroundColor(ClickUtils.getColor(context, R.color.white))
                    binding.vDivider.setBackgroundColor(ClickUtils.getColor(context, R.color.white))
                    // The name is read each time the bar collapses, so it follows the candidate
                    // most recently loaded.
                    binding.tvTitle.text = getCandidate()?.candidateName ?: ""
                } else {
                    //中间状态
                    binding.tvTitle.visibility = View.INVISIBLE
                    binding.vTitleBar.setBackgroundColor(ClickUtils.getColor(context, R.color.colorF1F1F1))
                    binding.vDivider.setBackgroundColor(ClickUtils.getColor(context, R.color.line_color))

                }
            }
        }
        )
    }

    /**
     * offerId and approvalLogId are reset even when data is null (both become 0). The content
     * views hidden by initData or showEmptyState are shown again, but the bottom bar is left to
     * updateButtonVisibility. The extra refreshViews matters: setupTabs may set offerStatus to 9
     * after bindCandidateFields has already refreshed, so the buttons are recomputed with the
     * final value.
     */
    override fun onDetailLoaded(data: CandidatesDetailBean?) {
        offerId = data?.hrCandidateJobOffer?.id ?: 0
        approvalLogId = data?.hrCandidateJobOffer?.candidateJobOfferApprovalInitiateLogId ?: 0
        binding.appBarLayout.visibility = View.VISIBLE
        binding.vDivider.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.viewPager.visibility = View.VISIBLE
        data?.let {
            bindCandidateFields(it)
            setupTabs(it)
            refreshViews()
        }
    }

    /**
     * Switches candidateId to the offer's candidateJobId, so later refetches target the newly
     * shown candidate. It then runs the same bind, tabs and buttons sequence as a normal load.
     */
    override fun onNextOfferLoaded(data: CandidatesDetailBean?) {
        data?.let {
            candidateDetail = it
            candidateId = it.hrCandidateJobOffer?.candidateJobId ?: 0
            offerId = it.hrCandidateJobOffer?.id ?: 0
            bindCandidateFields(it)
            setupTabs(it)
            refreshViews()
        }
    }

    /**
     * After the toast, reloads the candidate still held in candidateId so the screen returns to a
     * consistent state.
     */
    override fun onNextOfferError(msg: String?) {
        ToastUtils.show(context, "获取下一个offer失败：" + (msg ?: "未知错误"))
        presenter?.fetchCandidate(candidateId)
    }

    override fun onJobDetailLoaded(data: JobDetailBean?) {
        data?.let {
            showJobPopup(it)
        }
    }

    override fun onLoadFailure(msg: String?) {

    }

    /**
     * Hides every content section, including the bottom bar, so only the empty layout remains.
     */
    override fun showEmptyState(msg: String?) {
        binding.appBarLayout.visibility = View.GONE
        binding.vDivider.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.llBottomBar.visibility = View.GONE
    }

    /**
     * Called directly from the recover dialog's success callback; the refetch redraws the screen
     * in the restored stage.
     */
    override fun onRecoverSuccess() {
        ToastUtils.show(context, "恢复成功")
        presenter?.fetchCandidate(candidateId)
    }

    override fun onRecoverFailure(msg: String?) {

    }

    override fun hasBackButton() = true

    /**
     * Detaching unlinks the TabLayout from the ViewPager2 callbacks.
     */
    override fun onDestroy() {
        super.onDestroy()
        tabMediator?.detach()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEmptyEvent(event: Any) {

    }

    /**
     * The activity instance is reused here. Only candidateId, origin, offerId and searchData are
     * replaced; status, interviewState and sourceDictValue keep their earlier values.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.extras?.let { bundle ->
            candidateId = bundle.getLong("candidateId")
            // The key is spelled "orgin", the same as in initData, and senders must use that
            // spelling.
            origin = bundle.getLong("orgin")
            offerId = intent.extras?.getLong("offerId") ?: 0L
            searchData = intent.extras?.getString("searchData", "") ?: ""
            if (candidateId > 0) {
                presenter?.fetchCandidate(candidateId)
            }
        }
    }

    /**
     * Delivered on the main thread, so the fetch and the later view updates start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshCandidateDetail(event: RefreshCandidateDetailEvent) {
        presenter?.fetchCandidate(candidateId)
    }

    /**
     * Content stays hidden until a load succeeds, and missing extras default to 0, "" or "1". With
     * no positive candidateId no request is made and the screen stays blank.
     */
    override fun initData() {
        binding.appBarLayout.visibility = View.GONE
        binding.vDivider.visibility = View.GONE
        binding.tabLayout.visibility = View.GONE
        binding.viewPager.visibility = View.GONE
        binding.llBottomBar.visibility = View.GONE
        candidateId = intent.extras?.getLong("candidateId") ?: 0
        origin = intent.extras?.getLong("orgin") ?: 0
        offerId = intent.extras?.getLong("offerId") ?: 0L
        approvalLogId = intent.extras?.getLong("candidateJobOfferApprovalInitiateLogId") ?: 0L
        status = intent.extras?.getString("status", "") ?: ""
        searchData = intent.extras?.getString("searchData", "") ?: ""
        interviewState = intent.extras?.getString("interviewState", "1") ?: "1"
        sourceDictValue = intent.extras?.getString("sourceDictValue", "") ?: ""
        if (candidateId > 0) {
            presenter?.fetchCandidate(candidateId)
        }
    }

    /**
     * Visibility is decided first; bindActionButtons then sets texts and listeners, including on
     * buttons that end up hidden.
     */
    private fun refreshViews() {
        updateButtonVisibility()
        bindActionButtons()
    }

    /**
     * Each keyword gets its own inflated research_tag_item, whose root is cast to TextView, so
     * that layout's root must be a TextView. The 20 in setMargins is a right margin in raw pixels.
     * If popupView is null, the tags are created but never attached.
     */
    private fun addKeywordTags(popupView: View?, keywords: List<String>) {
        val flText = popupView?.findViewById<LinearLayout>(R.id.fl_text)

        val inflate = LayoutInflater.from(this)

        for (keyword in keywords) {
            val inflate = inflate.inflate(R.layout.research_tag_item, null)

            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            layoutParams.setMargins(0, 0, 20, 0)

            (inflate as TextView).layoutParams = layoutParams

            inflate?.text = keyword

            flText?.addView(inflate)
        }
    }

    /**
     * Joins the preferred city and the job name, skipping blank parts. For example, city "上海" and
     * job "Android" give "上海 · Android". An empty result hides llJobInfo in bindCandidateFields.
     */
    private fun buildLocationAndJob(candidate: CandidatesDetailBean): String {
        val list = mutableListOf<String>()
        candidate.jobDetail?.preferredCity?.let {
            if (!it.isBlank()) {
                list.add(it)
            }
        }
        candidate.jobDetail?.jobName?.let {
            if (!it.isBlank()) {
                list.add(it)
            }
        }
        return list.joinToString(" · ")
    }

    /**
     * Work years are added only when they convert to at least 1, and the age whenever it is
     * present. For example, 3 years and age 28 give "工作3年  |  28岁", while 0 years and age 28 give
     * just "28岁".
     */
    private fun buildWorkYearsAndAge(candidate: CandidatesDetailBean): String {
        val list = mutableListOf<String>()
        candidate.workYears?.let {
            if (it.toInt() >= 1) {
                list.add("工作" + it.toInt() + "年")
            }
        }
        candidate.age?.let {
            list.add(it.toInt().toString() + "岁")
        }
        return list.joinToString("  |  ")
    }

    /**
     * Built from the first work location's province, the recruitment type, the employment type and
     * the firm abbreviation. Unknown codes fall back to "社招" (social hire) and "全职" (full time).
     * For example, province "广东", jobType 2 and employmentType 7 give "广东  |  校招  |  校招实习".
     */
    private fun buildJobSummary(jobDetail: JobDetailBean): String {
        val list = mutableListOf<String>()

        jobDetail.workLocation?.firstOrNull()?.province?.let {
            list.add(it)
        }
        list.add(if (jobDetail.jobType == 1) "社招" else if (jobDetail.jobType == 2) "校招" else "社招")
        list.add(when (jobDetail.employmentType) {
            1 -> "全职"
            2 -> "社招实习"
            3 -> "外包"
            4 -> "劳务"
            5 -> "顾问"
            6 -> "正式"
            7 -> "校招实习"
            else -> "全职"
        })
        jobDetail.workLocation?.firstOrNull()?.lawFirmNameAbbreviation?.let {
            list.add(it)
        }
        return list.joinToString("  |  ")
    }

    /**
     * This method depends on the popup layout's structure. The root must be a LinearLayout whose
     * child 0 is the close area and whose child 1 is a LinearLayout holding a ScrollView as its
     * first child; otherwise the casts below throw.
     */
    private fun showJobPopup(jobDetail: JobDetailBean) {
        val popupView =
            LayoutInflater.from(this).inflate(R.layout.layout_job_detail_popup, null)
        popupView.findViewById<SmallBoldTextView>(R.id.tv_title).text =
            jobDetail?.jobName ?: ""
        popupView.findViewById<TextView>(R.id.tv_description).text = buildJobSummary(jobDetail)
        // Only the first manager in the list is shown in the popup.
        val hrJob = jobDetail?.hrJobManagerVoList?.firstOrNull()

        val hrTypeLabel = getHrTypeLabel(hrJob?.type ?: 0)
        // 渲染负责人
        popupView.findViewById<SmallBoldTextView>(R.id.tv_hr_name)?.text = hrJob?.userName ?: ""
        popupView.findViewById<AppCompatImageView>(R.id.iv_hr_avatar)?.let {
            val name = hrJob?.userName ?: ""
            // The background gradient is chosen from the name, and the abbreviated name is drawn
            // on top as a bitmap. The image is cleared first, then replaced with the new badge.
            it.background = GradientColors.createDrawableFromGradientKey(name)
            val initial = GradientColors.abbreviateName(name)
            // 把文字画到 ImageView
            it.setImageDrawable(null)
            it.setImageDrawable(createTextBadge(initial, Color.WHITE))
        }
        popupView.findViewById<TextView>(R.id.tv_hr_job_management_type)?.visibility =
            View.GONE
        jobDetail?.jobKeywords?.let {
            val labels = it.split(",").filter {
                !it.isBlank()
            }
            if (labels.isNotEmpty()) {
                addKeywordTags(popupView, labels)
            }
        }
        popupView.findViewById<TextView>(R.id.tv_job_description).text = jobDetail.jobDescription ?: ""
        popupView.findViewById<TextView>(R.id.tv_job_requirement).text = jobDetail.jobRequirements ?: ""
        val container = popupView as LinearLayout
        container.getChildAt(0).setOnClickListener {
            popupWindow?.dismiss()
        }

        // Caps the scrollable content at three quarters of the screen. For example, a 2400 px tall
        // display gives 1800 px.
        val popupWindowHeight = (resources.displayMetrics.heightPixels * 0.75).toInt()

        popupWindow = PopupWindow(
            popupView,
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // 关键：PopupWindow初始化时设置最大高度
        val outerScrollView = container.getChildAt(1) as LinearLayout
        (outerScrollView.getChildAt(0) as ScrollView).apply {
            // Posted so the check runs after the ScrollView has been measured. Content taller than
            // the cap is fixed at the cap height and scrolls inside it; shorter content keeps
            // wrap_content.
            post {

                if (height > popupWindowHeight) {
                    val params = layoutParams
                    params.height = popupWindowHeight  // 设置为最大高度
                    layoutParams = params

                    // 强制重新布局
                    requestLayout()


                } else {
                    val params = layoutParams
                    params.height = LinearLayout.LayoutParams.WRAP_CONTENT  // 适应内容
                    layoutParams = params

                    // 强制重新布局
                    requestLayout()

                }
            }
        }
        // Setting a listener makes this area clickable, so taps on the content are consumed there.
        outerScrollView.setOnClickListener {
        }

        // Focusable so the popup receives key input while it is shown.
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true
        // The anchor view only supplies the window; the popup itself sits at the bottom edge of
        // the screen.
        popupWindow?.showAtLocation(binding.llJobInfo, Gravity.BOTTOM, 0, 0)
    }

    // 工具：文字转 Drawable（不依赖第三方）
    private fun createTextBadge(text: String, textColor: Int): Drawable {
        // Text is sized at 12 × density and centred horizontally. For example, at density 3 the
        // text is 36 px on a 96 px square bitmap.
        val paint = Paint().apply {
            color = textColor
            textSize = resources.displayMetrics.density * 12
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
        }
        val bounds = Rect()
        // Measured bounds are used for vertical centring. If the glyphs span -26..0 on a 96 px
        // bitmap, the baseline lands at 48 + 13 - 0 = 61.
        paint.getTextBounds(text, 0, text.length, bounds)
        val size = (32 * resources.displayMetrics.density).toInt()
        val bitmap = Bitmap.createBitmap(
            size,
            size,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawText(text, size / 2f, size / 2f + bounds.height() / 2f - bounds.bottom, paint)
        return BitmapDrawable(resources, bitmap)
    }

    /**
     * Derives the button state: jobStatus comes from the job's status, or 0 when it is missing.
     * origin 1 together with status "0" overrides jobStatus to 100.
     */
    private fun bindCandidateFields(data: CandidatesDetailBean) {
        candidateDetail = data
        jobStatus = data.jobDetail?.status ?: 0
        if (origin == 1L && status == "0") {
            jobStatus = 100
        }
        offerStatus = data.hrCandidateJobOffer?.offerStatus ?: 0
        binding.tvName.text = data.candidateName

        binding.tvPhone.text = data.phone ?: ""

        binding.tvEmail.text = data.email ?: ""

        if (StringUtils.isEmpty(data.phone)) {
            binding.llPhone.visibility = View.GONE
        } else {
            binding.llPhone.visibility = View.VISIBLE
        }
        if (StringUtils.isEmpty(data.email)) {
            binding.llEmail.visibility = View.GONE
        } else {
            binding.llEmail.visibility = View.VISIBLE
        }

        // The builder always returns a string, so this block always runs and a blank result hides
        // the row.
        buildWorkYearsAndAge(data)?.let {
            binding.tvWorkInfo.text = it
            binding.llWorkInfo.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
        }
        buildLocationAndJob(data)?.let {
            binding.tvJobInfo.text = it
            binding.llJobInfo.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
        }
        binding.tvHrName.text = data?.jobDetail?.hrName ?: ""


        val ivMenu = binding.ivLock

        val locked = data?.jobDetail?.locked ?: 0
        // This local shadows the status field. The lock icon goes by the job's numeric status: red
        // below 5, white from 5 up, and hidden when locked is 0.
        val status = data?.jobDetail?.status ?: 0

        if (locked == 0) {
            ivMenu.visibility = View.GONE
        } else {
            ivMenu.visibility = View.VISIBLE
            if (status < 5) {
                ivMenu.setImageResource(R.drawable.icon_lock_red)
            } else {
                ivMenu.setImageResource(R.drawable.icon_lock_white)
            }
        }

        // Without a job status the stage badge is not touched and keeps whatever it showed before.
        var stageInfo = data.jobDetail?.status?.let {
            StageUtils.getStage(it)
        }

        stageInfo?.let {
            binding.tvStage.text = it.label
            binding.tvStage.setTextColor(
                ContextCompat.getColor(
                    this, it.colorRes
                )
            )
            binding.tvStage.setBackgroundResource(
                it.backgroundRes
            )
        }
        // Recomputes the buttons with the new jobStatus and offerStatus; onDetailLoaded refreshes
        // again after setupTabs.
        refreshViews()
    }

    /**
     * Maps manager types 0 to 2 to the labels for recruiter, hiring manager and assistant; any
     * other type gives "未知" (unknown).
     */
    private fun getHrTypeLabel(type: Int): String {
        return when (type) {
            0 -> "招聘负责人"
            1 -> "用人经理"
            2 -> "招聘协助人"
            else -> "未知"
        }
    }

    /**
     * Tabs always start with the resume tab (简历) and end with the delivery record tab. The
     * interview tab appears only if interview comments exist, and the Offer tab only if an offer
     * exists. For example, an offer, two comments and status 5 give 简历, 面试, Offer, 投递记录(0).
     */
    private fun setupTabs(detail: CandidatesDetailBean) {
        val status = detail.jobDetail?.status
        fragments.clear()
        val tabTitles = arrayListOf<String>()
        tabTitles.add("简历")
        fragments.add(NotesFragment())
        detail.jobDetail?.hrInterviewCommentVos?.size?.let {
            if (it > 0) {
                tabTitles.add("面试")
                fragments.add(InterviewFragment())
            }
        }
        val hrCandidateJobOffer = detail.hrCandidateJobOffer
        if (hrCandidateJobOffer != null) {
            tabTitles.add("Offer")
            fragments.add(OfferFragment())
        } else {
            // Without an offer, any stage outside 1..4, including a missing one, sets offerStatus
            // to 9.
            if (status != null && status in 1..4) {

            } else {
                offerStatus = 9
            }
        }
        // The record count shown in the tab title is 1 only for status 8 and 0 for every other
        // status.
        val count = if (status == 8) 1 else 0
        tabTitles.add("投递记录(" + count + ")")
        fragments.add(RecordFragment())
        // 设置 ViewPager2 的适配器
        binding.viewPager.adapter = CandidateDetailPagerAdapter(this, fragments)
        // A new adapter with fresh fragment instances is set on each load. Swiping is disabled, so
        // pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        // 使用 TabLayoutMediator 进行 TabLayout 和 ViewPager2 的关联
        tabMediator = TabLayoutMediator(
            binding.tabLayout, binding.viewPager
        ) { tab, position ->
            tab.text = tabTitles[position]
        }
        // The indicator is replaced in a post, after the current layout pass.
        tabMediator?.attach()

        binding.tabLayout.post {
            val indicator = IndicatorDrawable(ContextCompat.getColor(this, R.color.primary), 20f, 3f)
            binding.tabLayout.setSelectedTabIndicator(indicator)
        }
    }

    private fun showActionDialog() {
        NiceDialog.W().Y(R.layout.layout_candicate_operation).X(object : ViewConvertListener() {
            // At jobStatus 1 the terminate item is removed. At jobStatus 5 with offerStatus 4, 5
            // or 6 the transfer item is removed. Each remaining item opens its follow-up dialog
            // and then closes this sheet.
            override fun d(holder: com.shehuan.nicedialog.b?, dialog: BaseNiceDialog?) {
                if (jobStatus == 1) {
                    val tvResearch = holder?.c(R.id.tv_research) as TextView?
                    tvResearch?.visibility = View.GONE
                }
                if (jobStatus == 5) {
                    if (offerStatus == 4 || offerStatus == 5 || offerStatus == 6) {
                        val tvTransferStage =
                            holder?.c(R.id.tv_transfer_stage) as TextView?
                        tvTransferStage?.visibility = View.GONE
                    }
                }

                holder?.d(R.id.tv_transfer_stage) { v: View? ->
                    showTransferStageDialog()
                    dialog?.dismiss()
                }

                holder?.d(R.id.tv_research) { v ->
                    showTerminateDialog()
                    dialog?.dismiss()
                }
                holder?.d(R.id.tv_close) { v -> dialog?.dismiss() }
            }
        }).O(0.3f).R(Gravity.BOTTOM).T(true).L(R.style.research_action_sheet_style)
            .V(supportFragmentManager)
    }

    /**
     * The index is passed to ShowPassDialogListener together with this activity. Callers use 0
     * from the header button and 1 to 5 from the bottom bar.
     */
    private fun showPassDialog(index: Int) {
        NiceDialog.W().Y(R.layout.research_needle_dialog)
            .X(
                ShowPassDialogListener(
                    index,
                    this@CandidateDetailActivity
                )
            ).O(0.3f)
            .R(Gravity.CENTER)

            .T(true).L(R.style.research_action_sheet_style)
            .V(supportFragmentManager)
    }

    /**
     * The dialog is 300 dp wide on tablets and otherwise 80% of the screen width; for example,
     * 1080 px gives 864.
     */
    private fun showTerminateDialog() {
        (ConfirmDialog(context as FragmentActivity)
            .setTitle(getString(R.string.research_stop_deliver_prompt))
            .setMessage(getString(R.string.message_stop_deliver_prompt))
            .setRightButtonText(getString(R.string.comfirm))
            .setLeftButtonText(getString(R.string.cancel))
            .setWidth(
                if (DeviceUtils.isTablet(context)) {
                    DensityUtils.dp2px(300f)
                } else {
                    (DensityUtils.screenWidth(context) * 0.8).toInt()
                }
            ) as ConfirmDialog)
            .setListener(object : DialogListener {
                override fun onCancel(dialog: BaseDialog) {

                }

                override fun onConfirm(dialog: BaseDialog) {
                    // 这里执行终止投递的逻辑
                    // 获取候选人ID
                    val candidateId = getCandidate()?.jobDetail?.id ?: 0
                    // The id sent to the presenter is the job record's id. When it is missing (0)
                    // the request is not sent and an "invalid candidate ID" toast is shown
                    // instead.
                    if (candidateId == 0L) {
                        ToastUtils.show(context, "候选人ID无效")
                        return
                    }

                    // On success the screen reloads using the activity's candidateId field, which
                    // the outer qualifier selects over the local of the same name.
                    presenter?.terminateCandidate(candidateId, {
                        // 成功回调
                        presenter?.fetchCandidate(this@CandidateDetailActivity.candidateId)
                    }, {
                        // 失败回调
                    })
                }
            })
            .show()

    }

    /**
     * The message names the stage the candidate returns to, looked up from the job's phase, and
     * states that unsent rejection letters are deleted. A missing phase is looked up as 0.
     */
    private fun showRejectDialog() {
        val phase = candidateDetail?.jobDetail?.phase ?: 0
        val stageInfo = StageUtils.getStage(phase)

        val message = "恢复后,候选人将回到${stageInfo.label}阶段,未发送的拒信将自动删除"

        (ConfirmDialog(context as FragmentActivity)
            .setTitle(getString(R.string.recover))
            .setMessage(message)
            .setRightButtonText(getString(R.string.comfirm))
            .setLeftButtonText(getString(R.string.cancel))
            .setWidth(
                if (DeviceUtils.isTablet(context)) {
                    DensityUtils.dp2px(300f)
                } else {
                    (DensityUtils.screenWidth(context) * 0.8).toInt()
                }
            ) as ConfirmDialog)
            .setListener(object : DialogListener {
                override fun onCancel(dialog: BaseDialog) {}
                override fun onConfirm(dialog: BaseDialog) {
                    // 实现恢复逻辑
                    val candidateId = getCandidate()?.jobDetail?.id ?: 0
                    if (candidateId == 0L) {
                        ToastUtils.show(context, "候选人ID无效")
                        return
                    }

                    // Success goes through onRecoverSuccess, which shows a toast and refetches;
                    // failure goes through onRecoverFailure.
                    presenter?.recoverCandidate(candidateId, {
                        onRecoverSuccess()
                    }, {
                        // 失败回调
                        onRecoverFailure(it)
                    })

                }
            }).show()
    }

    // 转移阶段弹层
    private fun showTransferStageDialog() {

        // Each popup shown here replaces the popupWindow reference held by the activity.
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.layout_stage_popupwindow, null)

        val tvTitle = popupView.findViewById<SmallBoldTextView>(R.id.tv_title)
        val rvLeft = popupView.findViewById<RecyclerView>(R.id.rv_left)

        // 设置标题
        tvTitle.text = "转移阶段"

        // 配置RecyclerView
        rvLeft.layoutManager = LinearLayoutManager(context)
        // List positions map to target stages by adding one. For example, tapping "二面" at position
        // 2 sends stage 3.
        val stageList = listOf("简历初筛", "一面", "二面", "三面", "总部offer审批")
        val mAdapter = TransferStageAdapter(stageList)
        rvLeft.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val jobId = getCandidate()?.jobDetail?.id ?: return@setOnItemClickListener
            // If the job id is null the tap returns early, so nothing is sent and the popup stays
            // open. Otherwise the request goes out and the popup closes at once; the toast and the
            // refetch come later in the callbacks.
            presenter?.transferStage(jobId, position + 1, {
                ToastUtils.show(context, "转移成功")
                presenter?.fetchCandidate(candidateId)
            }, {
                ToastUtils.show(context, "转移失败：$it")
            })

            // The label is read from the adapter's own data at the tapped position.
            selectedStage = mAdapter.data[position] ?: ""
            mAdapter.notifyDataSetChanged()
            popupWindow?.dismiss()
        }

        // 背景点击关闭
        popupView.setOnClickListener {
            popupWindow?.dismiss()
        }

        // 创建PopupWindow
        val popupWidth = LinearLayout.LayoutParams.MATCH_PARENT
        val popupHeight = LinearLayout.LayoutParams.WRAP_CONTENT

        popupWindow = PopupWindow(
            popupView,
            popupWidth,
            popupHeight
        )

        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true

        // 显示在底部
        popupWindow?.showAtLocation(
            binding.llBottomBar, Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * Returns the stored fragment instances instead of creating new ones. The list is shared with
     * the activity, which refills it in setupTabs before attaching a new adapter.
     */
    class CandidateDetailPagerAdapter(
        fragmentActivity: FragmentActivity, private val fragments: MutableList<Fragment>
    ) : FragmentStateAdapter(fragmentActivity) {

        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    /**
     * The id comes from jobDetail.jobId. A missing job, or an id of 0 or less, shows the "job info
     * does not exist" toast instead of a request.
     */
    private fun runLoadJobDetail() {
        val jobId = candidateDetail?.jobDetail?.let { detail ->
            detail.jobId
        } ?: 0L

        if (jobId > 0) {
            presenter?.fetchJobDetail(jobId)
        } else {
            showToast("职位信息不存在")
        }
    }

    private fun bindActionButtons() {

        // Clearing first means a state that configures only one button does not leave an older
        // listener on the other; offerStatus 3, for example, sets only the second button.
        binding.llFirstAction.setOnClickListener(null)
        binding.llSecondAction.setOnClickListener(null)

        // 根据状态显示不同按钮
        when (jobStatus) {
            // In the review state the first button opens the recover dialog and the second opens
            // the pass dialog with index 2.
            100 -> {
                binding.tvFirstAction.text = "拒绝"
                binding.tvSecondAction.text = "通过"
                binding.llFirstAction.setDebouncedOnClickListener { showRejectDialog() }
                binding.llSecondAction.setDebouncedOnClickListener { showPassDialog(2) }
            }

            0, 1 -> {
                binding.tvFirstAction.text = "进入一面"
                binding.tvSecondAction.text = "终止投递"
                binding.llFirstAction.setDebouncedOnClickListener { showPassDialog(1) }
                binding.llSecondAction.setDebouncedOnClickListener { showTerminateDialog() }
            }


            // For stages 2 to 4 the first button passes jobStatus + 1 and the second passes
            // jobStatus; for example, stage 3 passes 4 and 3.
            2 -> {
                binding.tvFirstAction.text = "进入二面"
                binding.tvSecondAction.text = "终止投递"
                binding.llFirstAction.setDebouncedOnClickListener { showPassDialog(3) }
                binding.llSecondAction.setDebouncedOnClickListener { showPassDialog(2) }
            }

            3 -> {
                binding.tvFirstAction.text = "进入三面"
                binding.tvSecondAction.text = "终止投递"
                binding.llFirstAction.setDebouncedOnClickListener { showPassDialog(4) }
                binding.llSecondAction.setDebouncedOnClickListener { showPassDialog(3) }

            }

            4 -> {
                binding.tvFirstAction.text = "进入总部offer审批"
                binding.tvSecondAction.text = "终止投递"
                binding.llFirstAction.setDebouncedOnClickListener { showPassDialog(5) }
                binding.llSecondAction.setDebouncedOnClickListener { showPassDialog(4) }
            }

            5 -> {
                // At stage 5 the labels and actions depend on offerStatus, including the 9 that
                // setupTabs sets when there is no offer.
                when (offerStatus) {
                    0, 1, 2, 7, 9 -> {
                        binding.tvFirstAction.text = "解除锁定"
                        binding.tvSecondAction.text = "终止投递"
                        binding.llFirstAction.setDebouncedOnClickListener { runLoadJobDetail() }
                        binding.llSecondAction.setDebouncedOnClickListener { showTerminateDialog() }

                    }

                    3 -> {
                        binding.tvSecondAction.text = "终止投递"
                        binding.llSecondAction.setDebouncedOnClickListener { showActionDialog() }
                    }

                    8 -> {
                        binding.tvSecondAction.text = "转移阶段"
                        binding.llSecondAction.setDebouncedOnClickListener { showActionDialog() }
                    }

                    4, 5, 6 -> {
                        binding.tvFirstAction.text = "进入接受Offer"
                        binding.tvSecondAction.text = "终止投递"
                        binding.llFirstAction.setDebouncedOnClickListener { runLoadJobDetail() }
                        binding.llSecondAction.setDebouncedOnClickListener { showTerminateDialog() }
                    }

                    else -> {}
                }

            }

            // Stage 6 sets only the second button, which opens the action sheet.
            6 -> {
                binding.tvSecondAction.text = "转移阶段"
                binding.llSecondAction.setDebouncedOnClickListener { showActionDialog() }
            }

            // Stage 8 offers only the recover action.
            8 -> {
                binding.tvSecondAction.text = "恢复"
                binding.llSecondAction.setDebouncedOnClickListener { showRejectDialog() }
            }

            else -> {

            }

        }
    }

    /**
     * Every button starts hidden, and only the matching case shows some again. Sources 2 and 3,
     * and users whose postIds contain 6, get no bottom bar at all. Any unlisted jobStatus,
     * including 0, leaves the bar visible but empty.
     */
    private fun updateButtonVisibility() {
        // 隐藏所有按钮
        binding.btnPass.visibility = View.GONE
        binding.llFirstAction.visibility = View.GONE
        binding.llSecondAction.visibility = View.GONE
        if (origin == 2L || origin == 3L) {
            // 来源为 2 或 3 时隐藏底部操作栏
            binding.llBottomBar.visibility = View.GONE
            return
        }
        binding.llBottomBar.visibility = View.VISIBLE
        if (UserManager.getUser()?.user?.postIds?.contains(6L) == true) {
            binding.llBottomBar.visibility = View.GONE
            return
        }
        when (jobStatus) {
            100 -> {
                binding.llFirstAction.visibility = View.VISIBLE
                binding.llSecondAction.visibility = View.VISIBLE
            }

            // Stages 1 to 4 also show the header pass button next to both bottom actions.
            1, 2, 3, 4 -> {
                binding.btnPass.visibility = View.VISIBLE
                binding.llFirstAction.visibility = View.VISIBLE
                binding.llSecondAction.visibility = View.VISIBLE
            }

            5 -> {
                when (offerStatus) {
                    0, 1, 2, 7, 9 -> {
                        binding.llFirstAction.visibility = View.VISIBLE
                        binding.llSecondAction.visibility = View.VISIBLE
                    }

                    3 -> {
                        binding.llSecondAction.visibility = View.VISIBLE
                    }

                    8 -> {
                        binding.llSecondAction.visibility = View.VISIBLE
                    }

                    4, 5, 6 -> {
                        binding.btnPass.visibility = View.VISIBLE
                        binding.llFirstAction.visibility = View.VISIBLE
                        binding.llSecondAction.visibility = View.VISIBLE
                    }

                    else -> {}
                }
            }

            // Stages 6 to 9 show only the second action; bindActionButtons sets its text only for
            // 6 and 8.
            6, 7, 8, 9 -> {
                binding.llSecondAction.visibility = View.VISIBLE
            }

            else -> {
                return
            }
        }
    }

    /**
     * Public accessors that expose the current candidate state to other code holding this
     * activity.
     */
    fun getCandidate(): CandidatesDetailBean? {
        return candidateDetail
    }

    fun getJobStatus(): Int {
        return jobStatus
    }

    fun getOfferStatus(): Int {
        return offerStatus
    }

    fun getOrigin(): Long {
        return origin
    }

    /**
     * origin is set to 2 before the request and stays 2 when there is no next offer, which hides
     * the bottom bar. UserManager.getUserId() must be non-null here, or the !! throws.
     */
    private fun fetchNextOffer() {
        setOrigin(2)
        val viewType = UserManager.getUserId()
        val curOfferId = approvalLogId

        val keyWord = searchData
        presenter?.requestNextOffer("1", keyWord, viewType!!, curOfferId, approvalLogId,
        { nextOfferData ->
            if (nextOfferData == null || nextOfferData == "success") {
                setOrigin(2)
                showToast("操作成功，已是最后一个offer")
                // 重新获取当前候选人详情
                presenter?.fetchCandidate(candidateId)
            } else {
                // origin 1 marks a next-offer view; with status "0" it makes bindCandidateFields
                // show the review state.
                setOrigin(1)
                try {

                    // The response may be a bean, a JSON string or another object. Other objects
                    // are turned into JSON and parsed back into a CandidatesDetailBean.
                    val candidate = when (nextOfferData) {
                        is CandidatesDetailBean -> {
                            // 如果已经是 CandidatesDetailBean 对象，可以直接转换
                            nextOfferData
                        }

                        is String -> {
                            // 如果是 JSON 字符串，直接解析
                            JsonUtils.fromJson(nextOfferData, CandidatesDetailBean::class.java)
                        }

                        else -> {
                            JsonUtils.fromJson(
                                JsonUtils.toJson(nextOfferData), CandidatesDetailBean::class.java
                            )
                        }
                    }
                    setOrigin(1)
                    // nextOfferData 转成本地offer数据，然后执行页面创建的那一套
                    onNextOfferLoaded(candidate)
                } catch (e: Exception) {
                    // A parse failure is logged and handled like a request error: a toast, then a
                    // reload of the current candidate.
                    Log.e("CandidateDetailActivity", "解析nextOfferData失败", e)
                    onNextOfferError("数据解析失败：${e.message}")
                }
            }
        },
        { error ->
            onNextOfferError(error)
        })
    }

    // 打开拒绝投递页面的方法
    private fun openRefuseDeliver() {

        // The job record's id is sent as jobCandidateId, or 0 when there is no detail or no job.
        val candidateId = candidateDetail?.let { detail ->
            val jobDetail = detail.jobDetail
            if (jobDetail != null) {
                jobDetail.id // 候选人ID
            } else {
                0L // 如果没有jobDetail，返回0
            }
        } ?: 0L // 如果候选人详情为空，返回0

        val intent = Intent(this, RefuseDeliverActivity::class.java)

        intent.putExtra("jobCandidateId", candidateId)
        intent.putExtra("sourceDictValue", sourceDictValue)
        intent.putExtra("status", interviewState)
        intent.putExtra("candidateName", searchData)
        // The result comes back to onActivityResult under REQUEST_DETAIL_REFRESH.
        startActivityForResult(intent, REQUEST_DETAIL_REFRESH)
    }

    fun setOrigin(value: Long) {
        origin = value
    }

    /**
     * Only RESULT_OK is handled. A non-zero nextCandidateId moves the screen to that candidate; 0
     * keeps the current one.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_DETAIL_REFRESH -> {
                    // 从RefuseDeliverActivity返回，刷新数据
                    val nextCandidateId = data?.getLongExtra("nextCandidateId", 0L) ?: 0L
                    if (nextCandidateId != 0L) {
                        candidateId = nextCandidateId
                    }
                    // 重新获取候选人详情
                    presenter?.fetchCandidate(candidateId)
                }

                REQUEST_COMMENT_REFRESH -> {
                    // 重新获取详情
                    presenter?.fetchCandidate(candidateId)
                }
            }
        }
    }

    /**
     * Request codes that route results in onActivityResult; only the detail code is used in this
     * class.
     */
    companion object {
        private const val REQUEST_DETAIL_REFRESH = 1001
        private const val REQUEST_COMMENT_REFRESH = 1002
    }
}
