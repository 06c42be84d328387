/*
 * Shows one resignation request read-only and lets the viewer act on it. init reads the extras,
 * picks which action buttons to show, then starts three independent requests: the detail and the
 * reason dictionary through ResignationPresenter, and the approval node list straight through
 * TalentApi. Each reply stores its own piece (detailSections, reasons or records) and redraws, so
 * the screen comes out the same whatever order the replies arrive in. Approve, reject and withdraw
 * all go through one opinion dialog that calls FlowTaskPresenter, and every success callback shows
 * a toast and closes the screen.
 */
package com.cyvevo.talents.activity.oa

import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.interview.view.ApprovalView
import app.interview.view.FlowTaskView
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.oa.RecruitmentApplicationAdapter
import com.cyvevo.talents.bean.ApprovalNodeVo
import com.cyvevo.talents.bean.ApprovalRecordInfoData
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.FileUploadInfoData
import com.cyvevo.talents.bean.FlowTaskPageResponse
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
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import exception.ResponseException
import model.ApprovalNodeRecord
import model.ApproverRecord
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import presenter.FlowTaskPresenter
import presenter.ResignationPresenter
import talents.api.TalentApi

/**
 * 离职详情（four approval-center lists, formPath resignation_application）：只读表单 + 审批记录，
 * 待我审批时同意 / 拒绝，我发起的且审批中时撤回。Same extras as LeaveDetailActivity.
 */
class ResignationDetailActivity : BaseActivity(), ApprovalView, FlowTaskView {

    private lateinit var binding: ActivityRecruitmentApplicationBinding
    private lateinit var presenter: ResignationPresenter
    private lateinit var flowTaskPresenter: FlowTaskPresenter
    private lateinit var adapter: RecruitmentApplicationAdapter
    /**
     * Form rows built from the detail, kept apart from records so that either reply can redraw
     * without waiting for the other.
     */
    private var detailSections: List<RecruitmentSection> = emptyList()
    /**
     * Approval nodes mapped from getFlowTaskNodeList; if that request fails this stays empty and
     * no approval record block is shown.
     */
    private var records: List<ApprovalNodeRecord> = emptyList()
    /**
     * Used only by approve and reject; withdraw works from businessId instead.
     */
    private var taskId: String? = null
    /**
     * Kept so that a dictionary reply arriving after the detail can rebuild the rows with reason
     * labels.
     */
    private var detail: ResignationDetailVo? = null
    private var reasons: List<DictData> = emptyList()

    override fun createViewBinding(): ViewBinding {
        // bind() looks up every view of the binding by ID inside activity_resignation_details, so
        // that layout must carry each ID the binding declares.
        binding = ActivityRecruitmentApplicationBinding.bind(layoutInflater.inflate(R.layout.activity_resignation_details, null))
        return binding
    }

    override fun init() {
        setupStatusBar()
        // A missing or non-numeric businessId closes the screen at once and nothing below runs.
        val businessId = intent.getStringExtra("businessId")?.toLongOrNull() ?: return finish()
        taskId = intent.getStringExtra("taskId")
        setTitleText(intent.getStringExtra("title") ?: "离职")
        (binding.nameLabel.parent as? View)?.visibility = View.GONE
        binding.emailLabel.visibility = View.GONE
        binding.listLayout.visibility = View.GONE
        binding.titleBinding.backButton.setOnClickListener { finish() }
        presenter = ResignationPresenter(this, this)
        flowTaskPresenter = FlowTaskPresenter(this, this)
        // Approve and reject need both the pending flag and a non-empty taskId; otherwise withdraw
        // is offered only for the sender's own request whose flowStatus is "waiting" in any letter
        // case, such as "WAITING". If neither holds, no action button appears.
        if (intent.getBooleanExtra("isPendingApproval", false) && !taskId.isNullOrEmpty()) {
            binding.filterLayout.visibility = View.VISIBLE
            // formLayout is the reject button and applyLayout the approve button.
            binding.formLayout.setOnClickListener { showOpinionDialog(REJECT, businessId.toString()) }
            binding.applyLayout.setOnClickListener { showOpinionDialog(APPROVE, businessId.toString()) }
        } else if (intent.getBooleanExtra("isMySent", false) && intent.getStringExtra("flowStatus")?.lowercase() == "waiting") {
            binding.uploadLayout.visibility = View.VISIBLE
            binding.uploadLayout.setOnClickListener { showOpinionDialog(WITHDRAW, businessId.toString()) }
        }
        adapter = RecruitmentApplicationAdapter(isReadOnly = true)
        binding.jobsRecycler.layoutManager = LinearLayoutManager(this)
        binding.jobsRecycler.adapter = adapter
        presenter.loadResignationDetail(businessId)
        presenter.loadDictData(ResignationApplicationActivity.REASON_DICT)
        // The node list is run through flowTaskPresenter rather than a presenter method; a failure
        // is ignored and simply leaves records empty.
        RequestHelper.getInstance().executeWithCallback(flowTaskPresenter,
            RetrofitClient.getInstance().createService(TalentApi::class.java).getFlowTaskNodeList(businessId.toString()),
            object : BaseObserver<List<ApprovalNodeVo>>(this, false, false) {
                override fun onSuccess(data: List<ApprovalNodeVo>?) {
                    // Each node becomes one ApprovalNodeRecord; an approver without a name is
                    // shown as "审批人", and an empty cc list is turned into null rather than kept
                    // empty.
                    records = data.orEmpty().map { node ->
                        ApprovalNodeRecord(node.nodeName, node.approvalMethod, node.nodeStatus,
                            node.approverVoList.orEmpty().map { ApproverRecord(it.approverName ?: "审批人", it.approvalStatus, it.date, it.message) },
                            node.ccVo?.ccNames?.takeIf { it.isNotEmpty() })
                    }
                    showSections()
                }

                override fun onFailure(e: ResponseException) {}
            })
    }

