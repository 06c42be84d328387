/*
 * Shows one candidate's application in a screen with a header, tabbed pages and a footer of action
 * buttons, and runs the actions those buttons trigger. Intent extras supply the candidate id. The
 * presenter loads the detail and calls back showCandidateDetail, which reveals the content, fills
 * the header in bindDetail, rebuilds the tabs in setupPager and redraws the buttons. Buttons are
 * drawn by packing the current fields into a ButtonContext, resolving it with ActionResolver and
 * binding the result through CandidateActionBinder; taps come back through dispatchAction. Most
 * successful actions, activity results and refresh events reload the detail, so the screen is
 * rebuilt from the server each time.
 */
package com.cyvevo.talents.activity.canditates

import app.candidate.detail.ActionListener
import app.candidate.detail.ActionResolver
import app.candidate.detail.ActionType
import app.candidate.detail.ButtonAction
import app.candidate.detail.ButtonContext
import app.candidate.detail.CandidateActionBinder
import app.candidate.detail.DialogType
import app.candidate.detail.MoreMenuConfig
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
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
import appbar.AppBarOffsetListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cyvevo.talents.R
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
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.base.net.encryption.JsonUtil
import com.jalvonor.common_lib.widget.SmallBoldTextView
import com.shehuan.nicedialog.NiceDialog
import app.files.GradientColors
import app.files.RecruitStatusMapper
import app.files.UserSession
import app.interview.view.CandidateDetailView
import click.ClickThrottle
import listener.TwoButtonDialogListener
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.AppInfoUtil
import util.DensityUtils
import util.StringUtils
import util.ToastUtil
import ui.drawable.BarIndicatorDrawable

/**
 * Implements CandidateDetailView so the presenter can push loaded data and results back, and
 * ActionListener so the button binder can call the dialog and navigation methods declared here.
 */
class CandidateDetailActivity : BaseMvpActivity<CandidatePersenter>(), CandidateDetailView, ActionListener {

    /**
     * Assigned in createViewBinding, which the base activity calls, so every view access below
     * depends on that having run first.
     */
    lateinit var binding: ActivityCandidateDetailBinding
    /**
     * Shared by the transfer-stage popup and the job popup: it holds only the most recently
     * created window, and every dismiss call acts on that one.
     */
    private var popupWindow: PopupWindow? = null
    private var tabMediator: TabLayoutMediator? = null

    companion object {
        private const val TAG = "CandidateDetailActivity"
    }
    /**
     * Latest loaded detail, written by bindDetail and updateDetail; null until the first
     * successful load, so readers use safe calls.
     */
    private var detail: CandidatesDetailBean? = null
    /**
     * Read from the "candidateId" extra, replaced by results 1001 and 1004 and by updateDetail; a
     * value of 0 means no load is started.
     */
    var candidateId: Long = 0
    /**
     * Read from the "orgin" extra. bindDetail compares it with 1, triggerNextOffer sets it to 1 or
     * 2, and it reaches the action resolver as globalState.
     */
    private var origin: Long = 0
    var offerId: Long = 0
    private var approvalLogId: Long = 0
    /**
     * Comes from the loaded offer, or 0 without one; setupPager forces it to 9 when it adds an
     * Offer tab although no offer exists.
     */
    private var offerStatus: Int = 0
    /**
     * Copied from jobDetail.locked in showCandidateDetail; 0 means unlocked, which makes
     * showUnlockDialog stop with a toast.
     */
    private var locked: Int = 0
    /**
     * Starts at 100. bindDetail overwrites it with jobDetail.status, or 0 if that is missing, then
     * puts it back to 100 when origin is 1 and the status extra is "0".
     */
    private var candidateStatus: Int = 100
    private lateinit var buttonRenderer: CandidateActionBinder
    private val detailList = mutableListOf<Any>()
    /**
     * Pages of the pager in tab order, cleared and refilled by each setupPager; selectDefaultTab
     * checks index 1 to find the interview page.
     */
    private val fragments = mutableListOf<Fragment>()

    override fun createPresenter(): CandidatePersenter {
        return CandidatePersenter(appContext, this)
    }

    fun isTransparentStatusBar(): Boolean {
        return true
    }

    override fun useEventBus(): Boolean = true

