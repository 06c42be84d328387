/*
 * Shows a paged list of pending approval tasks and lets the user approve or reject each one. Flow
 * tasks from FlowTaskPresenter are mapped into ApprovalItem rows, collected in items, and handed
 * to OaApprovalAdapter as a fresh copy. Refresh, filter and search all reload through lazyLoad,
 * which resets to page one. Load-more advances pageNum and uses isLoadingMore so only one extra
 * page is requested at a time; showFlowTaskPage and showTaskPageError both end a request and clear
 * the spinners and that flag. Tapping a row opens a detail screen chosen by formPath, and the
 * approve and reject buttons open an opinion dialog whose submit calls completeTask or
 * backProcess.
 */
package com.cyvevo.talents.fragment.oa.approvalcenter

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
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
import com.shehuan.nicedialog.NiceDialog
import model.ApprovalItem
import model.ApprovalListType
import model.ApprovalType
import model.FlowStatus
import click.ClickThrottle
import app.interview.view.FlowTaskView
import presenter.FlowTaskPresenter

/**
 * 待审批流程Fragment
 */
class PendingApprovalFragment : BaseMvpFragment<FlowTaskPresenter>(), FlowTaskView,
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        /**
         * Takes no arguments, so the filter and search state starts empty and can only be set
         * later through applyFilter and search.
         */
        fun create(): PendingApprovalFragment {
            return PendingApprovalFragment()
        }
    }

    /**
     * Assigned in createViewBinding; applyFilter and search check isInitialized because they can
     * be called before the view exists.
     */
    private lateinit var binding: FragmentApprovalListBinding
    private var adapter: OaApprovalAdapter? = null
    /**
     * Holds every page loaded so far and decides when there is no more data; the adapter always
     * receives items.toList(), a separate copy, so later changes here do not touch the list the
     * adapter is showing.
     */
    private val items = mutableListOf<ApprovalItem>()
    /**
     * The page number starts at 1. lazyLoad resets it, onLoadMore raises it before the request,
     * and a failed load-more steps it back; showFlowTaskPage treats page 1 as a replace and any
     * other page as an append.
     */
    private var pageNum = 1
    private val pageSize = 10
    /**
     * Set only in onLoadMore and cleared in both showFlowTaskPage and showTaskPageError, so a
     * response of either kind allows the next load-more.
     */
    private var isLoadingMore = false // 防止重复加载
    // 筛选与检索条件
    private var createName: String = ""
    /**
     * An empty string means no filter: buildQueryParams only sends createName and formPath when
     * they are non-empty.
     */
    private var formPath: String = ""

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        // attachToParent is false; the base fragment receives the returned root.
        binding = FragmentApprovalListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun initView() {
        setupRecyclerView()
        setupRefreshLayout()
        // emptyText starts hidden; showFlowTaskPage only rewrites its text with the total count.
        binding.emptyText.visibility = View.GONE
    }

    override fun isEventBusEnabled(): Boolean {
        return false
    }

    /** 请假类型编码转为中文名称，未知编码原样返回 */
    private fun leaveTypeLabel(leaveTypeValue: String?): String? {
        // Null or empty codes give null, so the row shows no leave type instead of an empty label.
        // For example, "3" becomes 病假, and an unknown code such as "9" comes back as "9".
        if (leaveTypeValue.isNullOrEmpty()) return null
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
     * 将 FlowTaskVo 转换为 ApprovalItem（用于 UI 适配器）
     * 根据 formPath 判断审批类型，并从 document（documentField）或 ext JSON 字段解析审批详情信息。
     * 数据映射：入职转正（岗位/入职日期/生效转正日期）、离职（岗位/入职日期/离职日期/离职类型）、请假（请假类型/开始日期/结束日期/请假时长）、招聘（岗位名称/招聘人数）
     */
    private fun toApprovalItem(task: FlowTaskVo): ApprovalItem? {
        // Falls back to flowCode and then to an empty string, which matches no type below and
        // makes the method return null. This local formPath hides the filter field of the same
        // name.
        val formPath = task.formPath ?: task.flowCode ?: ""

        // Any other form gives null, and mapNotNull in showFlowTaskPage drops it, so only these
        // four types ever reach the list or openDetail.
        val type = when (formPath) {
            "regularization_application" -> ApprovalType.REGULARIZATION
            "resignation_application" -> ApprovalType.RESIGNATION
            "job_requirement" -> ApprovalType.RECRUITMENT
            "hr_leave" -> ApprovalType.LEAVE
            else -> null
        } ?: return null

        // 部门名称的兜底值
        val dept: String? = task.flowDeptName ?: task.deptName
        // Every detail field starts as null, and only the fields of the matched type are filled;
        // the others go into ApprovalItem as null.
        var jobPosition: String? = null
        var entryDate: String? = null
        var resignationDate: String? = null
        var effectiveRegularizationDate: String? = null
        var resignationType: String? = null
        var leaveType: String? = null
        var beginDate: String? = null
        var endDate: String? = null
        var days: String? = null
        var jobName: String? = null
        var deptName: String? = null
        var recruitmentCount: String? = null

        // 优先使用 document（documentField），无则回退到 ext JSON
        val doc = task.documentField
        // Values from documentField are read by key and turned into text with toString, so a
        // number or a string gives its text form alike.
        if (doc != null) {
            when (type) {
                ApprovalType.REGULARIZATION -> {
                    // The position is read from the document's deptName key; when that is missing
                    // it falls back to dept, which is flowDeptName and then deptName.
                    jobPosition = doc["deptName"]?.toString() ?: dept
                    entryDate = doc["entryDate"]?.toString()
                    effectiveRegularizationDate = doc["effectiveRegularizationDate"]?.toString()
                }
                ApprovalType.RESIGNATION -> {
                    jobPosition = doc["deptName"]?.toString() ?: dept
                    entryDate = doc["entryDate"]?.toString()
                    resignationDate = doc["resignationDate"]?.toString()
                    resignationType = doc["reasonType"]?.toString()
                }
                ApprovalType.LEAVE -> {
                    leaveType = leaveTypeLabel(doc["type"]?.toString())
                    beginDate = doc["beginDate"]?.toString()
                    endDate = doc["endDate"]?.toString()
                    days = doc["days"]?.toString()
                }
                ApprovalType.RECRUITMENT -> {
                    jobName = doc["jobName"]?.toString()
                    deptName = doc["deptName"]?.toString() ?: dept
                    recruitmentCount = doc["recruitmentCount"]?.toString()
                }
            }
        } else if (task.ext != null) {
            // A parse failure is only logged, and the row is still built with its detail fields
            // left null.
            try {
                // Gson parses JSON numbers into a raw Map as Double. That is why numeric fields
                // below are handled apart from the string casts, and why a string field that
                // arrives as a number becomes null through as? String.
                val ext = Gson().fromJson(task.ext, Map::class.java) as? Map<String, Any?>
                ext?.let {
                    when (type) {
                        ApprovalType.REGULARIZATION -> {
                            jobPosition = it["deptName"] as? String ?: dept
                            entryDate = it["entryDate"] as? String
                            effectiveRegularizationDate = it["effectiveRegularizationDate"] as? String
                        }
                        ApprovalType.RESIGNATION -> {
                            jobPosition = it["deptName"] as? String ?: dept
                            entryDate = it["entryDate"] as? String
                            resignationDate = it["resignationDate"] as? String
                            resignationType = it["reasonType"] as? String
                        }
                        ApprovalType.LEAVE -> {
                            // Strips the Double fraction so codes match leaveTypeLabel. For
                            // example, ext {"type":3} parses to 3.0, then becomes 3L, then "3",
                            // and shows as 病假; a string "3" skips the Number branch and gives the
                            // same result.
                            leaveType = leaveTypeLabel((it["type"] as? Number)?.toLong()?.toString() ?: it["type"]?.toString())
                            beginDate = it["beginDate"] as? String
                            endDate = it["endDate"] as? String
                            // toString keeps the Double form of a number. For example, days 2 in
                            // ext becomes "2.0", while a string "2" stays "2".
                            days = it["days"]?.toString()
                        }
                        ApprovalType.RECRUITMENT -> {
                            jobName = it["jobName"] as? String
                            deptName = it["deptName"] as? String ?: dept
                            recruitmentCount = it["recruitmentCount"]?.toString()
                        }
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("PendingApprovalFragment", "解析ext字段失败: ${e.message}")
            }
        }

        // The status is mapped from the raw task value and passed through to the row unchanged.
        val flowStatus = FlowStatus.fromValue(task.flowStatus)

        // 请假与入职转正优先使用 flowName 作为标题
        val title = when (type) {
            // Other types prefer businessTitle, and a row with neither title gets an empty string.
            ApprovalType.LEAVE, ApprovalType.REGULARIZATION ->
                task.flowName ?: task.businessTitle ?: ""
            else -> task.businessTitle ?: task.flowName ?: ""
        }
        // id is the numeric form of task.id, and a non-numeric id gives null while taskId keeps
        // the raw string used for approve and reject. listType is always PENDING here.
        return ApprovalItem(
            id = task.id?.toLongOrNull(),
            taskId = task.id,
            businessId = task.businessId,
            type = type,
            formPath = formPath,
            approvalDescription = task.approvalDescription,
            title = title,
            creatorName = task.createByName ?: "",
            createTime = task.createTime ?: "",
            status = flowStatus,
            listType = ApprovalListType.PENDING,
            jobPosition = jobPosition,
            entryDate = entryDate,
            resignationDate = resignationDate,
            effectiveRegularizationDate = effectiveRegularizationDate,
            resignationType = resignationType,
            leaveType = leaveType,
            beginDate = beginDate,
            endDate = endDate,
            days = days,
            jobName = jobName,
            deptName = deptName,
            recruitmentCount = recruitmentCount
        )
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Approve and reject open the same dialog and differ only in the isReject flag.
        adapter = OaApprovalAdapter(
            onApproveClick = { item -> showApprovalDialog(item, isReject = false) },
            onRejectClick = { item -> showApprovalDialog(item, isReject = true) },
            onItemClick = { item -> openDetail(item) }
        )
        binding.recyclerView.adapter = adapter
        // Pushes the current items right away so the adapter's list matches items before the first
        // response arrives.
        adapter?.setNewData(items.toList())
        // Must run after the adapter is assigned, because setupEmptyView registers the empty view
        // on it.
        setupEmptyView()
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@PendingApprovalFragment)
            setOnLoadMoreListener(this@PendingApprovalFragment)
            // Load-more does not fire while the loaded rows do not fill the screen.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    private fun openDetail(item: ApprovalItem) {
        // A row with no businessId, no formPath, or no attached context does nothing when tapped.
        val businessId = item.businessId ?: return
        val formPath = item.formPath ?: return
        val host = context ?: return

        // 根据 formPath 筛选对应的审批详情页面
        val detailActivityClass: Class<*>? = when (formPath) {
            "regularization_application" -> RegularizationDetailActivity::class.java // 入职转正
            "resignation_application" -> ResignationDetailActivity::class.java // 离职
            "job_requirement" -> RecruitmentDetailActivity::class.java // 招聘
            "hr_leave" -> LeaveDetailActivity::class.java // 请假
            else -> null
        }

        // Any formPath outside the four known forms opens nothing.
        detailActivityClass ?: return

        // The detail screen gets the business id, the description, the title, the task id, and a
        // flag that marks it as opened from the pending list.
        val intent = Intent(host, detailActivityClass).apply {
            putExtra("businessId", businessId) // 传递业务id
            putExtra("approvalDescription", item.approvalDescription) // 传递审批描述
            putExtra("title", item.title) // 传递审批标题
            putExtra("taskId", item.taskId) // 传递任务ID
            putExtra("isPendingApproval", true) // 标记为待审批
        }
        startActivity(intent)
    }

    private fun setupEmptyView() {
        val emptyView = LayoutInflater.from(context)
            .inflate(R.layout.layout_empty_view, binding.recyclerView, false)
        // The !! makes a layout missing either id fail at once instead of showing an empty view
        // without text or image.
        val tv = emptyView.findViewById<TextView>(R.id.tv_paint_dialog_title)!!
        val iv = emptyView.findViewById<ImageView>(R.id.iv_back)!!
        tv.text = "暂无待处理审批"
        iv.setImageResource(R.drawable.ic_nulldata)
        adapter?.setEmptyView(emptyView)
    }

    override fun lazyLoad() {
        pageNum = 1
        // Only the backing list is cleared; the adapter keeps showing its old copy until
        // showFlowTaskPage delivers page one.
        items.clear()
        // 重置加载状态
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        
        val queryParams = buildQueryParams()
        // Passes true here and false from onLoadMore, which separates a reload from a next-page
        // request.
        presenter?.loadStartedTasks(queryParams, true)
    }

    /**
     * 构建查询参数
     */
    private fun buildQueryParams(): HashMap<String, Any> {
        // Returns a new map on each call, built from the current pageNum, so onLoadMore has to
        // raise pageNum before calling it.
        val map = HashMap<String, Any>()
        map["pageNum"] = pageNum
        map["pageSize"] = pageSize
        if (createName.isNotEmpty()) map["createName"] = createName
        if (formPath.isNotEmpty() && formPath != "") map["formPath"] = formPath
        return map
    }

    override fun showFlowTaskPage(data: FlowTaskPageResponse?) {
        // 重置加载状态
        isLoadingMore = false
        // Both spinners are finished because the response does not say whether it answered a
        // refresh or a load-more.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null response counts as total 0. Then any items.size is at least 0, so load-more is
        // closed as having no more data.
        val total = data?.total ?: 0L
        binding.emptyText.text = "总共 $total 条"
        // Rows of unknown types are dropped here, so the count shown in emptyText can be larger
        // than the number of rows in the list.
        val newItems = data?.rows?.mapNotNull { toApprovalItem(it) } ?: emptyList()

        // 如果是第一页或刷新，替换数据；否则追加数据
        if (pageNum == 1) {
            items.clear()
        }
        items.addAll(newItems)

        adapter?.setNewData(items.toList())

        // 判断是否没有更多数据
        if (items.size.toLong() >= total) {
            // For example, with total 23 and pageSize 10, items grows to 10, then 20, then 23; 23
            // >= 23 on the third page stops further loads until lazyLoad resets the state.
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun showDictData(dictList: List<DictData>?) {
        // 待处理审批列表不处理
    }

    override fun showDictDataError(msg: String?) {
        // 待处理审批列表不处理
    }

    override fun showTaskPageError(msg: String?) {
        // This is the failure path for list loading. It ends both spinners and shows the message
        // or a default text. A failed load-more steps pageNum back so the same page is requested again.
        if (isLoadingMore && pageNum > 1) {
            // For example, onLoadMore moved pageNum from 2 to 3 and the request failed; pageNum
            // drops back to 2, so the next pull asks for page 3 again instead of skipping it.
            pageNum--
        }
        isLoadingMore = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(msg ?: "获取数据失败，请重试")
    }

    /**
     * msg is not shown; the list simply reloads from page one.
     */
    override fun showCompleteTaskError(msg: String?) {
        // 操作完成后刷新列表
        lazyLoad()
    }

    /**
     * 操作完成后刷新列表
     */
    override fun showBackProcessError(msg: String?) {
        // Like showCompleteTaskError, this ignores msg and reloads from page one.
        lazyLoad()
    }

    override fun showCancelProcessError(msg: String?) {
        // 不处理撤回失败
    }

    override fun showWorkflowDefinitionError(msg: String?) {
        // 不处理工作流定义加载失败
    }

    /**
     * Reloads without a toast.
     */
    override fun onProcessCancelled() {
        lazyLoad()
    }

    override fun onProcessSentBack() {
        // A successful reject, sent through backProcess from the dialog, shows a toast and reloads
        // from page one.
        showToast("拒绝成功")

        lazyLoad()
    }

    /**
     * A successful approve, sent through completeTask from the dialog, shows a toast and reloads
     * from page one.
     */
    override fun onTaskCompleted() {
        showToast("审批成功")
        lazyLoad()
    }

    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {
        // 待处理审批列表不处理
    }

    override fun initData() {
        // Starts the first load through the same reset path that refresh uses.
        lazyLoad()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // 防止重复加载
        if (isLoadingMore) {
            // Returns while a load-more is in flight, so a second pull does not ask for the same
            // page twice.
            return
        }
        isLoadingMore = true
        // Raised before buildQueryParams so the request asks for the next page; showTaskPageError
        // undoes this if the request fails.
        pageNum++
        val queryParams = buildQueryParams()
        presenter?.loadStartedTasks(queryParams, false)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun createPresenter(): FlowTaskPresenter {
        // requireContext throws if the fragment is not attached when the presenter is created.
        return FlowTaskPresenter(requireContext(), this)
    }

    /**
     * 应用筛选条件并刷新
     * @param formPath 审批类型等筛选 key
     * @param flowStatus 未使用
     */
    fun applyFilter(formPath: String, flowStatus: String) {
        // flowStatus is dropped. If the view does not exist yet, the stored formPath is sent on
        // the next lazyLoad.
        this.formPath = formPath
        // 若视图已初始化则重新加载
        if (::binding.isInitialized) {
            lazyLoad()
        }
    }

    /**
     * 检索（按创建人姓名等，传 createName 参与接口筛选）
     * @param keyword 检索关键字
     * @param needRefresh 是否立即刷新列表
     */
    fun search(keyword: String, needRefresh: Boolean) {
        // The keyword is stored even when needRefresh is false, so it applies to whichever load
        // runs next.
        createName = keyword
        if (needRefresh && ::binding.isInitialized) {
            lazyLoad()
        }
    }

    /**
     * 审批通过/拒绝弹窗
     */
    fun showApprovalDialog(item: ApprovalItem, isReject: Boolean) {
        val taskId = item.taskId
        // Without a task id there is nothing to send to completeTask or backProcess, so no dialog
        // opens.
        if (taskId.isNullOrEmpty()) {
            showToast("任务ID不能为空")
            return
        }

        NiceDialog.init()
            .setLayoutId(R.layout.dialog_approval_opinion)
            .setConvertListener(object : com.shehuan.nicedialog.ViewConvertListener() {
                override fun convertView(holder: com.shehuan.nicedialog.ViewHolder?, dialog: com.shehuan.nicedialog.BaseNiceDialog?) {
                    // Each view is looked up with !!, so a missing id throws before any part of
                    // the dialog is set up.
                    val cancel = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_cancel)!!
                    val submit = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_submit)!!
                    val textNum = holder?.convertView?.findViewById<TextView>(R.id.textnum)!!
                    val titleText = holder?.convertView?.findViewById<TextView>(R.id.title_text)!!
                    val submitText = holder?.convertView?.findViewById<TextView>(R.id.submit)!!
                    val input = holder?.convertView?.findViewById<EditText>(R.id.input)!!

                    // Reject mode starts with submit disabled at half alpha; approve mode keeps it
                    // enabled at full alpha.
                    if (isReject) {
                        titleText?.text = "拒绝"
                        input?.hint = "请输入拒绝原因（必填）"
                        submitText?.text = "拒绝"
                        context?.let {
                            submit?.setBackgroundColor(ContextCompat.getColor(it, R.color.red))
                        }
                        submit?.alpha = 0.5f
                        submit?.isEnabled = false
                    } else {
                        titleText?.text = "审批意见"
                        input?.hint = "请输入审批意见（选填）"
                        submitText?.text = "同意"
                        context?.let {
                            submit?.setBackgroundColor(ContextCompat.getColor(it, R.color.primary_green))
                        }
                        submit?.alpha = 1.0f
                    }

                    textNum?.text = "0/500"

                    input?.addTextChangedListener(object : android.text.TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: android.text.Editable?) {
                            // The counter shows the raw length, including spaces, against a 500
                            // shown in text.
                            val inputLen = s?.length ?: 0
                            textNum?.text = "${inputLen}/500"

                            // Only reject mode toggles the button. A text that is only spaces
                            // trims to empty and keeps it disabled and red, and any other text
                            // turns it green and enabled.
                            if (isReject) {
                                val content = s?.toString()?.trim() ?: ""
                                val enabled = !content.isEmpty()
                                submit?.isEnabled = enabled
                                if (enabled) {
                                    context?.let {
                                        submit?.setBackgroundColor(ContextCompat.getColor(it, R.color.primary_green))
                                        submit?.alpha = 1.0f
                                    }
                                } else {
                                    context?.let {
                                        submit?.setBackgroundColor(ContextCompat.getColor(it, R.color.red))
                                        submit?.alpha = 0.5f
                                    }
                                }
                            }
                        }
                    })

                    // Runs after the watcher is attached, so the preset text goes through
                    // afterTextChanged. The counter shows 2/500, and in reject mode submit becomes
                    // enabled and green from the start.
                    if (isReject) {
                        input?.setText("拒绝")
                    } else {
                        input?.setText("同意")
                    }

                    cancel?.setOnClickListener {
                        val currentTime = System.currentTimeMillis()
                        val lastClickTime = ClickThrottle.lastClickTime(cancel)
                        // Each view ignores taps that come within 1000 ms of its last accepted
                        // tap, based on the time ClickThrottle stores for it; Checkable views skip
                        // this check.
                        if (currentTime - lastClickTime > 1000 || cancel is android.widget.Checkable) {
                            ClickThrottle.setLastClickTime(cancel, currentTime)
                            dialog?.dismiss()
                        }
                    }
                    submit?.setOnClickListener {
                        val currentTime = System.currentTimeMillis()
                        val lastClickTime = ClickThrottle.lastClickTime(submit)
                        if (currentTime - lastClickTime > 1000 || submit is android.widget.Checkable) {
                            ClickThrottle.setLastClickTime(submit, currentTime)
                            val text = input?.getText()?.toString()?.trim() ?: ""
                            // A second check on top of the disabled button, so an empty reason is
                            // never sent to backProcess.
                            if (isReject && text.isEmpty()) {
                                showToast("请输入拒绝原因")
                                return@setOnClickListener
                            }
                            if (isReject) {
                                presenter?.backProcess(taskId, text)
                            } else {
                                // An empty approval opinion is sent as 同意.
                                val finalMessage = if (text.isEmpty()) "同意" else text
                                presenter?.completeTask(taskId, finalMessage)
                            }
                            // Dismisses the dialog as soon as the request is made, without waiting
                            // for its result.
                            dialog?.dismiss()
                        }
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.QMUI_Dialog)
            .show(parentFragmentManager)
    }
}
