/*
 * Loads approval workflow definitions and shows them in a four-column grid, grouped by category,
 * with each group under a full-width header. initData first asks the presenter for the
 * "approval_classify" dictionary. On success the value-to-label pairs go into dictLabels, and on
 * success or failure the published definitions are requested next. showWorkflowDefinition groups
 * the rows by category, and bindGroupedWorkflows flattens the groups into header and workflow
 * items, then installs the grid layout manager before the next draw. A tap opens an application
 * activity chosen by formPath and passes the definition along as an extra.
 */
package com.cyvevo.talents.fragment.oa

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.cyvevo.talents.activity.oa.LeaveApplicationActivity
import com.cyvevo.talents.activity.oa.RecruitmentApplicationActivity
import com.cyvevo.talents.activity.oa.RegularizationApplicationActivity
import com.cyvevo.talents.activity.oa.ResignationApplicationActivity
import com.cyvevo.talents.adapter.oa.WorkflowGroupAdapter
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.FlowTaskPageResponse
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.FragmentInitiateApprovalBinding
import com.jalvonor.common_lib.base.fragment.BaseMvpFragment
import log.Logger
import presenter.FlowTaskPresenter
import app.interview.view.FlowTaskView

class InitiateApprovalFragment : BaseMvpFragment<FlowTaskPresenter>(), FlowTaskView {
    override fun isLazyLoadEveryTime(): Boolean = true

    private lateinit var binding: FragmentInitiateApprovalBinding
    private var adapter: WorkflowGroupAdapter? = null
    /**
     * Cleared and refilled on every workflow response.
     */
    private val workflows = mutableListOf<WorkflowDefinition>()
    /**
     * Keys are dictValue strings; entries with a null value or label are skipped. The map is never
     * cleared, so a reload overwrites matching keys and keeps any others.
     */
    private val dictLabels = mutableMapOf<String, String>()  // 存储字典数据映射

    override fun initView() {
        setupWorkflowAdapter()
    }

    /**
     * The dictionary is loaded before the workflows so that labels are available when the headers
     * are built.
     */
    override fun initData() {
        // 先加载字典数据
        presenter?.loadDictData("approval_classify")
    }

    override fun lazyLoad() {
        // Skipped when no presenter exists; otherwise each lazy load reruns the whole
        // dictionary-then-workflow chain.
        if (presenter != null) {
            initData()
        }
    }

    override fun showDictData(dictList: List<DictData>?) {
        // 存储字典数据
        dictList?.forEach { dictData ->
            dictData.dictValue?.let { dictValue ->
                dictData.dictLabel?.let { dictLabel ->
                    dictLabels[dictValue] = dictLabel
                }
            }
        }
        // When dictList is null the count is logged as "null".
        Logger.debug("InitiateApprovalFragment", "字典数据加载成功，共${dictList?.size}条")

        // 字典数据加载成功后，加载工作流数据
        val params = hashMapOf<String, Any>(
            "pageNum" to 1,
            "pageSize" to 999,
            "isPublish" to 1
        )
        presenter?.loadWorkflowDefinition(params)
    }

    /**
     * With no labels from this load, headers fall back to the raw category keys unless an earlier
     * load already stored them.
     */
    override fun showDictDataError(msg: String?) {
        Logger.error("InitiateApprovalFragment", "获取字典数据失败: $msg")
        // 字典数据加载失败，也尝试加载工作流数据
        val params = hashMapOf<String, Any>(
            "pageNum" to 1,
            "pageSize" to 999,
            "isPublish" to 1
        )
        presenter?.loadWorkflowDefinition(params)
    }