    override fun createViewBinding(): ViewBinding {
        binding = ActivityCandidateDetailBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Lets an existing instance switch to another candidate: it re-reads only some extras, and its
     * interviewState default is "1" where initView's is empty. It then reloads, and the tabs are
     * rebuilt once the data arrives.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            if (it.extras != null) {
                // 处理新的candidateId
                candidateId = it.extras?.getLong("candidateId", 0) ?: 0
                origin = it.extras?.getLong("orgin", 0) ?: 0
                offerId = it.extras?.getLong("offerId", 0) ?: 0
                searchData = it.extras?.getString("searchData", "") ?: ""
                interviewState = it.extras?.getString("interviewState", "1") ?: "1"
                fromInterview = it.extras?.getBoolean("fromInterview", false) ?: false
                // Without a positive id the new extras are stored, but the old candidate stays on
                // screen.
                if (candidateId > 0) {
                    presenter?.loadCandidateDetail(candidateId)
                    // 数据加载后会自动调用setupPager，然后selectDefaultTab会自动处理Tab选择和fromInterview逻辑
                }
            }
        }
    }

    /**
     * Everything stays hidden until a load result arrives; showCandidateDetail reveals appBar,
     * footer, tabs and pager, and the error path hides them again.
     */
    override fun initView() {
        // 初始状态：隐藏所有内容
        binding.appBar.visibility = android.view.View.GONE
        binding.footerLayout.visibility = android.view.View.GONE
        binding.tabLayout.visibility = android.view.View.GONE
        binding.pager.visibility = android.view.View.GONE
        binding.headerLayout.visibility = android.view.View.GONE

        candidateId = intent.extras?.getLong("candidateId", 0) ?: 0
        origin = intent.extras?.getLong("orgin", 0) ?: 0
        offerId = intent.extras?.getLong("offerId", 0) ?: 0
        // approvalLogId is later passed twice to initiateApproval by triggerNextOffer;
        // showCandidateDetail overwrites it from the loaded offer.
        approvalLogId = intent.extras?.getLong("candidateJobOfferApprovalInitiateLogId", 0) ?: 0
        status = intent.extras?.getString("status", "") ?: ""
        fromInterview = intent.extras?.getBoolean("fromInterview", false) ?: false
        searchData = intent.extras?.getString("searchData", "") ?: ""
        interviewState = intent.extras?.getString("interviewState", "") ?: ""
        sourceDictValue = intent.extras?.getString("sourceDictValue", "") ?: ""
        if (candidateId > 0) {
            presenter?.loadCandidateDetail(candidateId)
        }
    }

    /**
     * Styles the tab indicator, wires the click and app-bar listeners and creates the button
     * binder. refreshActions uses that lateinit binder, so this must run before any detail is
     * bound.
     */
    override fun init() {
        setupStatusBar()
        // 设置Tab选中指示器
        val mIndicateWidth = 20
        val mIndicateHeight = 2
        val mIndicateColor = ContextCompat.getColor(this, R.color.color_tab_indicator)
        val barIndicatorDrawable = BarIndicatorDrawable(
            mIndicateColor,
            mIndicateWidth.toFloat(),
            mIndicateHeight.toFloat()
        )
        binding.tabLayout.setSelectedTabIndicator(barIndicatorDrawable)
        setupListeners()
        // The binder receives the activity as its listener and the whole binding, so it can reach
        // the footer views directly.
        buttonRenderer = CandidateActionBinder(this, binding)

    }

    /** 绑定候选人详情数据到视图 */
    private fun bindDetail(data: CandidatesDetailBean) {
        // Records the detail first, because refreshActions, buildMenuContext and the click
        // handlers read it through getDetail.
        detail = data
        data?.let { detail ->
            candidateStatus = data.jobDetail?.status ?: 0
            // A status extra of "0" combined with origin 1 replaces the server stage with 100,
            // which is the value buildMenuContext then passes to the resolver.
            if (origin == 1L && "0" == status) {
                candidateStatus = 100
            }
            offerStatus = data.hrCandidateJobOffer?.offerStatus ?: 0
            // 头部信息
            binding.nameText.text = detail.candidateName
            val windowWidth = DensityUtils.getScreenWidth(this)
            val paddingHorizontal = DensityUtils.dpToPx(30f)
            val gapBetweenTexts = DensityUtils.dpToPx(20f)
            val genderTextMargin = DensityUtils.dpToPx(18f)
            // 根据状态标签的实际宽度更新姓名的最大宽度
            binding.genderText.post {
                binding.nameText.maxWidth =
                    windowWidth - paddingHorizontal - gapBetweenTexts - binding.genderText.width - genderTextMargin
            }
            // 更新subtitleText的最大宽度
            val subtitleMargin = 30
            val subtitleDateText = 44
            // Leaves room for a 30dp margin and a 44dp date area beside the collapsed-toolbar
            // subtitle.
            val maxSubtitleWidth = windowWidth - DensityUtils.dpToPx(subtitleMargin.toFloat()) -
                    DensityUtils.dpToPx(subtitleDateText.toFloat())
            binding.subtitleText.maxWidth = maxSubtitleWidth

            // 更新ageText的最大宽度
            val maxNameTextWidth = windowWidth - DensityUtils.dpToPx(30f) - DensityUtils.dpToPx(18f) -
                    DensityUtils.dpToPx(18f) - DensityUtils.dpToPx(20f)
            binding.ageText.maxWidth = maxNameTextWidth
            val jd = detail
            binding.remarkText.text = jd.phone ?: ""
            binding.statusText.text = jd.email ?: ""
            // The phone and email rows are hidden when their values are empty, so no blank rows
            // are shown.
            if (StringUtils.isEmpty(jd.phone)) {
                binding.remarkLayout.visibility = android.view.View.GONE
            } else {
                binding.remarkLayout.visibility = android.view.View.VISIBLE
            }
            // 控制projectLayout的显示
            if (StringUtils.isEmpty(jd.email)) {
                binding.projectLayout.visibility = android.view.View.GONE
            } else {
                binding.projectLayout.visibility = android.view.View.VISIBLE
            }

            // 设置工作经验等信息到FlexBoxLayout
            val workInfoSb = buildWorkSummary(jd)
            // Splitting the joined text on " | " recovers the separate parts, because toString
            // drops the colour spans. For example, 5 years and age 30 give "工作5年 | 30岁", which
            // splits into two items.
            val items = workInfoSb.toString().split(" | ").filter { it.isNotBlank() }
            val flexBoxLayout = binding.llDetailContainer
            val itemTexts = arrayOf(
                R.id.tv_detail_left,
                R.id.tv_detail_middle1,
                R.id.tv_detail_middle2,
                R.id.tv_detail_right
            )
            val itemSeparators = arrayOf(
                R.id.view_detail_divider1,
                R.id.view_detail_divider2,
                R.id.view_detail_divider3
            )

            // 隐藏所有项目和分割线
            for (i in 0 until flexBoxLayout.childCount) {
                flexBoxLayout.getChildAt(i).visibility = android.view.View.GONE
            }

            if (items.isNotEmpty()) {
                flexBoxLayout.visibility = android.view.View.VISIBLE
                var actualIndex = 0
                var separatorIndex = 0
                // Fills at most four text slots and three dividers, in order, and shows a divider
                // after every item except the last; any item past the fourth is dropped. Two items
                // show slots one and two plus divider one.
                items.forEachIndexed { index, item ->
                    if (item.isNotBlank() && actualIndex < itemTexts.size) {
                        val currentItemIndex = actualIndex
                        val textView = flexBoxLayout.findViewById<TextView>(itemTexts[currentItemIndex])!!
                        textView.text = item
                        textView.visibility = android.view.View.VISIBLE
                        actualIndex++

                        if (index < items.lastIndex && separatorIndex < itemSeparators.size) {
                            val separator = flexBoxLayout.findViewById<View>(itemSeparators[separatorIndex])!!
                            separator.visibility = android.view.View.VISIBLE
                            separatorIndex++
                        }
                    }
                }
            } else {
                flexBoxLayout.visibility = android.view.View.GONE
            }

            // 控制工作年限与年龄区域的显示
            if (workInfoSb.isNotBlank()) {
                binding.educationLayout.visibility = android.view.View.VISIBLE
            } else {
                binding.educationLayout.visibility = android.view.View.GONE
            }
            // 控制城市与职位信息的显示
            val subtitleText = buildSubtitle(jd)
            binding.ageText.text = subtitleText
            if (subtitleText.isBlank()) {
                binding.certificateLayout.visibility = android.view.View.GONE
            } else {
                binding.certificateLayout.visibility = android.view.View.VISIBLE
            }

            // HR姓名
            binding.dateText.text = jd.jobDetail?.hrName ?: ""

            // 处理锁定图标显示逻辑
            val lockIcon = binding.ivLock
            val detailLocked = jd.jobDetail?.locked ?: 0
            val position = jd.jobDetail?.status ?: 0

            // A locked value of 0 hides the icon; any other value shows it, with one image for
            // stages below 5 and the other for stage 5 and above.
            if (detailLocked == 0) {
                // 不显示
                lockIcon.visibility = android.view.View.GONE
            } else {
                // 显示
                lockIcon.visibility = android.view.View.VISIBLE

                // 根据position设置图标
                if (position < 5) {
                    lockIcon.setImageResource(R.mipmap.icon_unselect)
                } else {
                    lockIcon.setImageResource(R.mipmap.icon_select)
                }
            }

            // 设置状态标签
            val gstJob = detail.jobDetail
            val stage = gstJob?.status
            // When the stage is null the label keeps whatever text and colours it already had.
            val config = if (stage != null) RecruitStatusMapper.getResumeStatusInfo(stage) else null
            config?.let { cfg ->
                binding.genderText.text = cfg.text
                binding.genderText.setTextColor(ContextCompat.getColor(this, cfg.textColor))
                binding.genderText.setBackgroundResource(cfg.bgRes)
            }
            // showCandidateDetail calls refreshActions again after setupPager, so the footer is
            // bound twice per load and the second pass sees any offerStatus that setupPager
            // changed.
            refreshActions()
        }
    }

    /** 设置ViewPager2 */
    private fun setupPager(detail: CandidatesDetailBean) {
        val status = detail.jobDetail?.status
        fragments.clear()

        val tabTitles = mutableListOf<String>()

        // Tab 1: 简历
        tabTitles.add("简历")
        fragments.add(NotesFragment())

        // Tab 2: 面试（可选）
        if (detail.jobDetail?.hrInterviewCommentVos != null && detail.jobDetail?.hrInterviewCommentVos!!.size > 0) {
            tabTitles.add("面试")
            fragments.add(InterviewFragment())
        }

        // Tab 3: Offer（可选）
        val hasOffer = detail.hrCandidateJobOffer != null
        if (hasOffer) {
            tabTitles.add("Offer")
            fragments.add(OfferFragment())
        } else if (!(status == 1 || status == 2 || status == 3 || status == 4)) {
            tabTitles.add("Offer")
            fragments.add(OfferFragment())
            // With no offer object, offerStatus 9 stands in for the offer state, and the later
            // refreshActions call passes it to the resolver.
            offerStatus = 9
        }

        // Tab 4: 投递记录
        val num = if (detail.jobDetail?.status == 8) 1 else 0
        tabTitles.add("投递记录($num)")
        fragments.add(RecordFragment())

        // A new adapter with new fragment instances replaces the old one on every load, so the
        // pages start fresh after each reload.
        binding.pager.adapter = CandidateDetailPagerAdapter(this, fragments)

        // 禁用ViewPager2的滑动手势
        binding.pager.isUserInputEnabled = false

        // 绑定TabLayout和ViewPager2
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position -> setTabTitle(tabTitles, tab, position) }
            .attach()

        // 在Tab attach完成后设置Tab间距与样式
        binding.tabLayout.post {
            setupTabs() // setupTabs会自动调用selectDefaultTab，由它处理所有Tab选择逻辑
        }
    }

    private fun setTabTitle(tabTitles: MutableList<String>,tab: TabLayout.Tab,position: Int)
    {
        tab.text = tabTitles[position]
    }
    /** 设置Tab间距与样式 */
    private fun setupTabs() {
        // 强制不使用全大写，并测量所有tab的实际总宽度
        val tabCount = binding.tabLayout.tabCount

        val screenWidth = resources.displayMetrics.widthPixels
        Log.d("TabDebug", "屏幕宽度: $screenWidth")
        Log.d("TabDebug", "Tab数量: $tabCount")

        // 先统计所有tab的实际宽度
        var totalTabWidth = 0
        for (index in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(index)
            val tabTitle = tab?.text?.toString() ?: ""

            // The TabLayout's first child is the strip that holds one view per tab, so child index
            // equals tab position.
            val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
            val tabItem = tabView?.getChildAt(index)
            val tabWidth = tabItem?.width ?: 0

            Log.d("TabDebug", "Tab $index: '$tabTitle' - 实际宽度: ${tabWidth}px")
            totalTabWidth += tabWidth
        }

        Log.d("TabDebug", "所有tab实际总宽度: ${totalTabWidth}px")
        val spaceWidth = screenWidth - totalTabWidth
        val tabMargin = if (tabCount > 1) spaceWidth / (tabCount + 1) else 0

        Log.d("TabDebug", "可用空间: ${spaceWidth}px")
        Log.d("TabDebug", "计算出的间距: ${tabMargin}px")

        // 设置间距并确保两端对齐，左右间距均分
        for (index in 0 until tabCount) {
            val tab = binding.tabLayout.getTabAt(index) ?: continue

            // 通过tabLayout设置margin
            val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
            val tabItem = tabView?.getChildAt(index)
            if (tabItem != null) {
                val layoutParams = tabItem.layoutParams
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    // 设置左右间距
                    when (index) {
                        0 -> {
                            // 第一个tab：左侧间距 = tab间距，右侧间距 = tab间距的一半
                            layoutParams.marginStart = tabMargin
                            layoutParams.marginEnd = tabMargin / 2
                        }
                        tabCount - 1 -> {
                            // 最后一个tab：左侧间距 = tab间距的一半，右侧间距 = tab间距
                            layoutParams.marginStart = tabMargin / 2
                            layoutParams.marginEnd = tabMargin
                        }
                        else -> {
                            // 中间的tab：左右间距都等于tab间距的一半
                            layoutParams.marginStart = tabMargin / 2
                            layoutParams.marginEnd = tabMargin / 2
                        }
                    }
                    tabItem.layoutParams = layoutParams
                }
            }
        }
        // Initial styling: the selected tab gets 15sp dark text and the others 14sp grey, with
        // capitals turned off so titles such as "Offer" keep their case.
        for (index in 0 until binding.tabLayout.tabCount) {
            val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
            val tabItem = tabView?.getChildAt(index)
            if (tabItem is ViewGroup) {
                val textView = findTextView(tabItem)
                if (textView != null) {
                    textView.isAllCaps = false
                    // 根据是否选中设置样式
                    if (index == binding.tabLayout.selectedTabPosition) {
                        // 选中：15sp，常规字体
                        textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
                        textView.textSize = 15f
                        textView.paint.isFakeBoldText = false
                        textView.typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                    } else {
                        // 未选中：14sp，常规字体
                        textView.setTextColor(ContextCompat.getColor(this, R.color.color_999999))
                        textView.textSize = 14f
                        textView.paint.isFakeBoldText = false
                        textView.typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                    }
                }
            }
        }

        // 添加tab选中监听器，动态改变tab文本样式
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position ?: return
                val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
                val tabItem = tabView?.getChildAt(position) as? ViewGroup
                val textView = findTextView(tabItem)
                textView?.apply {
                    isAllCaps = false
                    setTextColor(ContextCompat.getColor(context, R.color.color_333333))
                    textSize = 15f
                    paint.isFakeBoldText = false
                    typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                }

                // 更新其他tab为非选中样式
                for (i in 0 until binding.tabLayout.tabCount) {
                    if (i != position) {
                        val otherTabView = binding.tabLayout.getChildAt(0) as? ViewGroup
                        val otherTabItem = otherTabView?.getChildAt(i) as? ViewGroup
                        val otherTextView = findTextView(otherTabItem)
                        otherTextView?.apply {
                            isAllCaps = false
                            setTextColor(ContextCompat.getColor(context, R.color.color_999999))
                            textSize = 14f
                            paint.isFakeBoldText = false
                            typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        // Posted once more so the default selection runs after the styling and margin changes
        // above have been applied.
        binding.tabLayout.post {  selectDefaultTab()}
    }

    /**
     * 递归查找ViewGroup中的TextView
     */
    fun findTextView(view: View?): TextView? {
        when (view) {
            is TextView -> return view
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val textView = findTextView(child)
                    if (textView != null) {
                        return textView
                    }
                }
            }
        }
        return null
    }

    /** 选中默认 Tab */
    private fun selectDefaultTab() {
        // 强制不使用全大写
        val tabView = binding.tabLayout.getChildAt(0) as? ViewGroup
        val tabItem = tabView?.getChildAt(0)
        val textView = findTextView(tabItem)
        textView?.apply {
            isAllCaps = false
            setTextColor(ContextCompat.getColor(context, R.color.color_333333))
            textSize = 15f
            paint?.isFakeBoldText = true
            typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)
        }

        // 如果从面试页进入，则默认显示面试Tab
        if (fromInterview) {
            if (fragments.size > 1 && (fragments[1] is InterviewFragment)) {
                binding.tabLayout.getTabAt(1)?.select()
                binding.pager.currentItem = 1
            } else {
                // 如果没有Interview Tab，选择第一个tab
                binding.tabLayout.getTabAt(0)?.select()
                binding.pager.currentItem = 0
            }
        }
    }

    /** 构建底部操作按钮的上下文数据 */
    private fun buildMenuContext():ButtonContext{
        val candidateStatus = this.candidateStatus
        val offerStatus = this.offerStatus
        val locked = this.locked
        val hasFinishedInterview = getDetail()?.jobDetail
            ?.hrInterviewCommentVos?.lastOrNull() // 取最后一条
            ?.isHistory?.toInt() == 2             // isHistory=2 => 已完成
        // origin travels as globalState, and hideResume is always false here.
        val globalState = origin
        val hideResume = false
        val jobCandidateId = getDetail()?.jobDetail?.id
        val candidateId = candidateId
        return ButtonContext(
            candidateStatus,
            offerStatus,
            locked,
            hasFinishedInterview,
            globalState,
            hideResume,
            jobCandidateId,
            candidateId
        )
    }

    /** 渲染底部操作按钮 */
    private fun renderButtons(){
        // The resolver turns the context into a button policy, and the binder draws it; the same
        // ctx goes along so click handlers receive the state the buttons were built from.
        val ctx = buildMenuContext()
        val policy = ActionResolver.resolve(ctx)
        buttonRenderer.bind(policy, ctx)

    }

    /** 处理底部按钮点击事件 */
    fun dispatchAction(action: ButtonAction, ctx: ButtonContext) {
        when (action) {
            is ButtonAction.Navigate -> {
                when (action.target) {
                    ActionType.REFUSE_DELIVER -> openRefuseDeliver()
                    ActionType.CREATE_INTERVIEW -> openCreateInterview()
                    ActionType.TRANSFER_STAGE -> showTransferStageDialog()
                    ActionType.TRANSFER_JOB -> openTransferJob()
                    else -> {}
                }
            }
            is ButtonAction.UpdatePhase -> {
                changePhase(ctx.jobCandidateId, action.targetPhase)
            }
            is ButtonAction.ShowDialog -> {
                when (action.dialogType) {
                    DialogType.UNLOCK -> showUnlockDialog()
                    DialogType.TRANSFER_STAGE -> showTransferStageDialog()
                    DialogType.REVERSE -> showReverseDialog()
                    else -> {}
                }
            }

        }
    }


    /** 刷新操作按钮状态 */
    fun refreshActions() {
        renderButtons()
    }

    /** The interview list changed: buttons depend on it (hasFinishedInterview). */
    fun onInterviewDataChanged() {
        refreshActions()
    }

    /** 变更候选人阶段 */
    override fun changePhase(jobCandidateId: Long?, targetPhase: Int) {
        // Falls back to the loaded job record's id, and returns silently when neither id exists.
        // The empty failure callback means a failed update shows nothing.
        val id = jobCandidateId ?: (detail?.jobDetail?.id ?: return)
        presenter?.updatePhase(id, targetPhase, {
            ToastUtil.show(appContext, "操作成功")
            presenter?.loadCandidateDetail(candidateId)
        }, { })
    }


    /** 显示候选人详情 */
    override fun showCandidateDetail(data: CandidatesDetailBean?) {
        // offerId, locked and approvalLogId are updated before any null check, so a null result
        // resets them to 0 while the views become visible but stay unbound.
        offerId = data?.hrCandidateJobOffer?.id ?: 0
        locked = data?.jobDetail?.locked ?: 0
        approvalLogId = data?.hrCandidateJobOffer?.candidateJobOfferApprovalInitiateLogId  ?: 0
        binding.appBar.visibility = android.view.View.VISIBLE
        binding.footerLayout.visibility = android.view.View.VISIBLE
        binding.tabLayout.visibility = android.view.View.VISIBLE
        binding.pager.visibility = android.view.View.VISIBLE
        // 填充候选人详情数据
        data?.let { detail ->
            bindDetail(detail)
            setupPager(detail)
            refreshActions()
        }
    }

    /**
     * Hides the same five views that initView hides, so a failed load leaves an empty screen.
     */
    override fun showCandidateDetailError(msg: String) {
        binding.appBar.visibility = android.view.View.GONE
        binding.footerLayout.visibility = android.view.View.GONE
        binding.tabLayout.visibility = android.view.View.GONE
        binding.pager.visibility = android.view.View.GONE
        binding.headerLayout.visibility = android.view.View.GONE
    }


    override fun showJobDetailError(msg: String) {
    }

    /** 显示岗位详情 */
    override fun showJobDetail(data: JobDetailBean?) {
        // Receives the result of requestJobDetail; a null job shows nothing.
        data?.let { showJobPopup(it) }
    }

    /** 显示转移阶段对话框 */
    override fun showTransferStageDialog() {
        val stages = listOf("简历初筛", "一面", "二面", "三面","总部offer审批")
        // 使用PopupWindow实现自定义弹窗
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.dialog_transfer_stage, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_stages)!!
        val titleTextView = popupView.findViewById<SmallBoldTextView>(R.id.titleTextView)!!
        // 设置动态标题
        titleTextView.text = "转移阶段"
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        val mAdapter = TransferStageAdapter(stages, this)
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener ( { _, _, position ->
            // 获取jobDetail中的id
            val jobDetail = detail?.jobDetail
            if (jobDetail != null) {
                val jobCandidateId = jobDetail.id
                presenter?.changePhase(jobCandidateId, position + 1, {
                    showToast("操作成功")
                    presenter?.loadCandidateDetail(candidateId)
                }, { msg -> showToast(msg) })
                // 更新选中阶段
                selectedStage = mAdapter.data[position] ?: ""
                mAdapter.notifyDataSetChanged()
                popupWindow?.dismiss()
            }
        })
        // 点击弹窗背景关闭弹窗
        popupView.setOnClickListener { v ->
            popupWindow?.dismiss()
        }

        // 创建 PopupWindow，宽度与屏幕宽度一致
        popupWindow = PopupWindow(popupView, -1, -2)
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true
        val margientop = binding.headerLayout
        popupWindow?.showAtLocation(margientop, android.view.Gravity.BOTTOM, 0, 0)
    }

    /**
     * The pass dialog layout is filled by PassDialogConvertListener, which receives the chosen
     * index and this activity.
     */
    override fun showPassDialog(index: Int) {
        val dialogs = NiceDialog.init()
            .setLayoutId(R.layout.dialog_review_pass)
            .setConvertListener(PassDialogConvertListener(index, this))
            .setDimAmount(0.3F)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.CustomDialogStyle)
        dialogs.show(supportFragmentManager)

    }

    /**
     * Opens a bottom sheet whose rows come from the resolver's menu items; MoreMenuListener gets
     * the same ButtonContext so its handlers act on the state the menu was built from.
     */
    override fun showMoreMenu(items: List<MoreMenuConfig>,context: ButtonContext) {
        val moreMenuConverter = MoreMenuListener(items, this,context)
        val dialog = NiceDialog.init()
            .setLayoutId(R.layout.dialog_detail_menu)
            .setConvertListener(moreMenuConverter)
            .setDimAmount(0.3F)
            .setGravity(android.view.Gravity.BOTTOM)
            .setOutCancel(true)
            .setAnimStyle(R.style.CustomDialogStyle)
        dialog.show(supportFragmentManager)
    }

    /** 显示解锁弹窗 */
    override fun showUnlockDialog() {
        // An unlocked candidate only gets a toast and no dialog.
        if (locked == 0 ) {
            showToast("已解除锁定")
            return
        }
        TwoButtonDialog(appContext as FragmentActivity)
            .setTitle(getString(R.string.unlockCandidate))
            .setMessage(getString(R.string.unlockCandidateMessage))
            .setRightButtonText(getString(R.string.confirm))
            .setLeftButtonText(getString(R.string.cancel))
            .setWidth(if (AppInfoUtil.isTablet(appContext)) DensityUtils.dpToPx(300f) else (DensityUtils.getScreenWidth(appContext) * 0.8).toInt())
            .setListener(object : TwoButtonDialogListener {
                override fun onCancel(dialog: BaseDialog) {}
                override fun onConfirm(dialog: BaseDialog) {
                    val jobCandidateId = getDetail()?.jobDetail?.id ?: 0
                    // An id of 0 means no job record is loaded, so the unlock call is not sent.
                    if (jobCandidateId == 0L) {
                        ToastUtil.show(appContext, "候选人ID无效")
                        return
                    }

                    presenter?.unlockCandidate(
                        jobCandidateId,
                        UnlockSuccessCallback(this@CandidateDetailActivity),
                        { msg -> ToastUtil.show(appContext, msg) }
                    )

                }
            }).show()
    }

    /** 打开拒绝投递页面 */
    override fun openRefuseDeliver() {
        // Request code 1001. The extras are renamed on the way: interviewState is sent as "status"
        // and searchData as "candidateName".
        val jobDetail = detail?.jobDetail
        val id = jobDetail?.id  ?: 0
        val intent = Intent(this, RefuseDeliverActivity::class.java).apply {
            putExtra("jobCandidateId", id)
            putExtra("sourceDictValue", sourceDictValue)
            putExtra("status", interviewState)
            putExtra("candidateName", searchData)
        }
        startActivityForResult(intent, 1001)
    }

    /** 打开创建面试页面 */
    override fun openCreateInterview() {
        val jobDetail = detail?.jobDetail
        // 检查最后一场面试是否已完成，如果完成则禁止再次创建面试
        val interviewVos = jobDetail?.hrInterviewCommentVos
        val lastInterview = interviewVos?.lastOrNull()
        val isHistory = lastInterview?.isHistory
        // isHistory 2 on the last interview blocks a new one, the same rule hasFinishedInterview
        // applies.
        if (isHistory?.toInt() == 2) {
            showToast("已安排过面试，请勿重复操作")
            return
        }

        val intent = Intent(this, CreateInterviewActivity::class.java)
        val bundle = Bundle().apply {
            putLong("candidateId", candidateId)
            // The current stage is sent as "round" only when a status exists.
            detail?.jobDetail?.status?.let { putInt("round", it) }
            putString("name", detail?.candidateName)
            putString("phone", detail?.phone)
            putString("email", detail?.email)
        }
        intent.putExtras(bundle)
        startActivityForResult(intent, 1003)
    }

    /** 打开转岗页面 */
    override fun openTransferJob() {
        // Request code 1004. candidateId goes under "candidateId", the job record id under
        // "jobCandidateId" and jobDetail.jobCandidateId under "relationshipId", with 0 when
        // missing.
        val intent = Intent(this, TransferJobActivity::class.java)
        intent.putExtra("candidateId", candidateId)
        val jobDetail = detail?.jobDetail
        val id = jobDetail?.id  ?: 0
        intent.putExtra("jobCandidateId", id)
        intent.putExtra("currentStage", intent.type)
        intent.putExtra("relationshipId", detail?.jobDetail?.jobCandidateId  ?: 0L)
        startActivityForResult(intent, 1004)
    }

    /** 处理页面返回结果 */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK reloads. Code 1001 switches to "nextCandidateId" when it is non-zero, and
        // 1004 switches to the returned "candidateId" when it is positive. Otherwise the current
        // candidate is reloaded.
        when (requestCode) {
            1001 -> if (resultCode == RESULT_OK) {
                val nextId = data?.getLongExtra("nextCandidateId", 0) ?: 0
                if (nextId != 0L) candidateId = nextId
                presenter?.loadCandidateDetail(candidateId)
            }

            1002 -> if (resultCode == RESULT_OK) {
                presenter?.loadCandidateDetail(candidateId)
            }

            1003 -> if (resultCode == RESULT_OK) {
                presenter?.loadCandidateDetail(candidateId)
            }

            1004 -> if (resultCode == RESULT_OK) {
                val nextId = data?.getLongExtra("candidateId", 0) ?: 0
                if (nextId > 0) candidateId = nextId
                presenter?.loadCandidateDetail(candidateId)

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        tabMediator?.detach()
    }

    /**
     * Each click listener is throttled to one run per second. The remark row only shows a toast
     * when the interview is finished, and the city and job row opens the job popup.
     */
    private fun setupListeners() {
        binding.backButton.setThrottleClickListener(1000L) { finish() }
        binding.remarkLayout.setThrottleClickListener(1000L) {
            if (hasFinishedInterview()) {
                showToast("面试已完成")
            }
        }
        binding.certificateLayout.setThrottleClickListener(1000L) { requestJobDetail() }

        // 设置AppBarLayout的偏移变化监听器
        binding.appBar.addOnOffsetChangedListener(object : AppBarOffsetListener()  {
            // The subtitle shows the candidate's name only when the app bar is fully collapsed,
            // with white toolbar and footer; when expanded or in between, the subtitle is hidden
            // and both bars are transparent.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarOffsetListener.State) {
                if (state == AppBarOffsetListener.State.EXPANDED) {
                    // 完全展开状态：不显示subtitle，返回键样式
                    binding.subtitleText.visibility = android.view.View.INVISIBLE
                    binding.toolbar.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.transparent_trans))
                    binding.footerLayout.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.color_transparent))
                } else if (state == AppBarOffsetListener.State.COLLAPSED) {
                    // 完全折叠状态：显示subtitle，非返回键样式
                    binding.subtitleText.visibility = android.view.View.VISIBLE
                    binding.toolbar.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.white))
                    binding.footerLayout.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.white))
                    binding.subtitleText.text = getDetail()?.candidateName ?: null
                } else {
                    // 中间状态：不显示subtitle，返回键样式
                    binding.subtitleText.visibility = android.view.View.INVISIBLE
                    binding.toolbar.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.transparent_trans))
                    binding.footerLayout.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.color_transparent))
                }
            }
        })
    }

    /** 点击防抖：间隔时间内的重复点击不处理 */
    private fun View.setThrottleClickListener(intervalMs: Long, action: () -> Unit) {
        var lastClickTime = 0L
        setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime >= intervalMs) {
                lastClickTime = now
                action()
            }
        }
    }

