/*
 * Drives a single-screen regularization request. The user's name and department come from the
 * session, the job, entry date and probation months are typed or picked, and the regularization
 * date is computed from the last two. Field values live in this activity's own vars, fed by the
 * adapter's text and click callbacks, while the adapter only displays them. Submitting first saves
 * the request through the presenter, and the returned id becomes the businessId of a second call
 * that starts the workflow; only that second success closes the screen. Approver and CC choices
 * are held by flow, which is reset from the flow nodes predicted at start-up.
 */
package com.cyvevo.talents.activity.oa

import android.os.Build
import android.text.InputType
import android.view.Gravity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.FileUploader
import app.files.GlideImageEngine
import app.files.UserSession
import app.interview.view.HrApprovalView
import app.timepicker.BirthdayPickerPopup
import com.cyvevo.talents.adapter.oa.RecruitmentApplicationAdapter
import com.cyvevo.talents.bean.ApprovalFlowInfoData
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.FileBo
import com.cyvevo.talents.bean.FileUploadInfoData
import com.cyvevo.talents.bean.HrJobRequirement
import com.cyvevo.talents.bean.HrLeave
import com.cyvevo.talents.bean.HrRegularizationApplicationBo
import com.cyvevo.talents.bean.HrRegularizationApplicationVo
import com.cyvevo.talents.bean.OssUploadResponse
import com.cyvevo.talents.bean.JobCategoryInfo
import com.cyvevo.talents.bean.JobRecruitmentTemplateVo
import com.cyvevo.talents.bean.LawFirmInfo
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RecruitmentSectionType
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.SysFlowDeptVo
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.bean.WorkflowExt
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.google.gson.Gson
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.jalvonor.common_lib.common.UrlConfig
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import presenter.RecruitmentApplicationPresenter
import java.io.File
import java.util.Calendar

/**
 * 转正申请（InitiateApprovalFragment, formPath regularization_application）：表单 → 保存转正申请 → 发起流程。
 * Date picking (DatePickedListener), image attachments (ProcessImageCoroutine and the Show*
 * pieces) and the back button (DebouncedFinishClickListener) are the pieces of this class.
 */
class RegularizationApplicationActivity : BaseActivity(), HrApprovalView {

    /**
     * init reads this throughout, so createViewBinding must already have assigned it.
     */
    private lateinit var binding: ActivityRecruitmentApplicationBinding
    /**
     * Nullable, so every presenter call below uses ?. and is skipped while it is null.
     */
    private var presenter: RecruitmentApplicationPresenter? = null
    /**
     * Read from the intent in init. Its flowName titles the screen and ext carries the description
     * JSON. Its id and flowCode go into the flow-node prediction, and flowCode is required to
     * start the process.
     */
    private var workflowDefinition: WorkflowDefinition? = null
    /**
     * Assigned only in init. The flow callback and the upload callbacks write to it, so neither
     * may fire before init has run, or the lateinit access throws.
     */
    lateinit var regularizationAdapter: RecruitmentApplicationAdapter

