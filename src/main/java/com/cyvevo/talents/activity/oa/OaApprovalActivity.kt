/*
 * Hosts the two OA approval tabs, approval center at position 0 and initiate approval at position
 * 1. Both are fragments kept in one container and switched by show and hide rather than replaced.
 * init sets the title, wires the back button and the tab bar, builds the tab data, adds both
 * fragments hidden and then shows tab 0. addFragments must run before selectTab, because selectTab
 * force-unwraps both fragment fields. Tab positions must stay in the same order as the entries
 * added in initTabs.
 */
package com.cyvevo.talents.activity.oa

import listener.TabSelectListener
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.TabEntity
import com.cyvevo.talents.databinding.ActivityOaApprovalBinding
import com.cyvevo.talents.fragment.oa.ApprovalCenterFragment
import com.cyvevo.talents.fragment.oa.InitiateApprovalFragment
import com.jalvonor.common_lib.base.activity.BaseActivity

/**
 * OA审批处理界面
 */
class OaApprovalActivity : BaseActivity() {

    /**
     * Assigned in createViewBinding, which has to run before init touches any view.
     */
    private lateinit var binding: ActivityOaApprovalBinding

    // Fragment实例
    private var initiateFragment: InitiateApprovalFragment? = null
    /**
     * Both fragment fields stay null until addFragments runs.
     */
    private var approvalCenterFragment: ApprovalCenterFragment? = null

    // 当前Tab position
    private var currentTab = 0

    // TabEntities
    private val tabEntities = ArrayList<TabEntity>()

    override fun createViewBinding(): ViewBinding {
        binding = ActivityOaApprovalBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        binding.boldTitle.text = "OA审批"
        bindListeners()
        initTabs()
        addFragments()
        selectTab(0)
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // Back taps are throttled to one per 1000 ms on this view, and an accepted tap finishes
        // the activity.
        binding.imageBack.setOnClickListener(OaApprovalClickListener(binding.imageBack, 1000L, this))

        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabReselect(position: Int) {
                // Tab重复点击，无需处理
            }

            override fun onTabSelect(position: Int) {
                currentTab = position
                selectTab(position)
            }
        })
    }

    /**
     * 初始化Tab
     */
    fun initTabs() {
        // Each entry takes a title, then two icon resources; the insertion order here sets the tab
        // positions that selectTab switches on.
        tabEntities.add(TabEntity(getString(R.string.oa_approval_center), R.mipmap.tab_my_9_0, R.mipmap.tab_my_9))
        tabEntities.add(TabEntity(getString(R.string.initiate_approval), R.mipmap.tab_my_8_0, R.mipmap.tab_my_8))
        binding.tabLayout.setTabData(tabEntities)
    }

    /**
     * 添加所有Fragment（初始化时添加，后续通过show/hide切换）
     */
    fun addFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // 创建Fragment
        initiateFragment = supportFragmentManager.findFragmentByTag("InitiateApproval") as? InitiateApprovalFragment
            ?: InitiateApprovalFragment.newInstance()
        approvalCenterFragment = supportFragmentManager.findFragmentByTag("ApprovalCenter") as? ApprovalCenterFragment
            ?: ApprovalCenterFragment.newInstance()
        // isAdded keeps a restored fragment from being added to the container a second time.
        if (!initiateFragment!!.isAdded) transaction.add(binding.frameContainer.id, initiateFragment!!, "InitiateApproval")
        if (!approvalCenterFragment!!.isAdded) transaction.add(binding.frameContainer.id, approvalCenterFragment!!, "ApprovalCenter")
        // 初始隐藏全部
        transaction.hide(initiateFragment!!)
        transaction.hide(approvalCenterFragment!!)
        // Fragment transactions are committed in order, so this one is applied before the show in
        // selectTab.
        transaction.commit()
    }

    /**
     * 根据position选择Tab
     */
    fun selectTab(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // 先隐藏所有Fragment
        hideFragments(transaction)
        // 根据position显示对应Fragment
        when (position) {
            // A position other than 0 or 1 leaves both fragments hidden.
            0 -> transaction.show(approvalCenterFragment!!)
            1 -> transaction.show(initiateFragment!!)
        }
        transaction.commit()
    }

    /**
     * 隐藏所有Fragment
     */
    fun hideFragments(transaction: FragmentTransaction) {
        initiateFragment?.let { transaction.hide(it) }
        approvalCenterFragment?.let { transaction.hide(it) }
    }

}
