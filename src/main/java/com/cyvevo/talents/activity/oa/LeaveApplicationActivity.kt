/*
 * Drives a leave request form that reuses the recruitment application layout, adapter and
 * presenter. init reads the workflow definition from the intent and fills the header, then fetches
 * the current user; only after that response is the adapter created and the single form section
 * built from activity fields. Pickers and text callbacks write into those fields and patch the
 * adapter. Each date or half-day change reruns calculateDays, and its refreshDuration step asks
 * the presenter for a predicted approval flow once days is positive and a department is set.
 * Approvers and cc users are picked per flow node in a separate activity and kept in maps keyed by
 * node position. Submission validates the adapter's items and the flow nodes, saves the leave
 * through submitLeave, and then, from showHrLeave, starts the workflow with the saved id, the
 * picked node users and the form variables.
 */
package com.cyvevo.talents.activity.oa

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.timepicker.DatePickerHelper
import app.timepicker.WheelPickerDialog
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.oa.RecruitmentApplicationAdapter
import com.cyvevo.talents.bean.ApprovalFlowInfoData
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.DateTimeSelectableInfoData
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.FileBo
import com.cyvevo.talents.bean.FileUploadInfoData
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrJobRequirement
import com.cyvevo.talents.bean.HrLeave
import com.cyvevo.talents.bean.HrLeaveBo
import com.cyvevo.talents.bean.HrRegularizationApplicationVo
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo
import com.cyvevo.talents.bean.LawFirmInfo
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RecruitmentSectionType
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.SysFlowDeptInfo
import com.cyvevo.talents.bean.SysFlowDeptUserVo
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.UserBean
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import exception.ResponseException
import java.io.File
import app.files.FileUploader
import com.cyvevo.talents.bean.OssUploadResponse
import com.jalvonor.common_lib.common.UrlConfig
import java.io.FileOutputStream
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.interview.view.HrApprovalView
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import presenter.RecruitmentApplicationPresenter
import app.files.GlideImageEngine
import app.files.UserSession
import talents.api.TalentApi
import permission.PermissionListener
import permission.PermissionRequest
import rationale.PermissionRationale

/**
 * 请假申请页面
 */
class LeaveApplicationActivity : BaseActivity(), HrApprovalView {

    /**
     * Set only in createViewBinding; all view access in this class goes through it, so it must be
     * assigned before init or any callback runs.
     */
    private lateinit var binding: ActivityRecruitmentApplicationBinding
    /**
     * Created in createPresenter during init; every call goes through ?. so a request made while
     * it is null is dropped.
     */
    private var presenter: RecruitmentApplicationPresenter? = null

    /**
     * Assigned only in initAdapter, which runs from the current-user request callback, so every
     * form update depends on that response having arrived first.
     */
    private lateinit var leaveAdapter: RecruitmentApplicationAdapter
    /**
     * Keeps a repeated initAdapter call from adding a second keyboard-hiding scroll listener to
     * the same RecyclerView.
     */
    private var scrollListenerAdded = false
    /**
     * Read from the launching intent; supplies the title, the ext JSON for the approval note, the
     * definition id and the flow code, which startProcess requires.
     */
    private var workflowDefinition: WorkflowDefinition? = null

    /**
     * Filled by loadUserInfo from the cached session user; nickName falls back to userName, then
     * to an empty string.
     */
    private var userNickName: String = ""
    private var userDeptName: String = ""
    private var userDeptId: Long = 0L
    /**
     * The size of this list decides the department row: one entry is used directly, none falls
     * back to the user's own department, and more than one leaves the department unset and makes
     * the row clickable.
     */
    private var sysDepts: List<SysFlowDeptInfo> = emptyList()
    private var applicantName: String = ""
    /**
     * deptFullName is what the department row shows; selectedDeptName is always set together with
     * it, and only its emptiness is read, as one of the two conditions for loading the approval
     * flow.
     */
    private var deptFullName: String = ""
    private var selectedDeptName: String = ""

    /**
     * Display label of the chosen leave type, shown in the form and used to preselect the wheel;
     * leaveTypeId holds the option's value and is parsed to a Long when submitting.
     */
    private var leaveType: String = ""
    private var leaveTypeId: String? = null
    /**
     * Dates are stored as year, zero-padded month and zero-padded day joined by '-', written by
     * the pickers and parsed back by splitting on '-'; an empty string means not chosen.
     */
    private var startDate: String = ""
    /**
     * Half-day code: -1 unset, 0 morning, 1 afternoon. buildLeaveBo and startProcess send 0 as 1
     * and 1 as 2.
     */
    private var startTimePeriod: Int = -1
    private var endDate: String = ""
    private var endTimePeriod: Int = -1
    /**
     * Leave length in half-day steps, computed by calculateDays; it stays 0 until both dates and
     * both halves are chosen.
     */
    private var days: Double = 0.0

    /**
     * Latest reason text from the adapter's text callback; an empty string is sent as null or left
     * out.
     */
    private var reason: String = ""

    /**
     * Predicted approval nodes from the presenter. Approver and cc picks are written into copies
     * of these nodes as names, and submit checks those names.
     */
    private var flowNodes: List<PredictFlowNodeVo> = emptyList()
    /**
     * currentNodePosition, selectedNode and isCcPicking describe the user-picker launch in flight:
     * which node it is for and whether the result fills the cc list instead of the approver list.
     * They are set just before launching and read by the userPickLauncher callback.
     */
    private var currentNodePosition: Int = -1
    private var selectedNode: PredictFlowNodeVo? = null
    private var isCcPicking: Boolean = false

    /**
     * Full user objects picked per node, keyed by the node's index in flowNodes; startProcess
     * turns approver picks into type 1 entries and cc picks into type 2 entries. Both maps are
     * cleared whenever the node list is replaced, because the indices would no longer match.
     */
    private val approverSelections = mutableMapOf<Int, List<SysFlowDeptUserVo>>()
    private val ccSelections = mutableMapOf<Int, List<SysFlowDeptUserVo>>()

    // 附件管理
    private val attachments = mutableListOf<AttachmentFile>()
    /**
     * Target of the current camera capture. TakePicture only reports success, so photoFile is kept
     * in order to find the written image afterwards.
     */
    private var cameraUri: Uri? = null
    private var photoFile: File? = null

    override fun createViewBinding(): ViewBinding {
        binding = ActivityRecruitmentApplicationBinding.inflate(
            layoutInflater
        )
        return binding
    }

    companion object {}

    /**
     * Order matters: setupHeader reads workflowDefinition, so loadWorkflowDefinition runs first.
     * The adapter and sections are built later, inside the fetchCurrentUser callback, because they
     * need the user's departments.
     */
    override fun init() {
        setupStatusBar()
        loadWorkflowDefinition()
        createPresenter()

        // 根据workflowDefinition设置标题和描述
        setupHeader()

        // 初始化点击事件
        initClicks()

        fetchCurrentUser()
    }

    /**
     * 根据workflowDefinition设置标题和描述
     */
    private fun setupHeader() {
        // 设置标题
        val title = workflowDefinition?.flowName ?: "请假"
        setTitleText(title)

        // Hides the email row of the shared layout; the name label's row is reused below for the
        // approval note.
        binding.emailLabel.visibility = View.GONE

        // 解析ext字段，显示审批说明
        workflowDefinition?.ext?.let { extJson ->
            try {
                // Only a non-empty approvalDescription makes the note's parent row visible; a null
                // ext, a null or empty description, or a parse failure all hide it.
                val gson = com.google.gson.Gson()
                val workflowExt = gson.fromJson(extJson, com.cyvevo.talents.bean.WorkflowExt::class.java)
                workflowExt.approvalDescription?.let { approvalDescription ->
                    if (approvalDescription.isNotEmpty()) {
                        binding.nameLabel.text = "审批说明: $approvalDescription"
                        binding.nameLabel.parent?.let { parent ->
                            (parent as? android.view.View)?.visibility = android.view.View.VISIBLE
                        }
                    } else {
                        binding.nameLabel.parent?.let { parent ->
                            (parent as? android.view.View)?.visibility = android.view.View.GONE
                        }
                    }
                } ?: run {
                    binding.nameLabel.parent?.let { parent ->
                        (parent as? android.view.View)?.visibility = android.view.View.GONE
                    }
                }
            } catch (e: Exception) {
                // The error is logged and swallowed, so a malformed ext string only hides the note
                // instead of stopping setup.
                android.util.Log.e("LeaveApplication", "解析ext字段失败: ${e.message}")
                binding.nameLabel.parent?.let { parent ->
                    (parent as? android.view.View)?.visibility = android.view.View.GONE
                }
            }
        } ?: run {
            binding.nameLabel.parent?.let { parent ->
                (parent as? android.view.View)?.visibility = android.view.View.GONE
            }
        }
    }