    /**
     * Dates are text of three dash-separated numbers, year first. An empty string means not
     * chosen, and both submit and refreshDerivedFields treat it that way, since splitting it
     * yields no integers.
     */
    var entryDateValue: String = ""
    /**
     * Overwritten by refreshDerivedFields whenever the entry date and the months both parse, so a
     * hand-picked value is replaced on the next probation edit.
     */
    var regularizationDateValue: String = ""
    /**
     * Filled from the session in init before buildSections runs, so the form opens with it. The
     * applicant text field never writes back here, because onTextChanged ignores its key.
     */
    private var applicantName = ""
    private var deptName = ""
    private var deptId: Long? = null
    private var jobName = ""
    /**
     * Kept as the raw typed text. refreshDerivedFields parses it as an Int and submit as a Long,
     * so a non-number gives null months in the request.
     */
    private var probationMonths = ""
    /**
     * Only files whose upload succeeded are added, each with filePath replaced by the server url.
     * The count is capped at 10, checked before picking and again when an upload finishes.
     */
    private val attachments = mutableListOf<AttachmentFile>()
    /**
     * Lives as long as the activity. showPredictedFlowNodes and showPredictFlowError reset it, and
     * the adapter's approver and CC clicks call pick with the row position. submit asks it for
     * missingMessage, and showHrRegularization reads userExtList. Its callback forwards node
     * changes to the adapter's approval row.
     */
    private val flow = FlowApproverSelections(this) { nodes -> regularizationAdapter.updateApprovalFlow(true, nodes) }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityRecruitmentApplicationBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * The order matters. The intent and presenter come first, and the session fields are read
     * before the adapter is built because buildSections copies them. loadFlowNodes runs last, so
     * its results find the adapter in place.
     */
    override fun init() {
        setupStatusBar()
        // Android 13 and later use the typed getParcelableExtra. Older releases use the deprecated
        // form with a cast, which gives null on a wrong type.
        workflowDefinition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("workflowDefinition", WorkflowDefinition::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("workflowDefinition") as? WorkflowDefinition
        }
        presenter = RecruitmentApplicationPresenter(this, this)
        setTitleText(workflowDefinition?.flowName ?: "转正申请")
        binding.emailLabel.visibility = android.view.View.GONE
        // ext is JSON. A missing ext, a parse failure or an absent description all end as null,
        // which hides the description row.
        val description = try {
            workflowDefinition?.ext?.let { Gson().fromJson(it, WorkflowExt::class.java)?.approvalDescription }
        } catch (e: Exception) {
            null
        }
        // The parent of nameLabel is hidden, so the whole row disappears, not just its text.
        if (description.isNullOrEmpty()) {
            (binding.nameLabel.parent as? android.view.View)?.visibility = android.view.View.GONE
        } else {
            binding.nameLabel.text = "审批说明: $description"
        }
        binding.titleBinding.backButton.setOnClickListener(DebouncedFinishClickListener(binding.titleBinding.backButton, 1000L, this))
        binding.submitText.setOnClickListener { submit() }

        // The name falls back from nickName to userName to empty. The department uses the first
        // sysDept entry when one exists, otherwise the user's own deptName and deptId.
        UserSession.getUserData2()?.user?.let { user ->
            applicantName = user.nickName ?: user.userName ?: ""
            val dept = user.sysDept?.firstOrNull()
            deptName = dept?.deptFullName ?: user.deptName ?: ""
            deptId = dept?.deptId ?: user.deptId
        }
        // Selectable clicks only act on the two date keys, because showDatePicker returns on any
        // other key, so tapping the department does nothing. The two add clicks differ only in the
        // CC flag passed to flow.pick.
        regularizationAdapter = RecruitmentApplicationAdapter(
            sections = buildSections(),
            onSelectableClickListener = { field -> showDatePicker(field) },
            onTextChangedListener = { field, value -> onTextChanged(field, value) },
            onAddApproverClick = { _, position -> flow.pick(position, false) },
            onAddCcClick = { _, position -> flow.pick(position, true) }
        )
        regularizationAdapter.retryListener = { openAttachmentPicker() }
        // An index outside the list is ignored instead of throwing.
        regularizationAdapter.onFileRemove = { index ->
            if (index in attachments.indices) {
                attachments.removeAt(index)
                regularizationAdapter.updateFileUploads(attachments)
            }
        }
        binding.jobsRecycler.layoutManager = LinearLayoutManager(this)
        binding.jobsRecycler.adapter = regularizationAdapter
        loadFlowNodes()
    }