    /**
     * Puts the form rows and, when records exist, one trailing approval record item into a single
     * section that replaces whatever the adapter showed. Both the detail reply and the node-list
     * reply call this.
     */
    private fun showSections() {
        val items = detailSections.flatMap { it.items }.toMutableList()
        if (records.isNotEmpty()) items.add(RecruitmentItem(RecruitmentItemType.APPROVAL_RECORD_INFO, ApprovalRecordInfoData("审批记录", records)))
        adapter.updateSections(listOf(RecruitmentSection(RecruitmentSectionType.RECRUITMENT_INFO, items = items)))
    }

    override fun onResignationDetailLoaded(detail: ResignationDetailVo?) {
        // A null detail is treated like an error and closes the screen.
        if (detail == null) return finish()
        this.detail = detail
        // The file type is the lowercased text after the last dot, or null: "Report.PDF" gives
        // "pdf", while "README" gives "" and therefore null.
        val files = detail.materialFileUrl.orEmpty().map {
            AttachmentFile(fileName = it.fileName, filePath = it.url,
                fileType = it.fileName?.substringAfterLast(".", "")?.lowercase()?.takeIf { type -> type.isNotEmpty() })
        }
        // The applicant falls back from nickName to createName to "". The reason row shows the
        // label of the dictionary entry whose dictValue equals reasonType, else the raw
        // reasonType; until the dictionary arrives reasons is empty, so the raw value shows until
        // onDictLoaded rebuilds the rows.
        val items = mutableListOf(
            RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("申请人", detail.nickName ?: detail.createName ?: "", "申请人", "nickName")),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("部门", detail.deptName ?: "", "", "deptName", true, false)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("入职日期", detail.entryDate ?: "", "", "entryDate", true, false)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("离职日期", detail.resignationDate ?: "", "", "resignationDate", true, false)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("离职类型", detail.typeDictName ?: "", "", "type", true, false)),
            RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("离职原因", reasons.firstOrNull { it.dictValue == detail.reasonType }?.dictLabel ?: detail.reasonType ?: "", "", "reasonType", true, false)),
            RecruitmentItem(RecruitmentItemType.REMARKS_INFO, RemarksInfoData("备注", detail.remark ?: "", "", "remark", false, 500))
        )
        // The attachment row is added only when at least one file exists.
        if (files.isNotEmpty()) items.add(RecruitmentItem(RecruitmentItemType.FILE_UPLOAD_INFO, FileUploadInfoData("申请材料", files)))
        detailSections = listOf(RecruitmentSection(RecruitmentSectionType.RECRUITMENT_INFO, items = items))
        showSections()
    }

    override fun onResignationDetailError(message: String?) {
        showToast(message ?: "获取离职详情失败")
        finish()
    }

    /** Opinion dialog of LeaveDetailActivity: reject and withdraw need a reason. */
    private fun showOpinionDialog(mode: Int, businessId: String) {
        // Any mode other than APPROVE or REJECT gets the withdraw wording and, below, the
        // cancelProcess call.
        val action = when (mode) { APPROVE -> "同意"; REJECT -> "拒绝"; else -> "撤回" }
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_bottom_layout)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    val view = holder?.convertView ?: return
                    val input = view.findViewById<EditText>(R.id.etReason)!!
                    val count = view.findViewById<TextView>(R.id.tvWordCount)!!
                    view.findViewById<TextView>(R.id.tvTitle)!!.text = if (mode == APPROVE) "审批意见" else action
                    view.findViewById<TextView>(R.id.tvPublish)!!.text = action
                    input.hint = if (mode == APPROVE) "请输入审批意见（选填）" else "请输入${action}原因（必填）"
                    // The watcher is attached before setText, so the counter already reflects the
                    // prefilled text: "拒绝" shows "2/500".
                    input.addTextChangedListener(object : android.text.TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, n: Int) {}
                        override fun afterTextChanged(s: android.text.Editable?) {
                            count.text = "${s?.length ?: 0}/500"
                        }
                    })
                    // Prefilled with the action word, so a reason counts as given unless the user
                    // clears it.
                    input.setText(action)
                    view.findViewById<View>(R.id.llClose)!!.setOnClickListener { dialog?.dismiss() }
                    view.findViewById<View>(R.id.flPublish)!!.setOnClickListener {
                        val text = input.text.toString().trim()
                        // Reject and withdraw need non-blank text after trimming; approve may be
                        // blank and then sends "同意".
                        if (mode != APPROVE && text.isEmpty()) return@setOnClickListener showToast("请输入${action}原因")
                        when (mode) {
                            APPROVE -> flowTaskPresenter.completeTask(taskId ?: "", text.ifEmpty { "同意" })
                            REJECT -> flowTaskPresenter.backProcess(taskId ?: "", text)
                            else -> flowTaskPresenter.cancelProcess(businessId, text)
                        }
                        // The dialog closes as soon as the request is sent; the outcome comes back
                        // through the FlowTaskView callbacks below.
                        dialog?.dismiss()
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.MyDialogStyle)
            .show(supportFragmentManager)
    }

    // FlowTaskPresenter results: onTaskCompleted = approved, onProcessSentBack = rejected,
    // onProcessCancelled = withdrawn; showCompleteTaskError / showBackProcessError /
    // showCancelProcessError = failures (BaseObserver has shown the message).
    override fun onTaskCompleted() = done("操作成功")
    override fun onProcessSentBack() = done("操作成功")
    override fun onProcessCancelled() = done("撤回成功")

    /**
     * Shared end of all three successes: toast, then close.
     */
    private fun done(message: String) {
        showToast(message)
        finish()
    }

    /**
     * Failures leave the screen open so the user can try the action again.
     */
    override fun showCompleteTaskError(message: String?) {}
    override fun showBackProcessError(message: String?) {}
    override fun showCancelProcessError(message: String?) {}
    override fun showFlowTaskPage(response: FlowTaskPageResponse?) {}
    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {}
    override fun showWorkflowDefinitionError(message: String?) {}
    override fun showTaskPageError(message: String?) {}
    override fun showDictData(users: List<DictData>?) {}
    override fun showDictDataError(message: String?) {}
    /**
     * The dictionary can arrive before or after the detail; if the detail is already here the rows
     * are rebuilt so the reason row shows its label.
     */
    override fun onDictLoaded(dictType: String?, list: List<DictData>?) {
        reasons = list.orEmpty()
        detail?.let { onResignationDetailLoaded(it) }
    }
    override fun onDictError(dictType: String?, message: String?) {}
    override fun onPredictFlowNodes(nodes: List<PredictFlowNodeVo>?) {}
    override fun onProcessStarted(result: StartProcessReturnDTO?) {}
    override fun onProcessError(message: String?) {}
    override fun onResignationSubmitted(result: HrResignationModels?) {}
    override fun onResignationSubmitError(message: String?) {}
    override fun onUserLoaded(user: UserBean?) {}
    override fun showCompressing() {}
    override fun onUploadSuccess(result: OssUploadResponse?) {}
    override fun onUploadError(message: String?) {}

    /**
     * Modes passed to showOpinionDialog; their values only need to differ from each other.
     */
    companion object {
        private const val APPROVE = 0
        private const val REJECT = 1
        private const val WITHDRAW = 2
    }
}
