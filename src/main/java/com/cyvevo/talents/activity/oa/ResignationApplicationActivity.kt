/*
 * Fills in a resignation form and submits it in two steps. submitResignation saves the
 * application, onResignationSubmitted starts the workflow with the returned id, and
 * onProcessStarted closes the page. Every value to be sent is kept in values under its field name.
 * The type and reason pickers read the dictionaries loaded into dicts, attachments arrive already
 * uploaded through onUploadSuccess, and approval nodes and their picks live in
 * FlowApproverSelections. Each user load rebuilds the rows from values and asks for a new flow
 * prediction.
 */
package com.cyvevo.talents.activity.oa

import android.os.Build
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.files.UserSession
import app.interview.view.ApprovalView
import app.timepicker.BirthdayPickerPopup
import app.timepicker.WheelPickerDialog
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.oa.RecruitmentApplicationAdapter
import com.cyvevo.talents.bean.ApprovalFlowInfoData
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.FileBo
import com.cyvevo.talents.bean.FileUploadInfoData
import com.cyvevo.talents.bean.HrResignationModels
import com.cyvevo.talents.bean.OssUploadResponse
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.PredictFlowNodeVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RecruitmentSectionType
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.ResignationDetailVo
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.StartProcessReturnDTO
import com.cyvevo.talents.bean.UserBean
import com.cyvevo.talents.bean.WorkflowDefinition
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseActivity
import presenter.ResignationPresenter
import java.util.Calendar

/**
 * 离职申请（InitiateApprovalFragment, formPath resignation_application）：表单 → 保存离职申请 → 发起流程。
 * Layout activity_resignation_application (the application form's views, bound with
 * ActivityRecruitmentApplicationBinding); data through ResignationPresenter.
 */
class ResignationApplicationActivity : BaseActivity(), ApprovalView {

    private lateinit var binding: ActivityRecruitmentApplicationBinding
    private lateinit var presenter: ResignationPresenter
    private lateinit var adapter: RecruitmentApplicationAdapter
    private var workflowDefinition: WorkflowDefinition? = null

    private var user: UserBean? = null
    /**
     * Dates are stored as year-month-day text. type and reasonType are stored as the dictionary
     * value, not the label shown. A missing or empty entry counts as not filled.
     */
    private val values = mutableMapOf<String, String>()     // field name -> value sent
    /**
     * Keyed by dictionary type. A null list is stored as empty, which makes the next picker click
     * request it again.
     */
    private val dicts = mutableMapOf<String, List<DictData>>()
    private val attachments = mutableListOf<AttachmentFile>()
    /**
     * Created as a property so its result launcher is registered during construction. Node changes
     * go to the adapter's approval row.
     */
    private val flow = FlowApproverSelections(this) { nodes -> adapter.updateApprovalFlow(true, nodes) }

    override fun createViewBinding(): ViewBinding {
        // A different layout is bound with the recruitment form's binding class, so it must hold
        // views with the same ids; bind fails if one is missing.
        binding = ActivityRecruitmentApplicationBinding.bind(layoutInflater.inflate(R.layout.activity_resignation_application, null))
        return binding
    }

    override fun init() {
        setupStatusBar()
        workflowDefinition = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("workflowDefinition", WorkflowDefinition::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("workflowDefinition") as? WorkflowDefinition
        }
        presenter = ResignationPresenter(this, this)
        setTitleText(workflowDefinition?.flowName ?: "离职申请")
        (binding.nameLabel.parent as? View)?.visibility = View.GONE
        binding.emailLabel.visibility = View.GONE
        binding.titleBinding.backButton.setOnClickListener { finish() }
        binding.submitText.setOnClickListener { submit() }

        // The rows start empty and are filled by updateSections. Every text change is stored under
        // its field name, nickName included. submit does not read that entry, because it sends the
        // loaded user's own nickName.
        adapter = RecruitmentApplicationAdapter(
            onSelectableClickListener = { field -> onFieldClick(field) },
            onTextChangedListener = { field, value -> values[field] = value },
            onAddApproverClick = { _, position -> flow.pick(position, false) },
            onAddCcClick = { _, position -> flow.pick(position, true) }
        )
        // The gallery is limited to the free slots out of 10.
        adapter.retryListener = { presenter.selectFromGallery(this, 10 - attachments.size) }
        adapter.onFileRemove = { index ->
            if (index in attachments.indices) {
                attachments.removeAt(index)
                adapter.updateFileUploads(attachments)
            }
        }
        binding.jobsRecycler.layoutManager = LinearLayoutManager(this)
        binding.jobsRecycler.adapter = adapter
        // The rows are set first so they exist before any data arrives. The cached session user is
        // shown at once and a fresh one is requested. Both dictionaries are requested up front, so
        // the pickers usually open without waiting.
        adapter.updateSections(buildSections())
        onUserLoaded(UserSession.getUserData2())
        presenter.loadCurrentUser()
        presenter.loadDictData(TYPE_DICT)
        presenter.loadDictData(REASON_DICT)
    }

