/*
 * Shows a read-only recruitment requirement and its approval history, and lets the user approve,
 * reject or withdraw it depending on how the screen was opened. ApprovalDetailPresenter loads the
 * requirement detail and the status dictionary, while loadApprovalRecords fetches the approval
 * node list straight from TalentApi. Both results land in the same adapter section list and can
 * arrive in either order, so showRecruitmentSections keeps a records card that is already present,
 * and applyApprovalRecords either replaces that card or appends it. The approve, reject and
 * withdraw actions open a shared opinion dialog and call FlowTaskPresenter; each success callback
 * shows a toast and closes the screen. init must run before initView and before any callback,
 * because it creates the lateinit adapter and parses businessId.
 */
package com.cyvevo.talents.activity.oa

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.oa.RecruitmentApplicationAdapter
import com.cyvevo.talents.bean.ApprovalNodeVo
import com.cyvevo.talents.bean.ApprovalRecordInfoData
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.FlowTaskPageResponse
import com.cyvevo.talents.bean.JobRequirementDetailVo
import com.cyvevo.talents.bean.LeaveDetailVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RecruitmentSectionType
import com.cyvevo.talents.bean.RegularizationDetailVo
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import exception.ResponseException
import model.ApprovalNodeRecord
import model.ApproverRecord
import click.ClickThrottle
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import talents.api.TalentApi
import app.interview.view.ApprovalDetailView
import app.interview.view.FlowTaskView
import presenter.ApprovalDetailPresenter
import presenter.FlowTaskPresenter

/**
 * The base presenter covers detail and dictionary loading, and flowTaskPresenter covers the
 * workflow actions; many view callbacks are left empty because this screen needs only a few of
 * them.
 */
class RecruitmentDetailActivity : BaseMvpActivity<ApprovalDetailPresenter>(), ApprovalDetailView, FlowTaskView {

    /**
     * Assigned in createViewBinding, which must run before any view access.
     */
    private lateinit var binding: ActivityRecruitmentApplicationBinding
    /**
     * Created in initRecyclerView, called from init; any callback that touches it earlier would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecruitmentApplicationAdapter
    /**
     * Parsed from a string extra; null means the extra was missing or not numeric, and in that
     * case the screen closes.
     */
    private var businessId: Long? = null
    private var approvalDescription: String? = null
    private var title: String? = null
    /**
     * Holds the last non-null detail passed to showJobRequirement.
     */
    private var jobRequirement: JobRequirementDetailVo? = null
    // 待审批相关字段
    private var taskId: String? = null
    /**
     * Enables the approve/reject buttons only when taskId is also non-empty.
     */
    private var isPendingApproval: Boolean = false
    // 我发起相关字段
    private var isMySent: Boolean = false
    /**
     * Compared in lowercase against "waiting" in setupSentView.
     */
    private var flowStatus: String? = null
    // FlowTaskPresenter 用于审批与撤回操作
    private var flowTaskPresenter: FlowTaskPresenter? = null

    /**
     * Keeps the inflated binding in the field so that every later method can reach the views.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityRecruitmentApplicationBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * The activity itself is passed as the view that receives the presenter's results.
     */
    override fun createPresenter(): ApprovalDetailPresenter {
        return ApprovalDetailPresenter(appContext, this)
    }

