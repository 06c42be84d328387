/*
 * Shows a paged, pull-to-refresh list of onboarding employees, requesting pages of 10 through the
 * presenter and rendering them into the adapter. initView resets to page 1 and requests data;
 * onResume and pull-to-refresh both call it, so the list reloads whenever the screen returns.
 * onLoadMore advances the page and requests the next one. Results come back through
 * showEmployeeList, which stops the spinners, updates the total text, appends the records and
 * stops load-more once every record is shown. On failure, showEmployeeList is not called and
 * showEmployeeListError rolls the page back instead.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding

import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.OnboardingManagerAdapter
import com.cyvevo.talents.bean.EmployeeListResponse
import com.cyvevo.talents.databinding.ActivityOnboardingManagerBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import app.interview.view.EmployeeListView
import app.files.KeywordHighlighter
import presenter.EmployeeListPresenter

/**
 * 入职管理列表页
 */
class OnboardingManagerActivity : BaseMvpActivity<EmployeeListPresenter>(), EmployeeListView,
    OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: ActivityOnboardingManagerBinding
    private lateinit var adapter: OnboardingManagerAdapter
    private var loading = false
    private var page = 1
    private val pageSize = 10
    private val items = mutableListOf<OnboardingManagerAdapter.MockOnboardingItem>()


    override fun createViewBinding(): ViewBinding {
        binding = ActivityOnboardingManagerBinding.inflate(layoutInflater)
        return binding
    }

    override fun showEmployeeListError(message: String) {
        // Only a failed load-more rolls the page back, so the next swipe asks for the same page
        // again. For example, if page 3 fails, page drops to 2 and the next load-more requests 3.
        if (loading && page > 1) page--
        endRefreshLoad()
        showToast(message)
    }

    override fun init() {
        setupStatusBar()
        bindBackButton()
        hideTitleDivider()
        setTitleText("入职管理")

        setupRecyclerView()
        setupRefresh()
    }


    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Set here and cleared in endRefreshLoad on success or error, so a second swipe cannot
        // send an overlapping request.
        if (loading) return
        loading = true
        page++
        presenter?.loadEmployeeList("1", "", "", page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initView()
    }

    override fun onResume() {
        super.onResume()
        initView()
    }

    override fun showEmployeeList(data: EmployeeListResponse) {
        showEmployees(data)
    }

    /**
     * Starts over from page 1. resetNoMoreData re-enables load-more after an earlier
     * finishLoadMoreWithNoMoreData.
     */
    override fun initView() {
        page = 1
        items.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadEmployeeList("1", "", "", page, pageSize)
    }

    override fun createPresenter() = EmployeeListPresenter(appContext, this)


    private fun setupRecyclerView() {
        adapter = OnboardingManagerAdapter { employeeId ->
            val id = employeeId.toLongOrNull() ?: 0L
            startActivity(Intent(this, EmployeeDetailActivity::class.java).apply {
                putExtra("employee_id", id)
                putExtra("source_type", 0)
            })
        }

        binding.recyclerList.apply {
            layoutManager = LinearLayoutManager(this@OnboardingManagerActivity)
            adapter = this@OnboardingManagerActivity.adapter
        }
        setupEmptyView()
    }


    private fun setupRefresh() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@OnboardingManagerActivity)
            setOnLoadMoreListener(this@OnboardingManagerActivity)
            // Lets load-more fire even when the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(true)
        }
    }


    private fun showEmployees(data: EmployeeListResponse) {
        endRefreshLoad()

        val total = data.total
        // Colors only the number inside the total line, for example the "23" in "总共 23 条".
        binding.emptyText.text = KeywordHighlighter.highlightFirstMatch(
            appContext, "总共 $total 条", total.toString(), R.color.FB9428
        )

        val newItems = data.records.map {
            OnboardingManagerAdapter.MockOnboardingItem(
                it.name,
                it.id.toString(),
                it.deptName ?: "",
                it.personnelTypeName,
                it.entryDate ?: "",
                it.expectedStartDate ?: "",
                it.employeeEntryId,
                it.avatarUrl
            )
        }
        // Page 1 replaces the list and later pages append to it.
        if (page == 1) items.clear()
        items.addAll(newItems)
        adapter.setNewData(items)

        // With a total of 23, page 3 brings the item count to 23, so further load-more is disabled
        // until initView resets it.
        if (items.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }


    private fun setupEmptyView() {
        val empty = LayoutInflater.from(this)
            .inflate(R.layout.empty_view_layout, binding.recyclerList, false)
        // The non-null assertions throw if empty_view_layout lacks these ids.
        val emptyText = empty.findViewById<TextView>(R.id.emptyText)!!
        val emptyImg = empty.findViewById<ImageView>(R.id.emptyImg)!!
        emptyText.text = "暂无数据"
        emptyImg.setImageResource(R.drawable.no_data_icon)
        adapter.setEmptyView(empty)
    }

    /**
     * Runs on both success and error, so the refresh and load-more indicators never stay spinning.
     */
    private fun endRefreshLoad() {
        loading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
}
