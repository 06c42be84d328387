/*
 * A fragment that shows one page of jobs from JobListPresenter in a pull-to-refresh list, or an
 * empty-state container when there are none. A load can start from a pull, from a sticky
 * RefreshJobListEvent, or from onResume while nothing is held yet. Each load calls loadJobList,
 * and the presenter answers through showJobList or showJobListError. Both callbacks stop the
 * refresh spinner. The success callback also switches visibility and replaces jobList, which then
 * goes to the adapter. The binding must be inflated in createViewBinding before initView or any
 * callback touches it.
 */
package com.cyvevo.talents.fragment.hire

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.activity.hire.JobDetailActivity
import com.cyvevo.talents.activity.hire.JobSelectSearchActivity
import com.cyvevo.talents.adapter.hire.HireJobAdapter
import com.cyvevo.talents.bean.JobListItem
import com.cyvevo.talents.databinding.FragmentHireJobBinding
import com.cyvevo.talents.event.RefreshJobListEvent
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.interview.view.PageListView
import presenter.JobListPresenter

class HireJobFragment : BaseMvpFragment<JobListPresenter>(), PageListView {
    lateinit var binding: FragmentHireJobBinding
    private var jobAdapter: HireJobAdapter? = null
    /**
     * Holds the rows from the last successful load; onResume reloads only while this is empty.
     */
    private var jobList = mutableListOf<JobListItem>()

    /**
     * Registers the fragment with EventBus so that onRefreshJobList is called.
     */
    override fun isEventBusEnabled(): Boolean = true

    override fun initView() {
        setupRecyclerView()
        setupRefresh()
        // Load-more is off because lazyLoad only ever asks for page 1.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(true)
    }

    override fun initData() {
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        jobAdapter = HireJobAdapter(false).also {
            binding.recyclerView.adapter = it
            // The adapter's own callback opens the job search screen with no extras.
            it.setListener {
                val intent = Intent(context, JobSelectSearchActivity::class.java)
                startActivity(intent)
            }
        }

        // A local captured by the click lambda, so one timestamp is shared by every row click of
        // this adapter.
        var lastClickTime = 0L
        jobAdapter?.setOnItemClickListener { adapter, _, position ->
            // Ignore repeated clicks within one second
            val now = System.currentTimeMillis()
            // For example, clicks at 10000 and 10800 ms differ by 800, so the second is dropped; a
            // click at 11100 differs by 1100 and goes through.
            if (now - lastClickTime > 1000) {
                lastClickTime = now
                val item = adapter.data[position]
                // Rows of other types are ignored.
                if (item is HireJobAdapter.JobItem) {
                    // A missing id becomes 0 and falls into the toast branch below; a missing edit
                    // role is passed on as 1.
                    val jobId = item.job.id ?: 0L
                    val haveEditRole = item.job.isHaveEditRole ?: 1
                    if (jobId > 0) {
                        JobDetailActivity.start(requireContext(), jobId, haveEditRole)
                    } else {
                        showToast("职位ID缺失")
                    }
                }
            }
        }

        // The empty state stays shown until the first result says there is data.
        showEmptyState()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener {
            lazyLoad()
        }
    }

    override fun showJobList(list: List<*>?, total: Int) {
        binding.refreshLayout.finishRefresh()

        // Visibility follows the reported total, not the size of the list that was passed in.
        if (total == 0) {
            showEmptyState()
        } else {
            binding.refreshLayout.visibility = View.VISIBLE
            binding.llContent.visibility = View.GONE
        }

        @Suppress("UNCHECKED_CAST")
        val safeList: List<JobListItem> = list.orEmpty() as List<JobListItem>
        jobList.clear()
        jobList.addAll(safeList)
        jobAdapter?.setJobs(jobList)
    }

    override fun showJobCategories(items: List<*>?) {
    }

    /**
     * The previous jobList and visibility stay as they were; only the spinner stops and a toast is
     * shown.
     */
    override fun showJobListError(message: String?) {
        binding.refreshLayout.finishRefresh()
        showToast("暂无数据")
    }

    override fun showJobCategoriesError(message: String?) {
    }

    override fun createPresenter(): JobListPresenter {
        return JobListPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentHireJobBinding.inflate(inflater, container, false)
        return binding
    }

    override fun lazyLoad() {
        // Always requests page 1 with 5 items.
        presenter?.loadJobList(1, 5)
    }

    /**
     * A sticky event posted before registration is still delivered once the fragment registers, on
     * the main thread, so views can be touched.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onRefreshJobList(eventBus: RefreshJobListEvent?) {
        if (eventBus != null && eventBus.needRefresh) {
            lazyLoad()
        }
    }

    private fun showEmptyState() {
        binding.llContent.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Keeps onResume from reading binding before createViewBinding has assigned it.
        if (::binding.isInitialized) {
            // A load that returns no rows leaves jobList empty, so every later resume loads again.
            if (jobList.isEmpty()) {
                lazyLoad()
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }
}