    /**
     * Reads the launch extras, picks one of three button modes and sets up the list; initView
     * later starts the loads.
     */
    override fun init() {
        setupStatusBar()

        // For example, "123" becomes 123L, while "12a" or a missing extra becomes null and the
        // screen closes just below.
        businessId = intent.getStringExtra("businessId")?.let { it.toLongOrNull() }
        approvalDescription = intent.getStringExtra("approvalDescription")
        title = intent.getStringExtra("title")
        taskId = intent.getStringExtra("taskId")
        isPendingApproval = intent.getBooleanExtra("isPendingApproval", false)
        isMySent = intent.getBooleanExtra("isMySent", false)
        flowStatus = intent.getStringExtra("flowStatus")

        // The return after finish stops the remaining setup from running on a screen that is
        // closing.
        if (businessId == null) {
            finish()
            return
        }

        // Falls back to the default recruitment-application title when no title extra was passed.
        setTitleText(title ?: "招聘申请")

        // 隐藏 nameLabel 所在的父布局与 emailLabel
        val nameLabelParent = binding.nameLabel.parent as? View
        nameLabelParent?.visibility = View.GONE
        binding.emailLabel.visibility = View.GONE

        // 根据页面来源设置不同的状态
        if (isPendingApproval && !taskId.isNullOrEmpty()) {
            // 待审批页面：初始化 presenter 并设置同意/拒绝按钮
            flowTaskPresenter = FlowTaskPresenter(appContext, this)
            setupApprovalActions()
        } else if (isMySent) {
            // 我发起页面：初始化 presenter 并根据状态设置不同的显示效果
            flowTaskPresenter = FlowTaskPresenter(appContext, this)
            setupSentView()
        } else {
            // 其他页面：所有按钮都隐藏
            binding.attachLayout.visibility = View.GONE
            binding.filterLayout.visibility = View.GONE
            binding.uploadLayout.visibility = View.GONE
        }

        // 设置返回按钮监听
        binding.titleBinding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        // The adapter is created only after the mode setup; hideFooterView then hides listLayout
        // for every mode.
        initRecyclerView()
        hideFooterView()
    }

    private fun initRecyclerView() {
        // Read-only mode because the screen only displays the submitted requirement.
        adapter = RecruitmentApplicationAdapter(isReadOnly = true)
        binding.jobsRecycler.apply {
            layoutManager = LinearLayoutManager(this@RecruitmentDetailActivity)
            adapter = this@RecruitmentDetailActivity.adapter
        }
    }

    /**
     * Starts three independent loads, so their results may complete in any order. The elvis branch
     * runs finish only when businessId is null, because let returns Unit otherwise.
     */
    override fun initView() {
        businessId?.let {
            presenter?.loadApprovalStatus()
            presenter?.loadJobRequirementDetail(it)
            // Approval records are fetched directly here, not through the presenter.
            loadApprovalRecords(it.toString())
        } ?: finish()
    }

    private fun onBackClicked(view: View) {
        finish()
    }

    private fun hideFooterView() {
        binding.listLayout.visibility = View.GONE
    }