/**
 * These hold extras from the intent: interviewState, searchData, sourceDictValue and fromInterview
 * feed openRefuseDeliver, triggerNextOffer and selectDefaultTab. selectedStage is only written by
 * the stage popup.
 */
private var interviewState: String = ""
private var selectedStage: String = ""
private var searchData: String = ""
private var status: String = ""
private var sourceDictValue: String = ""
private var fromInterview: Boolean = false

/**
 * Hands out the fragment instances built in setupPager instead of creating new ones; the item
 * count is simply the list size.
 */
class CandidateDetailPagerAdapter(
    activity: FragmentActivity,
    private val fragments: List<Fragment>
) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]
}

/**
 * True only when a detail, its job record and a non-empty comment list exist and the last
 * comment's isHistory is 2.
 */
override fun hasFinishedInterview(): Boolean {
    val jobDetail = detail?.jobDetail

    // 先获取面试评论列表
    val interviewComments = jobDetail?.hrInterviewCommentVos

    return detail != null &&
            jobDetail != null &&
            interviewComments != null &&
            interviewComments.isNotEmpty() &&
            // 只检查最后一条记录的isHistory字段
            interviewComments.lastOrNull()?.isHistory?.toInt() == 2
} // 2 表示已完成

fun getOrigin(): Long {
    return origin
}