    /**
     * Builds one section of eight rows. The string keys are what the adapter and this class agree
     * on: onTextChanged, showDatePicker and updateFieldValueAndNotify all match on them. The
     * upload row's limit of 10 matches the cap in openAttachmentPicker and saveAttachment.
     */
    private fun buildSections(): List<RecruitmentSection> {
        val items = listOf(
            RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("申请人", applicantName, "申请人", "applicant", isRequired = true)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("部门", deptName, "请选择部门", "deptName", true, false)),
            RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("职位", jobName, "请输入职位", "jobName", isRequired = true)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("入职日期", entryDateValue, "请选择入职日期", "entryDate", true)),
            RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("试用期（月）", probationMonths, "请输入试用期月数", "probationPeriodMonths", InputType.TYPE_CLASS_NUMBER, true, 2)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("转正日期", regularizationDateValue, "请选择转正日期", "regularizationDate", true)),
            RecruitmentItem(RecruitmentItemType.FILE_UPLOAD_INFO, FileUploadInfoData("申请材料", attachments, 10, 50, listOf("jpg", "jpeg", "png"))),
            RecruitmentItem(RecruitmentItemType.APPROVAL_FLOW_INFO, ApprovalFlowInfoData())
        )
        return listOf(RecruitmentSection(RecruitmentSectionType.RECRUITMENT_INFO, items = items))
    }

    /**
     * Only jobName and probationPeriodMonths are stored here. A probation edit also recomputes the
     * regularization date.
     */
    private fun onTextChanged(field: String, value: String) {
        when (field) {
            "jobName" -> jobName = value
            "probationPeriodMonths" -> {
                probationMonths = value
                refreshDerivedFields()
            }
        }
    }

    private fun showDatePicker(field: String) {
        if (field != "entryDate" && field != "regularizationDate") return
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        // The picker's years run from ten before to five after the current year, for either date
        // field.
        val popup = BirthdayPickerPopup(this, year - 10, year + 5, true)
        // The popup starts on today (as ModifyFamilyMemberActivity does).
        popup.setDate(year.toString(), (today.get(Calendar.MONTH) + 1).toString(), today.get(Calendar.DAY_OF_MONTH).toString())
        popup.setBirthdayListener(DatePickedListener(field, this))
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /** Regularization date = entry date + probation months, once both are known. */
    fun refreshDerivedFields() {
        // Returns quietly, keeping the old value, if months is not an integer or the entry date
        // does not split into exactly three integers. For example, 2024-01-05 plus 3 gives
        // 2024-04-05. 2024-11-30 plus 3 gives 2025-02-28, because Calendar.add clamps the day to
        // the month's end.
        val months = probationMonths.toIntOrNull() ?: return
        val parts = entryDateValue.split("-").mapNotNull { it.toIntOrNull() }
        if (parts.size != 3) return
        // Calendar months are zero-based, hence parts[1] - 1 here and + 1 when formatting.
        val calendar = Calendar.getInstance().apply { set(parts[0], parts[1] - 1, parts[2]) }
        calendar.add(Calendar.MONTH, months)
        regularizationDateValue = String.format("%d-%02d-%02d", calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH))
        // The row is found by its key, so the screen shows the new date.
        regularizationAdapter.updateFieldValueAndNotify("regularizationDate", regularizationDateValue)
    }

    /**
     * The picker's limit is the remaining room; for example, 7 stored files allow 3 more. Each
     * picked image then runs ProcessImageCoroutine in its own IO coroutine, so several can finish
     * in any order.
     */
    fun openAttachmentPicker() {
        if (attachments.size >= 10) {
            showToast("最多只能上传10个文件")
            return
        }
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setMaxSelectNum(10 - attachments.size)
            .setImageEngine(GlideImageEngine.instance)
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    result?.forEach { media ->
                        CoroutineScope(Dispatchers.IO).launch { ProcessImageCoroutine(media, this@RegularizationApplicationActivity).run() }
                    }
                }

                override fun onCancel() {}
            })
    }

    /** Uploads a checked image through resource/oss/upload; the attachment then carries the server's url. */
    fun saveAttachment(file: AttachmentFile) {
        // A null filePath returns from saveAttachment before any upload starts. The cap is checked
        // again on success because several uploads may be in flight at once, so an upload that
        // finishes past 10 files is dropped with a toast. A null response stores the file with a
        // null path.
        FileUploader.getLazyInstance().upload<OssUploadResponse?>(
            UrlConfig.getRequestUrl("resource/oss/upload"), File(file.filePath ?: return), null,
            { result ->
                if (attachments.size >= 10) {
                    showToast("最多只能上传10个文件")
                } else {
                    attachments.add(file.copy(filePath = result?.url))
                    regularizationAdapter.updateFileUploads(attachments)
                }
            },
            { error -> showToast(error) }
        )
    }

    /**
     * Keys are added only when their values exist. definitionId is added only if the id parses as
     * a Long, and the initiator ids only when positive. initiatorDeptId is sent as text taken from
     * user.deptId, while formVariables uses the deptId chosen in init, which may come from
     * sysDept. The answer arrives in showPredictedFlowNodes or showPredictFlowError.
     */
    private fun loadFlowNodes() {
        val user = UserSession.getUserData2()?.user
        val params = HashMap<String, Any>()
        workflowDefinition?.id?.toLongOrNull()?.let { params["definitionId"] = it }
        workflowDefinition?.flowCode?.let { params["flowCode"] = it }
        user?.deptId?.takeIf { it > 0 }?.let { params["initiatorDeptId"] = it.toString() }
        user?.userId?.takeIf { it > 0 }?.let { params["initiatorUserId"] = it }
        deptId?.let { params["formVariables"] = hashMapOf<String, Any>("deptId" to it) }
        presenter?.loadPredictFlowNodes(params)
    }

    private fun submit() {
        // Applicant and department are not checked. The months only need to be non-empty, so a
        // non-number passes and is sent as null.
        if (jobName.isBlank() || entryDateValue.isEmpty() || probationMonths.isEmpty() || regularizationDateValue.isEmpty()) {
            showToast("请检查并完善所有必填信息！")
            return
        }
        // A non-null message from flow blocks the submit and is shown as it is.
        flow.missingMessage()?.let {
            showToast(it)
            return
        }
        // With no attachments, null is sent rather than an empty list. Success arrives in
        // showHrRegularization, which starts the process, and failure arrives in
        // showRegularizationSubmitError.
        presenter?.submitRegularization(
            HrRegularizationApplicationBo(
                name = applicantName,
                deptId = deptId,
                jobName = jobName,
                entryDate = entryDateValue,
                probationPeriodMonths = probationMonths.toLongOrNull(),
                effectiveRegularizationDate = regularizationDateValue,
                materialFileUrl = attachments.map { FileBo(it.fileName, it.filePath) }.ifEmpty { null }
            )
        )
    }

    override fun showHrRegularization(response: HrRegularizationApplicationVo?) {
        // The saved record's id becomes the businessId. Without it, or without a flowCode, the
        // process is not started and only a toast is shown.
        val businessId = response?.id?.toString() ?: return showToast("获取转正申请ID失败")
        val flowCode = workflowDefinition?.flowCode ?: return showToast("流程编码不能为空")
        val params = hashMapOf<String, Any>("businessId" to businessId, "flowCode" to flowCode)
        // Approver and CC choices are sent only when there is at least one.
        flow.userExtList().takeIf { it.isNotEmpty() }?.let { params["flowNodeUserExtList"] = it }
        val variables = hashMapOf<String, Any>("entryDate" to entryDateValue, "effectiveRegularizationDate" to regularizationDateValue)
        deptId?.let { variables["deptId"] = it }
        // formApplyName uses the session nickName only, unlike applicantName, which falls back to
        // userName.
        UserSession.getUserData2()?.user?.nickName?.let { variables["formApplyName"] = it }
        params["variables"] = variables
        presenter?.startProcess(params)
    }

    /**
     * The screen closes only here, after both the save and the process start have succeeded.
     */
    override fun showProcessStarted(response: StartProcessReturnDTO?) {
        showToast("提交成功")
        finish()
    }

    override fun showRegularizationSubmitError(message: String?) = showToast(message ?: "提交失败，请重试")

    override fun showStartProcessError(message: String?) = showToast(message ?: "启动流程失败，请重试")

    /**
     * A null response and a prediction error both reset flow with an empty list.
     */
    override fun showPredictedFlowNodes(responses: List<PredictFlowNodeVo>?) = flow.reset(responses ?: emptyList())

    override fun showPredictFlowError(message: String?) = flow.reset(emptyList())

    /**
     * The remaining HrApprovalView callbacks are left empty. This screen acts only on the
     * regularization, process-start and flow-node results.
     */
    override fun showHrJobRequirement(response: HrJobRequirement?) {}
    override fun showLawFirms(options: List<LawFirmInfo>?) {}
    override fun showRecruitmentTemplates(items: List<JobRecruitmentTemplateVo>?) {}
    override fun showHrLeave(response: HrLeave?) {}
    override fun showLeaveSubmitError(message: String?) {}
    override fun showLawFirmsError(message: String?) {}
    override fun showJobCategoriesError(message: String?) {}
    override fun showFlowDeptsError(message: String?) {}
    override fun showJobRequirementSubmitError(message: String?) {}
    override fun showFlowDepts(responses: List<SysFlowDeptVo>?) {}
    override fun showRecruitmentTemplatesError(message: String?) {}
    override fun showDictDataError(dictType: String?, message: String?) {}
    override fun showDictData(dictType: String?, items: List<DictData>?) {}
    override fun showJobCategories(responses: List<JobCategoryInfo>?) {}
}