    /**
     * 根据 flowStatus 设置"我发起"页面的显示效果
     * 未审批（waiting）：显示撤回按钮
     * 其他状态：不显示按钮
     */
    private fun setupSentView() {
        // 先隐藏所有按钮
        binding.uploadLayout.visibility = View.GONE
        binding.attachLayout.visibility = View.GONE
        binding.filterLayout.visibility = View.GONE

        // Lowercasing lets "WAITING" or "Waiting" match; a null status matches no branch and
        // leaves the buttons hidden.
        when (flowStatus?.lowercase()) {
            "waiting" -> {
                // 未审批：显示撤回按钮
                binding.uploadLayout.visibility = View.VISIBLE
                // uploadLayout doubles as the withdraw button in this mode.
                binding.uploadLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // One-second throttle per view: with taps at 0 ms and 600 ms, the second
                        // is ignored; a tap at 1200 ms is accepted. A Checkable view bypasses the
                        // window.
                        val currentTime = System.currentTimeMillis()
                        var shouldExecute = false
                        if (currentTime - ClickThrottle.getLastClickTime(binding.uploadLayout) > 1000L || binding.uploadLayout is android.widget.Checkable) {
                            // The timestamp is stored only for an accepted tap, so the ignored
                            // taps do not extend the window.
                            ClickThrottle.setLastClickTime(binding.uploadLayout, currentTime)
                            shouldExecute = true
                        }
                        if (shouldExecute) {
                            showWithdrawDialog()
                        }
                    }
                })
            }
        }
    }

    /**
     * 设置待审批页面的同意/拒绝按钮
     */
    private fun setupApprovalActions() {
        // 显示审批操作按钮
        binding.filterLayout.visibility = View.VISIBLE
        // 隐藏 attachLayout
        binding.attachLayout.visibility = View.GONE

        // 设置拒绝按钮点击事件（左侧 formLayout，与请假/转正详情一致）
        binding.formLayout.setOnClickListener { onRejectClicked(it) }
        // 设置同意按钮点击事件（右侧 applyLayout）
        binding.applyLayout.setOnClickListener { onApproveClicked(it) }
    }

    /**
     * 同意按钮点击事件
     */
    private fun onApproveClicked(view: View) {
        // approve handling: show dialog with isReject = false
        showApprovalDialog(isReject = false)
    }

    /**
     * 拒绝按钮点击事件
     */
    private fun onRejectClicked(view: View) {
        // reject handling: show dialog with isReject = true
        showApprovalDialog(isReject = true)
    }

    // showBackProcessError / showCancelProcessError / showCompleteTaskError receive the presenter's
    // failures (BaseObserver has already shown the message): the screen stays open.
    override fun showBackProcessError(msg: String?) {}

    /**
     * The recruitment screen has no regularization content to show.
     */
    override fun showRegularizationDetail(data: RegularizationDetailVo?) {
        // no-op: this screen only used for recruitment detail
    }

    /**
     * A null detail closes the screen, since there is nothing to render.
     */
    override fun showJobRequirement(data: JobRequirementDetailVo?) {
        if (data == null) {
            finish()
            return
        }
        // The detail is stored before the sections are rebuilt from it.
        jobRequirement = data
        showRecruitmentSections(data)
        // This hook currently does nothing after the sections are shown.
        afterJobRequirementLoaded()
    }

    /**
     * Falls back to a default failure message, then closes the screen, because the page is useless
     * without the detail.
     */
    override fun showJobRequirementDetailError(msg: String?) {
        showToast(msg ?: "获取招聘详情失败")
        finish()
    }

    override fun showWorkflowDefinitionError(msg: String?) {
        // no-op
    }

    /**
     * A null dictionary is passed on as an empty list, so the adapter always gets a list.
     */
    override fun showApprovalStatusDict(dictList: List<DictData>?) {
        adapter.setApprovalStatusDict(dictList ?: emptyList())
    }

    override fun showRegularizationDetailError(msg: String?) {
        // no-op
    }

    override fun showLeaveDetailError(msg: String?) {}

    override fun showApprovalStatusDictError(msg: String?) {}

    override fun showTaskPageError(msg: String?) {}

    /**
     * Rebuilds the section list from the detail while keeping any approval records that were
     * already displayed.
     */
    fun showRecruitmentSections(data: JobRequirementDetailVo) {
        val sections = buildRecruitmentSections(data)
        // Approval records that arrived before the detail are kept.
        val records = (adapter.sections.lastOrNull()?.items?.lastOrNull()?.data as? ApprovalRecordInfoData)?.recordItems
        adapter.updateSections(sections)
        // Re-applying after updateSections is what keeps the replacement list from dropping the
        // records card.
        records?.let { applyApprovalRecords(it) }
    }

    /**
     * 获取招聘申请详情后的回调
     */
    private fun afterJobRequirementLoaded() {
    }

    /**
     * Produces one RECRUITMENT_INFO section with 13 items in a fixed display order; missing values
     * become empty strings, so no item is ever omitted.
     */
    fun buildRecruitmentSections(data: JobRequirementDetailVo): List<RecruitmentSection> {
        val items = mutableListOf<RecruitmentItem>()

        // 1. 职位名称 (EditableInfoData)
        items.add(RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData(
            title = "职位名称",
            content = data.jobName ?: "",
            hint = "请输入职位名称",
            fieldName = "jobName",
            isRequired = true
        )))

        // 2. 职位类型 (SelectableInfoData, 单选)
        val jobTypeValue = when (val raw = data.jobCategoryOne) {
            is Number -> data.jobCategoryOne.toString()
            is String -> raw
            else -> ""
        }

        // Prefers the most specific category name (level three, then two, then one) and falls back
        // to the raw level-one code.
        val jobTypeName = data.jobCategoryThreeName
            ?: data.jobCategoryTwoName
            ?: data.jobCategoryOneName
            ?: jobTypeValue

        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "职位类型",
            content = jobTypeName,
            hint = "请选择",
            fieldName = "jobType",
            isRequired = true
        )))

        // 3. 学历要求 (SelectableInfoData, 单选)
        val educationValue = data.educationRequirementName
            ?: data.educationRequirement
            ?: ""
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "学历要求",
            content = educationValue,
            hint = "请选择",
            fieldName = "educationRequirement",
            isRequired = true
        )))

        // 4. 经验要求 (SelectableInfoData, 单选)
        val experienceValue = data.workExperienceName
            ?: data.workExperience
            ?: ""
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "经验要求",
            content = experienceValue,
            hint = "请选择",
            fieldName = "experienceRequirement",
            isRequired = true
        )))

        // 5. 雇佣类型 (SelectableInfoData, 单选)
        val employmentTypeValue = when (val raw = data.employmentType) {
            is Number -> data.employmentType.toString()
            is String -> raw
            else -> ""
        }
        val employmentTypeName = data.employmentTypeName ?: employmentTypeValue
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "雇佣类型",
            content = employmentTypeName,
            hint = "请选择",
            fieldName = "jobNature",
            isRequired = true
        )))

        // 6. 岗位要求模板 — 依次回退到职位类别名称、模板ID、职位类别ID
        val templateName = data.templateName
            ?: data.jobCategoryThreeName
            ?: data.jobCategoryTwoName
            ?: data.templateId?.let { "模板$it" }
            ?: data.jobCategoryThree?.toString()
            ?: data.jobCategoryTwo?.toString()
            ?: ""

        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "岗位要求模板",
            content = templateName,
            hint = "请选择",
            fieldName = "requirementTemplate",
            isRequired = false
        )))

        // 7. 岗位职责 (RemarksInfoData)
        items.add(RecruitmentItem(RecruitmentItemType.REMARKS_INFO, RemarksInfoData(
            title = "岗位职责",
            content = data.jobDescription ?: "",
            hint = "请输入岗位职责",
            fieldName = "jobResponsibilities",
            isRequired = true,
            maxLength = -1
        )))

        // 8. 岗位要求 (RemarksInfoData)
        items.add(RecruitmentItem(RecruitmentItemType.REMARKS_INFO, RemarksInfoData(
            title = "岗位要求",
            content = data.jobRequirements ?: "",
            hint = "请输入岗位要求",
            fieldName = "jobRequirements",
            isRequired = true,
            maxLength = -1
        )))

        // 9. 工作地点 (SelectableInfoData, 单选)
        val workLocations = data.workLocation
        // Each location goes on its own line, and a null address gives an empty line; for example,
        // addresses A and B give "A\nB". A null list gives "".
        val locationText = workLocations?.joinToString("\n") { it.lawFirmAddress ?: "" } ?: ""
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "工作地点",
            content = locationText,
            hint = "请选择工作地点",
            fieldName = "workLocation",
            isRequired = true
        )))

        // 10. 用人部门负责人 (SelectableInfoData, 单选) — 显示 recruitmentUserName
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "用人部门负责人",
            content = data.recruitmentUserName ?: "",
            hint = "请选择用人部门负责人",
            fieldName = "departmentHead",
            isRequired = true
        )))

        // 11. 用人部门 (SelectableInfoData, 单选) — 显示 recruitmentDeptName
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "用人部门",
            content = data.recruitmentDeptName ?: "",
            hint = "请选择用人部门",
            fieldName = "department",
            isRequired = true
        )))

        // 12. 招聘人数 (EditableInfoData)
        val recruitmentCountRaw = data.recruitmentCount
        // Numbers pass through toInt, so 3.0 shows as "3" and 2.9 as "2" (truncated); a string
        // value is shown unchanged.
        val recruitmentCountDisplay = when (val raw = recruitmentCountRaw) {
            is Number -> (data.recruitmentCount as Number).toInt().toString()
            is String -> raw
            else -> ""
        }
        items.add(RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData(
            title = "招聘人数",
            content = recruitmentCountDisplay,
            hint = "请输入招聘人数",
            fieldName = "recruitmentCount",
            inputType = InputType.TYPE_CLASS_NUMBER,
            isRequired = true,
            maxLength = 2
        )))

        // 13. 招聘负责人
        val managerUsers = data.recruitmentManagerUsers
        // Manager names are joined one per line, like the work locations.
        val managerText = managerUsers?.joinToString("\n") { it.userName ?: "" } ?: ""
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData(
            title = "招聘负责人",
            content = managerText,
            hint = "请选择招聘负责人",
            fieldName = "recruitmentHead",
            isRequired = true
        )))

        // The records card is not built here; applyApprovalRecords appends it to this single
        // section.
        return listOf(RecruitmentSection(
            type = RecruitmentSectionType.RECRUITMENT_INFO,
            items = items
        ))
    }

    @SuppressLint("SetTextI18n")
    private fun showApprovalDialog(isReject: Boolean) {
        // Copied to a local so that the null/empty check applies to a stable value.
        val id = taskId
        if (id.isNullOrEmpty()) {
            showToast("任务ID不能为空")
            return
        }

        // NiceDialog calls convertView once the dialog layout is inflated; all wiring happens
        // inside that callback.
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_approval_opinion)
            .setConvertListener(object : ViewConvertListener() {
                @SuppressLint("SetTextI18n")
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    // The same dialog_approval_opinion layout is reused by the withdraw dialog.
                    val editContent = holder?.convertView?.findViewById<EditText>(R.id.input)!!
                    val btnSubmit = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_submit)!!
                    val rlCancel = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_cancel)!!
                    val tvTextNumber = holder?.convertView?.findViewById<TextView>(R.id.textnum)!!
                    val tvTitle = holder?.convertView?.findViewById<TextView>(R.id.title_text)!!
                    val tvSubmit = holder?.convertView?.findViewById<TextView>(R.id.submit)!!

                    // Reject starts grey and disabled, but the setText below fires the watcher.
                    // Because the prefilled text is non-blank, the button ends up enabled and the
                    // counter shows "2/500".
                    if (isReject) {
                        tvTitle?.text = "拒绝"
                        editContent?.hint = "请输入拒绝原因（必填）"
                        tvSubmit?.text = "拒绝"

                        // 初始化时更新按钮背景颜色（灰色，禁用状态）
                        val context = this@RecruitmentDetailActivity.appContext
                        if (context != null) {
                            btnSubmit?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff_BDBFC9))
                        }
                        btnSubmit?.alpha = 0.5f
                        btnSubmit?.isEnabled = false
                    } else {
                        tvTitle?.text = "审批意见"
                        editContent?.hint = "请输入审批意见（选填）"
                        tvSubmit?.text = "同意"

                        // 初始化时更新按钮背景颜色（蓝色，启用状态）
                        val context = this@RecruitmentDetailActivity.appContext
                        if (context != null) {
                            btnSubmit?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff_3370FF))
                        }
                        btnSubmit?.alpha = 1.0f
                    }

                    // This initial counter is replaced as soon as the prefill below triggers the
                    // watcher.
                    tvTextNumber?.text = "0/500"

                    // The watcher is added before setText, so the prefilled text runs through it
                    // immediately.
                    editContent?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        // The length counts raw characters, including spaces; the 500 is only
                        // shown in the counter text.
                        override fun afterTextChanged(s: Editable?) {
                            var length: Int = s?.length ?: 0
                            tvTextNumber?.text = "$length/500"

                            if (isReject) {
                                // 拒绝模式：必须输入内容
                                val isInputEmpty = s.isNullOrEmpty() || s.toString().trim().isEmpty()
                                btnSubmit?.isEnabled = !isInputEmpty

                                // 更新按钮背景颜色
                                val context = this@RecruitmentDetailActivity.appContext
                                // The colour and alpha change only when appContext is non-null,
                                // but isEnabled above is always updated.
                                if (context != null) {
                                    if (isInputEmpty) {
                                        btnSubmit?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff_BDBFC9))
                                        btnSubmit?.alpha = 0.5f
                                    } else {
                                        btnSubmit?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff_3370FF))
                                        btnSubmit?.alpha = 1.0f
                                    }
                                }
                            }
                            // 同意模式：按钮可点击，内容可选填
                        }
                    })

                    // Prefills the comment with the action word so that submitting at once sends a
                    // non-blank comment.
                    if (isReject) {
                        editContent?.setText("拒绝")
                    } else {
                        editContent?.setText("同意")
                    }

                    // Cancel uses the same one-second throttle as submit.
                    rlCancel?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTime = System.currentTimeMillis()
                            var shouldExecute = false
                            if (currentTime - ClickThrottle.getLastClickTime(rlCancel) > 1000L || rlCancel is Checkable) {
                                ClickThrottle.setLastClickTime(rlCancel, currentTime)
                                shouldExecute = true
                            }
                            if (shouldExecute) {
                                dialog?.dismiss()
                            }
                        }
                    })

                    btnSubmit?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTime = System.currentTimeMillis()
                            var shouldExecute = false
                            if (currentTime - ClickThrottle.getLastClickTime(btnSubmit) > 1000L || btnSubmit is Checkable) {
                                ClickThrottle.setLastClickTime(btnSubmit, currentTime)
                                shouldExecute = true
                            }
                            if (shouldExecute) {
                                // The trimmed text is what gets sent, so leading and trailing
                                // spaces never reach the server.
                                val comment = editContent?.text?.toString()?.trim() ?: ""

                                // Checked again at submit time, because the button's enabled state
                                // is driven only by the watcher.
                                if (isReject && comment.isEmpty()) {
                                    showToast("请输入拒绝原因")
                                    return
                                }

                                // taskId is re-read at click time instead of relying on the check
                                // made when the dialog opened.
                                val currentTaskId = taskId
                                if (currentTaskId.isNullOrEmpty()) {
                                    showToast("任务ID不能为空")
                                    return
                                }
                                // 拒绝 -> backProcess，同意 -> completeTask
                                if (isReject) {
                                    // Reject sends the task back; approve completes it, and a
                                    // blank comment becomes the default approve word (for example,
                                    // "  " turns into that word).
                                    flowTaskPresenter?.backProcess(currentTaskId, comment)
                                } else {
                                    flowTaskPresenter?.completeTask(currentTaskId, comment.ifEmpty { "同意" })
                                }
                                // The dialog closes right after the request is sent; the screen
                                // itself closes only in onProcessSentBack or onTaskCompleted.
                                dialog?.dismiss()
                            }
                        }
                    })
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.BottomAnimationFade)
            .show(supportFragmentManager)
    }

    /**
     * 显示撤回弹框（仅用于"我发起"页面）
     */
    @SuppressLint("SetTextI18n")
    private fun showWithdrawDialog() {
        // businessId is normally non-null here because init closes the screen otherwise; an empty
        // string stops the withdraw.
        val bId = businessId?.toString() ?: ""
        if (bId.isEmpty()) {
            showToast("业务ID为空，无法撤回")
            return
        }

        // Same layout and wiring as the approval dialog, except the comment is always required.
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_approval_opinion)
            .setConvertListener(object : ViewConvertListener() {
                @SuppressLint("SetTextI18n")
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    val editContent = holder?.convertView?.findViewById<EditText>(R.id.input)!!
                    val btnSubmit = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_submit)!!
                    val rlCancel = holder?.convertView?.findViewById<RelativeLayout>(R.id.rl_cancel)!!
                    val tvTextNumber = holder?.convertView?.findViewById<TextView>(R.id.textnum)!!
                    val tvTitle = holder?.convertView?.findViewById<TextView>(R.id.title_text)!!
                    val tvSubmit = holder?.convertView?.findViewById<TextView>(R.id.submit)!!

                    // 设置为撤回模式：必填，只有一个"撤回"按钮
                    tvTitle?.text = "撤回"
                    editContent?.hint = "请输入撤回原因（必填）"
                    tvSubmit?.text = "撤回"

                    // 初始化时按钮灰色禁用
                    this@RecruitmentDetailActivity.appContext?.let { ctx -> btnSubmit?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.color_ff_BDBFC9)) }
                    // Starts disabled; the prefill below then enables the button through the
                    // watcher.
                    btnSubmit?.alpha = 0.5f
                    btnSubmit?.isEnabled = false

                    tvTextNumber?.text = "0/500"

                    editContent?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                        override fun afterTextChanged(s: Editable?) {
                            val length = s?.length ?: 0
                            tvTextNumber?.text = "$length/500"

                            // 必须输入内容才能提交
                            val isInputEmpty = s.isNullOrEmpty() || s.toString().trim().isEmpty()
                            // As in reject mode, whitespace-only input keeps submit disabled.
                            btnSubmit?.isEnabled = !isInputEmpty

                            // 更新按钮状态
                            val context = this@RecruitmentDetailActivity.appContext
                            if (context != null) {
                                if (isInputEmpty) {
                                    btnSubmit?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff_BDBFC9))
                                    btnSubmit?.alpha = 0.5f
                                } else {
                                    btnSubmit?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff_3370FF))
                                    btnSubmit?.alpha = 1.0f
                                }
                            }
                        }
                    })

                    // Prefilling runs the watcher, which enables submit and shows "2/500".
                    editContent?.setText("撤回")

                    rlCancel?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTime = System.currentTimeMillis()
                            var shouldExecute = false
                            if (currentTime - ClickThrottle.getLastClickTime(rlCancel) > 1000L || rlCancel is Checkable) {
                                ClickThrottle.setLastClickTime(rlCancel, currentTime)
                                shouldExecute = true
                            }
                            if (shouldExecute) {
                                dialog?.dismiss()
                            }
                        }
                    })

                    btnSubmit?.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View) {
                            val currentTime = System.currentTimeMillis()
                            var shouldExecute = false
                            if (currentTime - ClickThrottle.getLastClickTime(btnSubmit) > 1000L || btnSubmit is Checkable) {
                                ClickThrottle.setLastClickTime(btnSubmit, currentTime)
                                shouldExecute = true
                            }
                            if (shouldExecute) {
                                val comment = editContent?.text?.toString()?.trim() ?: ""

                                if (comment.isEmpty()) {
                                    showToast("请输入撤回原因")
                                    return
                                }

                                // Withdrawing is keyed by businessId, not taskId; the screen
                                // closes in onProcessCancelled.
                                flowTaskPresenter?.cancelProcess(bId, comment)
                                dialog?.dismiss()
                            }
                        }
                    })
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.BottomAnimationFade)
            .show(supportFragmentManager)
    }

    // ========== FlowTaskView 回调（审批与撤回操作结果） ==========

    override fun showDictData(dictList: List<DictData>?) {
        // 不需要处理
    }

    override fun showDictDataError(msg: String?) {
        // 不需要处理
    }

    override fun showCancelProcessError(msg: String?) {}

    override fun showCompleteTaskError(msg: String?) {}

    override fun showFlowTaskPage(data: FlowTaskPageResponse?) {
        // 不需要处理
    }

    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {
        // 不需要处理
    }

    override fun showLeaveDetail(data: LeaveDetailVo?) {
        // 不需要处理
    }

    /**
     * Success paths toast and close the screen so the caller's list is shown again.
     */
    override fun onProcessCancelled() {
        showToast("撤回成功")
        finish()
    }

    /**
     * Called after a reject (backProcess) succeeds.
     */
    override fun onProcessSentBack() {
        showToast("操作成功")
        finish()
    }

    /**
     * Called after an approve (completeTask) succeeds.
     */
    override fun onTaskCompleted() {
        showToast("操作成功")
        finish()
    }

    /**
     * 将审批节点转换为审批记录展示数据
     */
    private fun buildApprovalNodes(nodeList: List<ApprovalNodeVo>): List<ApprovalNodeRecord> {
        // Builds one ApprovalNodeRecord per node in input order; a null approver list gives a node
        // with no approvers.
        val result = mutableListOf<ApprovalNodeRecord>()
        for (node in nodeList) {
            val nodeName = node.nodeName
            val approvalMethod = node.approvalMethod
            val approverVoList = node.approverVoList ?: emptyList()
            // 抄送人为空列表时视为无抄送
            val ccNames = node.ccVo?.ccNames?.takeIf { it.isNotEmpty() }
            val approvers = approverVoList.map {
                // A missing approver name is replaced by the generic approver label.
                ApproverRecord(it.approverName ?: "审批人", it.approvalStatus, it.date, it.message)
            }
            result.add(ApprovalNodeRecord(nodeName, approvalMethod, node.nodeStatus, approvers, ccNames))
        }
        return result
    }

    /**
     * 将审批记录追加到最后一个 section 的末尾
     */
    private fun applyApprovalRecords(recordItems: List<ApprovalNodeRecord>) {
        // An empty list returns early, so no empty records card is ever added.
        if (recordItems.isEmpty()) return

        // Works on a copy and hands the whole new list to updateSections.
        val currentSections = adapter.sections.toMutableList()
        val section = currentSections.lastOrNull()
        val lastItem = section?.items?.lastOrNull()

        // A card already at the end is replaced, not duplicated, so reloading records keeps
        // exactly one card.
        if (section != null && lastItem != null && lastItem.type == RecruitmentItemType.APPROVAL_RECORD_INFO) {
            // 已有审批记录卡片：替换其中的记录
            val approvalData = lastItem.data as ApprovalRecordInfoData
            val newItem = lastItem.copy(data = approvalData.copy(recordItems = recordItems))
            val newItems = section.items.toMutableList()
            newItems[newItems.lastIndex] = newItem
            currentSections[currentSections.lastIndex] = section.copy(items = newItems)
        } else {
            val approvalItem = RecruitmentItem(
                type = RecruitmentItemType.APPROVAL_RECORD_INFO,
                data = ApprovalRecordInfoData(
                    title = "审批记录",
                    recordItems = recordItems
                )
            )
            // Otherwise the card is appended as the last item of the last section.
            if (section != null) {
                val newItems = section.items.toMutableList()
                newItems.add(approvalItem)
                currentSections[currentSections.lastIndex] = section.copy(items = newItems)
            } else {
                // 如果不存在 section，则创建 RECRUITMENT_INFO section
                currentSections.add(
                    RecruitmentSection(
                        type = RecruitmentSectionType.RECRUITMENT_INFO,
                        items = listOf(approvalItem)
                    )
                )
            }
        }

        // Pushes the rebuilt list to the adapter in a single update.
        adapter.updateSections(currentSections)
    }

    /**
     * 加载审批记录
     */
    private fun loadApprovalRecords(businessId: String) {
        // Calls TalentApi through RetrofitClient and RequestHelper, with results delivered to the
        // BaseObserver below.
        RequestHelper.getInstance().execute(
            RetrofitClient.getInstance()
                .createService(TalentApi::class.java)
                .getFlowTaskNodeList(businessId),
            object : BaseObserver<List<ApprovalNodeVo>>(this@RecruitmentDetailActivity, true, false) {
                override fun onSuccess(listData: List<ApprovalNodeVo>?) {
                    // A null response becomes an empty list, which applyApprovalRecords ignores.
                    val nodes = buildApprovalNodes(listData ?: emptyList())
                    applyApprovalRecords(nodes)
                }

                // On failure the screen shows the detail without a records card.
                override fun onFailure(e: ResponseException) {
                    // 静默失败
                }
            }
        )
    }
}
