/*
 * Shows a paged, pull-to-refresh list of internship employees with a highlighted total and a
 * tap-through to the detail screen. A refresh or a keyword change goes through lazyLoad, which
 * restarts at page 1 and asks the presenter; load-more asks it for the next page. The presenter
 * answers through showEmployeeList or showEmployeeListError. Both end the refresh layout's
 * spinners and update the shared employees list, page counter and isLoading flag.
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
import com.cyvevo.talents.databinding.FragmentInternshipEmployeeBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import presenter.EmployeeListPresenter
import app.files.KeywordHighlighter
import app.interview.view.EmployeeListView

class InternshipEmployeeFragment : BaseMvpFragment<EmployeeListPresenter>(), EmployeeListView,
    OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: FragmentInternshipEmployeeBinding
    private var adapter: EmployeeDirectoryAdapter? = null
    /**
     * True only between a load-more request and its result or error; lazyLoad neither sets nor
     * clears it.
     */
    private var isLoading = false
    /**
     * One-based number of the last page requested, not the last received: onLoadMore raises it
     * before asking.
     */
    private var page = 1
    private var pageSize = 10
    /**
     * Rows gathered across all pages so far; the adapter is given this same list on every update.
     */
    private var employees = ArrayList<EmployeeDirectoryAdapter.MockEmployeeItem>()
    private var keyword: String = ""

    override fun createPresenter(): EmployeeListPresenter {
        return EmployeeListPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentInternshipEmployeeBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initData() {
        lazyLoad()
    }

    override fun initView() {
        setupRecyclerView()
        setupRefresh()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = EmployeeDirectoryAdapter { employeeId ->
            val intent = Intent(activity, EmployeeDetailActivity::class.java).apply {
                // Row ids were stored as Strings, so this parses them back; a non-numeric id would
                // throw here.
                putExtra("employee_id", employeeId.toLong())
                putExtra(
                    "source_type",
                    4
                ) // 4 表示实习员工
            }
            startActivity(intent)
        }

        binding.recyclerView.adapter = adapter
        adapter?.setNewData(employees)

        setupEmptyView()
    }

    private fun setupRefresh() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)

        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)

        // Lets load-more fire even when a short first page does not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    private fun setupEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, binding.recyclerView, false)
        // With !!, a layout lacking these ids fails at once instead of later.
        val emptyTextView = emptyView.findViewById<TextView>(R.id.empty_text)!!
        val emptyImageView = emptyView.findViewById<ImageView>(R.id.empty_image)!!
        emptyTextView.text = "暂无数据"
        emptyImageView.setImageResource(R.drawable.icon_empty_home)
        adapter?.emptyView = emptyView
    }

    override fun lazyLoad() {
        page = 1
        employees.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        // Undoes a no-more-data state left by an earlier list, since a new keyword may have more
        // pages.
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadEmployeeList(
            "5", // 员工userType为"5"
            "7", // 实习员工
            keyword,
            page,
            pageSize
        )
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Ignores repeated load-more triggers while a page is in flight, so page is not raised
        // twice.
        if (isLoading) return

        isLoading = true
        page++

        presenter?.loadEmployeeList(
            "5",
            "7", // 实习员工
            keyword,
            page,
            pageSize
        )
    }

    override fun showEmployeeList(employees: EmployeeListResponse) {
        showEmployees(employees)
    }

    override fun showEmployeeListError(message: String) {
        // Takes back the increment from onLoadMore so the same page is retried, e.g. a failed page
        // 3 returns page to 2; a failed refresh keeps page at 1.
        if (isLoading && page > 1) page--
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(message)
    }

    private fun showEmployees(employees: EmployeeListResponse) {
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // The total's digits are the part to color, e.g. a total of 23 colors "23" within "总共 23
        // 条".
        binding.tvTitle.text = KeywordHighlighter.highlightFirstMatch(
            requireContext(),
            "总共 ${employees.total} 条",
            employees.total.toString(),
            R.color.new_blue4E92FD
        )


        // Null department, personnel type and entry date become empty strings.
        val newItems = employees.records.map {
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

        if (page == 1) {
            this.employees.clear()
        }

        this.employees.addAll(newItems)
        adapter?.setNewData(this.employees)

        // With pageSize 10 and total 23, replies to pages 1 and 2 hold 10 and 20 rows, and page 3
        // brings 23, which ends load-more; a total of 0 ends it after the first reply.
        if (this.employees.size >= employees.total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * Before the binding exists, only the keyword is kept, to be sent by the next lazyLoad; after
     * that, needRefresh decides whether to reload now.
     */
    fun setKeyword(keyword: String, needRefresh: Boolean) {
        this.keyword = keyword
        if (::binding.isInitialized && needRefresh) {
            lazyLoad()
        }
    }

    override fun isLazyLoadEveryTime(): Boolean {
        return false
    }
}