    private fun setupWorkflowAdapter() {
        // The click listener chooses the target activity from formPath alone; every branch passes
        // the definition under the "workflowDefinition" key.
        adapter = WorkflowGroupAdapter(dictLabels).apply {
            setOnItemClickListener { workflowDefinition: WorkflowDefinition ->
                // 根据不同的流程类型跳转到对应的Activity
                when (workflowDefinition.formPath) {
                    "job_requirement" -> {
                        // 招聘需求申请
                        val intent = Intent(context, RecruitmentApplicationActivity::class.java)
                        intent.putExtra("workflowDefinition", workflowDefinition)
                        startActivity(intent)
                    }
                    "resignation_application" -> {
                        // 离职申请
                        val intent = Intent(context, ResignationApplicationActivity::class.java)
                        intent.putExtra("workflowDefinition", workflowDefinition)
                        startActivity(intent)
                    }
                    "regularization_application" -> {
                        // 转正申请
                        val intent = Intent(context, RegularizationApplicationActivity::class.java)
                        intent.putExtra("workflowDefinition", workflowDefinition)
                        startActivity(intent)
                    }
                    "hr_leave" -> {
                        // 请假申请
                        val intent = Intent(context, LeaveApplicationActivity::class.java)
                        intent.putExtra("workflowDefinition", workflowDefinition)
                        startActivity(intent)
                    }
                    else -> {
                        // 默认使用招聘需求申请
                        val intent = Intent(context, RecruitmentApplicationActivity::class.java)
                        intent.putExtra("workflowDefinition", workflowDefinition)
                        startActivity(intent)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter
    }

    private fun setupGridLayout() {
        // 每次调用时重新创建布局管理器，确保 spanSizeLookup 正确设置
        binding.recyclerView.layoutManager = null
        val spanCount = 4
        val layoutManager = GridLayoutManager(context, spanCount)
        // 设置spanSizeLookup，让标题占满整行
        val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = adapter
                // Positions outside the current data, or a missing adapter, fall back to a single
                // column.
                if (adapter != null && position >= 0 && position < adapter.data.size) {
                    val itemType = (adapter.data[position] as MultiItemEntity).itemType
                    // 如果是标题项（itemType == 1），占满整行
                    val spanSize = if (itemType == 1) spanCount else 1
                    Logger.debug("InitiateApprovalFragment", "spanSizeLookup: position=$position, dataSize=${adapter.data.size}, itemType=$itemType, spanSize=$spanSize")
                    return spanSize
                }
                Logger.warn("InitiateApprovalFragment", "spanSizeLookup: position=$position, adapter is null or position out of range")
                return 1
            }
        }
        // The item types change with every data set, so cached span indexes could point at stale
        // positions.
        spanSizeLookup.isSpanIndexCacheEnabled = false // 禁用缓存，确保每次都重新计算
        layoutManager.spanSizeLookup = spanSizeLookup
        binding.recyclerView.layoutManager = layoutManager
    }

    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {
        Logger.debug("InitiateApprovalFragment", "获取工作流列表成功，total=${response?.total}, rows=${response?.rows?.size}")
        // Clearing happens before the null check, so null rows leave workflows empty while the
        // adapter keeps showing its previous items.
        workflows.clear()
        response?.rows?.let { rows ->
            workflows.addAll(rows)
            Logger.debug("InitiateApprovalFragment", "工作流列表数量: ${workflows.size}")
            Logger.debug("InitiateApprovalFragment", "字典数据: $dictLabels")

            // 按 category 分组
            val groupedWorkflows = workflows.groupBy { it.category ?: "" }
            Logger.debug("InitiateApprovalFragment", "分组后数量: ${groupedWorkflows.size}, 分组: ${groupedWorkflows.keys}")

            // 更新适配器数据
            bindGroupedWorkflows(groupedWorkflows)
        } ?: run {
            Logger.error("InitiateApprovalFragment", "工作流列表为空")
        }
    }

    private fun bindGroupedWorkflows(groupedWorkflows: Map<String, List<WorkflowDefinition>>) {
        // Header order therefore follows the order in which categories first appear in the
        // response.
        val orderedKeys = groupedWorkflows.keys.toList()
        val items = mutableListOf<MultiItemEntity>()
        Logger.debug("InitiateApprovalFragment", "开始更新Adapter，分组数: ${orderedKeys.size}")
        orderedKeys.forEach { key ->
            val categoryWorkflows = groupedWorkflows[key].orEmpty()
            Logger.debug("InitiateApprovalFragment", "分类: $key, 工作流数量: ${categoryWorkflows.size}")
            if (categoryWorkflows.isNotEmpty()) {
                // The raw key is used when no label exists, so a null category gets an empty
                // header text.
                val title = dictLabels[key] ?: key
                Logger.debug("InitiateApprovalFragment", "添加分组标题: $title")
                items.add(WorkflowGroupAdapter.HeaderItem(title))
                categoryWorkflows.forEach { workflow ->
                    Logger.debug("InitiateApprovalFragment", "添加工作流: ${workflow.flowName}")
                    items.add(WorkflowGroupAdapter.WorkflowItem(workflow))
                }
            }
        }
        Logger.debug("InitiateApprovalFragment", "最终显示列表数量: ${items.size}")
        // setNewData replaces the whole list, including the previous headers.
        adapter?.setNewData(items)
        // 在数据更新后，确保布局已设置，然后重新计算 spanSizeLookup
        binding.recyclerView.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // 移除监听器
                binding.recyclerView.viewTreeObserver.removeOnPreDrawListener(this)
                // 重新设置布局管理器
                setupGridLayout()
                // 在下一帧再次确保 spanSizeLookup 正确应用
                binding.recyclerView.post {
                    val currentLayoutManager = binding.recyclerView.layoutManager as? GridLayoutManager
                    // The lookup is found again through the layout manager, because
                    // setupGridLayout created a new instance.
                    currentLayoutManager?.spanSizeLookup?.invalidateSpanIndexCache()
                    // 强制重新计算
                    binding.recyclerView.invalidate()
                    binding.recyclerView.requestLayout()
                }
                // Returning true lets the current draw go ahead.
                return true
            }
        })
        // An empty list is still bound, which clears the grid; the error log only records it.
        if (items.isEmpty()) {
            Logger.error("InitiateApprovalFragment", "显示列表为空")
        }
    }

    /**
     * Only logs the error; whatever list is already shown stays on screen.
     */
    override fun showWorkflowDefinitionError(msg: String?) {
        Logger.error("InitiateApprovalFragment", "获取工作流列表失败: $msg")
    }

    // FlowTaskView 接口方法（未使用，但需要实现）
    override fun showFlowTaskPage(data: FlowTaskPageResponse?) {}
    override fun showCancelProcessError(msg: String?) {}
    override fun showCompleteTaskError(msg: String?) {}
    override fun showBackProcessError(msg: String?) {}
    override fun showTaskPageError(msg: String?) {}
    override fun onProcessCancelled() {}
    override fun onTaskCompleted() {}
    override fun onProcessSentBack() {}

    companion object {
        fun newInstance(): InitiateApprovalFragment {
            return InitiateApprovalFragment()
        }
    }

    override fun createViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        binding = FragmentInitiateApprovalBinding.inflate(inflater, container, false)
        return binding
    }

    override fun createPresenter(): FlowTaskPresenter {
        // The fragment passes itself as the view, so the presenter's results come back through the
        // show methods above.
        return FlowTaskPresenter(requireContext(), this)
    }
}
