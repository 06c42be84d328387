/*
 * Shows a paged, pull-to-refresh list of employees requested from the presenter with status "4",
 * where tapping a row opens the employee detail screen. lazyLoad starts from page 1, and
 * onLoadMore asks for the next page. The presenter answers through showEmployeeList or
 * showEmployeeListError. page, isLoadingMore and dataList are the state these callbacks share.
 * initView and lazyLoad read binding, so createViewBinding must have run before them.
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
import com.cyvevo.talents.databinding.FragmentCompletedLeaveBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import presenter.EmployeeListPresenter

class CompletedLeaveFragment : BaseMvpFragment<EmployeeListPresenter?>(), EmployeeListView,
    OnRefreshListener, OnLoadMoreListener {
    private var adapter: LeaveManagerAdapter? = null
    /**
     * Is true only while a load-more request is pending. It blocks a second page request and tells
     * showEmployeeListError whether page was already advanced.
     */
    private var isLoadingMore = false
    /**
     * Page numbers start at 1. lazyLoad resets page to 1, and onLoadMore raises it before sending
     * the request.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Holds the rows of every page loaded so far. It is passed to the adapter after each change.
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
        // lazyLoad resets paging and turns load-more back on. finishLoadMoreWithNoMoreData in
        // showEmployeeList stops further loads until resetNoMoreData is called.
        page = 1
        dataList.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        // 状态4：已离职
        presenter?.loadEmployeeList("4", "", "", page, pageSize)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (isLoadingMore) return
        isLoadingMore = true
        // The page is advanced before the request. For example, with page 1 shown, this asks for
        // page 2, and a failure rolls page back to 1.
        page++
        // 状态4：已离职
        presenter?.loadEmployeeList("4", "", "", page, pageSize)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun showEmployeeList(data: EmployeeListResponse) {
        isLoadingMore = false
        // Both are finished because this callback cannot tell whether a refresh or a load-more
        // started the request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        val total = data.total
        Log.d("CompletedLeaveFragment", "接口返回数据: total=$total, records.size=${data.records.size}")

        // Colours the count inside the summary text. For a total of 23, the text is "总共 23 条" with
        // "23" in orange.
        binding.emptyText.text =
            KeywordHighlighter.highlightFirstMatch(requireContext(), "总共 $total 条", "$total", R.color.orange)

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
        Log.d("CompletedLeaveFragment", "转换后的数据: newList.size=${newList.size}, page=$page")
        // Clearing again makes a first-page response replace the list, even if rows were added
        // after lazyLoad cleared it.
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
        // A failed load-more steps the page back so the same page is requested again.
        if (isLoadingMore && page > 1) page--
        isLoadingMore = false
        // Ends whichever animation is running so the list does not stay in a loading state after a
        // failure.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(message)
    }
    private lateinit var binding: FragmentCompletedLeaveBinding
    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
       // Keeps the binding for every other method that reads binding.
       return  FragmentCompletedLeaveBinding.inflate(inflater, container, false).also {
           binding= it
       }
    }

    private fun initAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        
        adapter = LeaveManagerAdapter { employeeId ->
            // 点击列表项，跳转到员工详情页
            val intent = Intent(activity, EmployeeDetailActivity::class.java)
            // employeeId comes from record.id.toString() in showEmployeeList, so this converts it
            // back to a number.
            intent.putExtra("employee_id", employeeId.toLong())
            // Sends 3 here, while PendingLeaveFragment sends 2, so the detail screen receives a
            // different value depending on which list opened it.
            intent.putExtra("source_type", 3)
            startActivity(intent)
        }
        binding.recyclerView.adapter = adapter
        adapter?.setNewData(dataList)

        setEmptyView()
    }

    private fun initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Allows load-more even when a short first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun setEmptyView() {
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_view, binding.recyclerView, false)
        // Both lookups assert non-null, so the empty layout must contain these ids.
        val tvEmptyText = emptyView.findViewById<TextView>(R.id.tv_empty_text)!!
        val ivEmpty = emptyView.findViewById<ImageView>(R.id.iv_empty)!!
        tvEmptyText.text = "暂无数据"
        ivEmpty.setImageResource(R.drawable.ic_empty)
        // The adapter is given this view to display when dataList holds no rows.
        adapter?.setEmptyView(emptyView)
    }
}
