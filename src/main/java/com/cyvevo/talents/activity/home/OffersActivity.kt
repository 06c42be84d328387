/*
 * Shows three offer-approval lists as fragments stacked in one container, switched by a tab bar,
 * with a search box above them. init must run its steps in order: the tab data and the three
 * fragments are created before showTab(0), because showTab dereferences the fragment fields with
 * !!. The keyword field is shared state. The text watcher updates it on every edit, and showTab
 * and the deferred call in createFragments pass it on to fragments. The search action pushes the
 * submitted text to all three. currentTabIndex changes only on tab selection and decides which
 * fragment applyKeyword and the resume refresh target.
 */
package com.cyvevo.talents.activity.home

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import click.ClickThrottle as ClickUtils
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.TabEntity
import com.cyvevo.talents.databinding.ActivityOffersBinding
import com.cyvevo.talents.fragment.offer.AlreadyApprovalFragment
import com.cyvevo.talents.fragment.offer.CopyGiveMeFragment
import com.cyvevo.talents.fragment.offer.WaitApprovalFragment
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import contract.OfferView
import presenter.OffersPresenter
import listener.TabSelectListener

/**
 * Offer审批页Activity。
 *
 * 基于BaseMvpActivity+OfferView，通过ViewBinding绑定activity_offers布局。
 * 顶部显示标题、返回按钮、关闭按钮和搜索输入框，软键盘搜索时应用关键字。
 * 下方三个Tab（待审批/已审批/抄送我），使用show/hide方式管理三个Fragment的切换。
 */
class OffersActivity : BaseMvpActivity<OffersPresenter>(), OfferView {

    /**
     * init and every listener read this, so any access before getViewBinding assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityOffersBinding

    // 待审批Fragment
    private var waitApprovalFragment: WaitApprovalFragment? = null

    // 已审批Fragment
    private var alreadyApprovalFragment: AlreadyApprovalFragment? = null

    // 抄送我Fragment
    private var copyGiveMeFragment: CopyGiveMeFragment? = null

    // 当前选中的Tab索引（0=待审批，1=已审批，2=抄送我）
    private var currentTabIndex = 0

    // 顶部TabLayout数据
    private val tabEntities = ArrayList<TabEntity>()

    // 当前搜索关键字
    private var keyword = ""

    /**
     * 创建Presenter实例。
     */
    override fun createPresenter(): OffersPresenter = OffersPresenter(context, this)

