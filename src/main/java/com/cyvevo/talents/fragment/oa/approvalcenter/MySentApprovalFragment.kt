/*
 * Shows a paged list of approval flows the user sent, with pull-to-refresh, load-more, a withdraw
 * dialog and navigation to a detail screen for each form type. lazyLoad resets to page 1 and asks
 * FlowTaskPresenter.loadCcTasks for rows using the parameters from buildQueryParams. The presenter
 * answers through showFlowTaskPage or showTaskPageError. showFlowTaskPage turns each FlowTaskVo
 * into an ApprovalItem with convertTask, drops unsupported form types, and appends the result to
 * the shared list before passing a copy to the adapter. pageNum, isLoading, list and the three
 * filter strings are the state shared by these steps: onLoadMore advances the page and sets
 * isLoading before its request, and both presenter callbacks clear it. The withdraw dialog calls
 * cancelProcess, and both of its result callbacks reload from page 1.
 */
package com.cyvevo.talents.fragment.oa.approvalcenter

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.text.Editable
import android.text.TextWatcher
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
import com.cyvevo.talents.bean.DictData as DictBean
import com.cyvevo.talents.bean.FlowTaskPageResponse
import com.cyvevo.talents.bean.FlowTaskVo
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.FragmentApprovalListBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import click.lastClickTime
import model.ApprovalItem
import model.ApprovalListType
import model.ApprovalType
import model.FlowStatus
import app.interview.view.FlowTaskView
import presenter.FlowTaskPresenter

/**
 * The fragment is its own FlowTaskView and its own refresh and load-more listener, so setupRefresh
 * registers this instance and the presenter reports back to it.
 */
