/*
 * Hosts three approval-list fragments in one container, switched by a tab bar and all fed the same
 * trimmed search keyword. binding is lateinit and is assigned only in createViewBinding(), so
 * init() and everything it calls depend on that having run first. init() fills the tab labels,
 * recovers or creates the fragments by tag, adds them hidden and then shows tab 0. The keyword
 * field follows every text change, but it reaches the fragments only at startup, on the keyboard
 * search action or on a tab switch. currentTab records the selected tab so that filterByKeyword
 * and reloadCurrentTab act on the visible fragment.
 */
package com.cyvevo.talents.activity.canditates

import listener.TabSelectListener
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import app.interview.view.OfferApprovalView
import click.ClickThrottle
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.TabEntity
import com.cyvevo.talents.bean.OfferApprovalBean
import com.cyvevo.talents.databinding.ActivityOffersBinding
import com.cyvevo.talents.fragment.offer.AlreadyApprovalFragment
import com.cyvevo.talents.fragment.offer.CopyGiveMeFragment
import com.cyvevo.talents.fragment.offer.WaitApprovalFragment
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import presenter.OfferApprovalPresenter

class OffersActivity : BaseMvpActivity<OfferApprovalPresenter>(), OfferApprovalView {

    lateinit var binding: ActivityOffersBinding
    /**
     * Index into the tab order set by addTabs (0, 1 or 2); any other value makes the when blocks
     * below do nothing.
     */
    private var currentTab = 0
    /**
     * Trimmed text of the search field; an empty field gives an empty string, never null.
     */
    private var keyword: String = ""
    private val tabs = ArrayList<TabEntity>()

    // 三个Fragment
    private var waitApprovalFragment: WaitApprovalFragment? = null
    /**
     * These stay null until initFragments runs; after that the !! uses in initFragments and
     * showFragment rely on them being set.
     */
    private var alreadyApprovalFragment: AlreadyApprovalFragment? = null
    private var copyGiveMeFragment: CopyGiveMeFragment? = null