/**
 * setOrigin is used by triggerNextOffer to move between origin 1 and 2.
 */
fun setOrigin(origin: Long) {
    this.origin = origin
}

fun getDetail(): CandidatesDetailBean? {
    return detail
}

/**
 * Types 0 to 2 map to role labels and anything else to a fallback label; callers pass 0 when the
 * type is missing.
 */
fun getInterviewerRoleName(type: Int): String {
    return when (type) {
        0 -> "招聘负责人"
        1 -> "用人经理"
        2 -> "招聘协助人"
        else -> "未知"
    }
}

/**
 * 显示岗位详情Popup
 */
private fun showJobPopup(jobDetail: JobDetailBean) {
    // 加载布局
    val inflater = LayoutInflater.from(this)
    // The popup reuses the header's slot rules: the job summary is split on " | " into at most
    // four texts and three dividers.
    val popupView = inflater.inflate(R.layout.dialog_job_detail, null)

    popupView.findViewById<SmallBoldTextView>(R.id.tv_job_name)!!.text = jobDetail.jobName  ?: ""
    // 设置信息

    val items = buildJobSummary(jobDetail).toString().split(" | ").filter { it.isNotBlank() }
    val flexBoxLayout = popupView.findViewById<LinearLayout>(R.id.flexBoxLayout)!!
    val itemTexts = arrayOf(
        R.id.tv_detail_left,
        R.id.tv_detail_middle1,
        R.id.tv_detail_middle2,
        R.id.tv_detail_right
    )
    val itemSeparators = arrayOf(
        R.id.view_detail_divider1,
        R.id.view_detail_divider2,
        R.id.view_detail_divider3
    )

    // 隐藏所有项目和分割线
    for (i in 0 until flexBoxLayout.childCount) {
        flexBoxLayout.getChildAt(i).visibility = android.view.View.GONE
    }

    if (items.isNotEmpty()) {
        flexBoxLayout.visibility = android.view.View.VISIBLE
        var actualIndex = 0
        var separatorIndex = 0
        items.forEachIndexed { index, item ->
            if (item.isNotBlank() && actualIndex < itemTexts.size) {
                val currentItemIndex = actualIndex
                val textView = popupView.findViewById<TextView>(itemTexts[currentItemIndex])!!
                textView.text = item
                textView.visibility = android.view.View.VISIBLE
                actualIndex++

                if (index < items.lastIndex && separatorIndex < itemSeparators.size) {
                    val separator = popupView.findViewById<View>(itemSeparators[separatorIndex])!!
                    separator.visibility = android.view.View.VISIBLE
                    separatorIndex++
                }
            }
        }
    } else {
        flexBoxLayout.visibility = android.view.View.GONE
    }

    // 设置HR信息
    val hrJobManagerVoList = jobDetail.hrJobManagerVoList
    // Only the first manager in the list is shown. The avatar background is picked from the
    // manager's name and overlaid with a bitmap of the abbreviated name in white.
    val hrPeoputil = hrJobManagerVoList?.firstOrNull()
    val interviewerRole = getInterviewerRoleName(hrPeoputil?.type  ?: 0)
    popupView.findViewById<SmallBoldTextView>(R.id.interviewerTitle)!!.text = hrPeoputil?.userName  ?: ""
    popupView.findViewById<AppCompatImageView>(R.id.avatarImage)!!.background =
        GradientColors.createDrawableFromGradientKey(hrPeoputil?.userName  ?: "")
    val abbreviation = GradientColors.abbreviateName(hrPeoputil?.userName  ?: "")
    val avatarImageView = popupView.findViewById<AppCompatImageView>(R.id.avatarImage)!!
    avatarImageView.setImageDrawable(null)
    val textDrawable = createTextDrawable(abbreviation, Color.WHITE)
    avatarImageView.setImageDrawable(textDrawable)
    popupView.findViewById<TextView>(R.id.yearsTextView)!!.visibility = android.view.View.GONE

    // 动态添加关键词
    jobDetail.jobKeywords?.let { keywords ->
        val keywordsList = keywords.split(",").filter { it.isNotBlank() }
        if (keywordsList.isNotEmpty()) {
            addKeywordTags(popupView,keywordsList)
        }
    }

    // 设置岗位描述
    popupView.findViewById<TextView>(R.id.descriptionContent)!!.text = jobDetail.jobDescription  ?: ""

    // 设置岗位要求
    popupView.findViewById<TextView>(R.id.requirementsContent)!!.text = jobDetail.jobRequirements  ?: ""

    // 点击遮罩关闭弹窗，点击内容区域不处理
    val root = popupView as RelativeLayout
    // Child 0 is the mask, which dismisses the popup on tap. Child 1 is the content, whose no-op
    // listener consumes taps so they don't close the popup.
    root.getChildAt(0).setOnClickListener { dismissPopupOnClick(it) }
    val container = root.getChildAt(1) as LinearLayout
    container.setOnClickListener { noOpClick(it) }
            val scrollView = container.getChildAt(0) as ScrollView
    // The scroll area is limited to three quarters of the screen height, for example 1800px on a
    // 2400px screen.
    val maxHeight = resources.displayMetrics.heightPixels * 3 / 4


    // 创建PopupWindow
    popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    // 在弹窗显示完成后调整高度以适应屏幕
    scrollView.post { adjustScrollHeight(scrollView,maxHeight) }

    // 设置PopupWindow的属性
    popupWindow?.isOutsideTouchable = false  // 不允许点击外部消失
    popupWindow?.isFocusable = true         // 允许获取焦点

    // 显示PopupWindow在底部
    popupWindow?.showAtLocation(binding.certificateLayout, android.view.Gravity.BOTTOM, 0, 0)
}