class MySentApprovalFragment : BaseMvpFragment<FlowTaskPresenter>(), FlowTaskView,
    OnRefreshListener, OnLoadMoreListener {

    companion object {
        fun newInstance(): MySentApprovalFragment {
            return MySentApprovalFragment()
        }
    }

    /**
     * createViewBinding assigns this. setFilters and setKeyword check isInitialized, so calls made
     * before the view exists only store their values, and initData's first load then picks them
     * up.
     */
    private lateinit var binding: FragmentApprovalListBinding
    private var adapter: OaApprovalAdapter? = null
    /**
     * Holds the rows gathered across all loaded pages. The adapter only ever receives toList
     * copies, so later changes to this list do not alter the list the adapter already holds.
     */
    private val list = mutableListOf<ApprovalItem>()

    /**
     * The page number starts at 1. onLoadMore raises it, lazyLoad sets it back to 1, and
     * showTaskPageError lowers it again after a failed load-more.
     */
    private var pageNum = 1
    private val pageSize = 10
    private var isLoading = false

    /**
     * These are query filters. An empty string means the matching key is left out of the request
     * in buildQueryParams.
     */
    private var createName = ""
    private var formPathFilter = ""
    private var flowStatusFilter = ""

    override fun createPresenter(): FlowTaskPresenter {
        return FlowTaskPresenter(requireContext(), this)
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        binding = FragmentApprovalListBinding.inflate(inflater, container, false)
        return binding
    }

    override fun isLazyLoadEveryTime(): Boolean {
        return false
    }

    override fun initView() {
        setupRecyclerView()
        setupRefresh()
        // The view starts hidden, even though showFlowTaskPage writes the total count into it on
        // every response.
        binding.emptyText.visibility = View.GONE
    }

    override fun initData() {
        lazyLoad()
    }

    /**
     * This is a full reload. It empties the list at once and calls resetNoMoreData to clear any
     * earlier finishLoadMoreWithNoMoreData state, so the footer can page again. It passes true to
     * loadCcTasks, while onLoadMore passes false.
     */
    override fun lazyLoad() {
        pageNum = 1
        list.clear()
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.resetNoMoreData()
        presenter?.loadCcTasks(buildQueryParams(), true)
    }

    /**
     * Both filters are stored together. The reload only runs once the view is bound; before that,
     * initData's lazyLoad uses the stored values.
     */
    fun setFilters(formPath: String, flowStatus: String) {
        formPathFilter = formPath
        flowStatusFilter = flowStatus
        if (::binding.isInitialized) {
            lazyLoad()
        }
    }

    /**
     * If needRefresh is false, the keyword is only saved and takes effect on the next lazyLoad,
     * whether that comes from a refresh or a filter change.
     */
    fun setKeyword(keyword: String, needRefresh: Boolean) {
        createName = keyword
        if (needRefresh && ::binding.isInitialized) {
            lazyLoad()
        }
    }

    override fun showFlowTaskPage(data: FlowTaskPageResponse?) {
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()

        // A null response counts as total 0 with no rows.
        val total = data?.total ?: 0L
        binding.emptyText.text = "总共 $total 条"
        // Rows for which convertTask returns null are left out.
        val items = data?.rows?.mapNotNull { convertTask(it) }.orEmpty()
        // Page 1 replaces the list, and later pages append to it.
        if (pageNum == 1) {
            list.clear()
        }
        list.addAll(items)
        adapter?.setNewData(list.toList())
        // Paging stops once the list reaches the total. For example, with total 23 and pageSize
        // 10, the list holds 23 items after page 3, and load-more is closed. With a null response,
        // total is 0, so the check is true at once.
        if (list.size >= total) {
            binding.refreshLayout.finishLoadMoreWithNoMoreData()
        }
    }

    override fun onTaskCompleted() {
    }

    override fun onProcessSentBack() {
    }

    override fun showTaskPageError(msg: String?) {
        // A failed load-more gives its page number back, so the next pull asks for the same page.
        if (isLoading && pageNum > 1) {
            pageNum--
        }
        // The flag is cleared on both the success path and the error path, so onLoadMore can send
        // the next request.
        isLoading = false
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
        showToast(msg ?: "获取数据失败，请重试")
    }

    override fun showCompleteTaskError(msg: String?) {
    }

    override fun showDictData(dictList: List<DictBean?>?) {
    }

    override fun showDictDataError(msg: String?) {
    }

    /**
     * This reloads from page 1 so the list shows the server's current state. msg is not shown
     * here.
     */
    override fun showCancelProcessError(msg: String?) {
        lazyLoad()
    }

    override fun onProcessCancelled() {
        showToast("撤回成功")
        // A full reload makes the withdrawn flow's new status appear.
        lazyLoad()
    }

    override fun showBackProcessError(msg: String?) {
    }

    override fun showWorkflowDefinitionError(msg: String?) {
    }

    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {
    }

    /**
     * Builds the query for the current page. For example, pageNum 2 with flowStatusFilter "pass"
     * sends pageNum=2, pageSize=10, flowStatus="finish". convertTask maps "finish" back to
     * FlowStatus.PASSED.
     */
    private fun buildQueryParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["pageNum"] = pageNum
        params["pageSize"] = pageSize
        if (createName.isNotEmpty()) {
            params["createName"] = createName
        }
        if (formPathFilter.isNotEmpty() && formPathFilter != "") {
            params["formPath"] = formPathFilter
        }
        if (flowStatusFilter.isNotEmpty()) {
            // The "pass" filter value is sent as "finish". Any other non-empty value is sent
            // unchanged.
            val flowStatus = if (flowStatusFilter == "pass") "finish" else flowStatusFilter
            params["flowStatus"] = flowStatus
        }
        return params
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The withdraw button opens the reason dialog, and tapping a row opens the detail screen
        // for that form type.
        adapter = OaApprovalAdapter(
            onWithdrawClick = { showCancelDialog(it) },
            onItemClick = { openDetail(it) }
        )
        binding.recyclerView.adapter = adapter
        adapter?.setNewData(list.toList())
        setupEmptyView()
    }

    private fun setupRefresh() {
        binding.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setOnRefreshListener(this@MySentApprovalFragment)
            setOnLoadMoreListener(this@MySentApprovalFragment)
            // Load-more does not fire while the rows are too few to fill the screen, so only a
            // pull-to-refresh loads again in that case.
            setEnableLoadMoreWhenContentNotFull(false)
        }
    }

    // 撤回对话框：填写原因后提交撤回
    fun showCancelDialog(item: ApprovalItem) {
        // A withdraw request needs the businessId, so the dialog is never shown for an item that
        // lacks one.
        val businessId = item.businessId
        if (businessId.isNullOrEmpty()) {
            showToast("业务ID为空，无法撤回")
            return
        }

        NiceDialog.init()
            .setLayoutId(R.layout.dialog_cancel_approve)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    // Each lookup is asserted non-null, so a layout that lacks any of these ids
                    // throws at this point.
                    val etInput = holder?.convertView?.findViewById<EditText>(R.id.et_reason)!!
                    val rlConfirm = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_confirm)!!
                    val rlCancel = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_cancel)!!
                    val tvCount = holder?.convertView?.findViewById<TextView>(R.id.tv_count)!!
                    val tvTitle = holder?.convertView?.findViewById<TextView>(R.id.tv_title)!!
                    val tvConfirm = holder?.convertView?.findViewById<TextView>(R.id.tv_confirm)!!

                    tvTitle?.text = "撤回"
                    etInput?.hint = "请输入撤回原因（必填）"
                    tvConfirm?.text = "撤回"

                    // The confirm button starts disabled, grayed out and at half opacity. The text
                    // watcher enables it once the reason holds text that is not just whitespace.
                    context?.let { act ->
                        rlConfirm?.setBackgroundColor(ContextCompat.getColor(act, R.color.gray_light))
                    }
                    rlConfirm?.alpha = 0.5f
                    rlConfirm?.isEnabled = false
                    tvCount?.text = "0/500"

                    etInput?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                        override fun afterTextChanged(s: Editable?) {
                            val length = s?.length ?: 0
                            tvCount?.text = "$length/500"

                            // Text made only of whitespace counts as empty, but the counter above
                            // still shows the raw length, spaces included.
                            val textEmpty = s == null || s.isEmpty() || s.toString().trim().isEmpty()

                            rlConfirm?.isEnabled = !textEmpty
                            context?.let { act ->
                                if (textEmpty) {
                                    rlConfirm?.setBackgroundColor(ContextCompat.getColor(act, R.color.gray_light))
                                    rlConfirm?.alpha = 0.5f
                                } else {
                                    rlConfirm?.setBackgroundColor(ContextCompat.getColor(act, R.color.colorPrimary))
                                    rlConfirm?.alpha = 1.0f
                                }
                            }
                        }
                    })

                    // This prefilled reason fires the watcher at once, so the dialog opens with
                    // confirm enabled and the counter at 2/500.
                    etInput?.setText("撤回")

                    // 1 秒内的重复点击忽略
                    if (rlCancel != null) {
                        rlCancel.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val currentTime = System.currentTimeMillis()
                                // A second tap less than 1000 ms after the last accepted one is
                                // ignored. Views that implement Checkable skip this throttle.
                                if (currentTime - rlCancel.lastClickTime > 1000L || rlCancel is Checkable) {
                                    rlCancel.lastClickTime = currentTime
                                    dialog?.dismiss()
                                }
                            }
                        })
                    }

                    if (rlConfirm != null) {
                        rlConfirm.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                val currentTime = System.currentTimeMillis()
                                if (currentTime - rlConfirm.lastClickTime > 1000L || rlConfirm is Checkable) {
                                    rlConfirm.lastClickTime = currentTime

                                    // The reason is trimmed again before sending, so the value
                                    // sent never has spaces at its ends.
                                    val reason = etInput?.text?.toString()?.trim() ?: ""

                                    when {
                                        reason.isEmpty() -> showToast("请输入撤回原因")
                                        else -> {
                                            // The dialog closes right after sending. The list
                                            // reloads when showCancelProcessError or
                                            // onProcessCancelled is called, since both run lazyLoad.
                                            presenter?.cancelProcess(businessId, reason)
                                            dialog?.dismiss()
                                        }
                                    }
                                }
                            }
                        })
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.CancelBillDialog)
            .show(parentFragmentManager)
    }

    // 将流程任务转换为列表项，不支持的表单类型返回 null
    private fun convertTask(task: FlowTaskVo): ApprovalItem? {
        // formPath falls back to flowCode. If both are null, the empty string reaches the else
        // branch, and the task is dropped.
        val formPath = task.formPath ?: task.flowCode ?: ""
        // Only these four form codes become list items. openDetail maps the same four codes to
        // detail screens.
        val type = when (formPath) {
            "regularization_application" -> ApprovalType.REGULARIZATION
            "resignation_application" -> ApprovalType.RESIGNATION
            "job_requirement" -> ApprovalType.RECRUITMENT
            "hr_leave" -> ApprovalType.LEAVE
            else -> return null
        }

        // A department is used only when the form data has no deptName. The task's flowDeptName
        // comes first, then deptName.
        val defaultDeptName: String? = task.flowDeptName ?: task.deptName
        var deptName: String? = null
        var entryDate: String? = null
        var resignationDate: String? = null
        var regularizationDate: String? = null
        var resignationReason: String? = null
        var leaveType: String? = null
        var beginDate: String? = null
        var endDate: String? = null
        var days: String? = null
        var jobName: String? = null
        var recruitmentDeptName: String? = null
        var recruitmentCount: String? = null

        // The documentField map takes priority. The ext JSON string is read only when
        // documentField is null.
        val documentField = task.documentField
        if (documentField != null) {
            when (type) {
                ApprovalType.REGULARIZATION -> {
                    deptName = documentField["deptName"]?.toString() ?: defaultDeptName
                    entryDate = documentField["entryDate"]?.toString()
                    regularizationDate = documentField["effectiveRegularizationDate"]?.toString()
                }
                ApprovalType.RESIGNATION -> {
                    deptName = documentField["deptName"]?.toString() ?: defaultDeptName
                    entryDate = documentField["entryDate"]?.toString()
                    resignationDate = documentField["resignationDate"]?.toString()
                    resignationReason = documentField["reasonType"]?.toString()
                }
                ApprovalType.LEAVE -> {
                    // The leave type code is mapped to a readable name. Codes that are not known
                    // pass through unchanged.
                    leaveType = leaveTypeName(documentField["type"]?.toString())
                    beginDate = documentField["beginDate"]?.toString()
                    endDate = documentField["endDate"]?.toString()
                    days = documentField["days"]?.toString()
                }
                ApprovalType.RECRUITMENT -> {
                    jobName = documentField["jobName"]?.toString()
                    recruitmentDeptName = documentField["deptName"]?.toString() ?: defaultDeptName
                    recruitmentCount = documentField["recruitmentCount"]?.toString()
                }
            }
        } else {
            val extJson = task.ext
            if (extJson != null) {
                try {
                    val gson = Gson()
                    @Suppress("UNCHECKED_CAST")
                    val extMap = gson.fromJson(extJson, Map::class.java) as? Map<String, Any?>
                    if (extMap != null) {
                        when (type) {
                            ApprovalType.REGULARIZATION -> {
                                deptName = extMap["deptName"] as? String ?: defaultDeptName
                                entryDate = extMap["entryDate"] as? String
                                regularizationDate = extMap["effectiveRegularizationDate"] as? String
                            }
                            ApprovalType.RESIGNATION -> {
                                deptName = extMap["deptName"] as? String ?: defaultDeptName
                                entryDate = extMap["entryDate"] as? String
                                resignationDate = extMap["resignationDate"] as? String
                                resignationReason = extMap["reasonType"] as? String
                            }
                            ApprovalType.LEAVE -> {
                                // A numeric type such as 3 arrives as 3.0. toLong gives "3", which
                                // leaveTypeName turns into its name. Non-numeric values fall back
                                // to their string form.
                                leaveType = leaveTypeName((extMap["type"] as? Number)?.toLong()?.toString() ?: extMap["type"]?.toString())
                                beginDate = extMap["beginDate"] as? String
                                endDate = extMap["endDate"] as? String
                                // days keeps its Double form, so 2 becomes "2.0" and 1.5 stays
                                // "1.5".
                                days = extMap["days"]?.toString()
                            }
                            ApprovalType.RECRUITMENT -> {
                                jobName = extMap["jobName"] as? String
                                recruitmentDeptName = extMap["deptName"] as? String ?: defaultDeptName
                                recruitmentCount = extMap["recruitmentCount"]?.toString()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("MySentApprovalFragment", "解析ext字段失败: ${e.message}")
                }
            }
        }

        // The server value "finish" becomes PASSED. Every other value goes to
        // FlowStatus.fromValue.
        val flowStatus = if (task.flowStatus == "finish") FlowStatus.PASSED else FlowStatus.fromValue(task.flowStatus)
        // Regularization and leave items prefer flowName for the title. The other types prefer
        // businessTitle. In every case the title ends as an empty string if both are null.
        val title = when (type) {
            ApprovalType.REGULARIZATION, ApprovalType.LEAVE -> task.flowName ?: task.businessTitle ?: ""
            else -> task.businessTitle ?: task.flowName ?: ""
        }

        // jobPosition takes the regularization or resignation department, while deptName takes the
        // recruitment department.
        return ApprovalItem(
            id = task.id?.toLongOrNull(),
            businessId = task.businessId,
            type = type,
            formPath = formPath,
            approvalDescription = task.approvalDescription,
            title = title,
            creatorName = task.createByName ?: "",
            createTime = task.createTime ?: "",
            status = flowStatus,
            listType = ApprovalListType.MY_SENT,
            jobPosition = deptName,
            entryDate = entryDate,
            resignationDate = resignationDate,
            effectiveRegularizationDate = regularizationDate,
            resignationType = resignationReason,
            leaveType = leaveType,
            beginDate = beginDate,
            endDate = endDate,
            days = days,
            jobName = jobName,
            deptName = recruitmentDeptName,
            recruitmentCount = recruitmentCount
        )
    }

    /**
     * Returns without any message if the item has no businessId or formPath, or if the fragment is
     * detached.
     */
    private fun openDetail(item: ApprovalItem) {
        val businessId = item.businessId ?: return
        val formPath = item.formPath ?: return
        val act = context ?: return

        // This uses the same four codes as convertTask. Any other code opens nothing.
        val detailActivityClass = when (formPath) {
            "regularization_application" -> RegularizationDetailActivity::class.java
            "resignation_application" -> ResignationDetailActivity::class.java
            "job_requirement" -> RecruitmentDetailActivity::class.java
            "hr_leave" -> LeaveDetailActivity::class.java
            else -> return
        }

        val intent = Intent(act, detailActivityClass).apply {
            putExtra("businessId", businessId)
            putExtra("approvalDescription", item.approvalDescription)
            putExtra("title", item.title)
            putExtra("isMySent", true)
            // The status is sent as its value. It is null when the item has no status.
            putExtra("flowStatus", item.status?.value)
        }
        startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        lazyLoad()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Blocks a second page request while one is in flight. showFlowTaskPage and
        // showTaskPageError clear the flag.
        if (isLoading) return
        isLoading = true
        // The page number is raised before the request. showTaskPageError lowers it again if the
        // request fails.
        pageNum++
        presenter?.loadCcTasks(buildQueryParams(), false)
    }

    /**
     * The adapter shows this view whenever it is given an empty list.
     */
    private fun setupEmptyView() {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_empty, binding.recyclerView, false)
        val emptyText = emptyView.findViewById<TextView>(R.id.empty_text)!!
        val emptyImage = emptyView.findViewById<ImageView>(R.id.empty_image)!!
        emptyText.text = "暂无我发送的审批"
        emptyImage.setImageResource(R.drawable.icon_empty)
        adapter?.setEmptyView(emptyView)
    }

    // 请假类型编码转名称，未知编码原样返回
    private fun leaveTypeName(type: String?): String? {
        // Null and empty codes both give null, so the leave type field stays unset.
        if (type.isNullOrEmpty()) {
            return null
        }
        return when (type) {
            "1" -> "事假"
            "2" -> "调休"
            "3" -> "病假"
            "4" -> "年假"
            "5" -> "产假"
            "6" -> "陪产假"
            "7" -> "婚假"
            "8" -> "丧假"
            else -> type
        }
    }
}
