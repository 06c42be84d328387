/*
 * Runs a recruitment request form. Its presenter loads job categories, dictionary options,
 * templates, work locations and workflow departments, and the show… callbacks store them. Pickers
 * read that data and write the chosen labels into one RecyclerView section built by
 * buildRecruitmentSections, while the raw ids, dictionary values and picked users stay in activity
 * fields. Once a headcount and a department are both set, a flow preview is fetched, and each of
 * its nodes can get approver and CC picks. Submitting saves the job requirement first, then starts
 * the workflow with the returned id.
 */
package com.cyvevo.talents.activity.oa

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import android.text.InputType
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.timepicker.WheelPickerDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.oa.RecruitmentApplicationAdapter
import com.cyvevo.talents.bean.ApprovalFlowInfoData
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrExpectedWorkLocationBoForSubmit
import com.cyvevo.talents.bean.HrJobRequirement
import com.cyvevo.talents.bean.HrJobRequirementBo
import com.cyvevo.talents.bean.HrLeave
import com.cyvevo.talents.bean.HrRegularizationApplicationVo
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobCategoryPathItem
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo
import com.cyvevo.talents.bean.LawFirmInfo
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentManagerUserVo
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RecruitmentSectionType
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.SysFlowDeptUserVo
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.bean.WorkflowExt
import com.cyvevo.talents.bean.buildDeptTreeFromFlatList
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import app.interview.view.HrApprovalView
import app.jobcategory.DeptSelectionPopup
import app.jobcategory.JobCategoryPopup
import presenter.RecruitmentApplicationPresenter
import app.files.UserSession

/**
 * Implements HrApprovalView, so every presenter result arrives in one of the show… overrides
 * below. Several of those overrides have empty bodies here.
 */
