/*
 * Shows a read-only regularization (转正) request and, depending on the Intent flags, lets the user
 * approve or reject a pending task or withdraw a request they sent. init reads the extras, picks
 * one of three bottom-button modes, and creates a FlowTaskPresenter only in the two action modes.
 * initView starts three loads that may finish in any order: the status dictionary and the detail
 * go through ApprovalDetailPresenter, and the approval node list is fetched directly. The detail
 * becomes one section of items, and the node list becomes a final APPROVAL_RECORD_INFO item; both
 * merge paths keep whatever the other has already put into the adapter. Action results from
 * FlowTaskPresenter show a toast and close the screen.
 */
package com.cyvevo.talents.activity.oa

import android.text.Editable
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
import com.cyvevo.talents.bean.AttachmentFile
import com.cyvevo.talents.bean.DictData as DictBean
import com.cyvevo.talents.bean.PersonalEditableInfoData as EditableInfoData
import com.cyvevo.talents.bean.FileUploadInfoData
import com.cyvevo.talents.bean.FlowTaskPageResponse
import com.cyvevo.talents.bean.JobRequirementDetailVo
import com.cyvevo.talents.bean.LeaveDetailVo
import com.cyvevo.talents.bean.RecruitmentItem
import com.cyvevo.talents.bean.RecruitmentItemType
import com.cyvevo.talents.bean.RecruitmentSection
import com.cyvevo.talents.bean.RecruitmentSectionType
import com.cyvevo.talents.bean.RegularizationDetailVo
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder
import talents.api.TalentApi
import click.lastClickTime
import exception.ResponseException
import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import presenter.ApprovalDetailPresenter
import presenter.FlowTaskPresenter
import model.ApprovalNodeRecord
import model.ApproverRecord
import app.interview.view.ApprovalDetailView
import app.interview.view.FlowTaskView

/**
 * 转正详情页面（支持审批和撤回操作）
 */
