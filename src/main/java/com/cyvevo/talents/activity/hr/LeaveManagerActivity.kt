/*
 * Leave management screen with two tabs, pending and completed departures, each backed by its own
 * fragment in contentFrame. Both fragments are added once and then shown or hidden, never
 * replaced, so each keeps its state while the user switches tabs. In init, addFragments must run
 * before showTab, because showTab dereferences both fragments with !!. onResume asks the selected
 * tab's fragment to reload through lazyLoad. An EmployeeListPresenter is created for the screen,
 * and its error callback shows a toast.
 */
package com.cyvevo.talents.activity.hr

import android.widget.Checkable
import androidx.fragment.app.FragmentTransaction
import androidx.viewbinding.ViewBinding
import app.interview.view.EmployeeListView
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.EmployeeListResponse
import com.cyvevo.talents.bean.TabEntity
import com.cyvevo.talents.databinding.ActivityLeaveManagerBinding
import com.cyvevo.talents.fragment.leave.CompletedLeaveFragment
import com.cyvevo.talents.fragment.leave.PendingLeaveFragment
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import listener.TabSelectListener
import presenter.EmployeeListPresenter
import click.ClickThrottle

class LeaveManagerActivity : BaseMvpActivity<EmployeeListPresenter>(), EmployeeListView {

    private lateinit var binding: ActivityLeaveManagerBinding
    private var pendingFragment: PendingLeaveFragment? = null
    private var completedFragment: CompletedLeaveFragment? = null
    /**
     * Index of the selected tab, 0 for pending and 1 for completed. It starts at 0 to match
     * showTab(0) in init and is changed only by onTabSelect.
     */
    private var selectedTab = 0
    
    private val tabEntities = ArrayList<TabEntity>()

    override fun createViewBinding(): ViewBinding {
        binding = ActivityLeaveManagerBinding.inflate(layoutInflater)
        return binding
    }

    override fun showEmployeeList(data: EmployeeListResponse) {
    }

    override fun showEmployeeListError(message: String) {
        showToast(message)
    }

    override fun init() {
        setupStatusBar()
        hideTitleDivider()
        setTitleText("离职管理")
        setupListeners()
        loadTabData()
        addFragments()
        showTab(0)
    }

    override fun initView() {
        // 无需额外初始化
    }
    
    private fun setupListeners() {
        binding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                selectedTab = position
                showTab(position)
            }
            
            override fun onTabReselect(position: Int) {
            }
        })
        
        // Ignores repeated clicks within 1000 ms
        val backButton = binding.titleBar.backButton
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The throttle is bypassed for a Checkable view; otherwise a tap counts only when more
            // than 1000 ms have passed since the last recorded one.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 1000L || backButton is Checkable) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
    }
    
    private fun loadTabData() {
        // The order matters: each title's position is the index that onTabSelect passes to
        // showTab, so the pending title must stay first.
        tabEntities.add(TabEntity("待离职人员"))
        tabEntities.add(TabEntity("已离职人员"))
        binding.tabLayout.setTabData(tabEntities)
    }
    
    private fun addFragments() {
        val transaction = supportFragmentManager.beginTransaction()
        // Fragments are looked up by tag first, so ones the fragment manager already holds, for
        // example after recreation, are reused instead of being added a second time to the same
        // container.
        pendingFragment = supportFragmentManager.findFragmentByTag("PendingLeave") as? PendingLeaveFragment
        completedFragment = supportFragmentManager.findFragmentByTag("CompletedLeave") as? CompletedLeaveFragment
        if (pendingFragment == null) {
            pendingFragment = PendingLeaveFragment()
            transaction.add(binding.contentFrame.id, pendingFragment!!, "PendingLeave")
        }
        if (completedFragment == null) {
            completedFragment = CompletedLeaveFragment()
            transaction.add(binding.contentFrame.id, completedFragment!!, "CompletedLeave")
        }
        // Both fragments start hidden; showTab(0) in init then reveals the pending one in a
        // separate transaction.
        transaction.hide(pendingFragment!!)
        transaction.hide(completedFragment!!)
        transaction.commit()
    }
    
    /**
     * Takes the caller's transaction and does not commit it, so the hide and the following show
     * are applied together.
     */
    private fun hideFragments(transaction: FragmentTransaction) {
        pendingFragment?.let { transaction.hide(it) }
        completedFragment?.let { transaction.hide(it) }
    }
    
    private fun showTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        hideFragments(transaction)
        // An index other than 0 or 1 leaves both fragments hidden.
        when (index) {
            0 -> transaction.show(pendingFragment!!)
            1 -> transaction.show(completedFragment!!)
        }
        transaction.commit()
    }
    
    private fun refreshCurrentFragment() {
        // Uses the stored selectedTab rather than asking the tab layout. Safe calls skip the
        // reload when the fragment reference is still null.
        when (selectedTab) {
            0 -> pendingFragment?.lazyLoad()
            1 -> completedFragment?.lazyLoad()
        }
    }
    
    override fun onResume() {
        super.onResume()
        refreshCurrentFragment()
    }

    override fun createPresenter(): EmployeeListPresenter {
        return EmployeeListPresenter(appContext, this)
    }
}