    private fun buildSections(): List<RecruitmentSection> {
        val u = user?.user
        // The first sysDept's full name takes priority over the user's deptName.
        val dept = u?.sysDept?.firstOrNull()?.deptFullName ?: u?.deptName ?: ""
        val items = listOf(
            RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("申请人", u?.nickName ?: "", "申请人", "nickName", isRequired = true)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("部门", dept, "请选择部门", "deptName", true, false)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("入职日期", label("entryDate"), "请选择入职日期", "entryDate", true)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("离职日期", label("resignationDate"), "请选择离职日期", "resignationDate", true)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("离职类型", label("type"), "请选择离职类型", "type", true)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("离职原因", label("reasonType"), "请选择离职原因", "reasonType", true)),
            RecruitmentItem(RecruitmentItemType.REMARKS_INFO, RemarksInfoData("备注", values["remark"] ?: "", "请输入备注", "remark", false, 500)),
            RecruitmentItem(RecruitmentItemType.FILE_UPLOAD_INFO, FileUploadInfoData("申请材料", attachments, 10, 50, listOf("jpg", "jpeg", "png"))),
            RecruitmentItem(RecruitmentItemType.APPROVAL_FLOW_INFO, ApprovalFlowInfoData())
        )
        return listOf(RecruitmentSection(RecruitmentSectionType.RECRUITMENT_INFO, items = items))
    }

    /** Shown text of a field: the dictionary label for type / reasonType, the date otherwise. */
    private fun label(field: String): String {
        val value = values[field] ?: return ""
        val dict = dicts[if (field == "type") TYPE_DICT else REASON_DICT]
        // For type and reasonType, a stored value such as "1" shows the label of the dictionary
        // entry whose dictValue is "1". While the dictionary is not loaded, it shows "1" itself.
        // Dates show exactly as stored.
        return if (field == "type" || field == "reasonType") dict?.firstOrNull { it.dictValue == value }?.dictLabel ?: value else value
    }

    private fun onFieldClick(field: String) {
        when (field) {
            "entryDate", "resignationDate" -> {
                val today = Calendar.getInstance()
                val year = today.get(Calendar.YEAR)
                // The years offered run from 30 before to 5 after the current year.
                val popup = BirthdayPickerPopup(this, year - 30, year + 5, true)
                // The popup starts on today.
                popup.setDate(year.toString(), (today.get(Calendar.MONTH) + 1).toString(), today.get(Calendar.DAY_OF_MONTH).toString())
                popup.setBirthdayListener { y, m, d ->
                    val date = String.format("%d-%02d-%02d", y.replace("年", "").toInt(), m.replace("月", "").toInt(), d.replace("日", "").toInt())
                    values[field] = date
                    adapter.updateFieldValueAndNotify(field, date)
                }
                popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            }
            "type", "reasonType" -> {
                val dict = dicts[if (field == "type") TYPE_DICT else REASON_DICT].orEmpty()
                // With no dictionary yet, the picker does not open. The dictionary is requested
                // again and a wait message is shown.
                if (dict.isEmpty()) {
                    presenter.loadDictData(if (field == "type") TYPE_DICT else REASON_DICT)
                    return showToast("数据加载中，请稍候")
                }
                WheelPickerDialog(this).apply {
                    setTitle(if (field == "type") "选择离职类型" else "选择离职原因")
                    setItems(ArrayList(dict.map { it.dictLabel ?: "" }), label(field))
                    setOnWheelSelectListener { text, index ->
                        values[field] = dict[index].dictValue ?: ""
                        adapter.updateFieldValueAndNotify(field, text)
                    }
                }.showAtBottom(binding.root)
            }
        }
    }

    private fun submit() {
        // Only the two dates, the type and the reason are required; the remark is optional.
        if (listOf("entryDate", "resignationDate", "type", "reasonType").any { values[it].isNullOrEmpty() }) {
            showToast("请检查并完善所有必填信息！")
            return
        }
        flow.missingMessage()?.let {
            showToast(it)
            return
        }
        val u = user?.user
        // Without a loaded user, the user, name and department fields are sent as null. The
        // department uses the first sysDept entry when there is one.
        presenter.submitResignation(
            HrResignationModels(
                userId = u?.userId?.toString(),
                nickName = u?.nickName,
                deptId = (u?.sysDept?.firstOrNull()?.deptId ?: u?.deptId)?.toString(),
                entryDate = values["entryDate"],
                resignationDate = values["resignationDate"],
                type = values["type"],
                reasonType = values["reasonType"],
                remark = values["remark"],
                materialFileUrl = attachments.map { FileBo(it.fileName, it.filePath) }.ifEmpty { null }
            )
        )
    }

    override fun onResignationSubmitted(result: HrResignationModels?) {
        // Without a returned id or a flowCode, no process is started and a toast is shown instead.
        val businessId = result?.id ?: return showToast("获取离职申请ID失败")
        val flowCode = workflowDefinition?.flowCode ?: return showToast("流程编码不能为空")
        val params = hashMapOf<String, Any>("businessId" to businessId, "flowCode" to flowCode)
        flow.userExtList().takeIf { it.isNotEmpty() }?.let { params["flowNodeUserExtList"] = it }
        val variables = hashMapOf<String, Any>()
        // Only values that were set become process variables, plus the user's nickName as
        // formApplyName when it is known.
        listOf("entryDate", "resignationDate", "type", "reasonType").forEach { key -> values[key]?.let { variables[key] = it } }
        user?.user?.nickName?.let { variables["formApplyName"] = it }
        params["variables"] = variables
        presenter.submitProcess(params)
    }

    override fun onUserLoaded(user: UserBean?) {
        // A null user keeps whichever user was shown before.
        if (user == null) return
        this.user = user
        // The rows are rebuilt from values, dicts and attachments, so entries made before the user
        // arrived are kept.
        adapter.updateSections(buildSections())
        val u = user.user
        val params = HashMap<String, Any?>()
        workflowDefinition?.id?.toLongOrNull()?.let { params["definitionId"] = it }
        params["flowCode"] = workflowDefinition?.flowCode
        params["initiatorDeptId"] = u.deptId.toString()
        params["initiatorUserId"] = u.userId
        // Every user load requests a new prediction. Its result goes through flow.reset, which
        // drops the approver and cc picks made so far.
        presenter.loadPredictFlowNodes(params)
    }

    override fun onDictLoaded(dictType: String?, list: List<DictData>?) {
        dictType?.let { dicts[it] = list.orEmpty() }
    }

    override fun onPredictFlowNodes(nodes: List<PredictFlowNodeVo>?) = flow.reset(nodes.orEmpty())

    override fun onProcessStarted(result: StartProcessReturnDTO?) {
        showToast("提交成功")
        finish()
    }

    override fun onProcessError(message: String?) = showToast(message ?: "启动流程失败，请重试")

    override fun onUploadSuccess(result: OssUploadResponse?) {
        // A response without a URL adds nothing.
        val url = result?.url ?: return
        val name = result.fileName ?: url.substringAfterLast('/')
        // The name falls back to the URL's last path segment, and the type is its lowercase
        // extension. A name "Scan.PNG" gives "png", and a name without a dot gives an empty type.
        attachments.add(AttachmentFile(result.ossId, name, result.fileSize, url, name.substringAfterLast('.', "").lowercase()))
        adapter.updateFileUploads(attachments)
    }

    override fun onUploadError(message: String?) = showToast(message ?: "上传失败")

    override fun showCompressing() {}
    override fun onDictError(dictType: String?, message: String?) = showToast(message ?: "数据加载失败，请重试")
    override fun onResignationSubmitError(message: String?) = showToast(message ?: "提交失败，请重试")
    override fun onResignationDetailLoaded(detail: ResignationDetailVo?) {}
    override fun onResignationDetailError(message: String?) {}

    companion object {
        // Dictionary types of the two pickers (server dict/data/type/{type})
        const val TYPE_DICT = "resignation_type"
        const val REASON_DICT = "resignation_reason"
    }
}