/**
 * Adds one inflated tag per keyword, with a 20px right margin; setMargins takes pixels, so the gap
 * is not scaled by density. If the tags container is missing, nothing is added.
 */
private fun addKeywordTags(popupView: View?, keywords: List<String>) {
    val flexBoxLayout: ViewGroup? = popupView?.findViewById<LinearLayout>(R.id.tagsFlexBox)
    // 动态添加keywords标签
    val inflater = LayoutInflater.from(this)

    // 为每个keyword创建TextView并添加到FlexBoxLayout
    keywords.forEach { keyword ->
        val tagTextView =
            inflater.inflate(R.layout.item_keyword_tag, null) as TextView
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.setMargins(0, 0, 20, 0) // 右边距20，其余为0
        tagTextView.layoutParams = params
        tagTextView.text = keyword
        flexBoxLayout?.addView(tagTextView)
    }
}

/** 请求岗位详情 */
fun requestJobDetail() {
    // A missing or zero jobId shows a toast instead of a request; the loaded job comes back
    // through showJobDetail.
    val jobId = detail?.jobDetail?.jobId ?: 0L
    if (jobId > 0L) {
        presenter?.loadJobDetail(jobId)
    } else {
        showToast("职位信息不存在")
    }
}



@Subscribe(threadMode = ThreadMode.MAIN)
fun onEmptyEvent(event: Any) {  // 传入任意一个事件
    // 这里什么都不做
}