    /**
     * Finishes the activity, but ignores a click that comes within interval ms of the last click
     * ClickThrottle recorded for target: with interval 1000, a click 800 ms after the last one is
     * dropped, while one 1200 ms after is recorded and finishes.
     */
    class ThrottledClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: OffersActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            // Checkable targets skip the time check, so every click on them goes through.
            if (now - ClickThrottle.lastClickTime(target) <= interval && target !is Checkable) {
                return
            }
            ClickThrottle.markClick(target, now)
            activity.finish()
        }
    }
    /**
     * Same throttle and finish behaviour as ThrottledClickListener, used for the cancel view.
     */
    class ThrottledTextClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: OffersActivity
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - ClickThrottle.lastClickTime(target) <= interval && target !is Checkable) {
                return
            }
            ClickThrottle.markClick(target, now)
            activity.finish()
        }
    }

    override fun initView() {
    }

    override fun init() {
        // Set status bar
        setupStatusBar()
        // set title
        binding.searchHeader.titleView.text = "Offer审批"
        // update search placeholder text
        binding.searchHeader.searchInput.hint = "搜索候选人"

        // 初始化keyword为输入框当前内容（可能为空）
        keyword = (binding.searchHeader.searchInput.getText()?.toString())?.trim() ?: ""

        // bind click event listeners
        bindListeners()
        
        // 初始化三个Fragment
        addTabs()
        // Must come before showFragment(0), which dereferences the fragments with !!.
        initFragments()
        
        // 默认显示第一个标签页
        showFragment(0)
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityOffersBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): OfferApprovalPresenter {
        return OfferApprovalPresenter(appContext,this)
    }

    /**
     * 添加标签页
     */
    private fun addTabs() {
        tabs.add(TabEntity("待审批"))
        tabs.add(TabEntity("已审批"))
        tabs.add(TabEntity("抄送我"))
        // This order fixes the index mapping used by showFragment, filterByKeyword and
        // reloadCurrentTab: 0 pending, 1 approved, 2 copied to me.
        binding.tabLayout.setTabData(tabs)
    }

    /**
     * 初始化Fragment
     */
    private fun initFragments() {
        // Fragments are first looked up by tag so that any the FragmentManager already holds are
        // reused rather than duplicated, and only the ones not yet added are added.
        val transaction = supportFragmentManager.beginTransaction()
        
        // 创建Fragment实例
        waitApprovalFragment = supportFragmentManager.findFragmentByTag("WaitApproval") as? WaitApprovalFragment ?: WaitApprovalFragment()
        alreadyApprovalFragment = supportFragmentManager.findFragmentByTag("AlreadyApproval") as? AlreadyApprovalFragment ?: AlreadyApprovalFragment()
        copyGiveMeFragment = supportFragmentManager.findFragmentByTag("CopyGiveMe") as? CopyGiveMeFragment ?: CopyGiveMeFragment()
        
        // 添加到容器中
        if (!waitApprovalFragment!!.isAdded) transaction.add(R.id.frame_container, waitApprovalFragment!!, "WaitApproval")
        if (!alreadyApprovalFragment!!.isAdded) transaction.add(R.id.frame_container, alreadyApprovalFragment!!, "AlreadyApproval")
        if (!copyGiveMeFragment!!.isAdded) transaction.add(R.id.frame_container, copyGiveMeFragment!!, "CopyGiveMe")
        
        // 隐藏所有Fragment
        transaction.hide(waitApprovalFragment!!)
        // Everything starts hidden; showFragment decides which one becomes visible.
        transaction.hide(alreadyApprovalFragment!!)
        transaction.hide(copyGiveMeFragment!!)
        
        transaction.commit()

        // 进入页面执行一次搜索
        binding.root.post {
            // Posted to the root view, so these calls run on a later main-thread pass rather than
            // inside init, and each fragment gets the starting keyword with the flag false.
            waitApprovalFragment?.search(keyword, false)
            alreadyApprovalFragment?.search(keyword, false)
            copyGiveMeFragment?.search(keyword, false)
        }
    }

    /**
     * 显示指定索引的Fragment
     */
    private fun showFragment(index: Int) {
        // Hides all three and then shows one; an index outside 0..2 commits with every fragment
        // hidden.
        val transaction = supportFragmentManager.beginTransaction()
        
        // 隐藏所有Fragment
        hideAllFragments(transaction)
        
        // In each branch the fragment is handed the current keyword with the flag true before it
        // is shown, so a tab switch carries the latest typed text.
        when (index) {
            0 -> {
                // 同步搜索状态
                waitApprovalFragment?.search(keyword, true)
                transaction.show(waitApprovalFragment!!)
            }

            1 -> {
                // 同步搜索状态
                alreadyApprovalFragment?.search(keyword, true)
                transaction.show(alreadyApprovalFragment!!)
            }

            2 -> {
                // 同步搜索状态
                copyGiveMeFragment?.search(keyword, true)
                transaction.show(copyGiveMeFragment!!)
            }
        }
        
        transaction.commit()
    }

    /**
     * 隐藏所有Fragment
     */
    private fun hideAllFragments(transaction: FragmentTransaction) {
        // Null-safe here, unlike the !! in showFragment, so this helper itself never throws on an
        // uninitialised fragment.
        copyGiveMeFragment?.let { transaction.hide(it) }
        waitApprovalFragment?.let { transaction.hide(it) }
        alreadyApprovalFragment?.let { transaction.hide(it) }
    }

    private fun bindListeners() {
        // Both header buttons finish the page, throttled to one click per 1000 ms.
        binding.searchHeader.backButton.let { it.setOnClickListener(ThrottledClickListener(it, 1000, this)) }
        binding.searchHeader.cancelView.let { it.setOnClickListener(ThrottledTextClickListener(it, 1000, this)) }


        // 键盘搜索事件
        binding.searchHeader.searchInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Trimmed the same way as keyword, so it matches what the text watcher has already
                // stored.
                val key =
                    (binding.searchHeader.searchInput.getText()?.toString())?.trim() ?: ""
                filterByKeyword(key)
                // Hide soft keyboard
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden only after the search has been sent to the fragments.
                imm.hideSoftInputFromWindow(binding.searchHeader.searchInput.windowToken, 0)
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                true
            } else {
                false
            }
        }

        // 文本变化时记录关键字
        binding.searchHeader.searchInput.addTextChangedListener(object: android.text.TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
            override fun afterTextChanged(s: android.text.Editable?) {
                val key = s?.toString()?.trim() ?: ""
                // Only stores the text; typing "abc " and then switching tab sends "abc" to the
                // newly shown fragment without an explicit search.
                keyword = key

            }
        })
        
        // Tab切换
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                // Set before showFragment so that later filterByKeyword and reloadCurrentTab calls
                // target this tab.
                currentTab = position
                showFragment(position)
            }

            override fun onTabReselect(position: Int) {
            }

        })
    }

    /**
     * Every fragment receives the keyword with the flag false, then the visible one receives it
     * again with true, so the current tab gets two calls. The keyword field is not written here.
     */
    fun filterByKeyword(searchKeyword: String) {
        // 更新所有Fragment的搜索状态
        waitApprovalFragment?.search(searchKeyword,false)
        alreadyApprovalFragment?.search(searchKeyword,false)
        copyGiveMeFragment?.search(searchKeyword,false)
        
        // 根据当前Tab更新可见区域的搜索状态
        when (currentTab) {
            0 -> {
                waitApprovalFragment?.search(searchKeyword, true)
            }

            1 -> {
                alreadyApprovalFragment?.search(searchKeyword, true)
            }

            2 -> {
                copyGiveMeFragment?.search(searchKeyword, true)
            }
        }
    }

    /**
     * Calls lazyLoad only on the fragment for currentTab; the hidden ones are not reloaded.
     */
    fun reloadCurrentTab() {
        when (currentTab) {
            0 -> waitApprovalFragment?.lazyLoad()
            1 -> alreadyApprovalFragment?.lazyLoad()
            2 -> copyGiveMeFragment?.lazyLoad()
        }
    }

    /**
     * Runs on every resume, so returning from another screen reloads the visible tab.
     */
    override fun onResume() {
        super.onResume()
        // 每次可见都重新加载当前Tab
        reloadCurrentTab()
    }

    override fun onOfferApprovalsFailed() {
    }

    override fun showOfferApproval(response: OfferApprovalBean?) {
    }
}
