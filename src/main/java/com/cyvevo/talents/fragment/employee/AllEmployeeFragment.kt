/*
 * Shows a paged, searchable employee list. lazyLoad requests page one, onLoadMore requests the
 * next page, and the presenter answers through showEmployeeList or showEmployeeListError. The page
 * counter, the loading flag and the accumulated employees list are shared by these calls, and
 * whether page is still 1 decides if a response replaces the list or is appended to it. Every
 * request passes "5" and an empty second filter with the current keyword. Tapping a row opens
 * EmployeeDetailActivity.
 */
package com.cyvevo.talents.fragment.employee

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.EmployeeDetailActivity
import com.cyvevo.talents.adapter.EmployeeDirectoryAdapter
import com.cyvevo.talents.bean.EmployeeListResponse
import com.cyvevo.talents.databinding.FragmentAllEmployeeBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.files.KeywordHighlighter
import presenter.EmployeeListPresenter
import app.interview.view.EmployeeListView

class AllEmployeeFragment : BaseMvpFragment<EmployeeListPresenter>(), EmployeeListView, OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var binding: FragmentAllEmployeeBinding
    /**
     * Search text sent with every request; it is changed only through setKeyword.
     */
    private var keyword = ""
    private var adapter: EmployeeDirectoryAdapter? = null
    private var page = 1
    private val pageSize = 10
    /**
     * True only while a load-more request is pending. It blocks overlapping page requests and
     * tells the error handler that a page must be rolled back.
     */
    private var loading = false
    private val employees = mutableListOf<EmployeeDirectoryAdapter.MockEmployeeItem>()

    override fun initView() {
        setupRecyclerView()
        setupRefresh()
    }

    override fun initData() {
        lazyLoad()
    }

    override fun isLazyLoadEveryTime(): Boolean {
        return false;
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentAllEmployeeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createPresenter(): EmployeeListPresenter {
        return EmployeeListPresenter(requireContext(), this)
    }

    override fun lazyLoad() {
        // Resetting the page, the rows and the footer's no-more-data state lets refreshes and
        // keyword changes start from scratch. Without resetNoMoreData, an earlier
        // finishLoadMoreWithNoMoreData would leave the footer in its finished state.
        page = 1
        employees.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadEmployeeList("5", "", keyword, page, pageSize)
    }

    /**
     * Stores the keyword even before the view exists, so the first load uses it. It reloads only
     * when binding is ready and the caller asks for it.
     */
    fun setKeyword(keyword: String, needRefresh: Boolean) {
        this.keyword = keyword
        if (::binding.isInitialized && needRefresh) {
            lazyLoad()
        }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (loading) {
            return
        }
        loading = true
        // The page advances before the request is sent; showEmployeeListError steps it back if the
        // request fails.
        page++
        presenter?.loadEmployeeList("5", "", keyword, page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun showEmployeeList(data: EmployeeListResponse) {
        loading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showEmployees(data)
    }

    override fun showEmployeeListError(message: String) {
        // Only a failed load-more is rolled back, which means loading is set and page is above 1.
        // For example, a failure on page 3 returns page to 2, so the next pull asks for 3 again. A
        // failed first page stays at 1.
        if (loading && page > 1) {
            page--
        }
        loading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(message)
    }

    private fun showEmployees(data: EmployeeListResponse) {
        val total = data.total
        binding.countText.text =
            KeywordHighlighter.highlightFirstMatch(
                requireContext(),
                "总共 $total 条",
                total.toString(),
                R.color.blue_200086
            )
        val records = data.records.map {
            EmployeeDirectoryAdapter.MockEmployeeItem(
                employeeName = it.name,
                employeeId = it.id.toString(),
                department = it.deptName ?: "",
                position = it.personnelTypeName,
                personnelType = it.personnelType?.toString() ?: "",
                entryDate = it.entryDate ?: "",
                avatarUrl = it.avatarUrl
            )
        }
        // A first-page response replaces all rows, so rows from an earlier keyword are never mixed
        // in.
        if (page == 1) {
            employees.clear()
        }
        employees.addAll(records)
        adapter?.setNewData(employees)
        // Ends paging once every record is held. With total 23 and pageSize 10, the sizes go 10,
        // 20, 23, and paging stops after the third page. A total of 0 stops it after the first
        // response.
        if (employees.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Each tap opens the detail screen with the value the adapter hands back as employee_id,
        // converted to Long, and source_type 4.
        adapter = EmployeeDirectoryAdapter {
            val intent = Intent(activity, EmployeeDetailActivity::class.java)
            intent.putExtra("employee_id", it.toLong())
            intent.putExtra("source_type", 4)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setNewData(employees)
        showEmptyView()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Lets load-more fire even when the first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun showEmptyView() {
        // Builds the placeholder that the adapter receives through setEmptyView, with a fixed
        // message and icon.
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_default, binding.recyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_msg)!!.text = "暂无数据"
        emptyView.findViewById<ImageView>(R.id.iv_empty)!!.setImageResource(R.mipmap.img_none_default_tip_icon_court)
        adapter?.setEmptyView(emptyView)
    }
}
