/*
 * Lists employees with status "3" in pages, supporting pull-to-refresh, load-more and
 * tap-to-open-detail. After createViewBinding, initView wires the adapter and refresh layout, and
 * initData triggers the first request. Presenter results come back through showEmployeeList or
 * showEmployeeListError. These update the shared page, isLoadingMore and dataList, then end the
 * refresh layout's animations.
 */
package com.cyvevo.talents.fragment.leave

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.KeywordHighlighter
import app.interview.view.EmployeeListView
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.hr.EmployeeDetailActivity
import com.cyvevo.talents.adapter.LeaveManagerAdapter
import com.cyvevo.talents.bean.EmployeeListResponse
import com.cyvevo.talents.databinding.FragmentPendingLeaveBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import presenter.EmployeeListPresenter

class PendingLeaveFragment : BaseMvpFragment<EmployeeListPresenter?>(), EmployeeListView,
    OnRefreshListener, OnLoadMoreListener {
    private var adapter: LeaveManagerAdapter? = null
    /**
     * Set by onLoadMore and cleared by both presenter callbacks. It stops overlapping page
     * requests.
     */
    private var isLoadingMore = false
    private var page = 1
    private var pageSize = 10
    /**
     * Collects rows across pages. A page-1 response replaces its contents, and later pages append
     * to it.
     */
    private var dataList = mutableListOf<LeaveManagerAdapter.MockLeaveItem>()

    override fun isLazyLoadEveryTime(): Boolean {
        return false
    }

    override fun initView() {
        initAdapter()
        initRefreshLayout()
    }

    override fun createPresenter(): EmployeeListPresenter {
        return EmployeeListPresenter(requireContext(), this)
    }

    override fun initData() {
        lazyLoad()
    }

    override fun lazyLoad() {
        // Starts over at page 1 and clears the no-more-data state a previous full load may have
        // set.
        page = 1
        dataList.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        // 状态3：待离职
        presenter?.loadEmployeeList("3", "", "", page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ignores a load-more gesture while the previous page request is still pending.
        if (isLoadingMore) return
        isLoadingMore = true
        page++
        // 状态3：待离职
        presenter?.loadEmployeeList("3", "", "", page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun showEmployeeList(data: EmployeeListResponse) {
        isLoadingMore = false
        // Finishing both is harmless because the caller's gesture, refresh or load-more, is not
        // tracked here.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        val total = data.total
        Log.d("PendingLeaveFragment", "接口返回数据: total=$total, records.size=${data.records.size}")
        // With total 7, this reads "总共 7 条", and the "7" is then highlighted in orange.
        val str="总共 $total 条"
        binding.textView.text =
            KeywordHighlighter.highlightFirstMatch(requireContext(), str, "$total",R.color.orange)

        // 转换数据
        val newList = data.records.map { record ->
            LeaveManagerAdapter.MockLeaveItem(
                employeeName = record.name,
                employeeId = record.id.toString(),
                department = record.deptName ?: "",
                position = record.personnelTypeName,
                leaveDate = record.leaveDate ?: "",
                status = record.personnelType?.toString() ?: "",
                statusName = record.personnelTypeName,
                avatarUrl = record.avatarUrl
            )
        }
        Log.d("PendingLeaveFragment", "转换后的数据: newList.size=${newList.size}, page=$page")
        // A first-page response always starts the list fresh.
        if (page == 1) {
            dataList.clear()
        }
        dataList.addAll(newList)
        adapter?.setNewData(dataList)

        // 如果已加载数据达到总数，标记为无更多数据
        if (dataList.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun showEmployeeListError(message: String) {
        // Page was raised before the failed load-more request, so stepping it back makes the next
        // load-more ask for the same page again.
        if (isLoadingMore && page > 1) page--
        isLoadingMore = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(message)
    }
    private lateinit var binding: FragmentPendingLeaveBinding
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
       // Stores the binding before returning it, because initView and lazyLoad read binding.
       return  FragmentPendingLeaveBinding.inflate(inflater, container, false).also {
           binding= it
       }
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        
        adapter = LeaveManagerAdapter { employeeId ->
            // 点击列表项，跳转到员工详情页
            val intent = Intent(activity, EmployeeDetailActivity::class.java)
            // The id arrives as text because showEmployeeList stores record.id as a String.
            intent.putExtra("employee_id", employeeId.toLong())
            // Sends 2 here, while CompletedLeaveFragment sends 3.
            intent.putExtra("source_type", 2)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter
        // The list is still empty at this point, so the empty view set next is what appears.
        adapter?.setNewData(dataList)

        setEmptyView()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Lets load-more fire even when the rows do not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun setEmptyView() {
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_view, binding.recyclerView, false)
        val tvEmptyText = emptyView.findViewById<TextView>(R.id.tv_empty_text)!!
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)!!
        tvEmptyText.text = "暂无数据"
        ivEmpty.setImageResource(R.drawable.ic_empty)
        // The adapter shows this view while dataList is empty.
        adapter?.setEmptyView(emptyView)
    }
}
