/*
 * Shows a paged list of approval tasks copied to the current user and opens a detail screen when a
 * row is tapped. Each request goes through FlowTaskPresenter.loadPendingTasks with the parameters
 * from buildQueryParams, and the result comes back through the FlowTaskView callbacks
 * showFlowTaskPage or showTaskPageError. Rows are converted by toApprovalItem, collected in items
 * and handed to the adapter as a fresh copy. Pull-to-refresh, setKeyword and setFilters all go
 * through lazyLoad, which restarts at page 1. Load-more advances pageNum one page at a time,
 * guarded by isLoadingMore.
 */
package com.cyvevo.talents.fragment.oa.approvalcenter

import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.oa.LeaveDetailActivity
import com.cyvevo.talents.activity.oa.RecruitmentDetailActivity
import com.cyvevo.talents.activity.oa.RegularizationDetailActivity
import com.cyvevo.talents.activity.oa.ResignationDetailActivity
import com.cyvevo.talents.adapter.oa.OaApprovalAdapter
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.FlowTaskPageResponse
import com.cyvevo.talents.bean.FlowTaskVo
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.FragmentApprovalListBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import model.ApprovalItem
import model.ApprovalListType
import model.ApprovalType
import model.FlowStatus
import app.interview.view.FlowTaskView
import presenter.FlowTaskPresenter

/**
 * 抄送我的审批列表片段。
 */
class CopyToMeApprovalFragment : BaseMvpFragment<FlowTaskPresenter>(), FlowTaskView, OnRefreshListener, OnLoadMoreListener {

    companion object {
        /**
         * Takes no arguments; the keyword and filters are applied afterwards through setKeyword
         * and setFilters.
         */
        fun newInstance(): CopyToMeApprovalFragment {
            return CopyToMeApprovalFragment()
        }
    }

    /**
     * setKeyword and setFilters check whether this is initialized, so calls made before the view
     * exists only store their values.
     */
    private lateinit var binding: FragmentApprovalListBinding
    private var adapter: OaApprovalAdapter? = null
    /**
     * Rows from every page loaded so far; the adapter always receives a toList copy, so later
     * changes here do not touch the list it holds.
     */
    private val items = mutableListOf<ApprovalItem>()
    /**
     * Page index starting at 1. lazyLoad resets it, onLoadMore raises it, and a failed load-more
     * lowers it again.
     */
    private var pageNum = 1
    private val pageSize = 10
    private var isLoadingMore = false

    /**
     * An empty string means the filter is left out of the query.
     */
    private var createName = ""
    private var formPath = ""
    private var flowStatus = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentApprovalListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createPresenter(): FlowTaskPresenter {
        return FlowTaskPresenter(requireContext(), this)
    }

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    override fun initView() {
        setupList()
        setupRefreshLayout()
        // 隐藏 emptyText，使用 adapter 的 emptyView
        binding.emptyText.visibility = View.GONE
    }

    override fun initData() {
        lazyLoad()
    }

    override fun lazyLoad() {
        // The adapter keeps showing its previous copy until the page-1 response arrives in
        // showFlowTaskPage.
        pageNum = 1
        items.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        // Undoes finishLoadMoreWithNoMoreData from an earlier result, so load-more works again
        // after a refresh or a filter change.
        binding.refreshLayout.resetNoMoreData()

        // pageNum is reset above, so this request asks for page 1.
        val params = buildQueryParams()
        presenter?.loadPendingTasks(params, true)
    }

    private fun setupList() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = OaApprovalAdapter(
            onItemClick = { item -> startDetailActivity(item) },
        )
        binding.recyclerView.adapter = adapter
        // Starts with an empty list, so the adapter shows the empty view from showEmptyView until
        // data arrives.
        adapter?.setNewData(items.toList())
        