/**
 * Posted refresh events reload the current candidate on the main thread.
 */
@Subscribe(threadMode = ThreadMode.MAIN)
fun onRefreshCandidateDetail(event: RefreshCandidateDetailEvent) {
    presenter?.loadCandidateDetail(candidateId)
}

/**
 * Joins the preferred city and job name, skipping blank ones, with " · "; for example "上海 · 产品经理".
 * If both are blank the result is empty and the row is hidden.
 */
private fun buildSubtitle(work: CandidatesDetailBean)
= buildList {
    // 投递城市与职位名称
    work.jobDetail?.preferredCity?.takeIf { it.isNotBlank() }?.let { add(it) }
    work.jobDetail?.jobName?.takeIf { it.isNotBlank() }?.let { add(it) }

}.joinToString(" · ")

/**
 * 工作年限与年龄摘要，用分隔符拼接
 */
private fun buildWorkSummary(detail: CandidatesDetailBean) = buildList {
    // 工作经验
    val years = detail.workYears
    if (years != null && years.toInt() >= 1) {
        add ("工作${years.toInt()}年")
    }

    // 年龄
    detail.age?.let { age ->
        add ("${age.toInt()}岁")
    }

}.joinWithDivider()
/**
 * Builds up to five parts: the first location's province, a job-type label with 1 and unknown
 * values sharing one label, an employment-type label, the firm abbreviation, and a salary. Job
 * type and employment type are always added, so there are at least two parts. The popup shows only
 * four, so a fifth part is dropped.
 */
