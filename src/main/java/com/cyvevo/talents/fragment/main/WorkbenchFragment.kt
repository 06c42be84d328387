/*
 * Shows a three-column grid of module entries and opens the matching activity on tap, sending
 * users who are not logged in to the login screen instead. The entry list is rebuilt from the
 * current session on setup, on every resume and whenever a sticky RefreshUserInfoEvent arrives, so
 * the HR entries appear or disappear as the user data changes. The binding is created in
 * createViewBinding, and the refresh paths check that it is initialized, so a refresh that comes
 * before the view exists is skipped.
 */
package com.cyvevo.talents.fragment.main

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Checkable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import click.ClickThrottle
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.canditates.HireActivity
import com.cyvevo.talents.activity.hr.HrActivity
import com.cyvevo.talents.activity.main.LoginActivity
import com.cyvevo.talents.activity.oa.OaApprovalActivity
import com.cyvevo.talents.activity.plan.CleverPlanListActivity
import com.cyvevo.talents.adapter.WorkbenchIconAdapter
import com.cyvevo.talents.databinding.FragmentWorkbenchBinding
import com.cyvevo.talents.event.RefreshUserInfoEvent
import com.cyvevo.talents.views.WorkbenchIconDividerDecoration
import com.jalvonor.common_lib.base.fragment.BaseFragment
import model.WorkbenchItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.files.UserSession

class WorkbenchFragment : BaseFragment() {
    override fun isEventBusEnabled() = true

    private lateinit var binding: FragmentWorkbenchBinding
    /**
     * Stays null until setupRecyclerView runs; refreshAdapter uses a safe call, so it does nothing
     * before that.
     */
    private var adapter: WorkbenchIconAdapter? = null

    override fun initView() {
        setupRecyclerView()
        val layoutTop = binding.layoutTop
        // Taps within a second of the previous one are ignored; checkable views always pass
        layoutTop.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: last accepted tap at 10000 ms and a new one at 10800 gives 800, which is
            // not above 1000, so the tap is ignored; a tap at 11001 passes and becomes the new
            // stored time.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(layoutTop) > 1000L || layoutTop is Checkable) {
                ClickThrottle.setLastClickTime(layoutTop, currentTimeMillis)
                // A logged-in user's tap only updates the stored time and does nothing else.
                if (!UserSession.isLoggedIn()) {
                    startActivity(Intent(activity, LoginActivity::class.java))
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The span count here and in the decoration below must stay equal, or the dividers will
        // not line up with the columns.
        binding.workList.layoutManager = GridLayoutManager(context, 3)
        binding.workList.addItemDecoration(WorkbenchIconDividerDecoration(spanCount = 3))
        // The adapter starts empty and is filled by refreshAdapter straight after it is attached.
        adapter = WorkbenchIconAdapter(emptyList()) { item ->
            navigateToModule(item)
        }
        binding.workList.adapter = adapter
        refreshAdapter()
    }

    private fun navigateToModule(item: WorkbenchItem) {
        // The session is checked again at tap time, because the list may have been built while the
        // user was logged in.
        if (!UserSession.isLoggedIn()) {
            startActivity(Intent(activity, LoginActivity::class.java))
            return
        }
        // The keys match those set in buildWorkbenchItems; an unknown key falls through and
        // nothing opens.
        when (item.key) {
            "hr" -> startActivity(Intent(requireContext(), HrActivity::class.java))
            "hire" -> startActivity(Intent(requireContext(), HireActivity::class.java))
            "oa" -> startActivity(Intent(requireContext(), OaApprovalActivity::class.java))
            "plan" -> startActivity(Intent(requireContext(), CleverPlanListActivity::class.java))
        }
    }

    override fun initData() {}

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentWorkbenchBinding.inflate(inflater, container, false)
        return binding
    }

    private fun refreshAdapter() {
        adapter?.setItems(buildWorkbenchItems())
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshUserInfoEvent(event: RefreshUserInfoEvent?) {
        // A null event is ignored, and so is any event that comes before the view is inflated.
        if (event != null && ::binding.isInitialized) {
            refreshAdapter()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding on resume picks up a login or logout that happened in another screen.
        if (::binding.isInitialized) {
            refreshAdapter()
        }
    }

    companion object {
        fun newInstance() = WorkbenchFragment()
    }

    private fun buildWorkbenchItems(): List<WorkbenchItem> {
        val userBean = UserSession.getUserData2()
        val postIds = userBean?.user?.postIds
        // Without post information the HR entries are shown as well
        val isHr = postIds?.contains(1L) ?: true

        val items = mutableListOf<WorkbenchItem>()
        // The resulting order is hr, hire, plan, oa for an HR user, and plan, oa for anyone else.
        if (isHr) {
            items.add(WorkbenchItem(R.drawable.work_1, R.string.hr_work_main_tab_middle, "hr"))
            items.add(WorkbenchItem(R.drawable.work_2, R.string.hire_work_main_tab_middle, "hire"))
        }
        items.add(WorkbenchItem(R.drawable.work_3, R.string.clever_plan_work_main_tab_middle, "plan"))
        items.add(WorkbenchItem(R.drawable.work_4, R.string.oa_work_main_tab_middle, "oa"))
        return items
    }

}