class RecruitmentApplicationActivity :
    BaseMvpActivity<RecruitmentApplicationPresenter>(),
    HrApprovalView {

    /**
     * Assigned in createViewBinding, so every use of binding depends on that call having run
     * first.
     */
    private lateinit var binding: ActivityRecruitmentApplicationBinding
    /**
     * Read from the launching Intent by loadWorkflowDefinition and null when the extra is absent.
     * Its flowName sets the title, its id and flowCode go into the preview request, and
     * submitWorkflowStart stops with a toast when it or its flowCode is null.
     */
    private var workflowDefinition: WorkflowDefinition? = null
    /**
     * Created in setupRecyclerView and holds the display text of every form row. Any callback that
     * writes into it must run after that point, because reading a lateinit property before
     * assignment throws.
     */
    private lateinit var recruitmentAdapter: RecruitmentApplicationAdapter

    // 弹窗实例（用于关闭操作）
    private var popupWindow: PopupWindow? = null
    /**
     * An empty list means not loaded yet. showJobCategoryPicker then sets jobCategoryLoadPending
     * so the picker reopens when showJobCategories delivers data.
     */
    private var jobCategories: List<JobCategoryInfo> = emptyList()
    private var educationOptions: List<DictData> = emptyList()
    private var experienceOptions: List<DictData> = emptyList()
    /**
     * Root-to-leaf path of the chosen category, built by buildCategoryPath. buildJobRequirement
     * reads its first three entries as category levels one to three.
     */
    private var selectedCategoryPath: List<JobCategoryPathItem> = emptyList()
    /**
     * Committed work-location selection. It is changed only by the popup's confirm button, which
     * copies in a temporary set capped at five by onWorkLocationItemClick.
     */
    private val selectedLawFirmIds: MutableSet<Int> = LinkedHashSet() // 选中的律所 ID
    /**
     * Source for the popup options, the displayed addresses and the submitted locations. The
     * output of all three follows the order of this list, not the order of the taps.
     */
    private var lawFirms: List<LawFirmInfo> = emptyList() // 律所列表
    /**
     * Flat list from the presenter; showDepartmentPicker turns it into a tree each time it opens.
     */
    private var departmentList: List<SysFlowDeptVo> = emptyList() // 工作流部门列表
    /**
     * Set by the department popup's confirm callback. It is sent as the recruitmentDeptId form
     * variable in both the preview and the start request, and inside HrJobRequirementBo.
     */
    private var recruitmentDeptId: Long? = null
    private var departmentName: String = ""

    /**
     * The presenter gets the application context and this activity as its view, so its results
     * come back through the HrApprovalView overrides.
     */
    override fun createPresenter(): RecruitmentApplicationPresenter {
        return RecruitmentApplicationPresenter(appContext, this)
    }

    /**
     * Fires all reference-data loads at once, and the results return through the show… callbacks
     * in no fixed order. That is why each option picker below checks for an empty list and asks
     * again instead of assuming the data is there.
     */
    override fun initView() {
        presenter?.loadJobCategories()
        presenter?.loadDictData("educational")
        presenter?.loadDictData("experience_requirements")
        presenter?.loadDictData("employment_type")
        presenter?.loadRecruitmentTemplates()
        presenter?.loadLawFirms()
        presenter?.loadSysFlowDepts()
    }

    /**
     * Stores the binding before returning it, so later code can reach views through the field.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityRecruitmentApplicationBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters here. loadWorkflowDefinition must precede setupFlowName, which reads
     * workflowDefinition. setupRecyclerView must create recruitmentAdapter before
     * logAndRefreshAdapter fills it.
     */
    override fun init() {
        setupStatusBar()
        bindBackButton()
        loadWorkflowDefinition()
        setupFlowName()
        bindListeners()
        setupRecyclerView()
        logAndRefreshAdapter()
    }
    
    /**
     * Builds a fresh multi-select popup on each call. Taps change only a temporary copy of the
     * selection, and only the confirm button commits it to selectedLawFirmIds. Closing, tapping
     * outside or the add button dismiss without committing, so pending taps are dropped.
     */
    private fun showWorkLocationPopup() {
        if (lawFirms.isEmpty()) {
            showToast("工作地点数据加载中，请稍候")
            presenter?.loadLawFirms()
            return
        }
        
        hideKeyboard()
        
        val popupView = LayoutInflater.from(this).inflate(R.layout.popup_common_option_picker, null)
        popupView.findViewById<TextView>(R.id.tv_popup_title)!!.text = "选择工作地点"
        val btnClose = popupView.findViewById<View>(R.id.btn_popup_close)!!
        btnClose.setOnClickListener { popupWindow?.dismiss() }
        
        // 复制当前选中项到临时集合，方便重置
        val tempSelectedWorkLocations = LinkedHashSet<Int>()
        tempSelectedWorkLocations.addAll(selectedLawFirmIds)
        
        val btnReset = popupView.findViewById<View>(R.id.btn_popup_reset)!!
        // Reset empties the temporary set and rebuilds the option rows so all of them show as
        // unselected. The committed selection is untouched until confirm.
        btnReset.setOnClickListener {
            tempSelectedWorkLocations.clear()
            refreshLawFirmAdapter(popupView, lawFirms, tempSelectedWorkLocations)
        }

        val btnConfirm = popupView.findViewById<View>(R.id.btn_popup_confirm)!!
        // Confirm replaces the committed set with the temporary one. It then shows the matching
        // addresses in lawFirms order, so tapping B then A still displays A before B if A comes
        // first in the list.
        btnConfirm.setOnClickListener {
            selectedLawFirmIds.clear()
            selectedLawFirmIds.addAll(tempSelectedWorkLocations)
            popupWindow?.dismiss()
            // 更新显示
            val displayNames = lawFirms
                .filter { selectedLawFirmIds.contains(it.id) }
            updateWorkLocationsDisplay(displayNames)
        }
        
        // Each option carries the firm id as a String in its value, which onWorkLocationItemClick
        // parses back. The preselected state comes from the temporary set.
        val filterList = mutableListOf<FilterOption>()
        for (lawFirm in lawFirms) {
            val selected = tempSelectedWorkLocations.contains(lawFirm.id)
            filterList.add(FilterOption(lawFirm.lawFirmAddress ?: "", lawFirm.id.toString(), selected))
        }
        
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_content)!!
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        
        val adapter = object : BaseQuickAdapter<FilterOption, BaseViewHolder>(
            R.layout.item_popup_option,
            filterList
        ) {
            // The row highlight is driven by itemView.isSelected, which onWorkLocationItemClick
            // flips and then redraws through notifyItemChanged.
            override fun convert(helper: BaseViewHolder, item: FilterOption) {
                helper.setText(R.id.tv_option_name, item.name)
                helper.itemView.isSelected = item.isSelected
            }
        }
        recyclerView.adapter = adapter
        
        // 动态调整高度：超过7个选项时固定高度400dp
        val params = recyclerView.layoutParams
        // More than seven options fix the list at 400 dp so it scrolls inside the popup. For
        // example, 8 options at density 3.0 give 1200 px; 7 or fewer wrap their content.
        if (filterList.size > 7) {
            val metrics = resources.displayMetrics
            val height = (400 * metrics.density).toInt()
            params.height = height
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        recyclerView.layoutParams = params

        // Passes the temporary set, so clicks only ever touch the pending selection.
        adapter.setOnItemClickListener { adapter, view, position ->
            onWorkLocationItemClick(
                tempSelectedWorkLocations,
                adapter,
                view,
                position
            )
        }

        val btnAdd = popupView.findViewById<View>(R.id.btn_add_option)!!
        btnAdd.setOnClickListener {
            popupWindow?.dismiss()
        }

        val btnRecentSelection = popupView.findViewById<View>(R.id.btn_select_recent)!!
        btnRecentSelection.setOnClickListener {
        }

        // Kept in popupWindow so the button handlers created above can dismiss it.
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        
        popupWindow?.isOutsideTouchable = true
        // Focusable together with outside-touchable lets a touch outside the popup dismiss it.
        popupWindow?.isFocusable = true
        popupWindow?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Toggles one option. A String value is parsed with toIntOrNull and an Int is used as is; any
     * other or unparseable value changes nothing, but the row is still redrawn. With five already
     * chosen, tapping a sixth shows the limit toast and keeps five, while tapping a chosen row
     * removes it and leaves four.
     */
    private fun onWorkLocationItemClick(
        tempSelectedWorkLocations: MutableSet<Int>,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = adapter.data[position] as FilterOption
        val id = when (val v = item.value) {
            is String -> v.toIntOrNull()
            is Int -> v
            else -> null
        }
        if (id != null) {
            if (!item.isSelected) {
                // The limit is checked only when adding, so deselecting still works when the
                // selection is at the limit.
                if (tempSelectedWorkLocations.size >= 5) {
                    showToast("最多选择5个")
                    // Redraws the row in the refused branch as well, so its look matches the
                    // unchanged state.
                    adapter.notifyItemChanged(position)
                    return
                }
                tempSelectedWorkLocations.add(id)
                item.isSelected = true
            } else {
                tempSelectedWorkLocations.remove(id)
                item.isSelected = false
            }
        }
        adapter.notifyItemChanged(position)
    }

    /**
     * 提交工作流启动（发起审批）
     */
    private fun submitWorkflowStart(businessId: String) {
        // Second submit stage, called from showHrJobRequirement with the saved requirement's id as
        // businessId. It adds flowCode, the picked node users and the form variables, then calls
        // presenter.startProcess. The outcome arrives in showProcessStarted or
        // showStartProcessError.
        val params = hashMapOf<String, Any>(
            "businessId" to businessId
        )
        
        // 添加流程定义信息
        val definition = workflowDefinition
        if (definition != null) {
            val flowCode = definition.flowCode
            if (flowCode != null) {
                params["flowCode"] = flowCode
            } else {
                showToast("流程编码不能为空")
                return
            }
        } else {
            showToast("流程编码不能为空")
            return
        }
        
        // 组装人员扩展（审批/抄送），type: 1审批,2抄送
        val extList = mutableListOf<Map<String, Any>>()
        // Keys are positions in flowNodes at the time of the pick. The range check skips any key
        // beyond the current list, and users whose sysUserId is not numeric are skipped, as are
        // nodes with no nodeId. For example, approverSelections {1: [user with sysUserId "1024"]}
        // and a non-null flowNodes[1].nodeId yield one map with sysUserId 1024L and type 1.
        approverSelections.forEach { (idx, users) ->
            if (idx in flowNodes.indices) {
                val fn = flowNodes[idx]
                val nodeId = fn.nodeId
                val nodeCode = fn.nodeCode
                if (nodeId != null) {
                    users.forEach { u ->
                        val uid = u.sysUserId?.toLongOrNull()
                        if (uid != null) {
                            extList.add(
                                mapOf(
                                    "flowNodeId" to nodeId,
                                    "nodeCode" to (nodeCode ?: ""),
                                    "sysUserId" to uid,
                                    "nickName" to (u.nickName ?: ""),
                                    "type" to 1
                                )
                            )
                        }
                    }
                }
            }
        }
        // Same mapping for CC picks with type 2. The list holds approver entries first, then CC
        // entries.
        ccSelections.forEach { (idx, users) ->
            if (idx in flowNodes.indices) {
                val fn = flowNodes[idx]
                val nodeId = fn.nodeId
                val nodeCode = fn.nodeCode
                if (nodeId != null) {
                    users.forEach { u ->
                        val uid = u.sysUserId?.toLongOrNull()
                        if (uid != null) {
                            extList.add(
                                mapOf(
                                    "flowNodeId" to nodeId,
                                    "nodeCode" to (nodeCode ?: ""),
                                    "sysUserId" to uid,
                                    "nickName" to (u.nickName ?: ""),
                                    "type" to 2
                                )
                            )
                        }
                    }
                }
            }
        }
        // The key is left out entirely when no node users were picked.
        if (extList.isNotEmpty()) {
            params["flowNodeUserExtList"] = extList
        }
        
        // 添加表单变量
        val formVariables = hashMapOf<String, Any>()
        // Headcount rules: empty text is omitted, "12" becomes 12 and non-numeric text becomes 0.
        // Here the variables go under "variables", while requestFlowPreview uses "formVariables".
        if (recruitmentCount.isNotEmpty()) {
            val countNum = recruitmentCount.toIntOrNull()
            formVariables["recruitmentCount"] = countNum ?: 0
        }
        if (recruitmentDeptId != null) {
            formVariables["recruitmentDeptId"] = recruitmentDeptId!!
        }
        // 申请人（昵称）
        val userData = UserSession.getUserData2()
        // The applicant name is added only when the session, its user and the nickname are all
        // non-null.
        userData?.user?.nickName?.let { nick ->
            formVariables["formApplyName"] = nick
        }
        
        if (formVariables.isNotEmpty()) {
            params["variables"] = formVariables
        }
        
        // 调用工作流启动API
        presenter?.startProcess(params)
    }
    
    /**
     * Writes the tracked headcount and job name into the adapter synchronously. onFieldEdited
     * posts its own writes, so this makes sure validateRequiredFields sees the latest text. Empty
     * values are skipped so they never overwrite a row.
     */
    private fun updateRecruitmentSummary() {
        if (recruitmentCount.isNotEmpty()) {
            recruitmentAdapter.updateFieldValue("recruitmentCount", recruitmentCount)
        }
        if (jobName.isNotEmpty()) {
            recruitmentAdapter.updateFieldValue("jobName", jobName)
        }
    }
    /**
     * Replaces one node with a copy carrying the new display names. submitApplication checks these
     * approverList values, so this is what satisfies its per-node checks. An out-of-range index
     * does nothing.
     */
    private fun updateApproverNodes(nodeIndex: Int, approverList: List<String>) {
        if (nodeIndex >= 0 && nodeIndex < flowNodes.size) {
            val updatedNodes = flowNodes.toMutableList()
            val updatedNode = updatedNodes[nodeIndex].copy(
                approverList = approverList
            )
            updatedNodes[nodeIndex] = updatedNode
            flowNodes = updatedNodes

            // Posting defers the adapter update to a later main-thread turn and hands it the new
            // list.
            binding.jobsRecycler.post {
                recruitmentAdapter.updateApprovalFlow(true, updatedNodes)
            }
        }
    }
    /**
     * CC counterpart of updateApproverNodes: it stores the names in ccList, which
     * submitApplication checks for ccType nodes.
     */
    private fun updateCcNodes(nodeIndex: Int, ccList: List<String>) {
        if (nodeIndex >= 0 && nodeIndex < flowNodes.size) {
            val updatedNodes = flowNodes.toMutableList()
            val updatedNode = updatedNodes[nodeIndex].copy(
                ccList = ccList
            )
            updatedNodes[nodeIndex] = updatedNode
            flowNodes = updatedNodes
            binding.jobsRecycler.post {
                recruitmentAdapter.updateApprovalFlow(true, updatedNodes)
            }
        }
    }
    /**
     * Routes typed text by field name. Each headcount change stores the text and calls
     * refreshFlowState, so with a department already chosen every change requests a new preview;
     * that preview clears earlier approver and CC picks. A job name change is stored for
     * buildJobRequirement.
     */
    private fun onFieldEdited(fieldName: String, value: String) {
        if (fieldName == "recruitmentCount") {
            recruitmentCount = value
            binding.jobsRecycler.post {
                recruitmentAdapter.updateFieldValueAndNotify("recruitmentCount", value)
            }
            refreshFlowState()
        } else if (fieldName == "jobName") {
            jobName = value
            binding.jobsRecycler.post {
                recruitmentAdapter.updateFieldValueAndNotify("jobName", value)
            }
        } else recruitmentAdapter.updateFieldValue(fieldName, value) // typed duties / requirements (kept silently, like the leave reason)
    }
    /**
     * Guards setupRecyclerView so the scroll listener is added only once even if the method runs
     * again.
     */
    private var scrollListenerAttached = false

    /**
     * 校验必填字段
     */
    private fun validateRequiredFields(): Boolean {
        // Walks every row and collects the titles of empty required fields, then shows one generic
        // toast for all of them. A selectable row whose content equals its hint counts as empty.
        // For the job name the text is trimmed: "A " becomes "A", length 1, which shows its own
        // toast and returns at once, while blank text joins the error list.
        val errors = mutableListOf<String>()
        recruitmentAdapter.sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    RecruitmentItemType.SELECTABLE_INFO -> {
                        val data = item.data as com.cyvevo.talents.bean.SelectableInfoData
                        if (data.isRequired && (data.content == null || data.content.isEmpty() || data.content == data.hint)) {
                            errors.add(data.title)
                        }
                    }
                    RecruitmentItemType.REMARKS_INFO -> {
                        val data = item.data as com.cyvevo.talents.bean.RemarksInfoData
                        if (data.isRequired && (data.content == null || data.content.isEmpty())) {
                            errors.add(data.title)
                        }
                    }
                    RecruitmentItemType.EDITABLE_INFO -> {
                        val data = item.data as EditableInfoData
                        if (data.isRequired) {
                            // 职位名称至少两位
                            if (data.fieldName == "jobName") {
                                val content = data.content?.trim() ?: ""
                                if (content.isEmpty()) {
                                    errors.add(data.title)
                                } else if (content.length < 2) {
                                    showToast("职位名称最少两位")
                                    return false
                                }
                            } else if (data.content == null || data.content.isEmpty()) {
                                errors.add(data.title)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }

        if (errors.isNotEmpty()) {
            showToast("请检查并完善所有必填信息！")
            return false
        }

        return true
    }


    /**
     * Applies a picker result only when it is RESULT_OK and a node position was recorded.
     * ccSelectionMode decides which map and which node list receive it. Full users are stored for
     * submitWorkflowStart, and only the nicknames go to the nodes. For example, three users, one
     * without a nickname, store three users and show two names.
     */
    private fun onApproverPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && pendingFlowNode != null && selectedNodePosition >= 0) {
            val selectedUsers =
                result.data?.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers")

            if (selectedUsers != null && selectedUsers.isNotEmpty()) {
                // 提取昵称列表显示
                val approverList = selectedUsers.mapNotNull { it.nickName }

                // 保存完整的人员信息
                if (ccSelectionMode) {
                    ccSelections[selectedNodePosition] = selectedUsers.toMutableList()
                    updateCcNodes(selectedNodePosition, approverList)
                } else {
                    approverSelections[selectedNodePosition] = selectedUsers.toMutableList()
                    updateApproverNodes(selectedNodePosition, approverList)
                }
            } else {
                // An empty or missing result drops the stored users for that node and clears the
                // names shown in flowNodes.
                if (ccSelectionMode) {
                    ccSelections.remove(selectedNodePosition)
                    updateCcNodes(selectedNodePosition, emptyList())
                } else {
                    approverSelections.remove(selectedNodePosition)
                    updateApproverNodes(selectedNodePosition, emptyList())
                }
            }
        }
        // Reset on every path, including cancel. pendingFlowNode and selectedNodePosition keep
        // their last values.
        ccSelectionMode = false
    }
    /**
     * Builds the preview request from the session user and the flow definition. definitionId is
     * sent only when the id parses to a positive Long. initiatorDeptId is sent as a String and
     * initiatorUserId as a Long, and either is left out when the session gives 0. The result
     * arrives in showPredictedFlowNodes or showPredictFlowError.
     */
    private fun requestFlowPreview() {
        val userData = UserSession.getUserData2()
        val userId = userData?.user?.userId ?: 0L
        val deptId = userData?.user?.deptId ?: 0L

        // 取流程定义ID与编码
        val params = hashMapOf<String, Any>()
        workflowDefinition?.id?.let { id ->
            val definitionId = id.toLongOrNull() ?: 0L
            if (definitionId > 0) params["definitionId"] = definitionId
        }
        workflowDefinition?.flowCode?.let { params["flowCode"] = it }
        if (deptId > 0) params["initiatorDeptId"] = deptId.toString()
        if (userId > 0) params["initiatorUserId"] = userId

        // 表单变量
        val formVariables = hashMapOf<String, Any>()
        // Same headcount rule as submitWorkflowStart, but placed under the "formVariables" key.
        if (recruitmentCount.isNotEmpty()) {
            val countNum = recruitmentCount.toIntOrNull()
            formVariables["recruitmentCount"] = countNum ?: 0
        }
        if (recruitmentDeptId != null) {
            formVariables["recruitmentDeptId"] = recruitmentDeptId!!
        }
        if (formVariables.isNotEmpty()) {
            params["formVariables"] = formVariables
        }

        Log.d("RecruitmentApplication", "调用预测流程走向API - params: $params")
        presenter?.loadPredictFlowNodes(params)
    }

    /**
     * Called after headcount edits and department picks. It requests a preview only when both are
     * set; otherwise it hides the flow row with an empty node list.
     */
    private fun refreshFlowState() {
        val shouldShowFlow = recruitmentCount.isNotEmpty() && departmentPath.isNotEmpty()
        Log.d("RecruitmentApplication", "检查审批流程状态 - 招聘人数: '$recruitmentCount', 用人部门: '$departmentPath', 显示列表: $shouldShowFlow")
        if (shouldShowFlow) {
            requestFlowPreview()

        } else {
            binding.jobsRecycler.post {
                recruitmentAdapter.updateApprovalFlow(false, emptyList())
            }

        }
    }

    /**
     * Accepts two result shapes. Full users take priority, and the shown name falls back to "用户"
     * plus the id when the nickname is null. A result with only ids shows "用户" plus the first id.
     * A cancelled or empty result leaves the previous head unchanged.
     */
    private fun onDepartmentHeadPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val selectedUsers =
                result.data?.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers")
            if (selectedUsers != null && selectedUsers.isNotEmpty()) {
                // 提取userId用于后续处理（如提交申请等）
                departmentHeadIds.clear()
                selectedUsers.forEach { user ->
                    user.sysUserId?.let { departmentHeadIds.add(it) }
                }

                // 更新显示为姓名（用于UI展示）
                val displayName = selectedUsers.firstOrNull()?.nickName
                    ?: "用户${selectedUsers.firstOrNull()?.sysUserId ?: ""}"
                recruitmentAdapter.updateFieldValue("departmentHead", displayName)
            } else {
                // 仅返回用户ID列表时
                val selectedIds =
                    result.data?.getStringArrayListExtra("selectedUserIds")
                if (selectedIds != null && selectedIds.isNotEmpty()) {
                    departmentHeadIds.clear()
                    departmentHeadIds.addAll(selectedIds)

                    val userDisplay = "用户${selectedIds[0]}"
                    recruitmentAdapter.updateFieldValue("departmentHead", userDisplay)
                }
            }
        }
    }
    /**
     * User ids kept as Strings. They are echoed back to the picker as selectedUserIds, and
     * buildJobRequirement sends the first one that parses as a Long.
     */
    private val departmentHeadIds = ArrayList<String>()
    // 职位类型列表弹窗相关字段
    private var jobCategoryLoadPending = false
    /**
     * Templates from the presenter. An empty list makes showJobTemplatePicker reload and stop.
     */
    private var jobTemplates: List<JobRecruitmentTemplateVo> = emptyList()
    /**
     * Id of the chosen template; it stays null until one is picked and is sent as templateId.
     */
    private var jobTemplateId: Long? = null
    /**
     * Dictionary value, not the label, of the employment type. It is set by default in
     * applyDefaultEmploymentType and parsed to Int at submit, falling back to 0.
     */
    private var jobNatureValue: String? = null
    /**
     * Dictionary values of the picks; the adapter rows hold only the labels.
     */
    private var experienceValue: String? = null
    private var educationValue: String? = null
    /**
     * All employment types. showEmploymentTypePicker hides two of them from the choices.
     */
    private var employmentTypeOptions: List<DictData> = emptyList()

    // 用人部门负责人选择
    private val departmentHeadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onDepartmentHeadPicked(result)
        }

    // 招聘负责人选择相关变量
    private val recruitmentHeadLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onRecruitmentHeadPicked(result)
        }
    /**
     * Picked recruitment head ids, echoed back to the picker on reopen.
     */
    private var recruitmentHeadIds: ArrayList<String> = ArrayList()
    /**
     * Full user records, used for recruitmentManagerUsers. They are empty when the picker returned
     * only ids.
     */
    private var recruitmentHeadUsers: List<SysFlowDeptUserVo> = emptyList() // 保存完整的招聘负责人信息
    /**
     * Raw typed headcount text. Together with departmentPath it decides whether a flow preview is
     * requested.
     */
    private var recruitmentCount: String = ""
    private var jobName: String = ""
    /**
     * Department label path from the popup; empty until a department is confirmed.
     */
    private var departmentPath: String = ""
    // 审批流程相关
    private var deptTreeLoadPending = false
    /**
     * Latest preview result. Positions in this list are the keys of approverSelections and
     * ccSelections.
     */
    private var flowNodes: List<PredictFlowNodeVo> = emptyList()
    /**
     * Picked approvers per node position. The map is cleared whenever a new preview replaces
     * flowNodes.
     */
    private val approverSelections = mutableMapOf<Int, List<SysFlowDeptUserVo>>()
    private val ccSelections = mutableMapOf<Int, List<SysFlowDeptUserVo>>()
    /**
     * Checked for null in onApproverPicked, so results are ignored until a node picker has been
     * opened.
     */
    private var pendingFlowNode: PredictFlowNodeVo? = null
    /**
     * Stays -1 until a node picker is opened, which blocks onApproverPicked.
     */
    private var selectedNodePosition: Int = -1
    /**
     * True only between openCcPicker and its result, since both node pickers share
     * approverPickerLauncher.
     */
    private var ccSelectionMode: Boolean = false

    /**
     * Shared by the approver and CC pickers; ccSelectionMode tells onApproverPicked which one
     * returned.
     */
    private val approverPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onApproverPicked(result)
        }

    /**
     * Picks the option labelled 全职 and sets both the submitted value and the shown label. It does
     * nothing when the options are empty or none carries that label. showDictData calls it as soon
     * as the employment types arrive.
     */
    fun applyDefaultEmploymentType() {
        // 默认选"全职"
        if (employmentTypeOptions.isEmpty()) return
        val fullTime = employmentTypeOptions.firstOrNull { it.dictLabel == "全职" } ?: return
        jobNatureValue = fullTime.dictValue
        val displayValue = fullTime.dictLabel ?: "全职"
        recruitmentAdapter.updateFieldValue("jobNature", displayValue)
    }

    /**
     * When the list has not arrived yet, the tap is remembered. showFlowDepts reopens this picker
     * once a non-empty list is loaded.
     */
    fun showDepartmentPicker() {
        // Builds the tree anew on each opening. On confirm it stores the id and the label path and
        // then calls refreshFlowState, so choosing a department after the headcount triggers a
        // preview.
        if (departmentList.isEmpty()) {
            deptTreeLoadPending = true
            presenter?.loadSysFlowDepts()
            return
        }
        // Cleared here so that a later showFlowDepts does not open the popup a second time.
        deptTreeLoadPending = false
        hideKeyboard()
        val rootDepartments = buildDeptTreeFromFlatList(departmentList)
        Log.d(
            "RecruitmentApplication",
            "构建部门树完成，根级部门数量: ${rootDepartments.size}"
        )
        val deptTreePopup = DeptSelectionPopup(
            context = this,
            deptList = rootDepartments,
            onConfirm = { deptPath, deptId ->
                recruitmentDeptId = deptId
                departmentName = deptPath
                departmentPath = deptPath
                recruitmentAdapter.updateFieldValue("department", deptPath)
                refreshFlowState()
            }
        )
        deptTreePopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示职位类别选择器
     */
    fun showJobCategoryPicker() {
        // On an empty list the flag makes showJobCategories reopen the picker later. On confirm
        // the label is stored, and the path is rebuilt from the id. An id missing from the tree
        // yields an empty path and null category levels.
        if (jobCategories.isEmpty()) {
            jobCategoryLoadPending = true
            showToast("职位类别数据加载中，请稍候")
            // Without a presenter the flag still stays set, but no load is started.
            if (presenter != null) {
                presenter?.loadJobCategories()
            } else {
                Log.e("RecruitmentApplication", "Presenter is null, cannot load job category list")
            }
            return
        }

        hideKeyboard()

        val popup = JobCategoryPopup(
            context = this,
            categoryList = jobCategories,
            onConfirm = { categoryPath, categoryId ->
                recruitmentAdapter.updateFieldValue("jobType", categoryPath)
                selectedCategoryPath = buildCategoryPath(categoryId, jobCategories)
            }
        )
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Each option carries its template object as its value, which is cast back on selection.
     * Responsibilities and requirements are overwritten only when the template has text for them,
     * so an empty template field keeps what the user typed.
     */
    fun showJobTemplatePicker() {
        if (jobTemplates.isEmpty()) {
            showToast("岗位要求模板数据加载中，请稍候")
            presenter?.loadRecruitmentTemplates()
            return
        }
        hideKeyboard()
        val options = jobTemplates.map { FilterOption(it.jobName ?: "", it, false) }
        showOptionPicker(
            title = "选择岗位要求模板",
            options = options,
            currentSelectedValue = getFieldValue("requirementTemplate")
        ) { selected ->
            val tpl = selected.value as? JobRecruitmentTemplateVo ?: return@showOptionPicker
            jobTemplateId = tpl.id
            recruitmentAdapter.updateFieldValue("requirementTemplate", selected.name)
            // 回填岗位职责、岗位要求
            if (!tpl.jobResponsibilities.isNullOrEmpty()) {
                recruitmentAdapter.updateFieldValueAndNotify("jobResponsibilities", tpl.jobResponsibilities)
            }
            if (!tpl.jobRequirements.isNullOrEmpty()) {
                recruitmentAdapter.updateFieldValueAndNotify("jobRequirements", tpl.jobRequirements)
            }
        }
    }

    /** 通用单选弹窗 */
    private fun showOptionPicker(
        title: String,
        options: List<FilterOption>,
        currentSelectedValue: String?,
        onSelected: (FilterOption) -> Unit
    ) {
        // Single-choice wheel picker. The current value is matched by display text, because
        // getFieldValue returns labels. The listener returns a position into the same options
        // list, which holds because the names are mapped in order.
        val wheelPickerDialog = WheelPickerDialog(this)
        wheelPickerDialog.setTitle(title)

        wheelPickerDialog.setItems(ArrayList(options.map { it.name }), currentSelectedValue)
        wheelPickerDialog.setOnWheelSelectListener { _, position ->
            onSelected(options[position])
        }
        wheelPickerDialog.showAtBottom(binding.root)
    }
    /**
     * Stores the dictionary value for submission and the label for display. The value is always a
     * String here, since missing values are mapped to "".
     */
    fun showEducationPicker() {
        if (educationOptions.isEmpty()) {
            showToast("学历要求数据加载中，请稍候")
            presenter?.loadDictData("educational")
            return
        }
        hideKeyboard()
        val options = educationOptions.map {
            FilterOption(it.dictLabel ?: "", it.dictValue ?: "", false)
        }
        showOptionPicker(
            title = "选择学历要求",
            options = options,
            currentSelectedValue = getFieldValue("educationRequirement")
        ) { selected ->
            educationValue = selected.value as? String
            recruitmentAdapter.updateFieldValue("educationRequirement", selected.name)
        }
    }
    /**
     * Same pattern as showEducationPicker, for the experience dictionary.
     */
    fun showExperiencePicker() {
        if (experienceOptions.isEmpty()) {
            showToast("经验要求数据加载中，请稍候")
            presenter?.loadDictData("experience_requirements")
            return
        }
        hideKeyboard()
        val options = experienceOptions.map {
            FilterOption(it.dictLabel ?: "", it.dictValue ?: "", false)
        }
        showOptionPicker(
            title = "选择经验要求",
            options = options,
            currentSelectedValue = getFieldValue("experienceRequirement")
        ) { selected ->
            experienceValue = selected.value as? String
            recruitmentAdapter.updateFieldValue("experienceRequirement", selected.name)
        }
    }
    /**
     * Leaves out the labels 校招实习 and 正式 from the choices; the 全职 default stays selectable.
     */
    fun showEmploymentTypePicker() {
        if (employmentTypeOptions.isEmpty()) {
            showToast("雇佣类型数据加载中，请稍候")
            presenter?.loadDictData("employment_type")
            return
        }
        hideKeyboard()
        val filtered = employmentTypeOptions.filter {
            val label = it.dictLabel ?: ""
            label != "校招实习" && label != "正式"
        }
        val options = filtered.map {
            FilterOption(it.dictLabel ?: "", it.dictValue ?: "", false)
        }
        showOptionPicker(
            title = "选择雇佣类型",
            options = options,
            currentSelectedValue = getFieldValue("jobNature")
        ) { selected ->
            jobNatureValue = selected.value as? String
            recruitmentAdapter.updateFieldValue("jobNature", selected.name)
        }
    }
    /**
     * 显示流程部门用户列表（使用单选）
     */
    fun showFlowDeptUsers() {
        // Opens the user picker limited to one choice and passes the current head ids so they show
        // as selected.
        val intent = Intent(this, FlowDeptUserSelectActivity::class.java).apply {
            putExtra("maxSelectCount", 1) // 单选
            // 回显已选的用户
            if (departmentHeadIds.isNotEmpty()) {
                putStringArrayListExtra(
                    "selectedUserIds",
                    departmentHeadIds
                )
            }
        }
        departmentHeadLauncher.launch(intent)
    }

    /**
     * 显示流程部门用户列表（招聘负责人，多选）
     */
    fun showFlowRecruitmentHead() {
        // Allows up to 20 users and sets the isRecruitmentHead flag for the picker screen.
        val intent = Intent(this, FlowDeptUserSelectActivity::class.java).apply {
            putExtra("maxSelectCount", 20) // 多选
            putExtra("isRecruitmentHead", true) // 标记为招聘负责人选择
            // 回显已选的用户
            if (recruitmentHeadIds.isNotEmpty()) {
                putStringArrayListExtra(
                    "selectedUserIds",
                    recruitmentHeadIds
                )
            }
        }
        recruitmentHeadLauncher.launch(intent)
    }

    /**
     * 选择审批节点的审批人
     */
    private fun openApproverPicker(node: PredictFlowNodeVo, position: Int) {
        // Records the node and its position before launching, because the result callback carries
        // no node information. Earlier picks are passed both as ids and as full users so the
        // picker can show them.
        pendingFlowNode = node
        selectedNodePosition = position
        ccSelectionMode = false
        val intent = Intent(this, FlowDeptUserSelectActivity::class.java)
        intent.putExtra("maxSelectCount", 20)
        val selectedUsers = approverSelections[position]
        if (selectedUsers != null && selectedUsers.isNotEmpty()) {
            val selectedIds = selectedUsers.mapNotNull { it.sysUserId }
            intent.putStringArrayListExtra("selectedUserIds", ArrayList(selectedIds))
            intent.putParcelableArrayListExtra("selectedUsers", ArrayList(selectedUsers))
        }
        approverPickerLauncher.launch(intent)
    }

    /**
     * 选择审批节点的抄送人
     */
    private fun openCcPicker(node: PredictFlowNodeVo, position: Int) {
        // Same as openApproverPicker, but it sets ccSelectionMode and reads the CC map.
        pendingFlowNode = node
        selectedNodePosition = position
        ccSelectionMode = true
        val intent = Intent(this, FlowDeptUserSelectActivity::class.java)
        intent.putExtra("maxSelectCount", 20)
        val selectedUsers = ccSelections[position]
        if (selectedUsers != null && selectedUsers.isNotEmpty()) {
            val selectedIds = selectedUsers.mapNotNull { it.sysUserId }
            intent.putStringArrayListExtra("selectedUserIds", ArrayList(selectedIds))
            intent.putParcelableArrayListExtra("selectedUsers", ArrayList(selectedUsers))
        }
        approverPickerLauncher.launch(intent)
    }

    /**
     * 处理招聘负责人选择结果（多选）
     */
    private fun onRecruitmentHeadPicked(result: ActivityResult) {
        // Full users replace the ids and the records, and the names are joined with "、". An
        // ids-only result empties the records, so buildJobRequirement then sends no managers, and
        // the row shows a count, such as "已选择3人" for three ids. A cancelled result keeps the
        // previous heads.
        if (result.resultCode == RESULT_OK) {
            val selectedUsers =
                result.data?.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers")
            if (selectedUsers != null && selectedUsers.isNotEmpty()) {
                // 提取userId用于后续处理（如提交申请等）
                recruitmentHeadIds.clear()
                recruitmentHeadUsers = selectedUsers.toList()
                selectedUsers.forEach { user ->
                    user.sysUserId?.let { recruitmentHeadIds.add(it) }
                }

                // 更新显示为多个用户姓名（用于UI展示）
                val nickNames = selectedUsers.mapNotNull { it.nickName }
                val displayText = nickNames.joinToString("、")
                recruitmentAdapter.updateFieldValue("recruitmentHead", displayText)
            } else {
                // 仅返回用户ID列表时
                val selectedIds =
                    result.data?.getStringArrayListExtra("selectedUserIds")
                if (selectedIds != null && selectedIds.isNotEmpty()) {
                    recruitmentHeadIds.clear()
                    recruitmentHeadUsers = emptyList()
                    recruitmentHeadIds.addAll(selectedIds)

                    val displayText = "已选择${selectedIds.size}人"
                    recruitmentAdapter.updateFieldValue("recruitmentHead", displayText)
                }
            }
        }
    }
    /**
     * 处理字段编辑回调
     */
    private fun onFieldEditedFromAdapter(fieldName: String) {
        // Maps the fieldName of a tapped selectable row to its picker; names not listed here are
        // ignored. The names must match those set in buildRecruitmentSections.
        when (fieldName) {
            "jobType" -> showJobCategoryPicker()
            "experienceRequirement" -> showExperiencePicker()
            "educationRequirement" -> showEducationPicker()
            "departmentHead" -> showFlowDeptUsers()
            "recruitmentHead" -> showFlowRecruitmentHead()
            "department" -> showDepartmentPicker()
            "jobNature" -> showEmploymentTypePicker()
            "requirementTemplate" -> showJobTemplatePicker()
            "workLocation" -> showWorkLocationPopup()
        }
    }

    /**
     * Returns the root-to-target path, or an empty list when the id is not in the tree.
     */
    fun buildCategoryPath(
        targetId: Long,
        categories: List<JobCategoryInfo>
    ): List<JobCategoryPathItem> {
        val path = mutableListOf<JobCategoryPathItem>()
        collectCategoryPath(categories, targetId, path)
        return path
    }

    /**
     * Depth-first search with backtracking. Each visited item is appended with its depth (the size
     * of the path before the add) and removed again when neither it nor its subtree matches. For a
     * tree 1 to 2 to 3 and target 3 the path is [1 at depth 0, 2 at depth 1, 3 at depth 2]. With
     * duplicate ids, the first match in pre-order wins.
     */
    fun collectCategoryPath(
        level: List<JobCategoryInfo>,
        targetId: Long,
        path: MutableList<JobCategoryPathItem>
    ): Boolean {
        for (item in level) {
            path.add(JobCategoryPathItem(item.categoryId, item.categoryName, path.size))
            if (item.categoryId == targetId) {
                return true
            }
            val children = item.children ?: emptyList()
            if (children.isNotEmpty() && collectCategoryPath(children, targetId, path)) {
                return true
            }
            path.removeAt(path.size - 1)
        }
        return false
    }

    /**
     * Uses the typed getParcelableExtra on API 33 and above, and the deprecated untyped call with
     * a safe cast below that. Both give null when the extra is missing.
     */
    private fun loadWorkflowDefinition() {
        // Android 13+ 需要使用新的 API
        workflowDefinition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "workflowDefinition",
                WorkflowDefinition::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("workflowDefinition") as? WorkflowDefinition
        }
    }

    /**
     * The title comes from the definition or falls back to a default. The email row is always
     * hidden. ext is parsed as JSON by Gson, and the description row is shown only when it has
     * text; any parse exception hides the row.
     */
    private fun setupFlowName() {
        val flowName = workflowDefinition?.flowName ?: "招聘申请/HC审批"
        setTitleText(flowName)
        binding.emailLabel.visibility = View.GONE

        // 显示审批说明
        val ext = workflowDefinition?.ext
        if (ext != null) {
            try {
                val gson = Gson()
                val workflowExt = gson.fromJson(ext, WorkflowExt::class.java)
                val approvalDescription = workflowExt.approvalDescription

                if (!approvalDescription.isNullOrEmpty()) {
                    binding.nameLabel.text = "审批说明: $approvalDescription"
                    (binding.nameLabel.parent as? View)?.visibility = View.VISIBLE
                } else {
                    (binding.nameLabel.parent as? View)?.visibility = View.GONE
                }
            } catch (e: Exception) {
                Log.e("RecruitmentApplication", "解析ext字段失败: ${e.message}")
                (binding.nameLabel.parent as? View)?.visibility = View.GONE
            }
        } else {
            (binding.nameLabel.parent as? View)?.visibility = View.GONE
        }
    }

    /**
     * Wires the adapter's four callbacks to this activity: taps open pickers, typed text goes to
     * onFieldEdited, and node buttons open the approver or CC pickers.
     */
    private fun setupRecyclerView() {
        recruitmentAdapter = RecruitmentApplicationAdapter(
            onSelectableClickListener = { fieldName ->
                onFieldEditedFromAdapter(fieldName)
            },
            onTextChangedListener = { fieldName, value ->
                onFieldEdited(fieldName, value)
            },
            onAddApproverClick = { node, position ->
                openApproverPicker(node, position)
            },
            onAddCcClick = { node, position ->
                openCcPicker(node, position)
            }
        )
        binding.jobsRecycler.apply {
            layoutManager = LinearLayoutManager(this@RecruitmentApplicationActivity)
            adapter = recruitmentAdapter
        }
        
        if (!scrollListenerAttached) {
            scrollListenerAttached = true
            binding.jobsRecycler.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        // Dragging or settling hides the keyboard and clears focus, so an edited
                        // row that scrolls away no longer keeps the input.
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {

                            (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                                // Falls back to the RecyclerView's own window token when no view
                                // has focus.
                                val token = currentFocus?.windowToken ?: recyclerView.windowToken
                                hideSoftInputFromWindow(token, 0)
                            }
                            currentFocus?.clearFocus()
                        }
                    }
                }
            )
        }
    }

    /**
     * Builds the sections once and hands them to the adapter. Later changes go through
     * updateFieldValue instead of a rebuild, so entered values are kept.
     */
    private fun logAndRefreshAdapter() {
        // 先构建数据
        val sections = buildRecruitmentSections()

        // 统计日志
        var totalItems = 0
        sections.forEach { section ->
            totalItems += section.items.size
        }
        Log.d("RecruitmentApplication", "生成数据，sections数量: ${sections.size}, items总数: $totalItems")

        // 将计算结果交给adapter
        recruitmentAdapter.updateSections(sections)
        Log.d("RecruitmentApplication", "Adapter更新完成，itemCount: ${recruitmentAdapter.itemCount}")
    }

    /**
     * 提交按钮
     */
    private fun bindListeners() {
        // The title-bar text and the bottom button both run submitApplication.
        val titleBar = binding.titleBinding

        titleBar.tvRight.setOnClickListener { submitApplication() }
        binding.submitText.setOnClickListener { submitApplication() }
    }

    /**
     * 提交岗位需求申请
     */
    fun submitApplication() {
        // Runs gates in order and stops at the first failing one with a toast. Nodes with
        // approverType or ccType 3 need user picks. Nodes with type 2 need a non-empty list from
        // the preview. When every gate passes, the requirement is submitted, and
        // showHrJobRequirement starts the workflow with the returned id.
        updateRecruitmentSummary()
        // 校验必填字段
        if (!validateRequiredFields()) {
            return
        } 
        // 判断是否有审批流程节点
        if (flowNodes.isEmpty()) {
            showToast("未找到匹配的审批流程，请联系管理员")
            return
        }
        
        // 判断"部分审批人"和"部分抄送人"返回的节点必须选择人员
        for (node in flowNodes) {
            if (node.approverType == 3 && (node.approverList.isNullOrEmpty())) {
                showToast("请设置部分审批节点审批人/抄送人")
                return
            }
            if (node.ccType == 3 && (node.ccList.isNullOrEmpty())) {
                showToast("请设置部分审批节点审批人/抄送人")
                return
            }
        }
        
        // 判断"人工审批"节点中还是空的、返回的是空的（approverList=[]
        for (node in flowNodes) {
            if (node.approverType == 2 && (node.approverList.isNullOrEmpty())) {
                showToast("无审批人员，请联系管理员")
                return
            }
        }

        // 判断"人工抄送"节点中还是空的、返回的是空的（ccList=[]
        for (node in flowNodes) {
            if (node.ccType == 2 && (node.ccList.isNullOrEmpty())) {
                showToast("无审批人员，请联系管理员")
                return
            }
        }

        // 构造 HrJobRequirementBo
        val jobRequirementBo = buildJobRequirement()

        // 提交岗位需求申请
        presenter?.submitJobRequirement(jobRequirementBo)
    }
    /**
     * 构建HrJobRequirementBo对象
     */
    fun buildJobRequirement(): HrJobRequirementBo {
        // 从selectedCategoryPath中获取分类层级信息
        val category1 = if (selectedCategoryPath.size > 0) selectedCategoryPath[0].categoryId.toInt() else null
        // Levels are taken by position in the path. A two-level path gives one and two, with three
        // null, and each Long id is narrowed to Int.
        val category2 = if (selectedCategoryPath.size > 1) selectedCategoryPath[1].categoryId.toInt() else null
        val category3 = if (selectedCategoryPath.size > 2) selectedCategoryPath[2].categoryId.toInt() else null
        
        // 从adapter中获取字段值
        val jobTitleValue = jobName.ifEmpty { getFieldValue("jobName") ?: "" }
        
        // 从adapter中获取其他字段值
        val jobResponsibilitiesValue = getFieldValue("jobResponsibilities")
        val jobRequirementsValue = getFieldValue("jobRequirements")
        // Uses the tracked text first, then the adapter row. It is null when neither parses as a
        // number.
        val headCountValue = recruitmentCount.toIntOrNull() ?: getFieldValue("recruitmentCount")?.toIntOrNull()
        val educationLevelValue = educationValue
        // A missing or non-numeric dictionary value is sent as 0.
        val employmentTypeValue = jobNatureValue?.toIntOrNull() ?: 0
        val experienceLevelValue = experienceValue
        
        // 转换工作地点为 HrExpectedWorkLocationBo 列表
        val expectedWorkLocationList: List<HrExpectedWorkLocationBoForSubmit> = lawFirms
            .filter { selectedLawFirmIds.contains(it.id) }
            .map { lawFirm ->
                HrExpectedWorkLocationBoForSubmit(
                    id = lawFirm.id.toLong(),
                    province = null,
                    lawFirmAddress = lawFirm.lawFirmAddress
                )
            }
        // Built from the full user records, so it is empty after an ids-only picker result. A
        // non-numeric sysUserId becomes null.
        val departmentManagerIdValue = recruitmentHeadUsers.map { user ->
            RecruitmentManagerUserVo(
                sysUserId = user.sysUserId?.toLongOrNull(),
                userName = user.nickName
            )
        }
        // Only the first head id is sent, and it is null when it is absent or not numeric.
        val departmentHeadValue = departmentHeadIds.firstOrNull()?.toLongOrNull()
        
        // 构建 HrJobRequirementBo
        return HrJobRequirementBo(
            templateId = jobTemplateId,
            jobName = jobTitleValue,
            jobCategoryOne = category1,
            jobCategoryTwo = category2,
            jobCategoryThree = category3,
            educationRequirement = educationLevelValue,
            workExperience = experienceLevelValue,
            employmentType = employmentTypeValue,
            jobDescription = jobResponsibilitiesValue,
            jobRequirements = jobRequirementsValue,
            workLocation = expectedWorkLocationList, // 使用转换后的工作地点列表
            recruitmentDeptId = recruitmentDeptId,
            recruitmentUserId = departmentHeadValue,
            recruitmentManagerUsers = departmentManagerIdValue,
            recruitmentCount = headCountValue,
            finishCount = 0,
            recruitStatus = 0
        )

    }

    /**
     * 从列表数据中读取字段当前值，空值返回 null
     */
    fun getFieldValue(fieldName: String): String? {
        // Returns the content of the first row with that fieldName in any of the three row types.
        // Empty content and unknown names both give null. The result is display text, not the
        // underlying dictionary value.
        recruitmentAdapter.sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    RecruitmentItemType.SELECTABLE_INFO -> {
                        val data = item.data as SelectableInfoData
                        if (data.fieldName == fieldName) {
                            return data.content.ifEmpty { null }
                        }
                    }
                    RecruitmentItemType.EDITABLE_INFO -> {
                        val data = item.data as EditableInfoData
                        if (data.fieldName == fieldName) {
                            return data.content.ifEmpty { null }
                        }
                    }
                    RecruitmentItemType.REMARKS_INFO -> {
                        val data = item.data as RemarksInfoData
                        if (data.fieldName == fieldName) {
                            return data.content.ifEmpty { null }
                        }
                    }
                    else -> {}
                }
            }
        }
        return null
    }

    override fun showRecruitmentTemplatesError(msg: String?) {
        showToast(msg)
    }

    /**
     * Falls back to a default message when the presenter gives none.
     */
    override fun showJobRequirementSubmitError(msg: String?) {
        showToast(msg ?: "提交失败，请重试")
    }

    fun showJobTemplatesError(msg: String?) {
        Log.e("RecruitmentApplication", "获取岗位招聘模板列表失败: $msg")
        showToast("获取岗位招聘模板列表失败: $msg")
    }

    override fun showLawFirmsError(msg: String?) {
        Log.e("RecruitmentApplication", "获取律所列表失败: $msg")
        showToast("获取律所列表失败: $msg")
    }

    override fun showHrLeave(data: com.cyvevo.talents.bean.HrLeave?) {
    }

    /**
     * Replaces the nodes and clears both pick maps, because their keys are positions in the
     * previous list. A null result is treated as empty, and the flow row is still shown.
     */
    override fun showPredictedFlowNodes(data: List<PredictFlowNodeVo>?) {
        Log.d("RecruitmentApplication", "预测流程走向成功 - 节点数量: ${data?.size ?: 0}")
        flowNodes = data ?: emptyList()
        
        // 清空之前的选择
        approverSelections.clear()
        ccSelections.clear()
        
        // 更新 RecyclerView
        binding.jobsRecycler.post {
            recruitmentAdapter.updateApprovalFlow(true, flowNodes)
        }
    }

    override fun showRegularizationSubmitError(msg: String?) {
        showToast(msg ?: "提交失败，请重试")
    }

    /**
     * Empties flowNodes, so a later submitApplication stops at its no-flow check.
     */
    override fun showPredictFlowError(msg: String?) {
        Log.e("RecruitmentApplication", "预测流程走向失败: $msg")
        flowNodes = emptyList()
        showToast(msg)
        binding.jobsRecycler.post {
            recruitmentAdapter.updateApprovalFlow(true, emptyList())
        }
    }

    /**
     * Clears jobCategoryLoadPending, so a later successful showJobCategories will not open the
     * picker on its own.
     */
    override fun showLeaveSubmitError(msg: String?) {
        Log.e("RecruitmentApplication", "获取职位类别列表失败: $msg")
        showToast("获取职位类别列表失败: $msg")
        jobCategoryLoadPending = false
    }

    /**
     * Leaves deptTreeLoadPending set, so a later successful load still opens the popup.
     */
    override fun showFlowDeptsError(msg: String?) {
        Log.e("RecruitmentApplication", "获取工作流部门列表失败: $msg")
        showToast("获取工作流部门列表失败: $msg")
    }

    /**
     * Reopens the popup only when a tap is pending and the list is non-empty. The call is direct,
     * not posted.
     */
    override fun showFlowDepts(data: List<SysFlowDeptVo>?) {
        val dataList = data ?: emptyList()
        // 工作流部门列表
        departmentList = dataList
        Log.d("RecruitmentApplication", "获取工作流部门列表成功，数量: ${departmentList.size}")

        if (deptTreeLoadPending && departmentList.isNotEmpty()) {
            deptTreeLoadPending = false
            showDepartmentPicker()
        }
    }


    /**
     * Only stores the list; the user must tap the work-location row again to see it.
     */
    override fun showLawFirms(data: List<com.cyvevo.talents.bean.LawFirmInfo>?) {
        lawFirms = data ?: emptyList()
        Log.d("RecruitmentApplication", "获取律所列表成功，数量: ${lawFirms.size}")

    }

    override fun showHrRegularization(data: HrRegularizationApplicationVo?) {
    }

    override fun showRecruitmentTemplates(data: List<JobRecruitmentTemplateVo>?) {
        jobTemplates = data ?: emptyList()
        Log.d("RecruitmentApplication", "获取岗位招聘模板列表成功，数量: ${jobTemplates.size}")
    }

    override fun showJobCategories(data: List<JobCategoryInfo>?) {
        jobCategories = data ?: emptyList()
        Log.d("RecruitmentApplication", "获取职位类别列表成功，数量: ${jobCategories.size}")
        if (jobCategories.isNotEmpty()) {
            val first = jobCategories[0]
            Log.d(
                "RecruitmentApplication",
                "第一个类别示例: categoryId=${first.categoryId}, categoryName=${first.categoryName}, parentId=${first.parentId}, children数量=${first.children?.size ?: 0}"
            )
        }
        // The reopen is posted to the root view, so the popup opens after this callback returns.
        if (jobCategoryLoadPending && jobCategories.isNotEmpty()) {
            jobCategoryLoadPending = false
            binding.root.post { showJobCategoryPicker() }
        }
    }

    /**
     * A message equal to 未知错误 is handled like success: it shows the success toast and closes the
     * screen. Any other message is shown, or a default when it is null.
     */
    override fun showStartProcessError(msg: String?) {
        Log.e("RecruitmentApplication", "onNewStartWorkFlowFail called, msg: $msg")
        // 当msg为"未知错误"时，表示成功，可以finish此界面
        val isSuccess = "未知错误" == msg
        if (isSuccess) {
            showToast("提交成功")
            finish()
        } else {
            showToast(msg ?: "启动流程失败，请重试")
        }
    }

    /**
     * Closes the screen after the workflow has started.
     */
    override fun showProcessStarted(data: com.cyvevo.talents.bean.StartProcessReturnDTO?) {
        Log.d("RecruitmentApplication", "onNewStartWorkFlowSuccess called, data: $data")

        // 显示提交成功提示
        showToast("提交成功")

        finish()
    }

    /**
     * Bridges the two submit stages: the saved requirement id becomes the workflow businessId. A
     * null result or id shows a toast, and no workflow is started.
     */
    override fun showHrJobRequirement(data: com.cyvevo.talents.bean.HrJobRequirement?) {
        // 提交岗位需求申请成功
        val businessId = data?.id?.toString()
        if (businessId != null) {
            submitWorkflowStart(businessId)
        } else {
            showToast("获取招聘需求ID失败")
        }
    }

    override fun showJobCategoriesError(msg: String?) {
    }

    /**
     * Logs only; the matching picker asks for the data again on its next tap.
     */
    override fun showDictDataError(dictType: String, msg: String?) {
        Log.e("RecruitmentApplication", "获取字典数据失败: dictType=$dictType, msg=$msg")
    }

    /**
     * The dictType keys match those requested in initView, and unknown types are ignored.
     * Employment types also apply the 全职 default as soon as they arrive.
     */
    override fun showDictData(dictType: String, dictList: List<DictData>?) {
        Log.d("RecruitmentApplication", "获取字典数据成功: dictType=$dictType, 数量=${dictList?.size ?: 0}")
        when (dictType) {
            "educational" -> {
                educationOptions = dictList ?: emptyList()
            }
            "experience_requirements" -> {
                experienceOptions = dictList ?: emptyList()
            }
            "employment_type" -> {
                employmentTypeOptions = dictList ?: emptyList()
                applyDefaultEmploymentType()
            }
        }
    }

    /**
     * Shows the addresses one per line, with blank ones dropped. Two firms give "addrA\naddrB".
     * Without an argument it reads the committed selection from lawFirms.
     */
    fun updateWorkLocationsDisplay(locations: List<LawFirmInfo>? = null) {
        // 如果传入了locations，使用传入的；否则使用selectedLawFirmIds对应的数据
        val locationList = if (locations != null) {
            locations.map { it.lawFirmAddress ?: "" }.filter { it.isNotEmpty() }
        } else {
            lawFirms.filter { selectedLawFirmIds.contains(it.id) }
                .map { it.lawFirmAddress ?: "" }
                .filter { it.isNotEmpty() }
        }
        
        // 将工作地点用换行符连接
        val collection = locationList.joinToString(separator = "\n")
        recruitmentAdapter.updateFieldValue("workLocation", collection)
    }

    /**
     * 刷新律所列表适配器（用于重置操作后更新 UI）
     */
    fun refreshLawFirmAdapter(
        popupView: View,
        lawFirmList: List<LawFirmInfo>,
        selectedIds: Set<Int>
    ) {
        // Rebuilds the option rows with their selected flags taken from the given set and swaps
        // them into the popup's adapter. Nothing happens when the adapter is missing.
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.rv_content)!!
        @Suppress("UNCHECKED_CAST")
        val adapter = recyclerView.adapter as? BaseQuickAdapter<FilterOption, BaseViewHolder>
        if (adapter != null) {
            val items = ArrayList<FilterOption>().apply {
                lawFirmList.forEach { lawFirm ->
                    add(
                        FilterOption(
                            lawFirm.lawFirmAddress ?: "",
                            lawFirm.id.toString(),
                            selectedIds.contains(lawFirm.id)
                        )
                    )
                }
            }
            adapter.setNewData(items)
        }
    }

    /**
     * Acts only when some view has focus, since its window token is needed.
     */
    private fun hideKeyboard() {
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        currentFocus?.let { focused ->
            im?.hideSoftInputFromWindow(focused.windowToken, 0)
        }
    }

    /**
     * Builds the single form section. The fieldName strings here are shared with
     * onFieldEditedFromAdapter, onFieldEdited, getFieldValue and validateRequiredFields, so
     * renaming one means changing all of them.
     */
    fun buildRecruitmentSections(): List<RecruitmentSection> {
        val items = mutableListOf<RecruitmentItem>()

        // The job name is limited to 13 characters, and validateRequiredFields also requires at
        // least 2 after trimming.
        items += RecruitmentItem(
            type = RecruitmentItemType.EDITABLE_INFO,
            data = EditableInfoData(
                title = "职位名称",
                content = "",
                hint = "请输入职位名称",
                fieldName = "jobName",
                isRequired = true,
                maxLength = 13
            )
        )
        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "职位类型",
                content = "",
                hint = "请选择",
                fieldName = "jobType",
                isRequired = true
            )
        )
        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "学历要求",
                content = "",
                hint = "请选择",
                fieldName = "educationRequirement",
                isRequired = true
            )
        )

        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "经验要求",
                content = "",
                hint = "请选择",
                fieldName = "experienceRequirement",
                isRequired = true
            )
        )

        // Shows 全职 only when employment types have already loaded; otherwise the row starts empty
        // and applyDefaultEmploymentType fills it later.
        val defaultEmploymentLabel = employmentTypeOptions
            .firstOrNull { it.dictLabel == "全职" }
            ?.dictLabel ?: ""

        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "雇佣类型",
                content = defaultEmploymentLabel,
                hint = "请选择",
                fieldName = "jobNature",
                isRequired = true
            )
        )

        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "岗位要求模板",
                content = "",
                hint = "请选择",
                fieldName = "requirementTemplate",
                isRequired = false
            )
        )

        items += RecruitmentItem(
            type = RecruitmentItemType.REMARKS_INFO,
            data = RemarksInfoData(
                title = "岗位职责",
                content = "",
                hint = "请输入岗位职责",
                fieldName = "jobResponsibilities",
                isRequired = true, // 必填项
                -1
            )
        )
        items += RecruitmentItem(
            type = RecruitmentItemType.REMARKS_INFO,
            data = RemarksInfoData(
                title = "岗位要求",
                content = "",
                hint = "请输入岗位要求",
                fieldName = "jobRequirements",
                isRequired = true, // 必填项
                -1
            )
        )
        // The text is filled by updateWorkLocationsDisplay after the popup is confirmed.
        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "工作地点",
                content = "", // 初始为空
                hint = "请选择工作地点",
                fieldName = "workLocation",
                isRequired = true,
            )
        )
        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "用人部门负责人",
                content = "",
                hint = "请选择用人部门负责人",
                fieldName = "departmentHead",
                isRequired = true
            )
        )
        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "用人部门",
                content = "",
                hint = "请选择用人部门",
                fieldName = "department",
                isRequired = true
            )
        )
        // 招聘人数
        items += RecruitmentItem(
            type = RecruitmentItemType.EDITABLE_INFO,
            data = EditableInfoData(
                title = "招聘人数",
                content = recruitmentCount,
                hint = "请输入招聘人数",
                fieldName = "recruitmentCount",
                inputType = InputType.TYPE_CLASS_NUMBER,
                isRequired = true, // 必填项
                maxLength = 2
            )
        )

        // 招聘负责人
        items += RecruitmentItem(
            type = RecruitmentItemType.SELECTABLE_INFO,
            data = SelectableInfoData(
                title = "招聘负责人",
                content = "",
                hint = "请选择招聘负责人",
                fieldName = "recruitmentHead",
                isRequired = true
            )
        )

        // Same rule as refreshFlowState, so a rebuild with both values set starts with the flow
        // row visible; its nodes come from the next preview.
        val shouldShowFlow = recruitmentCount.isNotEmpty() &&
            departmentPath.isNotEmpty()

        // 添加审批流程
        items += RecruitmentItem(
            type = RecruitmentItemType.APPROVAL_FLOW_INFO,
            data = ApprovalFlowInfoData(
                "审批流程",
                "所有必填信息填写后，自动显示审批流程",
                shouldShowFlow,
                emptyList(),
                false,
                false
            )
        )


        // Everything sits in one section, which getFieldValue and validateRequiredFields walk in
        // full.
        return listOf(
            RecruitmentSection(
                type = RecruitmentSectionType.RECRUITMENT_INFO,
                items = items
            )
        )
    }

    companion object
}