    /**
     * 返回ActivityOffersBinding视图绑定实例。
     */
    override fun getViewBinding(): ViewBinding {
        binding = ActivityOffersBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * 初始化方法。
     *
     * 设置标题、搜索框、返回按钮和搜索监听，初始化三个Tab，
     * 创建Fragment并默认选中待审批Tab。
     */
    override fun init() {
        initWindow()
        binding.header.tvTitle.text = "Offer审批"
        binding.header.etSearch.hint = "搜索候选人"
        // Reads the starting text once, so the posted call in createFragments has a value even if
        // the watcher never fires. A null text becomes "", and surrounding spaces are stripped,
        // e.g. "  Li " gives "Li".
        keyword = binding.header.etSearch.text?.toString().orEmpty().trim()
        initListeners()
        initTabs()
        createFragments()
        // Index 0 is shown directly without writing currentTabIndex, which already starts at 0, so
        // the visible tab and the stored index agree.
        showTab(0)
    }

    /**
     * 页面恢复时通知当前Tab的Fragment刷新数据。
     */
    override fun onResume() {
        super.onResume()
        // The calls are null-safe, so nothing is refreshed if the fragments have not been created
        // yet.
        refreshCurrentTab()
    }

    /**
     * 初始化各控件监听。
     *
     * 返回按钮和关闭按钮关闭页面（1000毫秒内重复点击无效）；
     * 搜索输入框变化时更新关键字，软键盘搜索操作时应用关键字；
     * Tab切换时根据Tab索引选择对应Fragment加载数据。
     */
    private fun initListeners() {
        // 返回按钮关闭页面
        val backView = binding.header.ivBack
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap closes the page only if more than 1000 ms have passed since the time stored
            // for this view. For example, taps at 0 ms and 600 ms finish once. Checkable views
            // skip the check, and the new time is stored before finish.
            if (currentTimeMillis - ClickUtils.getLastClickTime(backView) > 1000L || backView is Checkable) {
                ClickUtils.setLastClickTime(backView, currentTimeMillis)
                finish()
            }
        }

        // 关闭按钮点击事件，关闭当前页面
        val closeView = binding.header.tvClose
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickUtils.getLastClickTime(closeView) > 1000L || closeView is Checkable) {
                ClickUtils.setLastClickTime(closeView, currentTimeMillis)
                finish()
            }
        }

        // 软键盘搜索操作触发搜索
        binding.header.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Reads the field again instead of using the keyword field, trimmed the same way.
                val text = binding.header.etSearch.text?.toString().orEmpty().trim()
                applyKeyword(text)
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard with the field's window token. The branch then returns true
                // to consume the search action, and any other action returns false for default
                // handling.
                imm.hideSoftInputFromWindow(binding.header.etSearch.windowToken, 0)
                true
            } else {
                false
            }
        }

        // 输入变化时同步更新关键字
        binding.header.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keeps keyword current on every edit without sending it anywhere. Fragments only
                // receive it when a tab is shown or a search is submitted.
                keyword = s?.toString().orEmpty().trim()
            }
        })

        // Tab切换时显示对应Fragment
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabReselect(position: Int) {}

            override fun onTabSelect(position: Int) {
                // The index is stored before showing, so later applyKeyword and onResume calls
                // target the tab just shown. Reselecting the same tab does nothing.
                currentTabIndex = position
                showTab(position)
            }
        })
    }

    /**
     * 初始化TabLayout的Tab数据。
     *
     * 包含"待审批"、"已审批"和"抄送我"三个Tab。
     */
    private fun initTabs() {
        tabEntities.add(TabEntity("待审批"))
        tabEntities.add(TabEntity("已审批"))
        tabEntities.add(TabEntity("抄送我"))
        // The order the entities are added sets tab positions 0, 1 and 2, which the when blocks
        // map to the three fragments.
        binding.tabLayout.setTabData(tabEntities)
    }

    /**
     * 创建三个Fragment并添加到FragmentManager。
     *
     * 通过show/hide方式管理Tab切换，添加后先全部隐藏。
     * 创建后延迟把当前关键字传给所有Fragment。
     */
    private fun createFragments() {
        // All three fragments are added and hidden in one transaction, so none is visible until
        // showTab shows one.
        val ft: FragmentTransaction = supportFragmentManager.beginTransaction()

        // 创建并添加三个Tab的Fragment
        waitApprovalFragment = WaitApprovalFragment()
        alreadyApprovalFragment = AlreadyApprovalFragment()
        copyGiveMeFragment = CopyGiveMeFragment()

        ft.add(R.id.fragment_container, waitApprovalFragment!!, "WaitApproval")
        ft.add(R.id.fragment_container, alreadyApprovalFragment!!, "AlreadyApproval")
        ft.add(R.id.fragment_container, copyGiveMeFragment!!, "CopyGiveMe")

        // 先隐藏全部Fragment
        ft.hide(waitApprovalFragment!!)
        ft.hide(alreadyApprovalFragment!!)
        ft.hide(copyGiveMeFragment!!)
        ft.commit()

        // 延迟通知所有Fragment当前关键字
        binding.root.post {
            // This runs later on the main thread, after init has already called showTab(0). The
            // first tab therefore gets setKeyword(keyword, true) before this setKeyword(keyword,
            // false).
            waitApprovalFragment?.setKeyword(keyword, false)
            alreadyApprovalFragment?.setKeyword(keyword, false)
            copyGiveMeFragment?.setKeyword(keyword, false)
        }
    }

    /**
     * 根据Tab索引显示对应的Fragment。
     *
     * 先隐藏所有Fragment，然后把当前关键字传给选中的Fragment并显示它。
     *
     * @param index Tab索引（0=待审批，1=已审批，2=抄送我）
     */
    private fun showTab(index: Int) {
        val ft = supportFragmentManager.beginTransaction()

        // 隐藏所有Fragment
        hideAllFragments(ft)

        // 显示选中的Fragment
        when (index) {
            // An index outside 0 to 2 leaves every fragment hidden. Otherwise the selected
            // fragment is passed the current keyword before it is shown.
            0 -> {
                waitApprovalFragment?.setKeyword(keyword, true)
                ft.show(waitApprovalFragment!!)
            }
            1 -> {
                alreadyApprovalFragment?.setKeyword(keyword, true)
                ft.show(alreadyApprovalFragment!!)
            }
            2 -> {
                copyGiveMeFragment?.setKeyword(keyword, true)
                ft.show(copyGiveMeFragment!!)
            }
        }

        // commit schedules the hide and show to run later instead of applying them at once.
        ft.commit()
    }

    /**
     * 隐藏所有Fragment。
     *
     * @param ft FragmentTransaction事务
     */
    private fun hideAllFragments(ft: FragmentTransaction) {
        // The safe calls let this run before the fields are set. Hide order does not matter, since
        // all three are hidden in the same transaction.
        copyGiveMeFragment?.let { ft.hide(it) }
        waitApprovalFragment?.let { ft.hide(it) }
        alreadyApprovalFragment?.let { ft.hide(it) }
    }

    /**
     * 应用搜索关键字。
     *
     * 把关键字传给所有已创建的Fragment，再对当前Tab的Fragment传入一次。
     *
     * @param key 搜索关键字
     */
    private fun applyKeyword(key: String) {
        // Every fragment is first passed the new key with false, even while hidden, and the
        // visible tab then gets it again with true. The keyword field is not written here, because
        // the text watcher has already set it from the same text.
        waitApprovalFragment?.setKeyword(key, false)
        alreadyApprovalFragment?.setKeyword(key, false)
        copyGiveMeFragment?.setKeyword(key, false)
        // 当前可见Tab
        when (currentTabIndex) {
            0 -> waitApprovalFragment?.setKeyword(key, true)
            1 -> alreadyApprovalFragment?.setKeyword(key, true)
            2 -> copyGiveMeFragment?.setKeyword(key, true)
        }
    }

    /**
     * 刷新当前选中Tab的Fragment数据。
     *
     * 在页面resume时调用。
     */
    private fun refreshCurrentTab() {
        // Maps the stored index to one fragment's refreshData; an index outside 0 to 2 refreshes
        // nothing.
        when (currentTabIndex) {
            0 -> waitApprovalFragment?.refreshData()
            1 -> alreadyApprovalFragment?.refreshData()
            2 -> copyGiveMeFragment?.refreshData()
        }
    }

    /**
     * No activity-level data is loaded here.
     */
    override fun initData() {}
}