class RegularizationDetailActivity : BaseMvpActivity<ApprovalDetailPresenter>(), ApprovalDetailView,
    FlowTaskView {

    /**
     * Assigned only in createViewBinding, and every other method reads it, so that call must come
     * before init.
     */
    private lateinit var binding: ActivityRecruitmentApplicationBinding
    /**
     * Created read-only in initRecyclerView. Its current section list is the base that both the
     * detail callback and the approval-record callback rebuild from.
     */
    private lateinit var adapter: RecruitmentApplicationAdapter

    private var businessId: Long? = null
    private var approvalDescription: String? = null
    private var title: String? = null
    private var detailData: RegularizationDetailVo? = null

    // 任务ID
    private var taskId: String? = null

    // 是否是待审批的任务
    private var isPendingApproval: Boolean = false

    // 是否是我发起的（可撤回）
    private var isMySent: Boolean = false

    // 流程状态（如 "waiting"）
    private var flowStatus: String? = null

    // FlowTask presenter for approval actions
    private var flowTaskPresenter: FlowTaskPresenter? = null

    override fun createPresenter(): ApprovalDetailPresenter {
        return ApprovalDetailPresenter(appContext, this)
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityRecruitmentApplicationBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()

        // 从Intent获取参数
        val businessIdStr = intent.getStringExtra("businessId")
        // A missing or non-numeric extra ("", "abc") becomes null, and the check below then closes
        // the screen.
        businessId = businessIdStr?.toLongOrNull()
        approvalDescription = intent.getStringExtra("approvalDescription")
        title = intent.getStringExtra("title")
        taskId = intent.getStringExtra("taskId")
        // Both mode flags default to false when absent. With both false, the screen ends up with
        // no action buttons.
        isPendingApproval = intent.getBooleanExtra("isPendingApproval", false)
        isMySent = intent.getBooleanExtra("isMySent", false)
        flowStatus = intent.getStringExtra("flowStatus")

        // Returns before any view setup, so no buttons or list are configured. initView repeats
        // the same null check.
        if (businessId == null) {
            finish()
            return
        }

        setTitleText(title ?: "转正")

        // 隐藏姓名和邮箱部分
        (binding.nameLabel.parent as? View)?.visibility = View.GONE
        binding.emailLabel.visibility = View.GONE

        // 根据是否是待审批来决定显示哪些按钮
        if (isPendingApproval && taskId != null && taskId!!.isNotEmpty()) {
            // 待审批的任务，显示通过和拒绝按钮
            flowTaskPresenter = FlowTaskPresenter(appContext, this)
            // Approval mode needs the flag and also a non-empty taskId. A pending task without a
            // taskId falls through to the isMySent branch, or else to the hidden-buttons branch.
            setupApprovalButtons()
        } else if (isMySent) {
            // 我发起的，显示撤回按钮（仅 waiting 状态）
            flowTaskPresenter = FlowTaskPresenter(appContext, this)
            // The presenter is created even when the status is not "waiting". In that case
            // setupWithdrawButton shows no button, so the presenter stays idle.
            setupWithdrawButton()
        } else {
            // 其他情况，隐藏所有按钮
            binding.attachLayout.visibility = View.GONE
            // With neither mode, all three bottom layouts are hidden and the screen is
            // display-only.
            binding.filterLayout.visibility = View.GONE
            binding.uploadLayout.visibility = View.GONE
        }

        binding.titleBinding.backButton.setOnClickListener { finish() }

        // The adapter exists only from this point on, after the button mode has been set up.
        initRecyclerView()

        // 隐藏提交相关的按钮
        hideSubmitView()
    }

    override fun initView() {
        businessId?.let { id ->
            presenter?.loadApprovalStatus()
            // Three requests run side by side: the status dictionary (showApprovalStatusDict), the
            // detail (showRegularizationDetail) and the node list (loadApprovalRecords). Their
            // callbacks may arrive in any order.
            presenter?.loadRegularizationDetail(id)
            loadApprovalRecords(id.toString())
        } ?: run {
            // Reached only when businessId is null. init has already closed the screen in that
            // case, so this is a second guard.
            finish()
        }
    }

    /**
     * 设置审批按钮（通过/拒绝）
     */
    private fun setupApprovalButtons() {
        // 显示底部两个按钮（拒绝和同意）
        binding.filterLayout.visibility = View.VISIBLE
        // In approval mode the two children of filterLayout act as the buttons: formLayout rejects
        // and applyLayout approves. attachLayout stays hidden.
        binding.attachLayout.visibility = View.GONE

        // 拒绝按钮（左侧：formLayout）
        binding.formLayout.setOnClickListener {
            showApprovalDialog(isReject = true)
        }

        // 同意按钮（右侧：applyLayout）
        binding.applyLayout.setOnClickListener {
            showApprovalDialog(isReject = false)
        }
    }

    /**
     * 隐藏底部提交视图（保留审批或撤回功能）
     */
    private fun hideSubmitView() {
        // listLayout is hidden in every mode, approval, withdraw and read-only alike.
        binding.listLayout.visibility = View.GONE
    }

    private fun initRecyclerView() {
        // Read-only mode, so the editable and selectable rows built later only display values.
        adapter = RecruitmentApplicationAdapter(isReadOnly = true)
        binding.jobsRecycler.layoutManager = LinearLayoutManager(this)
        binding.jobsRecycler.adapter = adapter
    }

    /**
     * 根据流程状态设置底部按钮
     * waiting: 显示撤回按钮，其他状态不显示
     */
    private fun setupWithdrawButton() {
        // 隐藏所有按钮
        binding.uploadLayout.visibility = View.GONE
        // All buttons are hidden first, so any status other than "waiting" leaves the bar empty.
        binding.attachLayout.visibility = View.GONE
        binding.filterLayout.visibility = View.GONE

        // A null status returns with everything hidden. Lowercasing lets "WAITING" or "Waiting"
        // match the branch below.
        val status = flowStatus?.lowercase() ?: return

        // 根据流程状态显示按钮
        when (status) {
            "waiting" -> {
                // 只显示上传按钮（作为撤回按钮使用）
                binding.uploadLayout.visibility = View.VISIBLE
                // uploadLayout is reused as the withdraw button. No other layout is shown in this
                // mode.
                val uploadLayout = binding.uploadLayout
                uploadLayout.setOnClickListener {
                    // 1 秒内的重复点击不响应
                    val currentTimeMillis = System.currentTimeMillis()
                    // A tap is ignored if it comes within 1000 ms of the last accepted tap stored
                    // on the view. For example, taps at t=0 and t=600 open one dialog, and a tap
                    // at t=1200 opens another. Checkable views skip the wait.
                    if (currentTimeMillis - uploadLayout.lastClickTime > 1000L || uploadLayout is Checkable) {
                        uploadLayout.lastClickTime = currentTimeMillis
                        // 点击后显示撤回确认对话框
                        showWithdrawDialog()
                    }
                }
            }
        }
    }

    /**
     * 将审批节点数据转换为 ApprovalNodeRecord 列表
     */
    private fun buildApprovalNodes(nodeList: List<ApprovalNodeVo>): List<ApprovalNodeRecord> {
        // One record per node, kept in the order the server returned them.
        val records = mutableListOf<ApprovalNodeRecord>()
        nodeList.forEach { node ->
            val nodeName = node.nodeName
            val approvalMethod = node.approvalMethod
            val approvalStatus = node.nodeStatus
            // A null approver list yields a node with no approvers, not an error.
            val approverList = node.approverVoList ?: emptyList()
            // An empty cc string is turned into null, so the record carries null rather than "".
            val ccNames = node.ccVo?.ccNames?.takeIf { it.isNotEmpty() }
            val approvers = mutableListOf<ApproverRecord>()
            // A null approver name is shown as the placeholder "审批人". Status, date and message are
            // passed through as they are, nulls included.
            approverList.forEach { approver ->
                approvers.add(ApproverRecord(
                    name = approver.approverName ?: "审批人",
                    status = approver.approvalStatus,
                    time = approver.date,
                    remark = approver.message
                ))
            }

            records.add(ApprovalNodeRecord(
                nodeName = nodeName,
                signType = approvalMethod,
                status = approvalStatus,
                approvers = approvers,
                ccNames = ccNames
            ))
        }

        return records
    }

    private fun loadApprovalRecords(businessId: String) {
        // This call goes around ApprovalDetailPresenter and asks the API for the node list keyed
        // by the business id string.
        RequestHelper.getInstance().execute(
            RetrofitClient.getInstance().createService(TalentApi::class.java).getFlowTaskNodeList(businessId),
            object : BaseObserver<List<ApprovalNodeVo>>(this@RegularizationDetailActivity, true, false) {
                override fun onSuccess(t: List<ApprovalNodeVo>?) {
                    // A null body is treated as an empty list, which applyApprovalRecords ignores.
                    val records = buildApprovalNodes(t ?: emptyList())
                    applyApprovalRecords(records)
                }

                // On failure nothing happens, so the detail stays on screen without a record item.
                override fun onFailure(e: ResponseException) {
                }
            }
        )
    }

    private fun applyApprovalRecords(recordItems: List<ApprovalNodeRecord>) {
        // An empty list changes nothing, and any record item already shown is kept.
        if (recordItems.isEmpty()) return

        // The adapter's list is copied and edited, and the whole copy is then handed to
        // updateSections.
        val currentSections = adapter.sections.toMutableList()
        val lastSection = currentSections.lastOrNull()
        val lastItem = lastSection?.items?.lastOrNull()

        // Only the last item of the last section is checked. If it is already a record item, it is
        // replaced in place: [S(a, b, R)] becomes [S(a, b, R')].
        if (lastItem != null && lastItem.type == RecruitmentItemType.APPROVAL_RECORD_INFO) {
            // 已有审批记录项，替换为最新记录
            val data = lastItem.data as ApprovalRecordInfoData
            val updatedItem = lastItem.copy(data = data.copy(recordItems = recordItems))
            // Despite its name, this list holds the items of the last section.
            val sections = lastSection!!.items.toMutableList()
            sections[sections.size - 1] = updatedItem
            currentSections[currentSections.size - 1] = lastSection.copy(items = sections)
        } else {
            val item = RecruitmentItem(
                type = RecruitmentItemType.APPROVAL_RECORD_INFO,
                data = ApprovalRecordInfoData("审批记录", recordItems)
            )

            // When the detail is already shown, the record item is appended to its single section:
            // [S(a, b)] becomes [S(a, b, R)].
            if (lastSection != null) {
                val sections = lastSection.items.toMutableList()
                sections.add(item)
                currentSections[currentSections.size - 1] = lastSection.copy(items = sections)
            } else {
                // When records arrive before the detail, a section holding only the record item is
                // created. showRegularizationSections later replaces it and applies the records
                // again.
                currentSections.add(
                    RecruitmentSection(
                        type = RecruitmentSectionType.RECRUITMENT_INFO,
                        items = listOf(item)
                    )
                )
            }
        }

        adapter.updateSections(currentSections)
    }

    /**
     * 显示审批对话框（同意/拒绝）
     */
    private fun showApprovalDialog(isReject: Boolean) {
        // taskId is checked here before the dialog opens, and again on confirm.
        if (taskId.isNullOrEmpty()) {
            showToast("任务ID不能为空")
            return
        }

        NiceDialog.init()
            .setLayoutId(R.layout.layout_refuse)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    // The dialog reuses layout_refuse, the same layout as the withdraw dialog.
                    // Each view is looked up by id from it.
                    val titleEditText = holder?.convertView?.findViewById<EditText>(R.id.titleEditText)!!
                    val confirm = holder?.convertView?.findViewById<RelativeLayout>(R.id.confirm)!!
                    val nega = holder?.convertView?.findViewById<RelativeLayout>(R.id.nega)!!
                    val textSize = holder?.convertView?.findViewById<TextView>(R.id.textSize)!!
                    val title = holder?.convertView?.findViewById<TextView>(R.id.title)!!
                    val ensureTv = holder?.convertView?.findViewById<TextView>(R.id.ensureTv)!!

                    // 设置对话框标题
                    title?.text = if (isReject) "拒绝" else "审批意见"

                    // 设置输入框提示
                    if (isReject) {
                        titleEditText?.hint = "请输入拒绝原因（必填）"
                        ensureTv?.text = "拒绝"
                        // Reject starts with confirm dimmed and disabled until a non-blank reason
                        // is entered.
                        appContext?.let { confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_blue)) }
                        confirm?.alpha = 0.5f
                        confirm?.isEnabled = false
                    } else {
                        // Approve never disables confirm, because the opinion is optional.
                        titleEditText?.hint = "请输入审批意见（选填）"
                        ensureTv?.text = "同意"
                        appContext?.let { confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_btn)) }
                        confirm?.alpha = 1f
                    }

                    // The counter starts at 0 and is updated by the watcher below.
                    textSize?.text = "0/500"

                    // The watcher is attached before the preset text is set further down, so
                    // setting that text runs afterTextChanged once. With "拒绝" the counter reads
                    // 2/500 and the reject button becomes enabled.
                    titleEditText?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                        ) {
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun afterTextChanged(p0: Editable?) {
                            // Counts untrimmed characters, so "  ab" shows 4/500.
                            val textNum = p0?.length ?: 0
                            textSize?.text = "$textNum/500"
                            if (isReject) {
                                // 拒绝时必填
                                val isEmpty = p0.isNullOrEmpty() || p0.toString().trim().isEmpty()
                                confirm?.isEnabled = !isEmpty
                                appContext?.let {
                                    if (isEmpty) {
                                        confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_blue))
                                        confirm?.alpha = 0.5f
                                    } else {
                                        confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_btn))
                                        confirm?.alpha = 1f
                                    }
                                }
                            }
                        }
                    })

                    // 预设输入文字
                    titleEditText?.setText(if (isReject) "拒绝" else "同意")

                    nega?.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Uses the same 1000 ms tap window as the withdraw button.
                        if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                            it.lastClickTime = currentTimeMillis
                            dialog?.dismiss()
                        }
                    }

                    confirm?.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                            it.lastClickTime = currentTimeMillis
                            // The text is trimmed before sending, so " ok " is sent as "ok".
                            val inputText = titleEditText?.text?.toString()?.trim() ?: ""
                            // The reject reason is checked again at click time, not only through
                            // the enabled state.
                            if (isReject && inputText.isEmpty()) {
                                showToast("请输入拒绝原因")
                                return@setOnClickListener
                            }
                            // taskId is read into a local val so that, after the null-or-empty
                            // check, it can be passed on as a non-null String.
                            val currentTaskId = taskId
                            if (currentTaskId.isNullOrEmpty()) {
                                showToast("任务ID不能为空")
                                return@setOnClickListener
                            }

                            // Reject sends the reason through backProcess. Approve sends the
                            // opinion through completeTask and falls back to the preset
                            // approval text when it is blank.
                            if (isReject) {
                                // 拒绝操作
                                flowTaskPresenter?.backProcess(currentTaskId, inputText)
                            } else {
                                // 同意操作
                                flowTaskPresenter?.completeTask(currentTaskId, if (inputText.isEmpty()) "同意" else inputText)
                            }
                            // The dialog closes as soon as the request is sent. The outcome
                            // arrives later through onProcessSentBack, onTaskCompleted or the
                            // error callbacks.
                            dialog?.dismiss()
                        }
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.dialog)
            .show(supportFragmentManager)
    }

    /**
     * 显示撤回确认对话框
     */
    private fun showWithdrawDialog() {
        // A null id becomes "" and is refused below. Because init closes the screen when the id is
        // null, this path is normally non-empty.
        val currentBusinessId = businessId?.toString() ?: ""
        if (currentBusinessId.isEmpty()) {
            showToast("业务ID为空，无法撤回")
            return
        }

        NiceDialog.init()
            .setLayoutId(R.layout.layout_refuse)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    val titleEditText = holder?.convertView?.findViewById<EditText>(R.id.titleEditText)!!
                    val confirm = holder?.convertView?.findViewById<RelativeLayout>(R.id.confirm)!!
                    val nega = holder?.convertView?.findViewById<RelativeLayout>(R.id.nega)!!
                    val textSize = holder?.convertView?.findViewById<TextView>(R.id.textSize)!!
                    val title = holder?.convertView?.findViewById<TextView>(R.id.title)!!
                    val ensureTv = holder?.convertView?.findViewById<TextView>(R.id.ensureTv)!!

                    // 设置对话框标题
                    title?.text = "撤回"
                    titleEditText?.hint = "请输入撤回原因（必填）"
                    ensureTv?.text = "撤回"
                    // A withdraw reason is always required, so confirm starts dimmed and disabled.
                    appContext?.let { confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_blue)) }
                    confirm?.alpha = 0.5f
                    confirm?.isEnabled = false
                    textSize?.text = "0/500"

                    titleEditText?.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(
                            p0: CharSequence?,
                            p1: Int,
                            p2: Int,
                            p3: Int
                        ) {
                        }

                        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

                        override fun afterTextChanged(p0: Editable?) {
                            val textNum = p0?.length ?: 0
                            textSize?.text = "$textNum/500"
                            // 必填
                            val isEmpty = p0.isNullOrEmpty() || p0.toString().trim().isEmpty()
                            confirm?.isEnabled = !isEmpty
                            appContext?.let {
                                if (isEmpty) {
                                    confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_blue))
                                    confirm?.alpha = 0.5f
                                } else {
                                    confirm?.setBackgroundColor(ContextCompat.getColor(it, R.color.nouse_btn))
                                    confirm?.alpha = 1f
                                }
                            }
                        }
                    })

                    // Setting the preset after the watcher is attached runs it once, giving 2/500
                    // and an enabled confirm.
                    titleEditText?.setText("撤回")

                    nega?.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                            it.lastClickTime = currentTimeMillis
                            dialog?.dismiss()
                        }
                    }

                    confirm?.setOnClickListener {
                        val currentTimeMillis = System.currentTimeMillis()
                        if (currentTimeMillis - it.lastClickTime > 1000L || it is Checkable) {
                            it.lastClickTime = currentTimeMillis
                            // The trimmed message is checked again here, so a blank reason shows a
                            // toast instead of sending.
                            val message = titleEditText?.text?.toString()?.trim() ?: ""
                            if (message.isEmpty()) {
                                showToast("请输入撤回原因")
                                return@setOnClickListener
                            }
                            // Withdraw is keyed by the business id, while approve and reject use
                            // taskId.
                            flowTaskPresenter?.cancelProcess(currentBusinessId, message)
                            dialog?.dismiss()
                        }
                    }
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.dialog)
            .show(supportFragmentManager)
    }

    /**
     * 数据加载完成后调用，当前为空实现
     */
    private fun afterDataLoaded() {
    }

    /**
     * 构建 RegularizationDetailVo 的 RecruitmentItem 列表（不依赖视图）
     */
    fun buildRegularizationItems(data: RegularizationDetailVo): List<RecruitmentSection> {
        // Builds a fixed order of rows: applicant, department, position, entry date, probation
        // months, regularization date, then materials. Null strings become "". Only the adapter
        // data is built here, no views are touched.
        val items = mutableListOf<RecruitmentItem>()

        // 基本信息
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.EDITABLE_INFO,
                data = EditableInfoData("申请人", data.name ?: "", "申请人", "applicant", isRequired = true)
            )
        )
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.SELECTABLE_INFO,
                data = SelectableInfoData("部门", data.deptName ?: "", "请选择部门", "deptName", true, false)
            )
        )
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.EDITABLE_INFO,
                data = EditableInfoData("职位", data.jobName ?: "", "请输入职位", "position", isRequired = true)
            )
        )
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.SELECTABLE_INFO,
                data = SelectableInfoData("入职日期", data.entryDate ?: "", "请选择入职日期", "entryDate", true, false)
            )
        )

        // Accepts either a number or a string. For example, 3.9 gives "3", "6" gives "6", " 4.5"
        // gives "4", "abc" stays "abc", and null or any other type gives "".
        val probationPeriodMonthsValueStr = when (val value = data.probationPeriodMonths) {
            is Number -> value.toLong().toString()
            is String -> value.toLongOrNull()?.toString() ?: value.trim().substringBefore(".")
            else -> ""
        }
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.EDITABLE_INFO,
                data = EditableInfoData("试用期（月）", probationPeriodMonthsValueStr, "请输入试用期月数", "probationPeriodMonths", 2, true, 2)
            )
        )
        items.add(
            RecruitmentItem(
                type = RecruitmentItemType.SELECTABLE_INFO,
                data = SelectableInfoData("转正日期", data.effectiveRegularizationDate ?: "", "请选择转正日期", "regularizationDate", true, false)
            )
        )

        // 申请材料
        val materialList = data.materialFileUrl?.map { fileBo ->
            val fileName = fileBo.fileName ?: ""
            // A null file name or url becomes "", so each entry still makes an attachment.
            val fileUrl = fileBo.url ?: ""
            // 取文件扩展名并小写作为文件格式，没有则为 null
            val fileFormat = fileName.substringAfterLast(".", "").lowercase().takeIf { it.isNotEmpty() }
            AttachmentFile(
                fileName = fileName,
                filePath = fileUrl,
                fileType = fileFormat,
            )
        }?.toMutableList() ?: mutableListOf()
        // The materials row is added only when at least one file exists. A null list adds nothing.
        if (materialList.isNotEmpty()) {
            items.add(
                RecruitmentItem(
                    type = RecruitmentItemType.FILE_UPLOAD_INFO,
                    data = FileUploadInfoData("申请材料", materialList, maxFileCount = 10, maxFileSizeMB = 50, supportedFormats = listOf("jpg", "jpeg", "png", "doc", "docx", "pdf"))
                )
            )
        }

        // Always exactly one section. The approval record item, if any, is added to it later.
        return listOf(RecruitmentSection(type = RecruitmentSectionType.RECRUITMENT_INFO, items = items))
    }

    /**
     * 将 RegularizationDetailVo 转换为 RecruitmentSection 列表并更新适配器
     */
    fun showRegularizationSections(data: RegularizationDetailVo) {
        val currentSections = buildRegularizationItems(data)
        // Approval records that arrived before the detail are kept.
        val records = (adapter.sections.lastOrNull()?.items?.lastOrNull()?.data as? ApprovalRecordInfoData)?.recordItems
        adapter.updateSections(currentSections)
        // Applying the records again puts the record item after the materials row of the new
        // section.
        records?.let { applyApprovalRecords(it) }
    }

    // ApprovalDetailView 实现
    override fun showLeaveDetail(data: LeaveDetailVo?) {}

    override fun showRegularizationDetail(data: RegularizationDetailVo?) {
        // A null detail closes the screen without a message.
        if (data == null) {
            finish()
            return
        }
        // The detail is stored before the sections are built from it.
        detailData = data
        showRegularizationSections(data)

        afterDataLoaded()
    }

    override fun showJobRequirement(data: JobRequirementDetailVo?) {}

    override fun showRegularizationDetailError(data: String?) {
        // Shows the server message, or a default text when it is null, and then closes.
        showToast(data ?: "获取转正详情失败")
        finish()
    }

    override fun showJobRequirementDetailError(data: String?) {}

    // showCancelProcessError / showBackProcessError / showCompleteTaskError receive the presenter's
    // failures (BaseObserver has already shown the message): the screen stays open.
    override fun showCancelProcessError(result: String?) {}

    override fun showBackProcessError(result: String?) {}

    override fun showWorkflowDefinitionError(result: String?) {}

    override fun showApprovalStatusDict(dictList: List<DictBean>?) {
        // A null dictionary is passed on as an empty list.
        adapter.setApprovalStatusDict(dictList ?: emptyList())
    }

    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse?) {}

    // ========== FlowTaskView 实现 ==========

    override fun showTaskPageError(result: String?) {
        // 审批分页加载失败回调
    }

    override fun showApprovalStatusDictError(result: String?) {
        // 审批状态字典加载失败回调
    }

    override fun showDictDataError(result: String?) {
        showToast("操作成功")
        finish()
    }

    override fun showDictData(result: List<DictBean>?) {}

    override fun showFlowTaskPage(result: FlowTaskPageResponse?) {}

    override fun showLeaveDetailError(message: String?) {}

    override fun onProcessCancelled() {
        // A successful withdraw shows a toast and closes the screen.
        showToast("撤回成功")
        finish()
    }

    override fun showCompleteTaskError(result: String?) {}

    override fun onProcessSentBack() {
        // A successful reject shows a toast and closes the screen.
        showToast("操作成功")
        finish()
    }

    /**
     * A completed (approved) task shows a success message and closes the screen.
     */
    override fun onTaskCompleted() {
        showToast("操作成功")
        finish()
    }
}