private fun buildJobSummary(detail: JobDetailBean): CharSequence = buildList {
    detail.workLocation?.firstOrNull()?.province?.let { add(it) }
    when (detail.jobType) {
        1 -> add("社招")
        2 -> add("校招")
        else -> add("社招")
    }
        add(
            when(detail.employmentType){
                6 -> "正式"
                1 -> "全职"
                2 -> "社招实习"
                7 -> "校招实习"
                3 -> "外包"
                4 -> "劳务"
                5 -> "顾问"
                else -> "全职"
            })

        detail.workLocation?.firstOrNull()?.lawFirmNameAbbreviation?.let { add(it) }

    // Salary needs at least one positive bound: 15 and 25 give "15-25K", 15 alone gives "15K+",
    // and 25 alone gives "≤25K".
    if (detail.salaryLowerBound > 0 || detail.salaryUpperBound > 0) {
        val salaryText = when {
            detail.salaryLowerBound > 0 &&  detail.salaryUpperBound > 0 -> {
                "${detail.salaryLowerBound}-${detail.salaryUpperBound}K"
            }
            detail.salaryLowerBound > 0 -> {
                "${detail.salaryLowerBound}K+"
            }
            detail.salaryUpperBound > 0 -> {
                "≤${detail.salaryUpperBound}K"
            }
            else -> ""
        }
        if (salaryText.isNotEmpty()) {
            add(salaryText)
        }
    }

}.joinWithDivider()

/**
 * 拼接 List<CharSequence>，用竖线分隔，非最后一项的分隔符后面为文字颜色隔开。
 */
