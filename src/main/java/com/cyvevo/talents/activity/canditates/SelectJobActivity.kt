/*
 * Shows a searchable, paged list of jobs, lets the user pick one and hands it back through
 * ConfirmClickListener. init wires the list and listeners and sets the first empty-view and button
 * state. initView, reached by pull-to-refresh or the search key, resets to page 1 and asks
 * JobListPresenter for jobs, while onLoadMore asks for the next page. The presenter answers
 * through showJobList or showJobListError, which update the shared jobs list, stop the refresh
 * layout's spinners and redraw the empty view and confirm button. pageIndex and loading hold the
 * paging state: pageIndex is raised before a load-more request and lowered again if it fails.
 */
package com.cyvevo.talents.activity.canditates

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import presenter.JobListPresenter
import app.interview.view.PageListView
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.hire.SelectJobAdapter
import com.cyvevo.talents.bean.JobListItem
import com.cyvevo.talents.databinding.ActivitySelectJobBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import utils.KeyboardUtils

class SelectJobActivity : BaseMvpActivity<JobListPresenter>(), PageListView, OnRefreshListener, OnLoadMoreListener,
    TextView.OnEditorActionListener {

    /**
     * Created in setupRecyclerView and null before that, so the code uses safe calls on it.
     */
    var adapter: SelectJobAdapter? = null
    lateinit var binding: ActivitySelectJobBinding
    /**
     * Set only by onLoadMore and cleared by either result callback, so a second load-more cannot
     * start while one is pending.
     */
    var loading = false
    var pageIndex = 1
    var pageSize = 10
    /**
     * Rows gathered across pages; cleared when page 1 arrives and given whole to the adapter.
     */
    private var jobs: MutableList<JobListItem?> = mutableListOf()
    /**
     * Trimmed search text, sent with every fetch until the next search replaces it.
     */
    var keyword = "";

    override fun createPresenter(): JobListPresenter {
        return JobListPresenter(appContext, this)
    }

    /**
     * The empty-data layout sits in footerLayout; refreshEmptyState switches between it and
     * contentLayout.
     */
    private fun addEmptyView() {
        val emptyItemView: View =
            layoutInflater.inflate(R.layout.layout_job_data_empty_data, binding.footerLayout, false)
        binding.footerLayout.removeAllViews()
        binding.footerLayout.addView(emptyItemView)
    }

    private fun restoreSelection() {
        // An id of 0 or below, including a missing extra, leaves the adapter's selection
        // untouched.
        val selectedJobId = intent.getLongExtra("extra_selected_job_id", 0L)
        if (selectedJobId > 0) {
            adapter?.selectedJobId = selectedJobId
            refreshConfirmButton()
        }
    }

    private fun setupRecyclerView() {
        binding.jobList.layoutManager = LinearLayoutManager(appContext)
        adapter = SelectJobAdapter()
        binding.jobList.adapter = adapter
        // Every selection change in the adapter re-evaluates the confirm button.
        adapter?.callback = { refreshConfirmButton() }
        addEmptyView()
    }

    private fun setupListeners() {
        binding.searchHeader.backButton.setOnClickListener(BackClickListener(binding.searchHeader.backButton, 1000, this))
        binding.searchHeader.searchInput.setOnEditorActionListener(this)
        binding.searchHeader.cancelView.setOnClickListener(FinishClickListener(binding.searchHeader.cancelView, 1000, this))
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
        // Back, cancel and confirm are all throttled to one accepted tap per 1000 ms.
        binding.roundLayout.setOnClickListener(ConfirmClickListener(binding.roundLayout, 1000, this))
    }

    private fun selectDefaultJob() {
        // Re-applies the adapter's current job id as selectedJobId after new data is set; a job
        // without an id is skipped.
        adapter?.selectedJob?.id?.let { adapter!!.selectedJobId = it }
        refreshConfirmButton()
    }

    fun refreshConfirmButton() {
        // The button is enabled and uses the primary color only while the adapter reports a
        // selected job.
        val hasSelectedJob = adapter?.selectedJob != null
        binding.roundLayout.setEnabled(hasSelectedJob)
        if (hasSelectedJob) {
            binding.roundLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))
        } else {
            binding.roundLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.line))
        }
    }

    fun refreshEmptyState() {
        if (jobs.isEmpty()) {
            binding.contentLayout.visibility = View.GONE
            binding.footerLayout.visibility = View.VISIBLE
        } else {
            binding.contentLayout.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
        }
    }

    override fun showJobList(
        list: List<*>?,
        total: Int
    ) {
        // The presenter gives an untyped list, which is cast here without checking its elements.
        @Suppress("UNCHECKED_CAST") val data = list as List<JobListItem?>?
        loading = false
        // Page 1 replaces the rows and ends the refresh spinner; later pages append and end the
        // load-more spinner.
        if (pageIndex == 1) {
            jobs.clear()
            binding.refreshLayout.finishRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
        }
        if (data != null) {
            if (pageIndex == 1) {
                jobs.clear()
            }
            data?.let(jobs::addAll)
            // A short page marks the end: with pageSize 10, a page of 7 items turns load-more into
            // no-more-data.
            if (data.size < pageSize) {
                binding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
            adapter?.setNewData(jobs)
            refreshEmptyState()
            // First page without a selection: take the job id passed in by the caller
            if (adapter?.selectedJob?.id == null && pageIndex == 1) {
                restoreSelection()
            } else {
                // Later pages, or page 1 with a selection already made, re-apply the adapter's
                // existing choice.
                selectDefaultJob()
            }
        } else if (pageIndex == 1) {
            jobs.clear()
            adapter?.setNewData(emptyList())
            refreshEmptyState()
        }
    }

    override fun showJobListError(msg: String?) {
        loading = false
        // Undoes the increment from onLoadMore so the same page is asked for again; page 1 is
        // never lowered.
        if (pageIndex > 1) pageIndex--
        binding.refreshLayout.finishRefresh(false)
        // Both spinners are ended as failed, since either kind of request could have triggered the
        // error.
        binding.refreshLayout.finishLoadMore(false)
        showToast(msg ?: "获取职位列表失败")
    }

    override fun createViewBinding(): ViewBinding {
        this.binding = ActivitySelectJobBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Uses binding throughout, so it needs createViewBinding to have run first.
     */
    override fun init() {
        binding.searchHeader.searchInput.hint = "通过职位名称、招聘负责人查找"
        binding.searchHeader.titleView.text = "选择职位"
        setupRecyclerView()
        setupListeners()
        refreshEmptyState()
        refreshConfirmButton()
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only these two action values start a search; other actions return false for default
        // handling.
        if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils.hideSoftInput(this)
            keyword = binding.searchHeader.searchInput.text.toString().trim()
            // A search restarts paging from page 1 with the new keyword.
            initView()
            return true
        }
        return false
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (loading) return
        loading = true
        // Raised before the request so showJobList treats the reply as an appended page.
        pageIndex++
        presenter?.fetchJobList(pageIndex, pageSize, keyword, emptySet(), emptySet(), emptySet(), setOf("招聘中"), false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initView()
    }

    override fun initView() {
        // Also clears any earlier no-more-data state before requesting page 1 with the same status
        // filter.
        pageIndex = 1
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.fetchJobList(pageIndex, pageSize, keyword, emptySet(), emptySet(), emptySet(), setOf("招聘中"), true)
    }

    override fun showJobCategoriesError(msg: String) {

    }

    override fun showJobCategories(items: List<*>?) {

    }

    companion object {
        /**
         * Holds the last confirmed job in the companion, so it stays after the activity finishes.
         */
        private var selectedJob: JobListItem? = null

        fun setSelectedJob(item: JobListItem) {
            selectedJob = item
        }

        fun findJob(id: Long): JobListItem? {
            // Returns the stored job only when its non-null id equals id; otherwise null,
            // including before any confirm.
            if (selectedJob?.id != null && selectedJob?.id == id) {
                return selectedJob
            }
            return null
        }
    }
}