        // 设置带模板的空视图
        showEmptyView()
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setOnRefreshListener(this)
        binding.refreshLayout.setOnLoadMoreListener(this)
        // Load-more is not offered while the rows do not fill the screen.
        binding.refreshLayout.setEnableLoadMoreWhenContentNotFull(false)
    }

    private fun showEmptyView() {
        val inflater = LayoutInflater.from(context)
        val emptyView = inflater.inflate(R.layout.layout_load_empty, binding.recyclerView, false)
        // The layout must contain both ids, because !! throws otherwise.
        val tvEmpty = emptyView.findViewById<TextView>(R.id.tv_empty)!!
        val ivIcon = emptyView.findViewById<ImageView>(R.id.iv_icon)!!
        
        tvEmpty.text = "暂无抄送我的审批"
        ivIcon.setImageResource(R.drawable.approval_empty)
        adapter?.setEmptyView(emptyView)
    }

    /**
     * Returns without doing anything if businessId or formPath is null, if the fragment is not
     * attached, or if formPath is not one of the four supported flows. Every branch passes the
     * same three extras.
     */
    fun startDetailActivity(item: ApprovalItem) {
        val businessId = item.businessId ?: return
        val formPath = item.formPath ?: return
        
        val activity = context ?: return
        // The same four formPath values that toApprovalItem accepts.
        val intent = when (formPath) {
            "regularization_application" -> {
                Intent(activity, RegularizationDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            "resignation_application" -> {
                Intent(activity, ResignationDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            "job_requirement" -> {
                Intent(activity, RecruitmentDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            "hr_leave" -> {
                Intent(activity, LeaveDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            else -> return
        }
        startActivity(intent)
    }

    fun setKeyword(keyword: String, load: Boolean) {
        this.createName = keyword
        // When load is false, the keyword is only stored and is used by the next lazyLoad.
        if (load && ::binding.isInitialized) {
            lazyLoad()
        }
    }

    fun setFilters(formPath: String, flowStatus: String) {
        this.formPath = formPath
        this.flowStatus = flowStatus
        // Unlike setKeyword, this reloads whenever the view exists.
        if (::binding.isInitialized) {
            lazyLoad()
        }
    }

    /**
     * For example, pageNum 2 with only formPath "hr_leave" set gives {pageNum=2, pageSize=10,
     * formPath=hr_leave}.
     */
    private fun buildQueryParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        if (createName.isNotEmpty()) {
            params["createName"] = createName
        }
        if (formPath.isNotEmpty()) {
            params["formPath"] = formPath
        }
        if (flowStatus.isNotEmpty()) {
            params["flowStatus"] = flowStatus
        }
        return params
    }

    /**
     * 将请假类型编码转换为名称，未知编码原样返回。
     */
    fun getLeaveTypeName(leaveTypeValue: String?): String? {
        // Both null and "" give null here; without this check, "" would pass through the else
        // branch unchanged.
        if (leaveTypeValue.isNullOrEmpty()) {
            return null
        }
        return when (leaveTypeValue) {
            "1" -> "事假"
            "2" -> "调休"
            "3" -> "病假"
            "4" -> "年假"
            "5" -> "产假"
            "6" -> "陪产假"
            "7" -> "婚假"
            "8" -> "丧假"
            else -> leaveTypeValue
        }
    }

    /**
     * 将流程任务转换为列表项，不支持的流程返回 null。
     * 优先读取 documentField，没有时再解析 ext 中的 JSON。
     */
    fun toApprovalItem(task: FlowTaskVo): ApprovalItem? {
        // Falls back to flowCode. If both are null, "" reaches the else branch and the task is
        // dropped.
        val formPath = task.formPath ?: task.flowCode ?: ""
        val type = when (formPath) {
            "regularization_application" -> ApprovalType.REGULARIZATION
            "resignation_application" -> ApprovalType.RESIGNATION
            "job_requirement" -> ApprovalType.RECRUITMENT
            "hr_leave" -> ApprovalType.LEAVE
            else -> return null
        }
        // Used only when the document fields or ext lack deptName. Leave items never read it.
        val defaultDeptName = task.flowDeptName ?: task.deptName
        val documentField = task.documentField

        var deptName: String? = null
        var entryDate: String? = null
        var resignationDate: String? = null
        var effectiveDate: String? = null
        var reasonType: String? = null
        var leaveType: String? = null
        var beginDate: String? = null
        var endDate: String? = null
        var leaveDays: String? = null
        var jobName: String? = null
        var recruitDeptName: String? = null
        var recruitmentCount: String? = null

        // When documentField is present, ext is ignored, even if documentField lacks some of the
        // keys.
        if (documentField != null) {
            when (type) {
                ApprovalType.REGULARIZATION -> {
                    deptName = documentField["deptName"]?.toString() ?: defaultDeptName
                    entryDate = documentField["entryDate"]?.toString()
                    effectiveDate = documentField["effectiveRegularizationDate"]?.toString()
                }
                ApprovalType.RESIGNATION -> {
                    deptName = documentField["deptName"]?.toString() ?: defaultDeptName
                    entryDate = documentField["entryDate"]?.toString()
                    resignationDate = documentField["resignationDate"]?.toString()
                    reasonType = documentField["reasonType"]?.toString()
                }
                ApprovalType.LEAVE -> {
                    leaveType = getLeaveTypeName(documentField["type"]?.toString())
                    beginDate = documentField["beginDate"]?.toString()
                    endDate = documentField["endDate"]?.toString()
                    leaveDays = documentField["days"]?.toString()
                }
                ApprovalType.RECRUITMENT -> {
                    jobName = documentField["jobName"]?.toString()
                    recruitDeptName = documentField["deptName"]?.toString() ?: defaultDeptName
                    recruitmentCount = documentField["recruitmentCount"]?.toString()
                }
            }
        } else {
            val ext = task.ext
            if (ext != null) {
                try {
                    // Gson reads untyped JSON numbers as Double. A numeric value then fails the
                    // "as? String" casts and stays null. Values read through toString come out
                    // like "3.0"; a numeric leave type is read as a whole number, so 1 gives "1".
                    val map = Gson().fromJson(ext, Map::class.java) as? Map<*, *>
                    if (map != null) {
                        when (type) {
                            ApprovalType.REGULARIZATION -> {
                                deptName = (map["deptName"] as? String) ?: defaultDeptName
                                entryDate = map["entryDate"] as? String
                                effectiveDate = map["effectiveRegularizationDate"] as? String
                            }
                            ApprovalType.RESIGNATION -> {
                                deptName = (map["deptName"] as? String) ?: defaultDeptName
                                entryDate = map["entryDate"] as? String
                                resignationDate = map["resignationDate"] as? String
                                reasonType = map["reasonType"] as? String
                            }
                            ApprovalType.LEAVE -> {
                                // A string value such as "3" skips the Number branch and passes
                                // through toString unchanged, so it also maps to its leave name.
                                leaveType = getLeaveTypeName((map["type"] as? Number)?.toLong()?.toString() ?: map["type"]?.toString())
                                beginDate = map["beginDate"] as? String
                                endDate = map["endDate"] as? String
                                leaveDays = map["days"]?.toString()
                            }
                            ApprovalType.RECRUITMENT -> {
                                jobName = map["jobName"] as? String
                                recruitDeptName = (map["deptName"] as? String) ?: defaultDeptName
                                recruitmentCount = map["recruitmentCount"]?.toString()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // The item is still returned. Only the detail fields assigned before the
                    // exception are set; the rest stay null.
                    Log.e("CopyToMeApprovalFragment", "解析ext字段失败: " + e.message)
                }
            }
        }

        val status = FlowStatus.fromValue(task.flowStatus)
        // Regularization and leave prefer flowName, and the other two prefer businessTitle. If
        // both are null, the title is "".
        val title = when (type) {
            ApprovalType.REGULARIZATION, ApprovalType.LEAVE -> task.flowName ?: task.businessTitle ?: ""
            else -> task.businessTitle ?: task.flowName ?: ""
        }
        return ApprovalItem(
            id = task.id?.toLongOrNull(),
            businessId = task.businessId,
            type = type,
            formPath = formPath,
            approvalDescription = task.approvalDescription,
            title = title,
            creatorName = task.createByName ?: "",
            createTime = task.createTime ?: "",
            status = status,
            listType = ApprovalListType.COPY_TO_ME,
            jobPosition = deptName,
            entryDate = entryDate,
            resignationDate = resignationDate,
            effectiveRegularizationDate = effectiveDate,
            resignationType = reasonType,
            leaveType = leaveType,
            beginDate = beginDate,
            endDate = endDate,
            days = leaveDays,
            jobName = jobName,
            deptName = recruitDeptName,
            recruitmentCount = recruitmentCount,
        )
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Keeps a second load-more from raising pageNum again before the first page arrives. It is
        // cleared in both showFlowTaskPage and showTaskPageError.
        if (isLoadingMore) return
        isLoadingMore = true
        // Raised before the parameters are built, so the request asks for the next page.
        pageNum++
        val params = buildQueryParams()
        presenter?.loadPendingTasks(params, false)
    }

    /**
     * Same path as a filter change: page 1 with the current filters.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun showFlowTaskPage(dataBean: FlowTaskPageResponse?) {
        // Cleared together with both finish calls, so whichever indicator started this request
        // stops spinning.
        isLoadingMore = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        
        // A null response counts as total 0.
        val total = dataBean?.total ?: 0L
        binding.emptyText.text = "总共 $total 条"
        
        // Tasks whose flow is not supported are dropped here, so a page can add fewer rows than it
        // returned.
        val pageItems = dataBean?.rows?.mapNotNull { toApprovalItem(it) } ?: emptyList()
        
        // Page 1 replaces the list and later pages append. For example, with total 25, pages of
        // 10, 10 and 5 leave 25 items.
        if (pageNum == 1) {
            items.clear()
        }
        items.addAll(pageItems)
        adapter?.setNewData(items.toList())
        
        // With the 25-item example, the third page makes 25 >= 25 and disables further load-more.
        // An empty result (0 >= 0) also disables it.
        if (items.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    /**
     * These callbacks from FlowTaskView are not used by this list and do nothing.
     */
    override fun showWorkflowDefinition(workflows: WorkflowDefinitionResponse) {}
    override fun onTaskCompleted() {}
    override fun showBackProcessError(msg: String) {}
    override fun showCancelProcessError(msg: String) {}
    override fun showWorkflowDefinitionError(msg: String) {}
    override fun showTaskPageError(msg: String?) {
        // Only a failed load-more rolls the page back, so the next attempt asks for the same page.
        // For example, a failed request for page 3 leaves pageNum at 2, and the retry requests 3
        // again. A failed refresh keeps pageNum at 1.
        if (isLoadingMore && pageNum > 1) {
            pageNum--
        }
        isLoadingMore = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        // Uses a default message when the presenter gives none.
        showToast(msg ?: "获取数据失败，请重试")
    }
    override fun showCompleteTaskError(msg: String) {}
    override fun showDictDataError(msg: String) {}
    override fun showDictData(users: List<DictData>) {}
    override fun onProcessCancelled() {}
    override fun onProcessSentBack() {}
}