private fun List<CharSequence>.joinWithDivider(
    separator: String = " | ",
    separatorColor: Int = 0xFF999999.toInt()
): CharSequence {
    // An empty list gives an empty string. Otherwise items are appended with the separator between
    // them, coloured grey from start to start + length; for example ["A","B"] gives "A | B" with
    // the span over characters 1 to 4.
    if (this.isEmpty()) return ""
    val sb = SpannableStringBuilder()
    forEachIndexed { index, item ->
        sb.append(item)
        if (index != lastIndex) {
            // 插入分隔符，并设置其颜色
            val start = sb.length
            sb.append(separator)
            sb.setSpan(
                ForegroundColorSpan(separatorColor),
                start, start + separator.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }
    return sb
}

/**
 * 创建文字绘制的Drawable
 */
private fun createTextDrawable(text: String, textColor: Int): Drawable {

    val paint = Paint().apply {
        color = textColor
        textSize = 12f * resources.displayMetrics.density
        textAlign = Paint.Align.CENTER
        isAntiAlias = true
    }

    // 获取文字的边界
    val bounds = Rect()
    paint.getTextBounds(text, 0, text.length, bounds)

    // 创建Bitmap
    val bitmapWidth = (32f * resources.displayMetrics.density).toInt()
    val bitmapHeight = (32f * resources.displayMetrics.density).toInt()
    val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    // 在Bitmap上绘制文字
    val yOff = (bitmapHeight / 2f) + (bounds.height() / 2f) - bounds.bottom
    canvas.drawText(text, bitmapWidth / 2f, yOff, paint)

    return BitmapDrawable(resources, bitmap)
}

/**
 * 空的点击事件处理
 */
private fun noOpClick(view: android.view.View) {
    // 不做任何事，防止事件传播到父布局
}

/**
 * 点击事件处理，关闭弹窗
 */
private fun dismissPopupOnClick(view: android.view.View) {
    popupWindow?.dismiss()
}

/**
 * 根据传入的最大高度让ScrollView内容自适应
 */
private fun adjustScrollHeight(scrollView: ScrollView, maxHeight: Int) {
    val scrollViewHeight = scrollView.height

    if (scrollViewHeight > maxHeight) {
        // 内容高度超过最大高度，限制为最大高度
        val layoutParams = scrollView.layoutParams
        layoutParams.height = maxHeight
        scrollView.layoutParams = layoutParams
        scrollView.requestLayout()
    } else {
        // 内容高度小于等于最大高度，让其自适应
        val layoutParams = scrollView.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        scrollView.layoutParams = layoutParams
        scrollView.requestLayout()
    }
}

override fun showActionFailed(msg: String?) {}

/**
 * Called after restoreCandidate succeeds; it reloads so the new stage and buttons are shown.
 */
override fun showRestoreSuccess() {
    ToastUtil.show(appContext, "恢复成功")
    presenter?.loadCandidateDetail(candidateId)
}

/** 显示恢复候选人确认弹窗 */
override fun showReverseDialog() {
    // Names the stage the candidate returns to from jobDetail.phase, with 0 when it is missing,
    // rather than from the current status.
    val mostPhase = RecruitStatusMapper.getResumeStatusInfo(detail?.jobDetail?.phase  ?: 0)

    var message ="恢复后,候选人将回到${mostPhase.text}阶段,未发送的拒信将自动删除"
    // 显示确认Dialog
    TwoButtonDialog(appContext as FragmentActivity)
        .setTitle(getString(R.string.restoreCandidate))
        .setMessage(message)
        .setRightButtonText(getString(R.string.confirm))
        .setLeftButtonText(getString(R.string.cancel))
        .setWidth(if (AppInfoUtil.isTablet(appContext)) DensityUtils.dpToPx(300f) else (DensityUtils.getScreenWidth(appContext) * 0.8).toInt())
        .setListener(object : TwoButtonDialogListener {
            override fun onCancel(dialog: BaseDialog) {}

            override fun onConfirm(dialog: BaseDialog) {
                val jobCandidateId = getDetail()?.jobDetail?.id ?: 0
                if (jobCandidateId == 0L) {
                    ToastUtil.show(appContext, "候选人ID无效")
                    return
                }

                presenter?.restoreCandidate(
                    jobCandidateId,
                    { showRestoreSuccess() },
                    { msg -> showToast(msg) }
                )

            }
        }).show()

}

/**
 * Sets origin to 2 before the request and passes searchData as the candidate name and
 * approvalLogId twice. A result that is neither null nor "success" is treated as the next offer:
 * origin becomes 1 and the data is read as a bean, either directly, from a JSON string, or by
 * serialising it again. "success" or null means there is no further offer, so origin becomes 2 and
 * the page reloads.
 */
fun triggerNextOffer() {
    origin = 2

    val userId = UserSession.getUserId3()
    val approvalInitiateLogId = approvalLogId
    val candidateName = searchData

    presenter?.initiateApproval(
        "1",
        candidateName,
        userId!!,
        approvalInitiateLogId,
        approvalLogId,
        { nextOfferData ->
            if (nextOfferData != null && nextOfferData != "success") {
                setOrigin(1)
                try {
                    // 使用正确的数据类解析响应
                    val response = when (nextOfferData) {
                        is CandidatesDetailBean -> nextOfferData
                        is String -> JsonUtil.fromJson(nextOfferData, CandidatesDetailBean::class.java)
                        else -> JsonUtil.fromJson(JsonUtil.toJson(nextOfferData), CandidatesDetailBean::class.java)
                    }
                    setOrigin(1)
                    updateDetail(response)

                } catch (e: Exception) {
                    Log.e(TAG, "解析nextOfferData失败", e)
                    onNextOfferFailed("数据解析失败：${e.message}")
                }
            } else {
                setOrigin(2)
                showToast("操作成功，已是最后一个offer")
                presenter?.loadCandidateDetail(candidateId)
            }
        },
        { errorMsg: String? ->
            onNextOfferFailed(errorMsg)
        }
    )
}



/**
 * Takes the detail without a new load. candidateId and offerId come from the offer record, or 0
 * without one, and locked and approvalLogId keep their earlier values. The page is then rebound
 * and the tabs rebuilt as after a load.
 */
override fun updateDetail(detail: CandidatesDetailBean?) {
    if (detail != null) {
        this.detail = detail
        // 更新候选人ID和Offer ID
        this.candidateId = detail.hrCandidateJobOffer?.candidateJobId ?: 0L
        this.offerId = detail.hrCandidateJobOffer?.id ?: 0L
        // 更新UI
        bindDetail(detail)
        setupPager(detail)
        refreshActions()
    }
}

/**
 * A null message is replaced with a fallback label, and the page is reloaded with whatever
 * candidateId is current.
 */
override fun onNextOfferFailed(errorMsg: String?) {
    val errorMessage = errorMsg ?: "未知错误"
    ToastUtil.show(appContext, "获取下一个offer失败：$errorMessage")
    // 如果获取失败，刷新当前页面
    presenter?.loadCandidateDetail(candidateId)
}

}
