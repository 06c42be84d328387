/*
 * Shows a paged, searchable employee list, filtered by passing "5" and "1" with the keyword on
 * every request. lazyLoad starts again at page one, and onLoadMore asks for the next page. The
 * presenter reports back through showEmployeeList, which replaces or extends the shared employees
 * list depending on whether page is still 1, or through showEmployeeListError. The page counter
 * and the loading flag keep these calls consistent, and each row opens EmployeeDetailActivity when
 * tapped.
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
import com.cyvevo.talents.databinding.FragmentFormalEmployeeBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import app.files.KeywordHighlighter
import presenter.EmployeeListPresenter
import app.interview.view.EmployeeListView

class FormalEmployeeFragment : BaseMvpFragment<EmployeeListPresenter>(), EmployeeListView, OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var binding: FragmentFormalEmployeeBinding
    /**
     * Current search text; setKeyword is the only place that changes it.
     */
    private var keyword: String = ""
    private var adapter: EmployeeDirectoryAdapter? = null
    private var page = 1
    private val pageSize = 10
    /**
     * Set while a load-more request is in flight. It stops a second page from being requested, and
     * on failure it marks that the page counter must be stepped back.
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
        binding = FragmentFormalEmployeeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createPresenter(): EmployeeListPresenter {
        return EmployeeListPresenter(requireContext(), this)
    }

    override fun lazyLoad() {
        // Page, rows and the footer's no-more-data state are all reset. A refresh or a new keyword
        // therefore starts from an empty list, and load-more works again after an earlier
        // finishLoadMoreWithNoMoreData.
        page = 1

        employees.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadEmployeeList("5", "1", keyword, page, pageSize)
    }

    /**
     * Keeps the keyword even before binding exists, so the first load still sees it. It reloads
     * only when the view is ready and needRefresh is true.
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
        // Incremented before the request; a failure brings it back down in showEmployeeListError.
        page++

        // Same filter as the first page so later pages continue the same list
        presenter?.loadEmployeeList("5", "1", keyword, page, pageSize)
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
        // Only a failed later page is undone. If page 2 fails, page returns to 1 and the next pull
        // requests 2 again. A first-page failure leaves page at 1, because loading is never set on
        // that path.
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
            KeywordHighlighter.highlightFirstMatch(requireContext(), "总共 $total 条", total.toString(), R.color.blue_200086)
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
        // The first page replaces every row, so results from an earlier keyword do not remain.
        if (page == 1) {
            employees.clear()
        }
        employees.addAll(records)
        adapter?.setNewData(employees)
        // Once the rows cover total, load-more is closed. With total 15 and pageSize 10, the first
        // response gives 10 rows and the second gives 15, which ends paging. A total of 0 ends it
        // immediately.
        if (employees.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // On tap, the value the adapter passes back is converted to Long and sent as employee_id,
        // together with source_type 4.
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
        // Allows load-more to trigger even when the rows do not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun showEmptyView() {
        // Placeholder given to the adapter through setEmptyView, showing a fixed message and icon.
        val emptyView =
            LayoutInflater.from(context).inflate(R.layout.layout_empty_default, binding.recyclerView, false)
        emptyView.findViewById<TextView>(R.id.tv_msg)!!.text = "暂无数据"
        emptyView.findViewById<ImageView>(R.id.iv_empty)!!.setImageResource(R.mipmap.img_none_default_tip_icon_court)
        adapter?.setEmptyView(emptyView)
    }
}
