/*
 * Shows one employee's HR record: a header with avatar, name, status icon, a second line of
 * department or entry date, and an optional status reminder card, above a tab strip paired with a
 * ViewPager2 of detail pages. init reads the employee id and source type from the intent, builds
 * the tabs and pager around an empty response, then asks the presenter to load the detail, which
 * comes back through showEmployeeDetail or onEmployeeDetailLoadFailed. The loaded response and its
 * info and entry parts are cached in three fields, and every later redraw reads them through
 * refreshUi. The round button opens an edit screen chosen by the selected tab's title, and that
 * screen's result launcher writes the edited part back into the cache and redraws. When the status
 * is 4 or 5, a leading departure tab is added and the pager adapter is rebuilt.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.files.AvatarLoader
import com.google.android.material.tabs.TabLayout
import com.cyvevo.talents.adapter.EmployeeDetailViewPagerAdapter
import com.cyvevo.talents.bean.EmployeeDetailResponse
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.StatusInfoData
import com.cyvevo.talents.databinding.ActivityEmployeeDetailBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import ui.drawable.BarIndicatorDrawable
import presenter.EmployeeDetailPresenter
import app.interview.view.EmployeeDetailView

class EmployeeDetailActivity : BaseMvpActivity<EmployeeDetailPresenter?>(), EmployeeDetailView {

    override fun createPresenter(): EmployeeDetailPresenter {
        // This activity is passed in as the EmployeeDetailView, so the overridden view methods
        // below are how load results reach the screen.
        return EmployeeDetailPresenter(appContext, this)
    }

    /**
     * Assigned in createViewBinding. Every other method reads it, so any access before that
     * assignment throws.
     */
    private lateinit var binding: ActivityEmployeeDetailBinding
    /**
     * 0 means no usable employee: readIntentExtras closes the screen on it and initView skips the
     * load.
     */
    private var employeeId: Long = 0
    /**
     * Falls back to 4 when the extra is missing. Only the value 0 changes the header's second line
     * in buildTabInfo, and the value is passed to every adapter that is built.
     */
    private var sourceType: Int = 4
    /**
     * First built in setupTabsAndPager. updateTabTitles replaces it with a new instance, so always
     * read the field rather than keeping an older reference.
     */
    private lateinit var viewPagerAdapter: EmployeeDetailViewPagerAdapter

    // 存储当前的员工详情数据
    private var currentEmployeeDetail: EmployeeDetailResponse? = null
    // 存储当前的员工信息数据
    private var currentEmployeeInfo: HrEmployeeInfoVo? = null
    // 存储员工入职信息，用于传递给修改页面
    private var currentEmployeeEntry: HrEmployeeEntryVo? = null


    /**
     * Mutable: updateTabTitles swaps in a 9- or 10-title list. openModifyPage matches tabs by
     * these exact strings, so renaming a title here needs the same change there and in both lists
     * in updateTabTitles.
     */
    private var tabTitles = listOf(
        "工作信息",
        "个人信息",
        "银行卡信息",
        "证件信息",
        "教育经历",
        "工作经历",
        "紧急联系人",
        "家庭成员",
        "附件资料"
    )

    // 信息修改页面的 ActivityResultLauncher
    private val workInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // Only a RESULT_OK reply that carries the "updatedEmployeeInfo" extra changes
            // anything. A cancel or a missing extra leaves the cache as it was.
            result.data?.getParcelableExtra<HrEmployeeInfoVo>("updatedEmployeeInfo")?.let { updatedInfo ->
                // 更新员工信息
                currentEmployeeInfo = updatedInfo
                // copy replaces only the info part of the cached response. If no response has
                // loaded yet, the safe call yields null, the field stays null, and the refresh
                // below does not run.
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeInfo = updatedInfo)

                // 更新UI
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    /**
     * All launchers are registered as property initializers, which runs during construction,
     * before the activity starts, as the result API requires. This one reads the edited entry
     * under "updatedEmployeeEntry".
     */
    private val personalInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("updatedEmployeeEntry")?.let { updatedEntry ->
                // 更新员工入职信息
                currentEmployeeEntry = updatedEntry
                // The entry is kept both in its own field, which is what openModifyPage sends, and
                // inside the cached response, which is what refreshUi draws.
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)

                // 更新UI
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    /**
     * Uses the same "updatedEmployeeEntry" key as the personal-info launcher.
     */
    private val bankCardLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("updatedEmployeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }


    /**
     * Also reads "updatedEmployeeEntry". The launchers below read "employeeEntry" instead, so each
     * key must match what its edit screen puts in the result.
     */
    private val certificateLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("updatedEmployeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    /**
     * This launcher and the four after it read the edited entry under "employeeEntry", the same
     * key openModifyPage uses to send it.
     */
    private val educationLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    private val workExperienceLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    private val emergencyContactLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    private val familyMemberLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    private val attachmentLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // 更新员工入职信息
            result.data?.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")?.let { updatedEntry ->
                currentEmployeeEntry = updatedEntry
                currentEmployeeDetail = currentEmployeeDetail?.copy(employeeEntry = updatedEntry)
                // refreshUi rebinds the header, may rebuild the tabs if the status changed, and
                // pushes the new response into the pager's fragments.
                currentEmployeeDetail?.let { refreshUi() }
            }
        }
    }

    override fun createViewBinding(): ViewBinding {
        // Stores the inflated binding in the lateinit field that all other methods read, and
        // returns it so the base class can use it.
        binding = ActivityEmployeeDetailBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * setupTabsAndPager must run before any detail arrives, because refreshUi uses the lateinit
     * viewPagerAdapter it creates. readIntentExtras must run before initView, which needs
     * employeeId, and before setupTabsAndPager, whose first adapter takes the sourceType.
     */
    override fun init() {
        setupStatusBar()
        readIntentExtras()
        setupTabsAndPager()
        setupClickListeners()
        initView()

    }

    override fun initView() {
        // finish() in readIntentExtras does not return from init, so the later setup steps still
        // run. This check is what keeps a zero id from being requested.
        if (employeeId != 0L) {
            presenter?.loadEmployeeDetail(employeeId)
        }
    }

    fun readIntentExtras() {
        employeeId = intent.getLongExtra("employee_id", 0L)
        sourceType = intent.getIntExtra("source_type", 4)
        // finish() only schedules the close. The rest of init still runs with id 0.
        if (employeeId == 0L) {
            showToast("员工ID无效")
            finish()
        }
    }

    private fun setupClickListeners() {
        // Going through the dispatcher gives any registered back callbacks a chance to handle the
        // press first.
        binding.imageTwo.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // updateAddButtonVisibility controls whether this button shows. A tap goes to
        // openModifyPage, which picks the edit screen from the selected tab.
        binding.roundLayout.setOnClickListener {
            openModifyPage()
        }
    }

    /**
     * Header views start hidden. showContent reveals them once the first detail has been shown.
     */
    private fun setupTabsAndPager() {
        // 初始状态隐藏所有内容视图
        hideContentViews()

        // 自定义指示器
        val indicatorColor = ContextCompat.getColor(this, 2131099744)
        val indicator = BarIndicatorDrawable(
            indicatorColor,
            barWidth = 20f,
            barHeight = 2f,
            cornerRadius = 1.5f
        )
        binding.tabLayout.setSelectedTabIndicator(indicator)

        // Starts with an empty EmployeeDetailResponse and no departure tab. Real data reaches the
        // pages later through updateFragments in refreshUi, or through a rebuilt adapter in
        // updateTabTitles.
        viewPagerAdapter = EmployeeDetailViewPagerAdapter(
            this,
            EmployeeDetailResponse(),
            sourceType,
            false
        )
        binding.viewPager.adapter = viewPagerAdapter

        // 设置ViewPager2的offscreenPageLimit，保留全部页面
        binding.viewPager.offscreenPageLimit = tabTitles.size

        // 新建 Tabs
        tabTitles.forEachIndexed { index, title ->
            val tab = binding.tabLayout.newTab()
            tab.text = title
            binding.tabLayout.addTab(tab)
        }

        // 延迟设置样式，等待布局完成
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so the styling runs only once, on the first
                // layout pass after the tab views exist. Later tab rebuilds in updateTabTitles
                // call the two methods directly.
                binding.tabLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                updateTabStyles()
                adjustTabWidths()
            }
        })


        // No mediator links the tabs and the pager. This listener and the page callback below keep
        // them in step. The loop stops because select() on the tab that is already selected goes
        // to onTabReselected, which does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 设置选中样式：字号加粗、加大
                setTabStyle(tab.position, true)
                // A tab's index equals its page index because both come from the same tabTitles
                // order.
                binding.viewPager.currentItem = tab.position
                updateAddButtonVisibility(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 设置未选中样式：字号变小、不加粗
                setTabStyle(tab.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This is the reverse direction of the sync: a swipe selects the matching tab,
                // which then gets the selected style through onTabSelected.
                binding.tabLayout.getTabAt(position)?.select()
                updateAddButtonVisibility(position)
            }
        })

        // 默认选中第一个
        binding.tabLayout.getTabAt(0)?.select()

        // currentEmployeeDetail is still null at this point, so this call hides the button.
        updateAddButtonVisibility(0)
        // 初始状态隐藏在职提醒卡片（默认隐藏，等有数据时再根据条件显示）
        binding.linearTwo.visibility = View.GONE
        // The header height starts at 178dp. For example, at density 2.75 that is 489.5, truncated
        // by toInt to 489 px. updateStatusCard later switches between this height and 217.5dp.
        val lpRelative = binding.relativeOne.layoutParams
        lpRelative.height = (178 * resources.displayMetrics.density).toInt()
        binding.relativeOne.layoutParams = lpRelative
    }


    override fun onEmployeeDetailLoadFailed() {
        // post runs the pause later from the pager's message queue instead of inside the callback.
        // The fragments stay paused until a later successful load calls resumeFragments in
        // showEmployeeDetail.
        binding.viewPager.post { pauseFragments() }
    }

    /** 暂停Fragment数据加载 */
    fun pauseFragments() {
        // as? yields null for any other adapter type, and then the pause call is skipped.
        val adapter = binding.viewPager.adapter as? EmployeeDetailViewPagerAdapter
        adapter?.pauseFragments()
    }

    /**
     * Reloads with the id read from the intent. Unlike initView, it does not check for a zero id.
     */
    fun requestEmployeeDetail() { presenter?.loadEmployeeDetail(employeeId) }

    /**
     * Order matters: the cache is filled before refreshUi and showContent run, because both read
     * the cache. showContent's call to updateAddButtonVisibility only shows the button once
     * currentEmployeeDetail is non-null.
     */
    override fun showEmployeeDetail(employeeDetail: EmployeeDetailResponse) {
        // 存储当前数据
        currentEmployeeDetail = employeeDetail
        currentEmployeeInfo = employeeDetail.employeeInfo
        currentEmployeeEntry = employeeDetail.employeeEntry

        // 恢复Fragment数据加载
        val adapter = binding.viewPager.adapter as? EmployeeDetailViewPagerAdapter
        // Undoes any pause from an earlier failed load before new data is pushed to the pages.
        adapter?.resumeFragments()

        refreshUi()
        showContent()
    }





    fun bindHeader(employeeDetail: EmployeeDetailResponse) {
        val info = employeeDetail.employeeInfo
        val entry = employeeDetail.employeeEntry
        // The name comes from the info, then the entry, then "- -". The untruncated name goes to
        // the avatar loader.
        val nameRaw = info?.name ?: entry?.name ?: "- -"
        AvatarLoader.loadAvatar(this, binding.ivHead, info?.avatarUrl, nameRaw, AvatarLoader.Style.EMPLOYEE_DETAIL)
        // A 12-character name shows its first 10 characters plus "...", 13 characters in total. A
        // name of exactly 10 characters is shown unchanged. length and substring count UTF-16
        // units.
        binding.boldTextOne.text = if (nameRaw.length > 10) nameRaw.substring(0, 10) + "..." else nameRaw
        // 图标根据 status 切换
        binding.imageFive.setImageResource(getStatusIconRes(info))


        // 使用 sourceType + 信息构建第二行
        val (companyLabel, personnelType) = buildTabInfo(sourceType, info, entry)
        binding.textOne.text = companyLabel
        // textTwo is hidden when the second value is empty. showContent later sets textTwo visible
        // again.
        if (personnelType.isNotEmpty()) {
            binding.textTwo.text = personnelType
            binding.textTwo.visibility = View.VISIBLE
        } else {
            binding.textTwo.visibility = View.GONE
        }

        // 设置在职提醒卡片显示

        updateStatusCard(info)

    }

    /**
     * 根据 sourceType 和员工信息生成公司/部门 + 用工类型文本
     */
    fun buildTabInfo(
        sourceType: Int,
        info: HrEmployeeInfoVo?,
        entry: HrEmployeeEntryVo?
    ): Pair<String, String> {
        // Only sourceType 0 produces a different pair. Values 1 to 4 and any value not listed give
        // the same department and personnel-type result.
        when (sourceType) {
            0 -> {
                // 待入职：公司信息 = 入职日期 + 入职，员工类型 = 已提交登记表/未提交登记表
                val entryDate = info?.entryDate.orEmpty()
                val company = if (entryDate.isNotEmpty()) "${entryDate}入职" else "- -"
                // A non-null, non-empty entry id counts as a submitted registration form. A
                // missing entry or a blank id counts as not submitted.
                val status = if (!entry?.id.isNullOrEmpty()) "已提交登记表" else "未提交登记表"
                return company to status
            }
            1, 2, 3, 4 -> {
                // 其他几个TAB：第二行为「部门名称 + 正式/实习/外包/劳务/顾问/试用」
                val company = info?.deptName ?: "- -"
                val personnelType = getPersonnelTypeText(info?.personnelType)
                return company to personnelType
            }
        }
        // Reached for any sourceType outside 0 to 4, with the same result as the 1 to 4 branch.
        val company = info?.deptName ?: "- -"
        val personnelType = getPersonnelTypeText(info?.personnelType)
        return company to personnelType
    }

    /**
     * 获取用工类型文本
     */
    fun getPersonnelTypeText(personnelType: String?): String {
        // The code is parsed as text. "01" parses to 1 and maps to "正式". Null, " 1" or "a" parse
        // to null and give "- -".
        val typeNumber = personnelType?.toIntOrNull()
        return when (typeNumber) {
            1 -> "正式"
            2 -> "实习"
            3 -> "外包"
            4 -> "劳务"
            5 -> "顾问"
            6 -> "试用"
            else -> "- -"
        }
    }

    /**
     * roundLayout is hidden too. Until data arrives, only updateAddButtonVisibility decides when
     * it shows.
     */
    fun hideContentViews() {
        binding.boldTextOne.visibility = View.GONE
        binding.imageFive.visibility = View.GONE
        binding.textOne.visibility = View.GONE
        binding.textTwo.visibility = View.GONE
        binding.linearOne.visibility = View.GONE
        binding.linearTwo.visibility = View.GONE
        binding.roundLayout.visibility = View.GONE
    }

    /**
     * linearTwo and roundLayout are not made visible here. updateStatusCard and
     * updateAddButtonVisibility decide their state from the cached data.
     */
    fun showContent() {
        binding.boldTextOne.visibility = View.VISIBLE
        binding.imageFive.visibility = View.VISIBLE
        binding.textOne.visibility = View.VISIBLE
        binding.textTwo.visibility = View.VISIBLE
        binding.linearOne.visibility = View.VISIBLE

        // 只在数据刷新时显示在职提醒卡片
        updateStatusCard(currentEmployeeInfo)

        // 设置当前选中页的加号显示
        updateAddButtonVisibility(binding.tabLayout.selectedTabPosition)
    }
    /**
     * 根据 status / regularStatus / leaveDate / leaveTypeDictKey 计算在职状态信息（含合并的提示）
     */
    fun getStatusInfo(employeeInfo: HrEmployeeInfoVo?): StatusInfoData {
        // A null or non-numeric status falls to the else branch.
        val status = employeeInfo?.status?.toIntOrNull()
        return when (status) {
            3 -> { // 已入职
                val regularStatus = employeeInfo?.regularStatus?.toIntOrNull()
                when (regularStatus) {
                    // regularStatus 0 and 2 build identical data. With an empty date, the title is
                    // just "待转正", but the last field still reads "计划  转正" with an empty gap.
                    0 -> { // 待转正
                        val date = employeeInfo?.regularizationDate.orEmpty()
                        StatusInfoData(
                            if (date.isNotEmpty()) "待转正：计划 ${date} 转正" else "待转正",
                            2131689540,
                            "待转正",
                            date,
                            "计划 ${date} 转正"
                        )
                    }
                    2 -> {
                        val date = employeeInfo?.regularizationDate.orEmpty()
                        StatusInfoData(
                            if (date.isNotEmpty()) "待转正：计划 ${date} 转正" else "待转正",
                            2131689540,
                            "待转正",
                            date,
                            "计划 ${date} 转正"
                        )
                    }
                    else -> { // 已转正
                        // Any other regularStatus, including 1, null or a non-numeric value, is
                        // treated as regularized, with empty date fields.
                        StatusInfoData(
                            "已转正",
                            2131689542,
                            "已转正",
                            "",
                            ""
                        )
                    }
                }
            }
            4 -> { // 待离职
                val leaveDate = employeeInfo?.leaveDate.orEmpty()
                val leaveTypeText = getLeaveTypeText(employeeInfo?.leaveTypeDictKey.orEmpty())
                val title = when {
                    // With leaveDate D and leave key "2", the title is "待离职：计划 D 被动离职". With an
                    // unknown key, the title is "待离职：计划 D 离职". With no date, it is just "待离职".
                    leaveDate.isNotEmpty() && leaveTypeText.isNotEmpty() -> "待离职：计划 $leaveDate ${leaveTypeText}离职"
                    leaveDate.isNotEmpty() -> "待离职：计划 $leaveDate 离职"
                    else -> "待离职"
                }
                StatusInfoData(
                    title,
                    2131689541,
                    "待离职",
                    leaveDate,
                    "计划 $leaveDate ${leaveTypeText}离职"

                )
            }
            else -> {

                // Every other status gets its text from getEmploymentStatusText and its icon from
                // getStatusIconRes, with empty label and date fields. updateStatusCard asks for
                // this data only when shouldShowStatusCard is true, so within this file the card
                // shows only the pending-regularization and pending-leave results.
                val statusText = getEmploymentStatusText(status)
                StatusInfoData(
                    statusText,
                    getStatusIconRes(employeeInfo),
                    "",
                    "",
                    ""
                )
            }
        }
    }



    /**
     * Keeps two states: card shown with a 217.5dp header, or card hidden with a 178dp header. At
     * density 2 these are 435 px and 356 px.
     */
    fun updateStatusCard(employeeInfo: HrEmployeeInfoVo?) {
        if (shouldShowStatusCard(employeeInfo)) {
            binding.linearTwo.visibility = View.VISIBLE
            // 动态调整 relativeOne 为 217.5dp
            val lp = binding.relativeOne.layoutParams
            // density times 217.5 is a Double, truncated by toInt. For example, 2.75 gives
            // 598.125, so 598 px.
            lp.height = (resources.displayMetrics.density * 217.5).toInt()
            binding.relativeOne.layoutParams = lp
            // 切换卡片背景
            val data = getStatusInfo(employeeInfo)
            // The card uses only iconRes and the first text field of StatusInfoData. The other
            // three fields are not read here.
            binding.imageFour.setImageResource(data.iconRes)
            binding.textThree.text = data.status
            binding.imageOne.setBackgroundResource(2131689531)
        } else {
            binding.linearTwo.visibility = View.GONE
            // 动态调整 relativeOne 为 178dp
            val lp = binding.relativeOne.layoutParams
            lp.height = (178 * resources.displayMetrics.density).toInt()
            binding.relativeOne.layoutParams = lp
            // 切换卡片背景
            binding.imageOne.setImageResource(2131689530)
        }
    }




    /** 根据入职状态返回对应的图标资源ID */
    fun getStatusIconRes(employeeInfo: HrEmployeeInfoVo?): Int {
        // A null or non-numeric status falls to the last branch. Status 3 picks between two icons
        // by whether regularStatus is exactly 1.
        val status = employeeInfo?.status?.toIntOrNull()
        return when (status) {
            1 -> 2131689544 // 待入职
            3 -> { // 已入职（根据转正状态细分）
                val regularStatus = employeeInfo?.regularStatus?.toIntOrNull()
                if (regularStatus == 1) 2131689542
                else 2131689543
            }
            5 -> 2131689546 // 已离职
            else -> 2131689545 // 待离职等其他状态
        }
    }

    /** 获取入职状态文本 */
    fun getEmploymentStatusText(status: Int?): String {
        // Statuses 2 and 4 return the same text.
        return when (status) {
            1 -> "待入职"
            2, 4 -> "待离职"
            3 -> "已入职"
            5 -> "已离职"
            else -> "未知"
        }
    }




    /** 获取离职类型文本 */
    fun getLeaveTypeText(leaveTypeDictKey: String): String {
        // An empty key parses to null and returns "", which makes getStatusInfo leave the leave
        // type out of the title.
        return when (leaveTypeDictKey.toIntOrNull()) {
            1 -> "主动"
            2 -> "被动"
            3 -> "其他原因"
            else -> ""
        }
    }

    /** 判断是否应该显示在职提醒卡片（仅待转正与待离职显示）*/
    fun shouldShowStatusCard(employeeInfo: HrEmployeeInfoVo?): Boolean {
        // True only for status 3 with regularStatus 0 or 2, or for status 4. These are the same
        // cases that getStatusInfo fills with reminder data.
        return when (employeeInfo?.status?.toIntOrNull()) {
            3 -> { // 已入职
                when (employeeInfo?.regularStatus?.toIntOrNull()) {
                    0 -> true // 待转正
                    2 -> true
                    else -> false // 已转正不显示
                }
            }
            4 -> true // 待离职显示
            else -> false // 待入职/已离职不显示
        }
    }


    /** 更新Tab样式，选中Tab字号加粗，未选中Tab默认样式 */
    private fun updateTabStyles() {
        // Runs once after the first layout and again after each tab rebuild in updateTabStyles'
        // caller updateTabTitles. The selected tab gets the large bold style and every other tab
        // the small plain one.
        for (i in 0 until binding.tabLayout.tabCount) {
            setTabStyle(i, i == binding.tabLayout.selectedTabPosition)
        }
    }

    /** 设置单个Tab的样式 */
    private fun setTabStyle(position: Int, isSelected: Boolean) {
        val tabLayout = binding.tabLayout
        // The code treats the TabLayout's first child as the container of the tab views, indexed
        // by tab position.
        val tabView = (tabLayout.getChildAt(0) as? android.view.ViewGroup)?.getChildAt(position)

        // If that lookup fails, for example before the tabs are attached, the method leaves the
        // tab unchanged.
        if (tabView !is android.view.ViewGroup) {
            return
        }

        // 移除Tab的padding，只留下文字宽度
        tabView.setPadding(0, 0, 0, 0)
        // 直接从父容器中查找TextView
        val textView = findTextViewInTab(tabView)

        if (textView != null) {
            if (isSelected) {
                // 选中状态：使用样式来保持字间距
                textView.setTextColor(Color.parseColor("#FF222222"))
                // textSize here is in sp. The span set below is in px, and it is the span that
                // sizes the visible text.
                textView.textSize = 15f
                // Weight comes from the fake-bold paint flag and the stroke width, not from the
                // typeface, which stays NORMAL in both states.
                textView.paint.isFakeBoldText = true
                textView.paint.strokeWidth = 5f
                textView.typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)

                // 获取当前Tab的文本并设置字号，保持字间距
                val currentTab = binding.tabLayout.getTabAt(position)
                // toString drops any span from an earlier call, so each call applies exactly one
                // size span.
                val tabText = currentTab?.text?.toString() ?: ""
                val spannableString = android.text.SpannableString(tabText)
                // 15 times density, in px. At density 2 this gives 30 px, which equals 15sp at
                // font scale 1.0. Setting tab.text again makes TabLayout redraw the label.
                spannableString.setSpan(android.text.style.AbsoluteSizeSpan((15 * resources.displayMetrics.density).toInt()), 0, tabText.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                currentTab?.text = spannableString
            } else {
                // 未选中状态：使用样式来保持字间距
                textView.setTextColor(Color.parseColor("#FF666666"))
                textView.textSize = 14f
                textView.paint.isFakeBoldText = false
                textView.paint.strokeWidth = 0f
                textView.typeface = android.graphics.Typeface.create("sans-serif", android.graphics.Typeface.NORMAL)

                // 获取当前Tab的文本并设置字号，保持字间距
                val currentTab = binding.tabLayout.getTabAt(position)
                val tabText = currentTab?.text?.toString() ?: ""
                val spannableString = android.text.SpannableString(tabText)
                // Same as the selected branch, but at 14 times density. At density 3 this gives 42
                // px.
                spannableString.setSpan(android.text.style.AbsoluteSizeSpan((14 * resources.displayMetrics.density).toInt()), 0, tabText.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                currentTab?.text = spannableString
            }
        }
    }

    /** 递归查找Tab中的TextView */
    fun findTextViewInTab(tabView: android.view.View?): TextView? {
        // Each visited view is logged under the tag TabDebug, so this also logs on every style and
        // width pass.
        android.util.Log.d("TabDebug", "findTextViewInTab: tabView=$tabView, type=${tabView?.javaClass?.simpleName}")

        if (tabView is TextView) {
            android.util.Log.d("TabDebug", "Found TextView: $tabView")
            return tabView
        }

        if (tabView is android.view.ViewGroup) {
            android.util.Log.d("TabDebug", "ViewGroup with ${tabView.childCount} children")
            for (i in 0 until tabView.childCount) {
                val child = tabView.getChildAt(i)
                android.util.Log.d("TabDebug", "Child $i: $child, type=${child.javaClass.simpleName}")
                // The search is depth-first in child order and returns the first TextView found.
                // If the argument is itself a TextView, it is returned directly.
                val textView = findTextViewInTab(child)
                if (textView != null) {
                    return textView
                }
            }
        }
        return null
    }

    /** 调整Tab宽度，让间距大一点且文字两边间距相等 */
    private fun adjustTabWidths() {
        val tabLayout = binding.tabLayout
        val tabCount = tabLayout.tabCount

        // 获取屏幕密度
        val density = resources.displayMetrics.density
        // 设置更大的间距，约10dp
        val spacingDp = 10f
        // At density 3, spacingPx is 30. Each tab then gets width text plus 30 and 15 px margins
        // on each side.
        val spacingPx = (spacingDp * density).toInt()

        for (i in 0 until tabCount) {
            val tabView = (tabLayout.getChildAt(0) as? android.view.ViewGroup)?.getChildAt(i)
            if (tabView != null) {
                // 查找TextView
                val textView = findTextViewInTab(tabView)
                if (textView != null) {
                    // 先移除TextView的padding
                    textView.setPadding(0, textView.paddingTop, 0, textView.paddingBottom)
                    // 测量文字宽度
                    textView.measure(android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED),
                                   android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED))
                    // Measuring with UNSPECIFIED in both directions gives the text's natural
                    // width, taken after the horizontal padding was zeroed.
                    val textWidth = textView.measuredWidth

                    // 设置Tab的LayoutParams，添加布局之间的间距
                    val params = tabView.layoutParams as? android.view.ViewGroup.MarginLayoutParams
                    // Tabs whose layout params do not support margins keep their current size.
                    if (params != null) {
                        params.width = textWidth + spacingPx
                        params.leftMargin = spacingPx / 2
                        params.rightMargin = spacingPx / 2
                        tabView.layoutParams = params
                    }
                }
            }
        }
    }

    fun openModifyPage() {
        val selectedPosition = binding.tabLayout.selectedTabPosition
        // Dispatch uses the title text, not the position, so the same branches work with or
        // without the leading departure tab. Position -1 (no selection) gives null and reaches the
        // toast.
        val currentTitle = tabTitles.getOrNull(selectedPosition)

        // 根据当前选中的TAB跳转到对应的修改页面
        when (currentTitle) {

            "工作信息" -> {
                // Before the first load the cache is null, so the tap does nothing and shows no
                // message.
                currentEmployeeInfo?.let { employeeInfo ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyWorkInfoActivity::class.java).apply {
                        // Work info is the only branch that sends the info object. Every other
                        // branch sends the entry under "employeeEntry".
                        putExtra("employeeInfo", employeeInfo)
                    }
                    workInfoLauncher.launch(intent)
                }
            }

            "个人信息" -> {
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyPersonalInfoActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    personalInfoLauncher.launch(intent)
                }
            }
            "银行卡信息" -> {
                // 获取员工入职信息
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyBankCardActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    bankCardLauncher.launch(intent)
                }
            }
            "证件信息" -> {
                // 获取员工入职信息
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyCertificateActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    certificateLauncher.launch(intent)
                }
            }
            "教育经历" -> {
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyEducationActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    educationLauncher.launch(intent)
                }
            }

            "工作经历" -> {
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyWorkExperienceActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    workExperienceLauncher.launch(intent)
                }
            }
            "紧急联系人" -> {
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyEmergencyContactActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    emergencyContactLauncher.launch(intent)
                }
            }
            "家庭成员" -> {
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyFamilyMemberActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    familyMemberLauncher.launch(intent)
                }
            }
            "附件资料" -> {
                currentEmployeeEntry?.let { employeeEntry ->
                    // 创建Intent并传递参数
                    val intent = Intent(this, ModifyAttachmentActivity::class.java).apply {
                        putExtra("employeeEntry", employeeEntry)
                    }
                    attachmentLauncher.launch(intent)
                }
            }
            else -> {
                // 其他TAB：显示提示
                showToast("该页面暂不支持修改")
            }
        }

    }

    /** 刷新整个 UI（使用当前缓存的数据） */
    fun refreshUi() {
        // Does nothing until the first detail has been cached.
        currentEmployeeDetail?.let { data ->
            bindHeader(data)
            // This may replace viewPagerAdapter. The next line then updates whichever adapter is
            // current, including a freshly rebuilt one.
            updateTabTitles(data.employeeInfo)
            viewPagerAdapter.updateFragments(data)
        }
    }

    /** 更新 Tab 标题以响应“员工状态”变化（如入职 -> 离职） */
    fun updateTabTitles(info: HrEmployeeInfoVo?) {
        // 判断当前员工是否待离职或已离职
        val isEmployeeStatus = info?.status?.toIntOrNull()
        // Statuses 4 and 5 add the leading departure tab. These are the same statuses for which
        // updateAddButtonVisibility hides the button on tab 0.
        val shouldShowDepartureTab = isEmployeeStatus == 5 || isEmployeeStatus == 4

        android.util.Log.d("TabDebug", "updateTabTitlesForEmployeeStatus: status=${info?.status}, shouldShowDepartureTab=$shouldShowDepartureTab")
        val newTabTitles = if (shouldShowDepartureTab) {
            listOf("离职信息","工作信息", "个人信息","银行卡信息",  "证件信息", "教育经历", "工作经历","紧急联系人", "家庭成员",   "附件资料")
        } else {
            listOf("工作信息", "个人信息","银行卡信息",  "证件信息", "教育经历", "工作经历","紧急联系人",  "家庭成员",  "附件资料")
        }
        android.util.Log.d("TabDebug", "newTabTitles: $newTabTitles")
        android.util.Log.d("TabDebug", "current tabTitles: $tabTitles")

        // 如标签没有变化则无需刷新
        if (this.tabTitles == newTabTitles) {
            android.util.Log.d("TabDebug", "Tab titles unchanged, no update needed")
            return
        }
        android.util.Log.d("TabDebug", "Tab titles changed, updating...")

        tabTitles = newTabTitles

        // 重新绘制 TabLayout
        viewPagerAdapter = EmployeeDetailViewPagerAdapter(
            this,
            currentEmployeeDetail ?: EmployeeDetailResponse(),
            sourceType,
            shouldShowDepartureTab
        )
        // Swapping the adapter builds new pages from the cached response and the new departure
        // flag.
        binding.viewPager.adapter = viewPagerAdapter


        // The tabs are rebuilt from the new list so they match the new adapter's page order. The
        // selection then returns to the first tab.
        binding.tabLayout.removeAllTabs()
        tabTitles.forEach { title ->
            val tab = binding.tabLayout.newTab()
            tab.text = title
            binding.tabLayout.addTab(tab)
        }

        // 调整Tab宽度和样式
        updateTabStyles()
        // These are called directly here instead of through a layout listener, because the tab
        // views were just added.
        adjustTabWidths()

        // 默认选中第一个 tab
        binding.tabLayout.getTabAt(0)?.select()
    }


    /** 根据当前 Tab 显示或隐藏添加按钮 */
    private fun updateAddButtonVisibility(tabPosition: Int) {
        // 检查是否有数据
        if (currentEmployeeDetail == null) {
            // Without loaded data, the button stays hidden on every tab.
            binding.roundLayout.visibility = View.GONE
            return
        }

        // 待离职（4）或已离职（5）时隐藏第一个Tab的加号，其他页面显示加号
        val isEmployeeStatus = currentEmployeeInfo?.status?.toIntOrNull()
        val hideAddTabs = when (isEmployeeStatus) {
            // For statuses 4 and 5, position 0 is the departure tab. openModifyPage has no edit
            // screen for it, so the button is hidden there and shown on every other tab.
            4, 5 -> listOf(0)  // 待离职/已离职时隐藏第一个Tab的加号
            else -> emptyList()  // 其他状态显示所有加号
        }

        if (tabPosition in hideAddTabs) {
            binding.roundLayout.visibility = View.GONE
        } else {
            binding.roundLayout.visibility = View.VISIBLE
        }
    }

}
