/*
 * Shows a paged, pull-to-refresh list of processed approval tasks, fetched through
 * FlowTaskPresenter and rendered by OaApprovalAdapter. Every request is built by buildQueryParams
 * from pageNum, pageSize and the three filter fields. lazyLoad restarts from page 1, onLoadMore
 * asks for the next page, and the presenter answers through showFlowTaskPage or showTaskPageError.
 * Each returned FlowTaskVo is turned into an ApprovalItem: business fields come from
 * documentField, or from the ext JSON string when documentField is null, and rows with an
 * unrecognized form path are dropped. The fragment-owned items list accumulates pages, and a fresh
 * copy of it is handed to the adapter after each change; tapping a row opens a detail activity
 * chosen by its form path.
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
import presenter.FlowTaskPresenter
import app.interview.view.FlowTaskView

/**
 * 已处理审批Fragment
 */
class ProcessedApprovalFragment : BaseMvpFragment<FlowTaskPresenter>(), FlowTaskView,
    OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in createViewBinding; setFilters and setKeyword check isInitialized so that calls
     * made before the view exists only store their values.
     */
    private lateinit var binding: FragmentApprovalListBinding
    /**
     * Stays null until setupAdapter runs, hence the safe calls everywhere else.
     */
    private var adapter: OaApprovalAdapter? = null
    
    /** 是否正在加载 */
    private var isLoading = false
    
    // ========== 审批列表 ==========
    private var items = mutableListOf<ApprovalItem>()
    
    // ========== 分页参数 ==========
    private var pageNum: Int = 1
    /**
     * Fixed at 10; together with pageNum it selects which slice of rows the server returns, e.g.
     * pageNum 3 asks for rows 21 to 30.
     */
    private val pageSize: Int = 10
    
    // ========== 筛选参数 ==========
    /** 创建者名称（搜索关键词） */
    private var createName: String = ""
    /** 表单路径 */
    private var formPath: String = ""
    /** 流程任务状态 */
    private var flowTaskStatus: String = ""
    companion object {
        fun newInstance(): ProcessedApprovalFragment {
            return ProcessedApprovalFragment()
        }
    }
    
    /**
     * 构建查询参数
     */
    private fun buildQueryParams(): HashMap<String, Any> {
        // A new map is built on every call; paging keys are always present and each filter is
        // added only when non-empty, so an empty string means no filter. With createName "" and
        // formPath "hr_leave", the map holds pageNum, pageSize and formPath only.
        val params = hashMapOf<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        if (createName.isNotEmpty()) {
            params["createName"] = createName
        }
        if (formPath.isNotEmpty() && formPath != "") {
            params["formPath"] = formPath
        }
        if (flowTaskStatus.isNotEmpty()) {
            params["flowTaskStatus"] = flowTaskStatus
        }
        return params
    }
    
    /**
     * 根据请假类型值获取请假类型显示名称
     */
    private fun getLeaveTypeName(leaveTypeValue: String?): String? {
        // Null or empty input gives null, so the item shows no leave type; codes "1" to "8" map to
        // display names and any other value is returned unchanged.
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
     * 将[FlowTaskVo]转换为[ApprovalItem]
     */
    private fun FlowTaskVo.toApprovalItem(): ApprovalItem? {
        // If FlowTaskVo declares formPath, that member is used here rather than the fragment's
        // filter field of the same name, because members of an extension receiver take precedence
        // over those of the enclosing class; the path falls back to flowCode, then "".
        val effectivePath = formPath ?: flowCode ?: ""
        // An unknown path returns null from the whole function, and showFlowTaskPage's mapNotNull
        // drops that row from the list.
        val approvalType = when (effectivePath) {
            "regularization_application" -> ApprovalType.REGULARIZATION
            "resignation_application" -> ApprovalType.RESIGNATION
            "job_requirement" -> ApprovalType.RECRUITMENT
            "hr_leave" -> ApprovalType.LEAVE
            else -> return null
        }
        // 获取部门名称
        val deptName = flowDeptName ?: this.deptName
        
        // 根据类型填充相应字段
        var itemDeptName: String? = null
        // All business locals start as null and only the group for the matched approvalType is
        // filled, so a leave item, for example, carries null entry and resignation dates.
        var itemEntryDate: String? = null
        var itemResignationDate: String? = null
        var itemEffectiveRegularizationDate: String? = null
        var itemReasonType: String? = null
        var itemLeaveType: String? = null
        var itemBeginDate: String? = null
        var itemEndDate: String? = null
        var itemLeaveDays: String? = null
        var itemJobName: String? = null
        var itemRecruitmentDeptName: String? = null
        var itemRecruitmentNumber: String? = null
        
        // 从documentField获取业务数据，如果没有则从ext解析（JSON格式）
        val fields = documentField
        // documentField wins whenever it is non-null, even if ext also holds data. In the
        // regularization, resignation and recruitment branches the department falls back to
        // flowDeptName, then the task's own deptName.
        if (fields != null) {
            when (approvalType) {
                ApprovalType.REGULARIZATION -> {
                    itemDeptName = fields["deptName"]?.toString() ?: deptName
                    itemEntryDate = fields["entryDate"]?.toString()
                    itemEffectiveRegularizationDate = fields["effectiveRegularizationDate"]?.toString()
                }
                ApprovalType.RESIGNATION -> {
                    itemDeptName = fields["deptName"]?.toString() ?: deptName
                    itemEntryDate = fields["entryDate"]?.toString()
                    itemResignationDate = fields["resignationDate"]?.toString()
                    itemReasonType = fields["reasonType"]?.toString()
                }
                ApprovalType.LEAVE -> {
                    // The raw type code is translated through getLeaveTypeName, so "3" becomes its
                    // display name and an unknown code is kept as is.
                    itemLeaveType = getLeaveTypeName(fields["type"]?.toString())
                    itemBeginDate = fields["beginDate"]?.toString()
                    itemEndDate = fields["endDate"]?.toString()
                    itemLeaveDays = fields["days"]?.toString()
                }
                ApprovalType.RECRUITMENT -> {
                    itemJobName = fields["jobName"]?.toString()
                    itemRecruitmentDeptName = fields["deptName"]?.toString() ?: deptName
                    itemRecruitmentNumber = fields["recruitmentCount"]?.toString()
                }
                else -> {}
            }
        } else {
            val extJson = ext
            // ext is parsed only when documentField is null; if both are null, every business
            // field stays null.
            if (extJson != null) {
                try {
                    // Gson maps JSON numbers to Double. The fields read with toString() therefore
                    // change form: a numeric days of 2 becomes "2.0". A numeric leave type is read
                    // as a whole number, so 1 gives "1". The fields read with as? String become
                    // null for non-string values.
                    val extData = Gson().fromJson(extJson, Map::class.java) as? Map<*, *>
                    // A JSON null literal makes fromJson return null, in which case nothing is
                    // filled.
                    if (extData != null) {
                        when (approvalType) {
                            ApprovalType.REGULARIZATION -> {
                                itemDeptName = extData["deptName"] as? String ?: deptName
                                itemEntryDate = extData["entryDate"] as? String
                                itemEffectiveRegularizationDate = extData["effectiveRegularizationDate"] as? String
                            }
                            ApprovalType.RESIGNATION -> {
                                itemDeptName = extData["deptName"] as? String ?: deptName
                                itemEntryDate = extData["entryDate"] as? String
                                itemResignationDate = extData["resignationDate"] as? String
                                itemReasonType = extData["reasonType"] as? String
                            }
                            ApprovalType.LEAVE -> {
                                // Numbers are truncated through toLong before lookup, so 3.0
                                // becomes "3" and 2.7 becomes "2"; a string value skips that step
                                // and is used directly.
                                itemLeaveType = getLeaveTypeName((extData["type"] as? Number)?.toLong()?.toString() ?: extData["type"]?.toString())
                                itemBeginDate = extData["beginDate"] as? String
                                itemEndDate = extData["endDate"] as? String
                                itemLeaveDays = extData["days"]?.toString()
                            }
                            ApprovalType.RECRUITMENT -> {
                                itemJobName = extData["jobName"] as? String
                                itemRecruitmentDeptName = extData["deptName"] as? String ?: deptName
                                itemRecruitmentNumber = extData["recruitmentCount"]?.toString()
                            }
                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON is only logged; the item is still built and shown, with its
                    // business fields left null.
                    Log.e("ProcessedApprovalFragment", "解析ext字段失败: ${e.message}")
                }
            }
        }
        
        // 获取状态
        val statusText = flowTaskStatus ?: flowStatus
        // Prefers the task's flowTaskStatus and falls back to flowStatus before converting to
        // FlowStatus.
        val status = FlowStatus.fromValue(statusText)
        
        // 根据审批类型选择标题
        val displayTitle = when (approvalType) {
            // Regularization and leave items prefer flowName, the other types prefer
            // businessTitle, and "" is used when both are null.
            ApprovalType.REGULARIZATION, ApprovalType.LEAVE -> flowName ?: businessTitle ?: ""
            else -> businessTitle ?: flowName ?: ""
        }
        
        // id uses toLongOrNull, so a non-numeric id becomes null instead of throwing. listType is
        // always PROCESSED, and jobPosition receives the department name.
        return ApprovalItem(
            id = id?.toLongOrNull(),
            businessId = businessId,
            type = approvalType,
            formPath = effectivePath,
            approvalDescription = approvalDescription,
            title = displayTitle,
            creatorName = createByName ?: "",
            createTime = createTime ?: "",
            status = status,
            listType = ApprovalListType.PROCESSED,
            jobPosition = itemDeptName,
            entryDate = itemEntryDate,
            resignationDate = itemResignationDate,
            effectiveRegularizationDate = itemEffectiveRegularizationDate,
            resignationType = itemReasonType,
            leaveType = itemLeaveType,
            beginDate = itemBeginDate,
            endDate = itemEndDate,
            days = itemLeaveDays,
            jobName = itemJobName,
            deptName = itemRecruitmentDeptName,
            recruitmentCount = itemRecruitmentNumber
        )
    }

    private fun setupAdapter() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = OaApprovalAdapter(
            onItemClick = { item ->
                openDetailPage(item)
            }
        )
        binding.recyclerView.adapter = adapter
        // toList hands the adapter a separate list, so later changes to items reach the screen
        // only through another setNewData call.
        adapter?.setNewData(items.toList())
        setEmptyView()
    }
    
    /**
     * 设置刷新布局
     */
    private fun setupRefreshLayout() {
        binding.refreshLayout?.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@ProcessedApprovalFragment)
            setOnLoadMoreListener(this@ProcessedApprovalFragment)
            // Load-more stays off while the content does not fill the screen, so a short first
            // page never triggers onLoadMore.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }
    
    /**
     * 打开详情页面
     * @param item 审批项
     */
    private fun openDetailPage(item: ApprovalItem) {
        // A missing businessId or formPath, or a detached fragment, makes the tap do nothing.
        val businessId = item.businessId ?: return
        val formPath = item.formPath ?: return
        val context = context ?: return
        
        // All four branches pass the same three extras and differ only in the target activity; an
        // unrecognized path returns without navigating.
        val intent = when (formPath) {
            "regularization_application" -> {
                Intent(context, RegularizationDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            "resignation_application" -> {
                Intent(context, ResignationDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            "job_requirement" -> {
                Intent(context, RecruitmentDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            "hr_leave" -> {
                Intent(context, LeaveDetailActivity::class.java).apply {
                    putExtra("businessId", businessId)
                    putExtra("approvalDescription", item.approvalDescription)
                    putExtra("title", item.title)
                }
            }
            else -> return
        }
        
        startActivity(intent)
    }
    
    /**
     * 设置空布局
     */
    private fun setEmptyView() {
        // Inflated against the RecyclerView for its layout params but not attached; the adapter
        // shows it while the list is empty. The !! lookups throw if the layout lacks those ids.
        val container = LayoutInflater.from(context)
            .inflate(R.layout.recyclerview_empty_layout, binding.recyclerView, false)
        val emptyText = container.findViewById<TextView>(R.id.emptyText)!!
        val emptyImage = container.findViewById<ImageView>(R.id.emptyImage)!!
        emptyText.text = "暂无已处理审批"
        emptyImage.setImageResource(R.mipmap.ic_tag_profession_red)
        adapter?.setEmptyView(container)
    }

    override fun createPresenter(): FlowTaskPresenter {
        // requireContext throws if the fragment is not attached at this point.
        return FlowTaskPresenter(requireContext(), this)
    }

    override fun isLazyLoadEveryTime(): Boolean {
        return false
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // Not attached to container here; the returned root is placed by the caller.
        binding = FragmentApprovalListBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * The adapter is created before the refresh listeners are registered, so a refresh callback
     * never runs against a missing adapter.
     */
    override fun initView() {
        // 初始化RecyclerView
        setupAdapter()
        
        // 初始化RefreshLayout
        setupRefreshLayout()
        
        // 隐藏统计信息
        binding.emptyText.visibility = View.GONE
    }

    /**
     * The first load goes through the same reset path as a pull-to-refresh.
     */
    override fun initData() {
        lazyLoad()
    }
    
    override fun lazyLoad() {
        // Resetting to page 1 and clearing the no-more-data flag lets load-more work again after
        // an earlier load reached the end.
        pageNum = 1
        items.clear()

        binding.refreshLayout?.setEnableLoadMore(true)
        binding.refreshLayout?.resetNoMoreData()

        val queryParams = buildQueryParams()
        // The boolean is true here and false from onLoadMore; these are the only two callers of
        // loadProcessedTasks.
        presenter?.loadProcessedTasks(queryParams, true)
    }
    
    /**
     * 加载更多数据
     * @param refreshLayout 刷新布局
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // A second load-more gesture is ignored until the pending one answers through either
        // callback, which clears isLoading.
        if (isLoading) return
        isLoading = true
        // The page is raised before the request; showTaskPageError rolls it back on failure, e.g.
        // 3 becomes 4 and returns to 3.
        pageNum++
        val queryParams = buildQueryParams()
        presenter?.loadProcessedTasks(queryParams, false)
    }
    
    /**
     * 下拉刷新
     * @param refreshLayout 刷新布局
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun showTaskPageError(msg: String?) {
        // The decrement happens only when a load-more was pending and pageNum is above 1, so a
        // failed first page stays at 1. Both finish calls run because either gesture may be in
        // progress.
        if (isLoading && pageNum > 1) pageNum--
        isLoading = false
        binding.refreshLayout?.finishRefresh()
        binding.refreshLayout?.finishLoadMore()
        showToast(msg ?: "获取数据失败，请重试")
    }

    override fun showCompleteTaskError(msg: String?) {

    }

    override fun showDictData(dictList: List<DictData>?) {
    }

    override fun showDictDataError(msg: String?) {

    }

    override fun showFlowTaskPage(data: FlowTaskPageResponse?) {
        isLoading = false
        binding.refreshLayout?.finishRefresh()
        binding.refreshLayout?.finishLoadMore()
        // A missing total defaults to 0, so the size check below ends load-more at once.
        val total = data?.total ?: 0L
        binding.emptyText.text = "总共 $total 条"
        val newItems = data?.rows?.mapNotNull { it.toApprovalItem() } ?: emptyList()
        // A page-1 response replaces the list, and later pages append. With total 23 and pages of
        // 10, items reach 10, 20, then 23, and the third page marks no more data.
        if (pageNum == 1) {
            items.clear()
        }
        items.addAll(newItems)
        adapter?.setNewData(items.toList())
        if (items.size >= total) {
            binding.refreshLayout?.finishLoadMoreWithNoMoreData()
        }
    }

    override fun showBackProcessError(msg: String?) {

    }

    override fun showWorkflowDefinitionError(msg: String?) {
    }

    override fun showCancelProcessError(msg: String?) {
    }

    override fun onProcessCancelled() {

    }
    
    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {
    }
    
    override fun onProcessSentBack() {
    }

    override fun onTaskCompleted() {
    }

    /**
     * 设置筛选条件
     * @param formPath 表单路径
     * @param flowStatus 流程任务状态
     */
    fun setFilters(formPath: String, flowStatus: String) {
        // The flowStatus argument feeds the flowTaskStatus query key. Before the view exists the
        // values are only stored, and initData's first load picks them up.
        this.formPath = formPath
        this.flowTaskStatus = flowStatus
        if (::binding.isInitialized) {
            lazyLoad()
        }
    }

    /**
     * 设置关键词搜索
     */
    fun setKeyword(keyword: String, needRefresh: Boolean) {
        // The keyword is stored even when needRefresh is false, so it applies to the next load
        // from any path.
        createName = keyword
        if (needRefresh && ::binding.isInitialized) {
            lazyLoad()
        }
    }
}