    /**
     * Each listener keeps its own lastClickTime, so back and submit are throttled independently. A
     * click is accepted only if more than 1000 ms have passed since the last accepted one:
     * accepted at t, ignored at t+600, accepted at t+1100. The first click always passes because
     * lastClickTime starts at 0.
     */
    private fun initClicks() {
        // 标题栏返回按钮，1秒内重复点击无效
        val backButton = binding.titleBinding.backButton
        backButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 1000L) {
                    lastClickTime = now
                    finish()
                }
            }
        })

        // 提交按钮，1秒内重复点击无效
        val submitButton = binding.submitText
        submitButton.setOnClickListener(object : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View?) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 1000L) {
                    lastClickTime = now
                    submit()
                }
            }
        })
    }

    /**
     * 创建 Presenter
     */
    private fun createPresenter() {
        // The activity is passed both as the context and as HrApprovalView, so presenter results
        // arrive through the show* overrides below.
        presenter = RecruitmentApplicationPresenter(this, this)
    }

    /**
     * HrApprovalView also declares callbacks for other application forms. This screen leaves them
     * empty and uses only the flow prediction, leave save and process start results.
     */
    override fun showJobRequirementSubmitError(msg: String?) {}

    override fun showRegularizationSubmitError(msg: String?) {}

    override fun showRecruitmentTemplatesError(msg: String?) {}

    override fun showLawFirmsError(msg: String?) {}

    override fun showFlowDeptsError(msg: String?) {}

    override fun showJobCategoriesError(msg: String?) {}

    override fun showJobCategories(data: List<JobCategoryInfo>?) {}

    override fun showRecruitmentTemplates(data: List<JobRecruitmentTemplateVo>?) {}

    override fun showDictData(dictType: String, dictList: List<DictData>?) {}

    override fun showDictDataError(dictType: String, msg: String?) {}

    override fun showLawFirms(data: List<LawFirmInfo>?) {}

    override fun showFlowDepts(data: List<SysFlowDeptVo>?) {}

    /**
     * Replaces the node list and drops every earlier approver and cc pick, because those are keyed
     * by position in the old list. The adapter update is posted to the RecyclerView's message
     * queue rather than applied inside the presenter callback.
     */
    override fun showPredictedFlowNodes(data: List<PredictFlowNodeVo>?) {
        flowNodes = data ?: emptyList()
        approverSelections.clear()
        ccSelections.clear()
        binding.jobsRecycler.post {
            leaveAdapter.updateApprovalFlow(true, flowNodes)
        }
    }

    /**
     * On failure the node list is emptied, but approverSelections and ccSelections are left as
     * they are; the adapter receives true with an empty list, without posting.
     */
    override fun showPredictFlowError(msg: String?) {
        flowNodes = emptyList()
        showToast(msg)
        leaveAdapter.updateApprovalFlow(true, emptyList())
    }

    /**
     * Second step of submission: the saved leave's id becomes the businessId for startProcess. A
     * null response or a null id ends the chain with a toast.
     */
    override fun showHrLeave(data: HrLeave?) {
        val applicationId = data?.id?.toString()
        if (applicationId != null) {
            startProcess(applicationId)
        } else {
            showToast("获取请假申请ID失败")
        }
    }

    override fun showLeaveSubmitError(msg: String?) {
        showToast(msg ?: "提交失败，请重试")
    }

    /**
     * One specific error text is handled as a successful submission and closes the screen like
     * showProcessStarted. Any other message, or null with a default text, only shows a toast and
     * keeps the form open.
     */
    override fun showStartProcessError(msg: String?) {
        if ("未知错误" == msg) {
            showToast("提交成功")
            finish()
        } else {
            showToast(msg ?: "启动流程失败，请重试")
        }
    }

    /**
     * Last step of the submit chain; closes the screen without setting a result.
     */
    override fun showProcessStarted(data: StartProcessReturnDTO?) {
        showToast("提交成功")
        finish()
    }

    override fun showHrRegularization(data: HrRegularizationApplicationVo?) {}

    override fun showHrJobRequirement(data: HrJobRequirement?) {}

    /**
     * Uses the typed getParcelableExtra overload on Android 13 and later. The field stays null
     * when the extra is missing or of another type; the header then falls back to the default
     * title, and startProcess stops for lack of a flow code.
     */
    private fun loadWorkflowDefinition() {
        workflowDefinition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(
                "workflowDefinition",
                WorkflowDefinition::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("workflowDefinition") as? WorkflowDefinition
        }
    }

    /**
     * Called before each picker opens so the keyboard does not cover the bottom dialogs.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    /**
     * Wires the adapter's callbacks to this activity: selectable taps go to onFieldClick by field
     * name, text edits to onTextFieldChanged, the per-node add buttons to the user pickers, the
     * file retry button to the attachment dialog, and file deletion to removeAttachment.
     */
    private fun initAdapter() {
        leaveAdapter = RecruitmentApplicationAdapter(
            onSelectableClickListener = { onFieldClick(it) },
            onTextChangedListener = { field, value -> onTextFieldChanged(field, value) },
            onAddApproverClick = { node, position -> openApproverPicker(node, position) },
            onAddCcClick = { node, position -> openCcPicker(node, position) }
        )
        leaveAdapter.retryListener = { showAttachDialog() }
        leaveAdapter.onFileRemove = { index -> removeAttachment(index) }
        binding.jobsRecycler.layoutManager = LinearLayoutManager(this)
        binding.jobsRecycler.adapter = leaveAdapter

        if (!scrollListenerAdded) {
            scrollListenerAdded = true
            // Hides the keyboard and clears focus as soon as the list is dragged or settling, so
            // an open text field does not stay focused while scrolling.
            binding.jobsRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(currentFocus?.windowToken ?: recyclerView.windowToken, 0)
                        currentFocus?.clearFocus()
                    }
                }
            })
        }
    }

    /**
     * Builds the only section shown on this screen from the current activity fields. Item order is
     * fixed, and each fieldName is the key used by onFieldClick, updateFieldValue and
     * updateDateField. Calling it again rebuilds every item from the fields, replacing any values
     * held only in the adapter.
     */
    private fun buildSections(): List<RecruitmentSection> {
        val items = mutableListOf<RecruitmentItem>()

        // 申请人
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.EDITABLE_INFO,
                data = EditableInfoData(
                    title = "申请人",
                    content = applicantName,
                    hint = "申请人",
                    fieldName = "applicant",
                    isRequired = true
                )
            )
        )

        // 部门
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.SELECTABLE_INFO,
                data = SelectableInfoData(
                    title = "部门",
                    content = deptFullName,
                    hint = "请选择部门",
                    fieldName = "deptName",
                    isRequired = true,
                    isClickable = sysDepts.size > 1
                )
            )
        )

        // 请假类型
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.SELECTABLE_INFO,
                data = SelectableInfoData(
                    title = "请假类型",
                    content = leaveType,
                    hint = "请选择请假类型",
                    fieldName = "leaveType",
                    isRequired = true,
                    isClickable = true
                )
            )
        )

        // 开始时间 - 使用 DateTimeSelectableInfoData 分离日期和时间段
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.DATE_TIME_SELECTABLE_INFO,
                data = DateTimeSelectableInfoData(
                    title = "开始时间",
                    dateContent = startDate,
                    timePeriodContent = when (startTimePeriod) {
                        // Period code 0 shows the morning label and 1 the afternoon label; the
                        // unset -1 gives an empty label, so the row shows only its date or hint.
                        0 -> "上午"
                        1 -> "下午"
                        else -> ""
                    },
                    hint = "请选择日期",
                    fieldName = "startTime",
                    isClickable = true,
                    isRequired = true,
                    dateValue = startDate,
                    timePeriodValue = startTimePeriod
                )
            )
        )

        // 结束时间 - 使用 DateTimeSelectableInfoData 分离日期和时间段
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.DATE_TIME_SELECTABLE_INFO,
                data = DateTimeSelectableInfoData(
                    title = "结束时间",
                    dateContent = endDate,
                    timePeriodContent = when (endTimePeriod) {
                        // The end row mirrors the start row; updateDateField later swaps either
                        // item by its fieldName when a picker changes it.
                        0 -> "上午"
                        1 -> "下午"
                        else -> ""
                    },
                    hint = "请选择日期",
                    fieldName = "endTime",
                    isClickable = true,
                    isRequired = true,
                    dateValue = endDate,
                    timePeriodValue = endTimePeriod
                )
            )
        )

        // 时长
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.EDITABLE_INFO,
                data = EditableInfoData(
                    title = "时长（天）",
                    content = formatDays(days),
                    hint = "0",
                    fieldName = "duration",
                    isRequired = false
                )
            )
        )

        // 请假事由
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.REMARKS_INFO,
                data = RemarksInfoData(
                    title = "请假事由",
                    content = reason,
                    hint = "请输入请假事由",
                    fieldName = "reason",
                    isRequired = true,
                    maxLength = 1000
                )
            )
        )

        // 申请材料
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.FILE_UPLOAD_INFO,
                data = FileUploadInfoData(
                    title = "申请材料",
                    files = attachments,
                    maxFileCount = 10,
                    maxFileSizeMB = 50,
                    supportedFormats = listOf("jpg", "jpeg", "png", "doc", "docx", "pdf")
                )
            )
        )

        // 审批流程 - 展示当前表单下预览审批节点
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.APPROVAL_FLOW_INFO,
                data = ApprovalFlowInfoData(
                    title = "审批流程",
                    content = "所有必填信息填写后，自动显示审批流程",
                    showApprovalList = days > 0.0 && selectedDeptName.isNotEmpty(),
                    flowNodeList = flowNodes,
                    false,
                    false
                )
            )
        )

        // The approval flow item shows its node list only when days is positive and a department
        // name is set, the same test loadFlowNodesOrShowEmpty applies. The attachment limits given
        // here (10 files, 50 MB, six extensions) are enforced separately by the picker and upload
        // methods.
        return listOf(
            RecruitmentSection(
                type = RecruitmentSectionType.RECRUITMENT_INFO,
                items = items
            )
        )
    }

    /**
     * Rebuilds every item from the activity fields and hands the new list to the adapter.
     */
    private fun refreshSections() {
        leaveAdapter.updateSections(buildSections())
    }


    /**
     * Result of FlowDeptUserSelectActivity. It is applied only when the picker returned RESULT_OK
     * and a node and position were recorded. A non-empty "selectedUsers" list replaces that node's
     * earlier picks; an empty or missing list removes them. Users without a nickName are left out
     * of the displayed names but are still stored.
     */
    private val userPickLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && selectedNode != null && currentNodePosition >= 0) {
                val data = result.data
                val selectedUsers = data?.getParcelableArrayListExtra<SysFlowDeptUserVo>("selectedUsers")
                
                if (selectedUsers != null && selectedUsers.isNotEmpty()) {
                    val userNames = selectedUsers.mapNotNull { it.nickName }
                    if (isCcPicking) {
                        ccSelections[currentNodePosition] = selectedUsers.toList()
                        updateCcs(currentNodePosition, userNames)
                    } else {
                        approverSelections[currentNodePosition] = selectedUsers.toList()
                        updateApprovers(currentNodePosition, userNames)
                    }
                } else {
                    if (isCcPicking) {
                        ccSelections.remove(currentNodePosition)
                        updateCcs(currentNodePosition, emptyList())
                    } else {
                        approverSelections.remove(currentNodePosition)
                        updateApprovers(currentNodePosition, emptyList())
                    }
                }
            }
            // Reset after every result, cancellations included, so the next launch is in approver
            // mode unless openCcPicker sets it again.
            isCcPicking = false
        }


    /**
     * Both outcomes build the form from UserSession: success first saves the returned user there,
     * and failure reuses whatever was stored earlier. Flow prediction starts here only in the
     * single-department case with a positive day count.
     */
    private fun fetchCurrentUser() {
        RequestHelper.getInstance().executeWithCallback(
            presenter,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getCurrentUserInfo(),
            object : BaseObserver<UserBean>(this@LeaveApplicationActivity, false, false) {
                override fun onSuccess(data: UserBean?) {
                    data?.let {
                        UserSession.saveUserData(it)
                    }
                    loadUserInfo()
                    initAdapter()
                    refreshSections()
                    if (sysDepts.size > 1) {
                        refreshSections()
                    } else if (sysDepts.size == 1 && days > 0.0 && selectedDeptName.isNotEmpty()) {
                        loadFlowNodesOrShowEmpty()
                    }
                }

                override fun onFailure(e: ResponseException) {
                    loadUserInfo()
                    initAdapter()
                    refreshSections()
                    if (sysDepts.size > 1) {
                        refreshSections()
                    } else if (sysDepts.size == 1 && days > 0.0 && selectedDeptName.isNotEmpty()) {
                        loadFlowNodesOrShowEmpty()
                    }
                }
            }
        )
    }


    /**
     * Records which node and which list the result belongs to before launching. Up to 20 users may
     * be chosen. Earlier picks for this position are sent back as ids and as full objects so the
     * picker can show them as selected; a position with no picks sends nothing.
     */
    private fun openApproverPicker(node: PredictFlowNodeVo, position: Int) {
        selectedNode = node
        currentNodePosition = position
        isCcPicking = false

        val intent = Intent(this, FlowDeptUserSelectActivity::class.java).apply {
            putExtra("maxSelectCount", 20)
            // 传递已选中的数据以便回显
            approverSelections[position]?.let { selected ->
                if (selected.isNotEmpty()) {
                    val selectedIds = selected.mapNotNull { it.sysUserId }
                    putStringArrayListExtra("selectedUserIds", ArrayList(selectedIds))
                    putParcelableArrayListExtra("selectedUsers", ArrayList(selected))
                }
            }
        }
        userPickLauncher.launch(intent)
    }

    /**
     * Same launch as openApproverPicker but with isCcPicking set, so the shared result callback
     * writes into ccSelections and the node's ccList.
     */
    private fun openCcPicker(node: PredictFlowNodeVo, position: Int) {
        selectedNode = node
        currentNodePosition = position
        isCcPicking = true

        val intent = Intent(this, FlowDeptUserSelectActivity::class.java).apply {
            putExtra("maxSelectCount", 20)
            // 传递已选中的数据以便回显
            ccSelections[position]?.let { selected ->
                if (selected.isNotEmpty()) {
                    val selectedIds = selected.mapNotNull { it.sysUserId }
                    putStringArrayListExtra("selectedUserIds", ArrayList(selectedIds))
                    putParcelableArrayListExtra("selectedUsers", ArrayList(selected))
                }
            }
        }
        userPickLauncher.launch(intent)
    }

    /**
     * Stores the chosen names on a copy of the node at nodePosition and republishes the list.
     * Positions outside flowNodes, for example after a reload shortened it, are ignored. submit
     * reads approverList from these copies, so a node of approver type 3 passes only after names
     * are set here.
     */
    private fun updateApprovers(nodePosition: Int, approverNames: List<String>) {
        if (nodePosition >= 0 && nodePosition < flowNodes.size) {
            val mutableNodes = flowNodes.toMutableList()
            val node = mutableNodes[nodePosition]
            val updatedNode = node.copy(approverList = approverNames)
            mutableNodes[nodePosition] = updatedNode
            flowNodes = mutableNodes
            
            binding.jobsRecycler.post {
                leaveAdapter.updateApprovalFlow(true, mutableNodes)
            }
        }
    }

    /**
     * The cc counterpart of updateApprovers. It writes ccList, which submit checks on nodes of cc
     * type 2 and 3.
     */
    private fun updateCcs(nodePosition: Int, ccNames: List<String>) {
        if (nodePosition >= 0 && nodePosition < flowNodes.size) {
            val mutableNodes = flowNodes.toMutableList()
            val node = mutableNodes[nodePosition]
            val updatedNode = node.copy(ccList = ccNames)
            mutableNodes[nodePosition] = updatedNode
            flowNodes = mutableNodes
            
            binding.jobsRecycler.post {
                leaveAdapter.updateApprovalFlow(true, mutableNodes)
            }
        }
    }


    /**
     * Reads the cached session user; nothing changes if there is none. With one department, its
     * full name and id are taken from that entry; with none, the user's own deptName and deptId
     * are used; with two or more, the department fields keep their values until the user picks
     * one.
     */
    private fun loadUserInfo() {
        val userData = UserSession.getUserData2()
        userData?.user?.let { user ->
            userNickName = user.nickName ?: user.userName ?: ""
            userDeptName = user.deptName ?: ""
            userDeptId = user.deptId
            applicantName = userNickName

            sysDepts = user.sysDept ?: emptyList()
            if (sysDepts.size == 1) {
                val dept = sysDepts[0]
                deptFullName = dept.deptFullName
                selectedDeptName = dept.deptFullName
                selectedDeptId = dept.deptId
            } else if (sysDepts.isEmpty()) {
                deptFullName = userDeptName
                selectedDeptName = deptFullName
                selectedDeptId = userDeptId
            }
        }
    }

    /**
     * Only the "reason" field is handled. The value is stored at once, while writing it back into
     * the adapter is posted so that it runs outside the adapter's own text callback.
     */
    private fun onTextFieldChanged(fieldName: String, value: String) {
        when (fieldName) {
            "reason" -> {
                reason = value
                binding.jobsRecycler.post {
                    leaveAdapter.updateFieldValue("reason", value)
                }
            }
        }
    }

    /**
     * Date-time rows report separate keys for their date part and half-day part, ending in "_date"
     * and "_timePeriod". The department row opens a picker only when there is more than one
     * department to choose from.
     */
    private fun onFieldClick(fieldName: String) {
        when (fieldName) {
            "deptName" -> if (sysDepts.size > 1) {
                showDeptPicker()
            }
            "leaveType" -> showLeaveTypePicker()
            "startTime_date" -> showDatePicker("startDate")
            "startTime_timePeriod" -> showTimePeriodPicker("startTime")
            "endTime_date" -> showDatePicker("endDate")
            "endTime_timePeriod" -> showTimePeriodPicker("endTime")
        }
    }

    /**
     * The empty check covers taps before the user data has arrived. Departments with a null or
     * empty full name are skipped, and each option carries its deptId; a value that is not a Long
     * becomes 0. Choosing a department updates the row and rechecks whether the approval flow can
     * be loaded.
     */
    private fun showDeptPicker() {
        val source = sysDepts
        if (source.isEmpty()) {
            showToast("部门数据加载中，请稍候")
            return
        }

        hideKeyboard()
        val options = source.mapNotNull { dept ->
            FilterOption(dept.deptFullName?.takeIf { it.isNotEmpty() } ?: return@mapNotNull null, dept.deptId)
        }
        showWheelPicker("选择部门", options, deptFullName) { selected ->
            val deptIdValue = selected.value as? Long ?: 0L
            deptFullName = selected.name
            selectedDeptName = selected.name
            selectedDeptId = deptIdValue
            leaveAdapter.updateFieldValue("deptName", deptFullName)
            loadFlowNodesOrShowEmpty()
        }
    }

    /**
     * Stores both the label and the option's string id. A value that is not a String becomes an
     * empty id, which buildLeaveBo and startProcess then parse to null.
     */
    private fun showLeaveTypePicker() {
        hideKeyboard()
        showWheelPicker("选择请假类型", leaveTypeOptions, leaveType) { selected ->
            val typeId = selected.value as? String ?: ""
            leaveType = selected.name
            leaveTypeId = typeId
            leaveAdapter.updateFieldValue("leaveType", leaveType)
        }
    }

    /**
     * Opens a date wheel for "startDate" or "endDate". The wheel starts on today, then moves to
     * the field's saved date, or, for an empty end date, to the start date. A pick is formatted as
     * year, two-digit month and two-digit day joined by '-', so year Y, month 3, day 5 becomes
     * Y-03-05. Each pick updates only its own row and recomputes days.
     */
    private fun showDatePicker(fieldName: String) {
        hideKeyboard()
        val calendar = Calendar.getInstance()
        val currentYear = calendar.get(Calendar.YEAR)
        // Calendar months count from 0, so one is added to match the 1-based months in the stored
        // strings.
        val currentMonth = calendar.get(Calendar.MONTH) + 1
        val currentDay = calendar.get(Calendar.DAY_OF_MONTH)
        
        var selectedYear = currentYear
        var selectedMonth = currentMonth
        var selectedDay = currentDay
        
        // 优先使用已保存的日期，如果没有则使用当前日期
        val dateStr = when (fieldName) {
            "startDate" -> startDate
            "endDate" -> endDate
            else -> null
        }
        
        // A malformed saved date throws on toInt; the exception is logged and the wheel stays on
        // today.
        if (!dateStr.isNullOrEmpty()) {
            try {
                val parts = dateStr.split("-")
                if (parts.size == 3) {
                    selectedYear = parts[0].toInt()
                    selectedMonth = parts[1].toInt()
                    selectedDay = parts[2].toInt()
                }
            } catch (e: Exception) {
                android.util.Log.e("LeaveApplication", "解析日期失败，使用当前日期", e)
            }
        } else if (fieldName == "endDate" && startDate.isNotEmpty()) {
            // 结束日期为空时，默认选择与开始日期一致
            try {
                val startParts = startDate.split("-")
                if (startParts.size == 3) {
                    val startYear = startParts[0].toInt()
                    val startMonth = startParts[1].toInt()
                    val startDay = startParts[2].toInt()
                    // 如果当前选中的日期早于开始日期，则使用开始日期
                    if (dateStr.isNullOrEmpty() || selectedYear < startYear || 
                        (selectedYear == startYear && selectedMonth < startMonth) ||
                        (selectedYear == startYear && selectedMonth == startMonth && selectedDay < startDay)) {
                        // In this branch dateStr is empty, so the first test always holds and the
                        // end wheel opens on the start date.
                        selectedYear = startYear
                        selectedMonth = startMonth
                        selectedDay = startDay
                    }
                }
            } catch (e: Exception) {
                android.util.Log.e("LeaveApplication", "解析开始日期失败，使用当前日期", e)
            }
        }
        
        // Start date limits: the year range runs from the current year up to the end date's year,
        // or 50 years ahead when no end date is set. A saved start before today is moved to today,
        // and one after the end date is moved to the end date.
        if (fieldName == "startDate") {
            // 最大年份为结束日期所在年份，结束日期为空时为后50年
            val maxYear = if (endDate.isNotEmpty() && endDate.split("-").size == 3) {
                endDate.split("-")[0].toInt()
            } else {
                currentYear + 50
            }
            
            // 开始日期为空时默认为当前日期
            if (startDate.isEmpty()) {
                selectedYear = currentYear
                selectedMonth = currentMonth
                selectedDay = currentDay
            } else {
                // 已选的开始日期早于今天时，重置为今天
                try {
                    val startParts = startDate.split("-")
                    if (startParts.size == 3) {
                        val currentStartYear = startParts[0].toInt()
                        val currentStartMonth = startParts[1].toInt()
                        val currentStartDay = startParts[2].toInt()
                        
                        // Compares year, then month, then day; a saved start in an earlier month
                        // of the current year counts as earlier than today and is reset.
                        if (currentStartYear < currentYear ||
                            (currentStartYear == currentYear && currentStartMonth < currentMonth) ||
                            (currentStartYear == currentYear && currentStartMonth == currentMonth && currentStartDay < currentDay)) {
                            selectedYear = currentYear
                            selectedMonth = currentMonth
                            selectedDay = currentDay
                        }
                    }
                } catch (e: Exception) {
                    // 解析失败时保持原选中日期
                }
            }

            // 获取结束日期用于限制选择范围（不能晚于结束日期），结束日期为空时不限制
            var endYearForRange = 0
            var endMonthForRange = 0
            var endDayForRange = 0
            // Zeros are kept and passed on when no end date is set; otherwise its three parts
            // become the latest date the wheel allows.
            if (endDate.isNotEmpty() && endDate.split("-").size == 3) {
                val parts = endDate.split("-")
                endYearForRange = parts[0].toInt()
                endMonthForRange = parts[1].toInt()
                endDayForRange = parts[2].toInt()
                
                // 如果当前选中的日期晚于结束日期，重置为结束日期
                if (selectedYear > endYearForRange || 
                    (selectedYear == endYearForRange && selectedMonth > endMonthForRange) ||
                    (selectedYear == endYearForRange && selectedMonth == endMonthForRange && selectedDay > endDayForRange)) {
                    selectedYear = endYearForRange
                    selectedMonth = endMonthForRange
                    selectedDay = endDayForRange
                }
            }

            // Arguments: the activity, the minimum and maximum year, the earliest selectable date
            // (today), and the latest selectable date taken from the end date, or zeros when there
            // is none.
            val helper = DatePickerHelper(
                this@LeaveApplicationActivity,
                currentYear,
                maxYear,
                currentYear,
                currentMonth,
                currentDay,
                // 最大日期为结束日期
                if (endYearForRange > 0) endYearForRange else 0,
                if (endYearForRange > 0) endMonthForRange else 0,
                if (endYearForRange > 0) endDayForRange else 0
            )
            helper.setDate(
                selectedYear.toString(),
                selectedMonth.toString(),
                selectedDay.toString()
            )
            helper.setBirthdayListener(object : DatePickerHelper.DateSelectCallback {
                override fun onDateSelected(year: String, month: String, day: String) {
                    // Strips the year, month and day suffix characters from the wheel labels
                    // before parsing the numbers.
                    selectedYear = year.replace("年", "").toInt()
                    selectedMonth = month.replace("月", "").toInt()
                    selectedDay = day.replace("日", "").toInt()
                    val fmt = "%d-%02d-%02d".format(selectedYear, selectedMonth, selectedDay)
                    // startDate is written before calculateDays runs, because that method reads
                    // the field.
                    startDate = fmt
                    // 只更新开始时间的日期字段
                    updateDateField("startTime", fmt, startTimePeriod)
                    // 日期变化后重新计算时长
                    calculateDays()
                }
            })
            helper.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        } else if (fieldName == "endDate") {
            // 结束日期不能早于开始日期；开始日期为空时从前50年开始
            var minYear = currentYear - 50
            var minMonth = 1
            var minDay = 1
            if (startDate.isNotEmpty()) {
                val startParts = startDate.split("-")
                if (startParts.size == 3) {
                    minYear = startParts[0].toInt()
                    minMonth = startParts[1].toInt()
                    minDay = startParts[2].toInt()
                }
            }

            val helper = DatePickerHelper(
                this@LeaveApplicationActivity,
                minYear,
                currentYear + 50,
                minYear,
                minMonth,
                minDay,
                0,
                0,
                0
            )
            helper.setDate(
                selectedYear.toString(),
                selectedMonth.toString(),
                selectedDay.toString()
            )
            helper.setBirthdayListener(object : DatePickerHelper.DateSelectCallback {
                override fun onDateSelected(year: String, month: String, day: String) {
                    selectedYear = year.replace("年", "").toInt()
                    selectedMonth = month.replace("月", "").toInt()
                    selectedDay = day.replace("日", "").toInt()
                    val fmt = "%d-%02d-%02d".format(selectedYear, selectedMonth, selectedDay)
                    // Same parsing and formatting as the start callback, written to endDate before
                    // days are recomputed.
                    endDate = fmt
                    // 只更新结束时间的日期字段
                    updateDateField("endTime", fmt, endTimePeriod)
                    // 日期变化后重新计算时长
                    calculateDays()
                }
            })
            helper.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Offers morning (0) and afternoon (1) and preselects the field's current label. A value that
     * is not an Int becomes -1. Only the half-day part of the row changes, keeping its date, and
     * days are recomputed.
     */
    private fun showTimePeriodPicker(fieldName: String) {
        hideKeyboard()
        val options = listOf(
            FilterOption("上午", 0),
            FilterOption("下午", 1)
        )
        val currentSelect = when (fieldName) {
            "startTime" -> when (startTimePeriod) {
                0 -> "上午"
                1 -> "下午"
                else -> null
            }
            "endTime" -> when (endTimePeriod) {
                0 -> "上午"
                1 -> "下午"
                else -> null
            }
            else -> null
        }
        showWheelPicker("请选择", options, currentSelect) { selected ->
            val period = selected.value as? Int ?: -1
            if (fieldName == "startTime") {
                startTimePeriod = period
                updateDateField("startTime", startDate, period)
            } else if (fieldName == "endTime") {
                endTimePeriod = period
                updateDateField("endTime", endDate, period)
            }
            calculateDays()
        }
    }

    /**
     * The ten-file limit is checked before the camera, album and document options are offered.
     * Each option dispatches its label to onAttachOptionSelected and then dismisses the dialog.
     */
    private fun showAttachDialog() {
        if (attachments.size >= 10) {
            showToast("最多只能上传10个文件")
            return
        }

        NiceDialog.init()
            .setLayoutId(R.layout.layout_recruitment_application_dialog)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    holder?.setOnClickListener(R.id.tv_takePhoto, View.OnClickListener {
                        onAttachOptionSelected("拍照")
                        dialog?.dismiss()
                    })

                    holder?.setOnClickListener(R.id.tv_album, View.OnClickListener {
                        onAttachOptionSelected("从相册选择")
                        dialog?.dismiss()
                    })
                    holder?.setOnClickListener(R.id.tv_document, View.OnClickListener {
                        onAttachOptionSelected("本地文档")
                        dialog?.dismiss()
                    })
                    holder?.setOnClickListener(R.id.tv_cancel, View.OnClickListener { dialog?.dismiss() })
                }
            })
            .setDimAmount(0.3f)
            .setGravity(80)
            .setOutCancel(true)
            .setAnimStyle(R.style.CustomDialog)
            .show(supportFragmentManager)
    }

    /**
     * Dispatches on the exact option labels passed by showAttachDialog; any other text does
     * nothing.
     */
    fun onAttachOptionSelected(option: String) {
        when (option) {
            "拍照" -> {
                requestCameraPermission()
            }

            "从相册选择" -> {
                openGalleryWithPermission()
            }

            "本地文档" -> {
                openDocumentPicker()
            }
        }
    }

    /**
     * Asks for CAMERA with an explanation. A grant continues to takePhoto; a denial only shows a
     * toast.
     */
    private fun requestCameraPermission() {
        PermissionRequest.create()
            .permissions(*arrayOf(Manifest.permission.CAMERA))
            .showRationale(true)
            .rationale(
                PermissionRationale(
                    "相机权限申请",
                    "拍照功能需要相机权限，以便您能够拍摄照片。拒绝或取消授权将影响拍照功能的使用。"
                )
            )
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    takePhoto()
                }

                override fun onDenied(requestCode: Int, permissions: List<String>) {
                    super.onDenied(requestCode, permissions)
                    showToast("已拒绝相机权限")
                }
            })
            .request()
    }

    /**
     * Android 13 and later ask for READ_MEDIA_IMAGES and earlier versions for
     * READ_EXTERNAL_STORAGE, matching the check in openGalleryWithPermission.
     */
    private fun requestGalleryPermission() {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        PermissionRequest.create()
            .permissions(*permissions)
            .showRationale(true)
            .rationale(
                PermissionRationale(
                    "相册权限申请",
                    "从相册选择图片需要访问相册权限，以便您能够选择照片。拒绝或取消授权将影响相册选择功能的使用。"
                )
            )
            .listener(object : PermissionListener() {
                override fun onGranted(requestCode: Int) {
                    super.onGranted(requestCode)
                    openGalleryPicker()
                }

                override fun onDenied(requestCode: Int, permissions: List<String>) {
                    super.onDenied(requestCode, permissions)
                    showToast("需要相册权限才能选择图片")
                }
            })
            .request()
    }

    /**
     * Creates a timestamped JPEG path under the app-specific "photos" directory and exposes it
     * through FileProvider; the authority must match the provider declared for this package.
     * photoFile is saved first because the camera result reports only success or failure.
     */
    private fun takePhoto() {
        try {
            val timeStamp = System.currentTimeMillis()
            val photoDir = File(getExternalFilesDir("photos"), "photo_${timeStamp}.jpg")
            photoDir.parentFile?.mkdirs()
            photoFile = photoDir
            cameraUri = FileProvider.getUriForFile(
                this,
                "${packageName}.fileprovider",
                photoDir
            )
            cameraUri?.let { takePictureLauncher.launch(it) }
        } catch (e: Exception) {
            android.util.Log.e("LeaveApplication", "打开相机失败", e)
            showToast("打开相机失败: ${e.message}")
        }
    }


    /**
     * On success the saved photoFile is handled, and nothing happens if it is null. A false result
     * is reported as a cancelled photo.
     */
    private val takePictureLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            photoFile?.let { file ->
                handlePhotoFile(file)
            }
        } else {
            showToast("拍照取消")
        }
    }

    /**
     * The size limit divides bytes by 1048576: a file of 52,428,800 bytes is exactly 50.0 and
     * passes, while one byte more fails and the file is deleted. An accepted photo is marked as
     * jpg, given a timestamp id and uploaded.
     */
    private fun handlePhotoFile(photoFile: File) {
        if (!photoFile.exists()) {
            showToast("照片文件不存在")
            return
        }

        val fileSize = photoFile.length()
        val fileSizeMB = fileSize / (1024.0 * 1024.0)

        if (fileSizeMB > 50) {
            showToast("上传失败，文件不可大于50MB")
            photoFile.delete()
            return
        }

        val attachmentFile = AttachmentFile(
            id = "temp_${System.currentTimeMillis()}",
            fileName = photoFile.name,
            fileSize = fileSize.toString(),
            filePath = photoFile.absolutePath,
            fileType = "jpg",
            uploadTime = System.currentTimeMillis().toString()
        )
        uploadAttachment(attachmentFile)
    }

    /**
     * Checks the version-specific read permission and asks for it only when it is missing; with
     * the permission already granted, the picker opens directly.
     */
    private fun openGalleryWithPermission() {
        val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_IMAGES
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }

        if (!hasPermission) {
            requestGalleryPermission()
            return
        }

        openGalleryPicker()
    }

    /**
     * maxSelectNum is the remaining room: with 7 attachments it is 3. maxOf keeps it at least 1,
     * but the check that follows returns before the picker opens once 10 are present. Each
     * returned item is processed on its own.
     */
    private fun openGalleryPicker() {
        try {
            val currentAttachmentCount = attachments.size
            val maxSelectNum = maxOf(1, 10 - currentAttachmentCount)
            if (currentAttachmentCount >= 10) {
                showToast("最多只能上传10个文件")
                return
            }

            PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(maxSelectNum)
                .setMinSelectNum(1)
                .setImageSpanCount(4)
                .isDisplayCamera(true)
                .setImageEngine(GlideImageEngine.instance)
                .setSelectionMode(SelectModeConfig.MULTIPLE)
                .isPreviewImage(true)
                .setRecyclerAnimationMode(2)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>?) {
                        result?.forEach { localMedia ->
                            if (localMedia != null) {
                                processMedia(localMedia)
                            }
                        }
                    }

                    override fun onCancel() {}
                })
        } catch (e: Exception) {
            android.util.Log.e("LeaveApplication", "打开相册失败", e)
            showToast("打开相册失败: ${e.message}")
        }
    }

    /**
     * Reads the file size from realPath on the IO dispatcher, then switches to the main thread for
     * the toast or the upload. The 50 MB rule matches handlePhotoFile, and the type is the
     * lowercased file extension.
     */
    private fun processMedia(localMedia: LocalMedia) {

        CoroutineScope(Dispatchers.IO).launch {
            val file = File(localMedia.realPath)
            val fileSize = file.length()
            if (fileSize / (1024.0 * 1024.0) > 50) {
                withContext(Dispatchers.Main) {
                    showToast("上传失败，文件不可大于50MB")
                }
                return@launch
            }
            val attachmentFile = AttachmentFile(
                id = "temp_${System.currentTimeMillis()}",
                fileName = file.name,
                fileSize = fileSize.toString(),
                filePath = file.absolutePath,
                fileType = file.extension.lowercase(),
                uploadTime = System.currentTimeMillis().toString()
            )
            withContext(Dispatchers.Main) {
                uploadAttachment(attachmentFile)
            }
        }
    }

    /**
     * The OpenDocument launcher receives these MIME types as its filter; handleDocumentUri checks
     * the file extension again before uploading.
     */
    private fun openDocumentPicker() {
        try {
            val mimeTypes = arrayOf(
                "image/jpeg",
                "image/jpg",
                "image/png",
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
            )
            documentLauncher.launch(mimeTypes)
        } catch (e: Exception) {
            android.util.Log.e("LeaveApplication", "打开文件选择器失败", e)
            showToast("打开文件选择器失败: ${e.message}")
        }
    }

    /**
     * The index comes from the adapter's remove callback; indices out of range are ignored.
     */
    private fun removeAttachment(fileIndex: Int) {
        if (fileIndex in 0 until attachments.size) {
            attachments.removeAt(fileIndex)
            refreshAttachments()
        }
    }

    /** Uploads a picked file through resource/oss/upload; the attachment then carries the server's url. */
    fun uploadAttachment(attachmentFile: AttachmentFile) {
        // No count check happens here. addAttachment checks the ten-file limit again on each
        // success, because several gallery items can be uploading at once after a single earlier
        // check. An attachment with a null filePath returns before any upload.
        FileUploader.getLazyInstance().upload<OssUploadResponse?>(
            UrlConfig.getRequestUrl("resource/oss/upload"), File(attachmentFile.filePath ?: return), null,
            { result -> addAttachment(attachmentFile.copy(filePath = result?.url)) },
            { error -> showToast(error) }
        )
    }

    /**
     * Second limit check for uploads that finish after the earlier checks; with ten attachments
     * already stored, the next successful upload is dropped with a toast.
     */
    private fun addAttachment(attachmentFile: AttachmentFile) {
        if (attachments.size >= 10) {
            showToast("最多只能上传10个文件")
            return
        }
        attachments.add(attachmentFile)
        refreshAttachments()
    }

    private fun refreshAttachments() {
        leaveAdapter.updateFileUploads(attachments)
    }

    /**
     * Examples: 0.0 gives "0", 3.0 gives "3", and 2.5 gives "2.5" through the one-decimal branch.
     */
    private fun formatDays(value: Double): String {
        return when {
            value == 0.0 -> "0"
            value == 0.5 -> "0.5"
            value == value.toInt().toDouble() -> value.toInt().toString()
            else -> "%.1f".format(value)
        }
    }

    /**
     * The else branch also drops all approver and cc picks, so they have to be made again once the
     * flow loads.
     */
    private fun loadFlowNodesOrShowEmpty() {
        // 时长大于0且部门不为空时才加载审批流程，否则显示空列表
        val shouldLoad = days > 0.0 && selectedDeptName.isNotEmpty()
        android.util.Log.d("LeaveApplication", "检查审批流程状态 - 时长: $days, 部门: '$selectedDeptName', 显示列表: $shouldLoad")
        if (shouldLoad) {
            loadFlowNodes()
        } else {
            flowNodes = emptyList()
            approverSelections.clear()
            ccSelections.clear()
            // 更新Adapter显示空列表
            binding.jobsRecycler.post {
                leaveAdapter.updateApprovalFlow(false, emptyList())
            }
        }
    }

    /**
     * Builds the prediction request from the workflow definition, the session user and the form.
     * definitionId is sent only if the id string parses to a positive Long. Initiator ids equal to
     * 0 are left out; the dept id is sent as a string and the user id as a number. formVariables
     * always carries days and carries deptId when one is selected. Results come back through
     * showPredictedFlowNodes or showPredictFlowError.
     */
    private fun loadFlowNodes() {
        val userData = UserSession.getUserData2()
        val currentUserId = userData?.user?.userId ?: 0L
        val currentUserDeptId = userData?.user?.deptId ?: 0L

        val params = HashMap<String, Any>()
        // 流程定义ID
        val defId = workflowDefinition?.id?.toLongOrNull() ?: 0L
        if (defId > 0) {
            params["definitionId"] = defId
        }
        // 流程编码
        workflowDefinition?.flowCode?.let { params["flowCode"] = it }
        // 发起人部门ID
        if (currentUserDeptId > 0) {
            params["initiatorDeptId"] = currentUserDeptId.toString()
        }
        // 发起人用户ID
        if (currentUserId > 0) {
            params["initiatorUserId"] = currentUserId
        }
        // 表单变量：部门、时长（天）
        val formVariables = HashMap<String, Any>()
        selectedDeptId?.let { formVariables["deptId"] = it }
        formVariables["days"] = days
        if (formVariables.isNotEmpty()) {
            params["formVariables"] = formVariables
        }

        presenter?.loadPredictFlowNodes(params)
    }

    /**
     * Id of the chosen department, set by loadUserInfo or the department picker. It stays null
     * until then, and deptId is left out of the requests.
     */
    private var selectedDeptId: Long? = null

    /**
     * Called after every recomputation of days, so each change to a date or half-day refreshes the
     * duration row and rechecks the approval flow.
     */
    private fun refreshDuration() {
        leaveAdapter.updateFieldValue("duration", formatDays(days))
        // 时长变化后，重新检查是否需要加载审批流程
        loadFlowNodesOrShowEmpty()
    }

    /**
     * Sends morning as 1 and afternoon as 2, with unset as null, and parses the leave type id to a
     * Long. Only attachments with both a name and a path are kept, where the path holds the
     * uploaded url. Empty dates and an empty reason become null.
     */
    private fun buildLeaveBo(): HrLeaveBo {
        val startTimeValue = when (startTimePeriod) {
            0 -> 1L // 上午
            1 -> 2L // 下午
            else -> null
        }

        val endTimeValue = when (endTimePeriod) {
            0 -> 1L // 上午
            1 -> 2L // 下午
            else -> null
        }

        val typeValue = leaveTypeId?.toLongOrNull()

        val fileBoList = attachments.mapNotNull { attachment ->
            if (attachment.filePath != null && attachment.fileName != null) {
                FileBo(
                    fileName = attachment.fileName,
                    url = attachment.filePath
                )
            } else {
                null
            }
        }

        val deptIdValue = selectedDeptId

        return HrLeaveBo(
            deptId = deptIdValue,
            type = typeValue,
            beginDate = if (startDate.isEmpty()) null else startDate,
            beginDateType = startTimeValue,
            endDate = if (endDate.isEmpty()) null else endDate,
            endDateType = endTimeValue,
            days = days,
            remark = if (reason.isEmpty()) null else reason,
            fileUrls = if (fileBoList.isNotEmpty()) fileBoList else null
        )
    }

    /**
     * Builds the process start request from the saved leave id passed by showHrLeave. flowCode is
     * required, and without it the submission ends with a toast.
     */
    private fun startProcess(businessId: String?) {
        val params = HashMap<String, Any>()
        if (businessId != null) {
            params["businessId"] = businessId
        }
        workflowDefinition?.flowCode?.let {
            params["flowCode"] = it
        } ?: run {
            showToast("流程编码不能为空")
            return
        }

        // 手动选择的审批人（type=1）和抄送人（type=2）
        val flowNodeUserExtList = ArrayList<Map<String, Any>>()
        // A pick is skipped if its position is outside flowNodes, its node has no nodeId, or the
        // user's sysUserId does not parse as a Long; a missing nodeCode or nickName is sent as an
        // empty string.
        for ((position, users) in approverSelections) {
            if (position >= 0 && position < flowNodes.size) {
                val node = flowNodes[position]
                val nodeId = node.nodeId
                val nodeCode = node.nodeCode
                if (nodeId != null) {
                    for (user in users) {
                        val userId = user.sysUserId?.toLongOrNull()
                        if (userId != null) {
                            flowNodeUserExtList.add(
                                mapOf(
                                    "flowNodeId" to nodeId,
                                    "nodeCode" to (nodeCode ?: ""),
                                    "sysUserId" to userId,
                                    "nickName" to (user.nickName ?: ""),
                                    "type" to 1
                                )
                            )
                        }
                    }
                }
            }
        }
        for ((position, users) in ccSelections) {
            if (position >= 0 && position < flowNodes.size) {
                val node = flowNodes[position]
                val nodeId = node.nodeId
                val nodeCode = node.nodeCode
                if (nodeId != null) {
                    for (user in users) {
                        val userId = user.sysUserId?.toLongOrNull()
                        if (userId != null) {
                            flowNodeUserExtList.add(
                                mapOf(
                                    "flowNodeId" to nodeId,
                                    "nodeCode" to (nodeCode ?: ""),
                                    "sysUserId" to userId,
                                    "nickName" to (user.nickName ?: ""),
                                    "type" to 2
                                )
                            )
                        }
                    }
                }
            }
        }
        if (flowNodeUserExtList.isNotEmpty()) {
            params["flowNodeUserExtList"] = flowNodeUserExtList
        }

        // The variables repeat the leave fields with the same conversions as buildLeaveBo. days is
        // sent only when positive, and formApplyName comes from the session user's nickName.
        val variables = HashMap<String, Any>()
        val beginDateType = when (startTimePeriod) {
            0 -> 1L // 上午
            1 -> 2L // 下午
            else -> null
        }
        val endDateType = when (endTimePeriod) {
            0 -> 1L // 上午
            1 -> 2L // 下午
            else -> null
        }
        val typeValue = leaveTypeId?.toLongOrNull()
        if (startDate.isNotEmpty()) {
            variables["beginDate"] = startDate
        }
        beginDateType?.let { variables["beginDateType"] = it }
        if (days > 0.0) {
            variables["days"] = days
        }
        if (endDate.isNotEmpty()) {
            variables["endDate"] = endDate
        }
        endDateType?.let { variables["endDateType"] = it }
        selectedDeptId?.let { variables["deptId"] = it }
        if (reason.isNotEmpty()) {
            variables["remark"] = reason
        }
        typeValue?.let { variables["type"] = it }
        UserSession.getUserData2()?.user?.nickName?.let { variables["formApplyName"] = it }
        if (variables.isNotEmpty()) {
            params["variables"] = variables
        }

        presenter?.startProcess(params)
    }

    /**
     * Checks the items currently held by the adapter, not the activity fields, so the adapter must
     * reflect every picked value. A selectable item whose content equals its hint counts as empty,
     * and a date-time item needs both a date and a half-day. Any missing field produces one
     * general toast; the collected titles are not shown.
     */
    private fun validateRequiredFields(): Boolean {
        val sections = leaveAdapter.sections
        val missing = mutableListOf<String>()
        
        sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    RecruitmentItemType.SELECTABLE_INFO -> {
                        val selectableData = item.data as SelectableInfoData
                        if (selectableData.isRequired && (selectableData.content.isNullOrEmpty() || selectableData.content == selectableData.hint)) {
                            missing.add(selectableData.title)
                        }
                    }
                    RecruitmentItemType.EDITABLE_INFO -> {
                        val editableData = item.data as EditableInfoData
                        if (editableData.isRequired && editableData.content.isNullOrEmpty()) {
                            missing.add(editableData.title)
                        }
                    }
                    RecruitmentItemType.REMARKS_INFO -> {
                        val remarksData = item.data as RemarksInfoData
                        if (remarksData.isRequired && remarksData.content.isNullOrEmpty()) {
                            missing.add(remarksData.title)
                        }
                    }
                    RecruitmentItemType.DATE_TIME_SELECTABLE_INFO -> {
                        val dateTimeData = item.data as DateTimeSelectableInfoData
                        if (dateTimeData.isRequired && (dateTimeData.dateValue.isEmpty() || dateTimeData.timePeriodValue == -1)) {
                            missing.add(dateTimeData.title)
                        }
                    }
                    else -> {}
                }
            }
        }
        
        if (missing.isNotEmpty()) {
            showToast("请检查并完善所有必填信息！")
            return false
        }
        return true
    }

    /**
     * Order: the reason is pushed into the adapter before validation reads it. Then the flow must
     * exist, nodes whose approver or cc type is 3 must have picked names, and a node of type 2
     * with an empty list stops the submission. Only then is the leave saved; the process is
     * started later from showHrLeave.
     */
    private fun submit() {
        syncReason()

        if (!validateRequiredFields()) return

        // 校验审批流程：必须存在且包含必要的审批人/抄送人
        val nodes = flowNodes
        if (nodes.isEmpty()) {
            showToast("未找到匹配的审批流程，请联系管理员")
            return
        }
        // 审批人或抄送人类型为3的节点必须已选择人员
        nodes.forEach { node ->
            if (node.approverType?.toInt() == 3) {
                if (node.approverList.isNullOrEmpty()) {
                    showToast("请设置部分审批节点审批人/抄送人")
                    return
                }
            }
            if (node.ccType?.toInt() == 3) {
                if (node.ccList.isNullOrEmpty()) {
                    showToast("请设置部分审批节点审批人/抄送人")
                    return
                }
            }
        }

        nodes.forEach { node ->
            if (node.approverType?.toInt() == 2 && node.approverList.isNullOrEmpty()) {
                showToast("无审批人员，请联系管理员")
                return
            }
        }

        for (node in nodes) {
            if (node.ccType?.toInt() == 2 && node.ccList.isNullOrEmpty()) {
                showToast("无审批人员，请联系管理员")
                return
            }
        }

        val requestBody = buildLeaveBo()
        presenter?.submitLeave(requestBody)
    }

    /**
     * Copies the latest reason into the adapter so validateRequiredFields can see it; an empty
     * reason is not written, leaving the adapter's own content in place.
     */
    private fun syncReason() {
        if (reason.isNotEmpty()) {
            leaveAdapter.updateFieldValue("reason", reason)
        }
    }

    /**
     * Shows the option names in a bottom wheel with the current value preselected. The chosen
     * position is mapped back to its FilterOption, and a position outside the list is ignored.
     */
    private fun showWheelPicker(
        title: String,
        options: List<FilterOption>,
        currentSelectedValue: String?,
        onItemSelected: (FilterOption) -> Unit
    ) {
        WheelPickerDialog(this).apply {
            setTitle(title)
            setItems(ArrayList(options.map { it.name }), currentSelectedValue)
            setOnWheelSelectListener(object : WheelPickerDialog.WheelSelectListener {
                override fun onItemSelected(value: String, position: Int) {
                    options.getOrNull(position)?.let(onItemSelected)
                }
            })
        }.showAtBottom(binding.root)
    }

    /**
     * Replaces the first date-time item whose fieldName matches with a copy holding the new date,
     * label and period code, pushes the changed list to the adapter and returns. Other sections
     * and items are reused unchanged, and an unknown fieldName changes nothing.
     */
    private fun updateDateField(fieldName: String, dateValue: String, timePeriodValue: Int) {
        val newSections = leaveAdapter.sections.toMutableList()
        newSections.forEach { section ->
            section.items.forEachIndexed { index, item ->
                if (item.type == RecruitmentItemType.DATE_TIME_SELECTABLE_INFO) {
                    val dateTimeData = item.data as DateTimeSelectableInfoData
                    if (dateTimeData.fieldName == fieldName) {
                        val updatedData = dateTimeData.copy(
                            dateContent = dateValue,
                            timePeriodContent = when (timePeriodValue) {
                                0 -> "上午"
                                1 -> "下午"
                                else -> ""
                            },
                            dateValue = dateValue,
                            timePeriodValue = timePeriodValue
                        )
                        val sectionIndex = newSections.indexOf(section)
                        val itemIndex = section.items.indexOf(item)
                        val newSectionItems = section.items.toMutableList()
                        newSectionItems[itemIndex] = item.copy(data = updatedData)
                        newSections[sectionIndex] = section.copy(items = newSectionItems)
                        leaveAdapter.updateSections(newSections)
                        return
                    }
                }
            }
        }
    }

    /**
     * Counts leave in half days, and any unset date or half-day gives 0. On a single day, morning
     * to afternoon is 1, morning to morning and afternoon to afternoon are 0.5, and afternoon to
     * morning is 0. Over several days, the first day counts 1 from a morning start or 0.5 from an
     * afternoon start, the last day counts 1 up to an afternoon end or 0.5 up to a morning end,
     * and each day between counts 1. Example: first day morning to third day morning gives 1 + 1 +
     * 0.5 = 2.5.
     */
    private fun calculateDays() {
        if (startDate.isEmpty() || endDate.isEmpty() || startTimePeriod == -1 || endTimePeriod == -1) {
            days = 0.0
            refreshDuration()
            return
        }

        try {
            // An unparsable date returns here without changing days or refreshing the row.
            val startCal = parseCalendar(startDate) ?: return
            val endCal = parseCalendar(endDate) ?: return

            if (startDate == endDate) {
                days = when {
                    startTimePeriod == 1 && endTimePeriod == 0 -> 0.0
                    startTimePeriod == 0 && endTimePeriod == 0 -> 0.5
                    startTimePeriod == 0 && endTimePeriod == 1 -> 1.0
                    else -> 0.5
                }
            } else {
                var totalDays = 0.0
                val currentCal = startCal.clone() as Calendar

                // Days are matched by their formatted string, and the loop stops on the end date;
                // an end date before the start skips the loop entirely and gives 0.
                while (currentCal <= endCal) {
                    val currentDateStr = formatDate(currentCal)

                    when {
                        currentDateStr == startDate && currentDateStr == endDate -> {
                            totalDays += when {
                                startTimePeriod == 1 && endTimePeriod == 0 -> 0.0
                                startTimePeriod == 0 && endTimePeriod == 0 -> 0.5
                                startTimePeriod == 0 && endTimePeriod == 1 -> 1.0
                                else -> 0.5
                            }
                        }

                        currentDateStr == startDate -> {
                            totalDays += when (startTimePeriod) {
                                0 -> 1.0
                                else -> 0.5
                            }
                        }

                        currentDateStr == endDate -> {
                            totalDays += when (endTimePeriod) {
                                1 -> 1.0
                                else -> 0.5
                            }
                        }

                        else -> {
                            totalDays += 1.0
                        }
                    }

                    if (currentDateStr == endDate) break

                    currentCal.add(Calendar.DAY_OF_MONTH, 1)
                }

                days = totalDays
            }

            refreshDuration()
        } catch (e: Exception) {
            android.util.Log.e("LeaveApplication", "计算时长失败", e)
            days = 0.0
            refreshDuration()
        }
    }

    /**
     * Turns a year-month-day string into a Calendar, subtracting one from the month for Calendar's
     * zero-based months; the time of day stays at the moment of the call. A wrong part count or a
     * non-numeric part gives null.
     */
    private fun parseCalendar(dateStr: String): Calendar? {
        return try {
            val calendar = Calendar.getInstance()
            val parts = dateStr.split("-")
            if (parts.size == 3) {
                calendar.set(
                    parts[0].toInt(),
                    parts[1].toInt() - 1,
                    parts[2].toInt()
                )
                calendar
            } else {
                null
            }
        } catch (e: Exception) {
            android.util.Log.e("LeaveApplication", "解析日期失败: $dateStr", e)
            null
        }
    }

    /**
     * Inverse of parseCalendar, producing the same zero-padded form as the pickers, so the strings
     * compare equal in calculateDays.
     */
    private fun formatDate(calendar: Calendar): String {
        return String.format(
            "%d-%02d-%02d",
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )
    }

    /**
     * Leave types offered by the wheel; the string values become leaveTypeId and are sent as
     * Longs.
     */
    private val leaveTypeOptions = listOf(
        FilterOption("事假", "1"),
        FilterOption("调休", "2"),
        FilterOption("病假", "3"),
        FilterOption("年假", "4"),
        FilterOption("产假", "5"),
        FilterOption("陪产假", "6"),
        FilterOption("婚假", "7"),
        FilterOption("丧假", "8"),
    )

    // 注册文件选择器
    private val documentLauncher =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
            uri?.let { handleDocumentUri(it) }
        }

    /**
     * On the IO dispatcher, reads the display name and size from the provider and rejects a
     * missing name, a size over 50 MB, and any extension outside the six allowed ones. The content
     * is then copied into a timestamped file under the app-specific "documents" directory. The
     * attachment keeps the original name but points to the copy, and it is uploaded on the main
     * thread. A missing size column leaves the size at 0, which passes the limit.
     */
    private fun handleDocumentUri(uri: Uri) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                var fileName: String? = null
                var fileSize: Long = 0

                contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex != -1) {
                            fileName = cursor.getString(nameIndex)
                        }

                        val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                        if (sizeIndex != -1) {
                            fileSize = cursor.getLong(sizeIndex)
                        }
                    }
                }

                if (fileName == null) {
                    withContext(Dispatchers.Main) {
                        showToast("获取文件信息失败")
                    }
                    return@launch
                }

                val fileSizeMB = fileSize / (1024.0 * 1024.0)
                if (fileSizeMB > 50) {
                    withContext(Dispatchers.Main) {
                        showToast("上传失败，文件不可大于50MB")
                    }
                    return@launch
                }

                val fileType = fileName!!.substringAfterLast('.', "").lowercase()
                val allowedFormats = listOf("jpg", "jpeg", "png", "doc", "docx", "pdf")
                if (fileType !in allowedFormats) {
                    withContext(Dispatchers.Main) {
                        showToast("不支持的文件格式")
                    }
                    return@launch
                }

                val timeStamp = System.currentTimeMillis()
                val rawFileName = "document_${timeStamp}.$fileType"
                val documentFile = File(getExternalFilesDir("documents"), rawFileName)

                documentFile.parentFile?.mkdirs()
                contentResolver.openInputStream(uri)?.use { inputStream ->
                    FileOutputStream(documentFile).use { outputStream ->
                        inputStream.copyTo(outputStream)
                    }
                }

                // An empty or missing copy, including when openInputStream returned null, is
                // reported as a failed save.
                if (documentFile.exists() && documentFile.length() != 0L) {
                    val finalFileType = documentFile.name.substringAfterLast('.', "")
                    val attachmentFile = AttachmentFile(
                        id = "temp_${System.currentTimeMillis()}",
                        fileName = fileName,
                        fileSize = fileSize.toString(),
                        filePath = documentFile.absolutePath,
                        fileType = finalFileType,
                        uploadTime = System.currentTimeMillis().toString()
                    )
                    withContext(Dispatchers.Main) {
                        uploadAttachment(attachmentFile)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        showToast("文件保存失败")
                    }
                }

            } catch (e: Exception) {
                // Any exception in the query, copy or checks is logged and shown to the user, and
                // nothing is uploaded.
                android.util.Log.e("LeaveApplication", "处理文件失败", e)
                withContext(Dispatchers.Main) {
                    showToast("处理文件失败: ${e.message}")
                }
            }
        }
    }

}
