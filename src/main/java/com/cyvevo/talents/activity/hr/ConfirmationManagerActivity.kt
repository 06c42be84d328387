/*
 * Shows a paged employee list for confirmation management, with pull-to-refresh and load-more.
 * Each request asks EmployeeListPresenter for page pageNum of size pageSize, with "2" and two
 * empty strings as its first three arguments. The presenter answers through showEmployeeList or
 * showEmployeeListError; both clear the loading flag and finish the refresh and load-more
 * animations. Pages build up in employees, which is handed to the adapter each time. Load-more
 * stops once the list size reaches the reported total. Tapping a row opens EmployeeDetailActivity
 * with that row's id.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.KeywordHighlighter
import app.interview.view.EmployeeListView
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.ConfirmationManagerAdapter
import com.cyvevo.talents.bean.EmployeeListResponse
import com.cyvevo.talents.databinding.ActivityConfirmationManagerBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import presenter.EmployeeListPresenter

/**
 * 转正管理列表页面。
 *
 * 展示当前人员列表，并支持点击跳转到员工详情。
 */
class ConfirmationManagerActivity : BaseMvpActivity<EmployeeListPresenter?>(), EmployeeListView,
    OnRefreshListener, OnLoadMoreListener {
    /**
     * 页面绑定对象。
     */
    private lateinit var binding: ActivityConfirmationManagerBinding

    /**
     * 转正管理列表适配器。
     */
    private lateinit var adapter: ConfirmationManagerAdapter

    /**
     * 是否正在加载数据。
     */
    private var loading: Boolean = false

    /**
     * 当前页码（从 1 开始）。
     */
    private var pageNum: Int = 1

    /**
     * 每页数量。
     */
    private val pageSize: Int = 10

    /**
     * 当前累计的人员列表数据。
     */
    private val employees: MutableList<ConfirmationManagerAdapter.MockConfirmationItem?> =
        ArrayList<ConfirmationManagerAdapter.MockConfirmationItem?>()

    /**
     * 初始化转正管理页面配置。
     */
    override fun init() {
        setupStatusBar()
        bindBackButton()
        hideTitleDivider()
        setTitleText("转正管理")

        // adapter is lateinit, so it must be created before any presenter result reaches
        // showEmployees, or that call throws.
        initAdapter()
        setupRefreshLayout()
    }

    /**
     * 页面重新可见时刷新列表数据。
     */
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the detail page reloads page 1 and drops any
        // pages loaded past the first.
        initView()
    }

    /**
     * 刷新回调，重置分页与列表状态后重新加载。
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Refresh uses the same reset as resume, so a pull always restarts from page 1.
        initView()
    }

    /**
     * 加载更多回调。
     *
     * `loading` 标志有效防止重复加载，同时通过设置为 true/false 控制逻辑。
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (loading) {
            return
        }
        // 设置为 true 表示正在加载中，防止重复请求。
        // 在 showEmployees() 或 showEmployeeListError() 中重置为 false。
        loading = true
        // pageNum is raised before the request so showEmployeeListError can roll it back. For
        // example, if loading page 3 fails, pageNum returns to 2 and the next load-more asks for
        // page 3 again.
        pageNum++
        presenter?.loadEmployeeList("2", "", "", pageNum, pageSize)
    }


    /**
     * 创建页面 ViewBinding。
     */
    override fun createViewBinding(): ViewBinding {
        return ActivityConfirmationManagerBinding.inflate(layoutInflater)
            .also { binding = it }
    }

    /**
     * 创建人员列表 Presenter。
     */
    override fun createPresenter(): EmployeeListPresenter {
        return EmployeeListPresenter(appContext, this)
    }

    /**
     * 加载人员列表失败时的回调（Toast 提示）。
     */
    override fun showEmployeeListError(message: String) {
        // This reads loading before the next line clears it, so only a failed load-more past page
        // 1 rolls back; a failed first-page load leaves pageNum at 1.
        if (loading && pageNum > 1) {
            pageNum--
        }
        loading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(message)
    }

    /**
     * 初始化列表适配器并设置空状态视图和点击回调。
     */
    private fun initAdapter() {
        // 点击一条，跳转到员工详情页面
        adapter = ConfirmationManagerAdapter(object : Function1<String, Unit> {
            override fun invoke(employeeId: String) {
                val intent = Intent(this@ConfirmationManagerActivity, EmployeeDetailActivity::class.java)
                // 参数
                intent.putExtra("employee_id", employeeId.toLong())
                intent.putExtra("source_type", 1)
                // 开始跳转
                this@ConfirmationManagerActivity.startActivity(intent)
            }
        })

        binding.recyclerView.setLayoutManager(LinearLayoutManager(this))
        binding.recyclerView.setAdapter(adapter)
        // setEmptyView is called on the adapter, so this must run after the adapter is built.
        showEmptyView()
    }

    /**
     * 显示列表空状态视图。
     */
    private fun showEmptyView() {
        val inflater = LayoutInflater.from(this)
        // Passing the RecyclerView with attachToRoot false gives the view its layout params
        // without adding it to the list; the adapter holds it.
        val emptyView = inflater.inflate(R.layout.layout_empty_view, binding.recyclerView, false)

        emptyView.findViewById<TextView>(R.id.emptyText)!!.setText("暂无数据")
        emptyView.findViewById<ImageView>(R.id.emptyImage)!!.setImageResource(R.mipmap.ic_empty)

        adapter.setEmptyView(emptyView)
    }

    /**
     * 配置下拉刷新和上拉加载更多事件。
     */
    fun setupRefreshLayout() {
        val refreshLayout = binding.refreshLayout
        refreshLayout.setEnableRefresh(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setOnRefreshListener(this)
        refreshLayout.setOnLoadMoreListener(this)

        // Lets load-more fire even when the first page does not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
    }

    /**
     * 重置分页状态并加载首页人员数据。
     */
    override fun initView() {
        pageNum = 1
        employees.clear()
        // Undoes finishLoadMoreWithNoMoreData from an earlier pass; without this, a refreshed list
        // could not page again.
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadEmployeeList("2", "", "", pageNum, pageSize)
    }


    /**
     * 处理人员列表结果并更新分页、总数及列表状态。
     *
     * `loading = false` 允许下次加载更多数据。
     */
    override fun showEmployeeList(data: EmployeeListResponse) {
        showEmployees(data)
    }

    /**
     * 将接口返回的人员数据转换为适配器列表项并处理无更多数据状态。
     *
     * `loading = false` 解除加载锁，允许下一次加载更多。
     */
    fun showEmployees(data: EmployeeListResponse) {
        // 重置加载标志，允许下一次加载更多。
        loading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // The total is shown as "总共 N 条" with its number highlighted, and it also decides below
        // when paging ends.
        val total = data.total
        binding.actionText.setText(
            KeywordHighlighter.highlightFirstMatch(
                appContext,
                "总共 $total 条", total.toString(), R.color.color_4E87F1
            )
        )
        val items: MutableList<ConfirmationManagerAdapter.MockConfirmationItem?> =
            ArrayList<ConfirmationManagerAdapter.MockConfirmationItem?>()
        // record!! throws if the response holds a null record. A null personnelType becomes "",
        // which statusLabel maps to "未知状态".
        for (record in data.records) {
            items.add(
                ConfirmationManagerAdapter.MockConfirmationItem(
                    record!!.name,
                    record.id.toString(),
                    record.deptName ?: "",
                    record.personnelTypeName,
                    record.regularizationDate ?: "",
                    record.personnelType?.toString() ?: "",
                    statusLabel(record.personnelType?.toString() ?: ""),
                    record.avatarUrl
                )
            )
        }
        // Page 1 replaces the list, so a refresh or resume does not append to old rows. Later
        // pages append.
        if (pageNum == 1) {
            employees.clear()
        }
        employees.addAll(items)
        // The same employees instance is passed on every call, holding all pages loaded so far.
        adapter.setNewData(employees)

        // With total 23 and pageSize 10, the size after page 3 is 23, so load-more closes. A total
        // of 0 closes it after the first, empty page.
        if (employees.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * 将人员状态编码转换为页面展示文案。
     */
    fun statusLabel(status: String?): String {
        // Codes "1" to "6" map to labels; null, empty or any other code gives "未知状态".
        return when (status) {
            "1" -> "待入职"
            "2" -> "已入职"
            "3" -> "待转正"
            "4" -> "已转正"
            "5" -> "待离职"
            "6" -> "已离职"
            else -> "未知状态"
        }
    }
}
