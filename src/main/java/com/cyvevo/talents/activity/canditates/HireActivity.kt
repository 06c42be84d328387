/*
 * Builds the hiring screen. It shows a ViewPager of four fragments under a TabLayout of four
 * titles, puts the user name in the title bar, and wires throttled listeners that open search,
 * offer and interview screens, or login. init fixes the order: fragments exist before the adapter
 * reads them, then tabs are added, styled and spaced. A tab listener and a page listener keep tabs
 * and pages in step, with no direct link. Tab spacing comes from measured tab widths after layout
 * and retries until widths are known.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cyvevo.talents.R
import com.cyvevo.talents.databinding.ActivityHireBinding
import com.cyvevo.talents.fragment.hire.HireCandidateFragment
import com.cyvevo.talents.fragment.hire.HireInterviewFragment
import com.cyvevo.talents.fragment.hire.HireJobFragment
import com.cyvevo.talents.fragment.hire.HireOfferFrament
import com.jalvonor.common_lib.base.activity.BaseActivity
import app.files.UserSession
import util.DensityUtils
import ui.drawable.BarIndicatorDrawable

class HireActivity: BaseActivity() {

    /**
     * Assigned only in createViewBinding; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityHireBinding

    /**
     * Fragment i is shown under tabTitles[i], so this order must match the title lists in
     * setupViewPager and updateTabStyle.
     */
    private val fragments = arrayListOf<Fragment>()
    
    override fun createViewBinding(): ViewBinding {
        binding = ActivityHireBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        showUserName()
        // 设置自定义的tab指示器
        val indicator = BarIndicatorDrawable(
            ContextCompat.getColor(this, R.color.indicator_green),
            20f,
            2f
        )
        binding.tabLayout.setSelectedTabIndicator(indicator)

        // initFragments must run before setupViewPager, because the adapter takes this list and
        // reports its size as the page count.
        initFragments()
        setupViewPager()
        setClickListeners()
    }

    private fun initFragments() {
        fragments.add(HireCandidateFragment())
        fragments.add(HireOfferFrament())
        fragments.add(HireInterviewFragment())
        fragments.add(HireJobFragment())
    }

    private fun setClickListeners() {
        // Each listener reads and writes the last-click time for its own target view with a 1000
        // ms window, so a tap on one view does not block a tap on another.
        binding.ivBack.setOnClickListener(FinishClickListener(binding.ivBack, 1000, this))

        binding.llFormThree.setOnClickListener(LoginGateClickListener(binding.llFormThree, 1000, this))

        binding.ivSearch.setOnClickListener(SearchClickListener(binding.ivSearch, 1000, this))

        binding.llFormOne.setOnClickListener(CandidatesSearchClickListener(binding.llFormOne, 1000, this))
        binding.llHeader.setOnClickListener(OffersClickListener(binding.llHeader, 1000, this))
        binding.llFormTwo.setOnClickListener(InterviewSearchClickListener(binding.llFormTwo, 1000, this))
        binding.llMyHrSearch.setOnClickListener(JobSearchClickListener(binding.llMyHrSearch, 1000, this))
    }

    private fun setupViewPager() {
        val tabTitles = listOf("最近候选人", "Offer审批", "我的面试", "在招职位")
        
        // 创建FragmentPagerAdapter适配器，传入Activity类型
        binding.viewPager.adapter = HirePagerAdapter(this, fragments)
        
        // 设置ViewPager保持所有页面在内存中
        binding.viewPager.offscreenPageLimit = 3
        // Tabs are added by hand, one per title. TabLayout selects the first tab added before any
        // selection listener exists, so that selection triggers no style update.
        repeat(tabTitles.size){
            val tab = binding.tabLayout.newTab()
            tab.text = tabTitles[it]
            binding.tabLayout.addTab(tab)
        }
        // Posted so the spacing work starts after the tabs are laid out; scheduleTabPadding posts
        // again.
        binding.tabLayout.post {
            scheduleTabPadding()
        }
        // The pager moves only if it is not already on the tab's page. The loop with
        // onPageSelected then ends, because selecting an already selected tab reaches
        // onTabReselected, which does nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // 更新选中tab的样式
                updateTabStyle(tab.position, true)

                // 确保ViewPager同步切换
                if (binding.viewPager.currentItem != tab.position) {
                    binding.viewPager.setCurrentItem(tab.position, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // 重置未选中tab的样式
                updateTabStyle(tab.position, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // 监听ViewPager页面切换，同步TabLayout状态
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // 滑动时更新TabLayout选中状态
                binding.tabLayout.getTabAt(position)?.select()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        // 初始设置所有tab的样式
        binding.tabLayout.post {
            // This pass is the only styling the first tab gets on start, since it was selected
            // before the listener was added.
            val tabCount = binding.tabLayout.tabCount
            for (i in 0 until tabCount) {
                updateTabStyle(i, i == binding.tabLayout.selectedTabPosition)
            }
        }
    }

    private fun showUserName() {
        // The title changes only when a session is logged in and both its user data and user are
        // non-null; otherwise the layout's text stays.
        if(UserSession.isLoggedIn()){
            val userData2 = UserSession.getUserData2()
            userData2?.user?.let {
                binding.tvTitle.text = userData2.user.userName
            }
        }
    }

    /**
     * getItem hands out the prebuilt instances by index. FragmentPagerAdapter calls it only for
     * positions whose fragment is not already in the fragment manager, and this behavior lets only
     * the visible page reach the resumed state.
     */
    private class HirePagerAdapter(
        activity: FragmentActivity,
        private val fragments: List<Fragment>
    ) : FragmentPagerAdapter(activity.supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position]
    }

    /**
     * Captures the tab count, stops for zero or one tab, and posts applyTabPadding one more time.
     */
    private fun scheduleTabPadding() {
        val tabCount = binding.tabLayout.tabCount
        if (tabCount <= 1) return
        binding.tabLayout.post {
            applyTabPadding(tabCount)
        }
    }

    /**
     * Works in two posted phases. First it strips horizontal padding from each tab view and its
     * label. Once a later layout has measured the narrower tabs, it spreads the leftover screen
     * width as equal gaps between them.
     */
    private fun applyTabPadding(tabCount: Int) {
        val screenWidth = resources.displayMetrics.widthPixels
        for (i in 0 until tabCount) {
            // The TabLayout's first child holds the tab views, so its child i is tab i's view; a
            // null at either step skips that tab.
            val tabView = (binding.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(i)
            tabView?.let { view ->
                view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
                if (view is ViewGroup) {
                    val textView = findTextView(view)
                    textView?.setPadding(0, textView.paddingTop, 0, textView.paddingBottom)
                }
            }
        }
        // Posted again because the padding change only shows in the next layout.
        binding.tabLayout.post {
            var totalTabWidth = 0
            val actualWidths = mutableListOf<Int>()
            for (i in 0 until tabCount) {
                val tab = binding.tabLayout.getTabAt(i)
                val tabText = tab?.text?.toString() ?: ""
                val tabView = (binding.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(i)
                val tabWidth = tabView?.width ?: 0
                actualWidths.add(tabWidth)
                totalTabWidth += tabWidth
                android.util.Log.d("HireActivity", "Tab $i: '$tabText' - 实际宽度: ${tabWidth}px")
            }
            android.util.Log.d("HireActivity", "屏幕宽度: $screenWidth")
            android.util.Log.d("HireActivity", "Tab数量: $tabCount")
            android.util.Log.d("HireActivity", "所有tab实际总宽度: ${totalTabWidth}px")
            // A zero total means the tabs are not measured yet; rescheduling repeats both phases
            // until a non-zero width is read.
            if (totalTabWidth <= 0) {
                // 尚未完成测量，稍后重新计算
                binding.tabLayout.post {
                    scheduleTabPadding()
                }
                return@post
            }
            val dp10 = DensityUtils.dpToPx(10f)
            val leftMargin = dp10
            val rightMargin = dp10
            // Example with dp10 = 30 px, screen 1080 and tabs totalling 800: availableSpace = 1080
            // - 800 - 60 = 220. For four tabs, 220 / 3 = 73 and 73 / 2 = 36, so each inner gap is
            // 72 px. Each gap is split between one tab's end margin and the next tab's start
            // margin, and integer division drops remainders.
            val availableSpace = screenWidth - totalTabWidth - leftMargin - rightMargin

            val actualSpacing = if (tabCount > 1) {
                (availableSpace / (tabCount - 1)) / 2
            } else {
                0
            }

            android.util.Log.d("HireActivity", "左边距: ${leftMargin}px (10dp)")
            android.util.Log.d("HireActivity", "右边距: ${rightMargin}px (10dp)")
            android.util.Log.d("HireActivity", "可用空间: ${availableSpace}px")
            android.util.Log.d("HireActivity", "计算出的tab间距: ${actualSpacing}px")
            for (i in 0 until tabCount) {
                binding.tabLayout.getTabAt(i) ?: continue
                val tabView = (binding.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(i)
                tabView?.let { view ->
                    val lp = view.layoutParams as? ViewGroup.MarginLayoutParams
                    lp?.let {
                        // The first and last tab get no outer margin; views without
                        // MarginLayoutParams are left as they are.
                        val startMargin = if (i == 0) {
                            0
                        } else {
                            actualSpacing
                        }
                        val endMargin = if (i == tabCount - 1) {
                            0
                        } else {
                            actualSpacing
                        }
                        it.marginStart = startMargin
                        it.marginEnd = endMargin
                        view.layoutParams = it

                        android.util.Log.d("HireActivity", "Tab $i: 宽度=${actualWidths[i]}px, 左边距=${startMargin}px, 右边距=${endMargin}px")
                    }
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first TextView in child order. It returns null for a
     * null group or one with no TextView.
     */
    private fun findTextView(viewGroup: ViewGroup?): TextView? {
        if (viewGroup == null) return null
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child is TextView) {
                return child
            }
            if (child is ViewGroup) {
                val found = findTextView(child)
                if (found != null) return found
            }
        }
        return null
    }

    /**
     * position indexes this local list, so it must be 0 to 3 and the list must match the one in
     * setupViewPager.
     */
    private fun updateTabStyle(position: Int, isSelected: Boolean) {
        val tabTitles = listOf("最近候选人", "Offer审批", "我的面试", "在招职位")
        val tabView = (binding.tabLayout.getChildAt(0) as? ViewGroup)?.getChildAt(position)
        tabView?.let { view ->
            // 查找TextView并设置样式
            if (view is ViewGroup) {
                // Clears top and bottom padding too, unlike applyTabPadding, which keeps them.
                view.setPadding(0, 0, 0, 0)
                findTextView(view)?.apply {
                    isAllCaps = false
                    if (isSelected) {
                        setTextColor(ContextCompat.getColor(this@HireActivity, R.color.text_black))
                        // AbsoluteSizeSpan takes pixels, so the span below, not this sp textSize,
                        // governs the spanned characters.
                        textSize = 16f
                        paint.isFakeBoldText = true
                        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                        // 使用SpannableString设置精确的字体大小
                        val tab = binding.tabLayout.getTabAt(position)
                        val tabText = tabTitles[position]
                        val spannableString = SpannableString(tabText)
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DensityUtils.dpToPx(16f)), // 16dp对应的px值
                            0,
                            tabText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tab?.text = spannableString

                    } else {
                        // The typeface is the same in both branches, so the selected weight comes
                        // only from fake bold.
                        setTextColor(ContextCompat.getColor(this@HireActivity, R.color.tab_normal_text))
                        textSize = 14f
                        paint.isFakeBoldText = false
                        typeface = Typeface.create("sans-serif", Typeface.NORMAL)
                        // 使用SpannableString设置精确的字体大小
                        val tab = binding.tabLayout.getTabAt(position)
                        val tabText = tabTitles[position]
                        val spannableString = SpannableString(tabText)
                        spannableString.setSpan(
                            AbsoluteSizeSpan(DensityUtils.dpToPx(14f)), // 14dp对应的px值
                            0,
                            tabText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        tab?.text = spannableString
                    }
                }
            }
        }
    }

    /**
     * Returns BaseActivity's appContext; the listener classes build their Intents with it.
     */
    fun getHostContext(): Context = appContext

    /**
     * This method does no login check of its own; InterviewSearchClickListener checks before
     * calling it.
     */
    fun startInterviewSearch() {
        startActivity(Intent(appContext, InterviewSearchActivity::class.java))
    }

    /**
     * Adds the Int extra "orgin" = 0; OffersClickListener and CandidatesSearchClickListener open
     * their screens through it.
     */
    fun launchActivityWithOrigin(activityClass: Class<*>) {
        val intent = Intent(appContext, activityClass)
        intent.putExtra("orgin", 0)
        startActivity(intent)
    }

    companion object

}
