/*
 * Shows one leave request read-only and, depending on how the page was opened, lets the user
 * approve, reject or withdraw it. init reads the intent extras, closes the page when businessId is
 * missing, picks which bottom buttons to show and builds the adapter; initView then starts three
 * loads whose results land in that adapter. The presenter's detail callback and the direct
 * node-list request both rebuild the adapter's section list, and they may finish in either order,
 * so each keeps what the other already placed. The approve, reject and withdraw dialogs send
 * requests through FlowTaskPresenter, and its success callbacks show a toast and close the page.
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
import com.cyvevo.talents.bean.DictData
import com.cyvevo.talents.bean.DateTimeSelectableInfoData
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
import com.cyvevo.talents.bean.RemarksInfoData
import com.cyvevo.talents.bean.SelectableInfoData
import com.cyvevo.talents.bean.WorkflowDefinitionResponse
import com.cyvevo.talents.databinding.ActivityRecruitmentApplicationBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.shehuan.nicedialog.BaseNiceDialog
import com.shehuan.nicedialog.NiceDialog
import com.shehuan.nicedialog.ViewConvertListener
import com.shehuan.nicedialog.ViewHolder

import network.BaseObserver
import network.RequestHelper
import network.RetrofitClient
import exception.ResponseException

import model.ApprovalNodeRecord
import model.ApproverRecord

import click.ClickThrottle

import presenter.ApprovalDetailPresenter
import presenter.FlowTaskPresenter

import app.interview.view.ApprovalDetailView
import app.interview.view.FlowTaskView

import talents.api.TalentApi

/**
 * 请假详情页面
 * 使用 RecyclerView 展示，只读模式
 * businessId 从跳转页面传入
 */
class LeaveDetailActivity : BaseMvpActivity<ApprovalDetailPresenter>(), ApprovalDetailView, FlowTaskView {

    /**
     * Inflated in createViewBinding. The layout is the recruitment-application one, so
     * attachLayout, filterLayout, uploadLayout and listLayout act as this page's bottom button
     * areas and are shown or hidden by mode.
     */
    private lateinit var binding: ActivityRecruitmentApplicationBinding
    /**
     * Created in setupRecyclerView. Its sections list holds both the leave fields and the
     * approval-record item, and showLeaveSections and setApprovalRecords each replace it with a
     * rebuilt copy.
     */
    private lateinit var adapter: RecruitmentApplicationAdapter
    /**
     * Null when the extra is missing or not a whole number; both init and initView close the page
     * in that case.
     */
    private var businessId: Long? = null
    private var approvalDescription: String? = null
    private var title: String? = null
    private var leaveDetail: LeaveDetailVo? = null
    /**
     * Needed for approve and reject. It is checked for emptiness when choosing the mode, again
     * before the dialog opens, and once more at submit.
     */
    private var taskId: String? = null
    private var isPendingApproval: Boolean = false
    private var isMySent: Boolean = false  // 是否从"我发起的"进入，用于控制"撤回"按钮
    private var flowStatus: String? = null  // flowStatus 用于判断"撤回"按钮显示
    /**
     * Created only in the pending-approval and my-sent modes; otherwise it stays null and every ?.
     * call on it does nothing.
     */
    private var approvalPresenter: FlowTaskPresenter? = null

    override fun createViewBinding(): ViewBinding {
        binding = ActivityRecruitmentApplicationBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): ApprovalDetailPresenter {
        return ApprovalDetailPresenter(appContext, this)
    }

    /**
     * Must finish before initView's loads report back, because their callbacks write into the
     * adapter created here. The early return on a missing businessId skips setupRecyclerView, and
     * initView repeats the same check so no load starts.
     */
    override fun init() {
        setupStatusBar()

        //接收数据
        businessId = intent.getStringExtra("businessId")?.toLongOrNull()
        approvalDescription = intent.getStringExtra("approvalDescription")
        title = intent.getStringExtra("title")
        taskId = intent.getStringExtra("taskId")
        isPendingApproval = intent.getBooleanExtra("isPendingApproval", false)
        isMySent = intent.getBooleanExtra("isMySent", false)  // 获取是否从"我发起的"进入
        flowStatus = intent.getStringExtra("flowStatus")  // 获取 flowStatus

        //必传参数验证
        if (businessId == null) {
            finish()  //如果没有 businessId 则不显示该记录 并关闭页面
            return
        }

        setTitleText(title ?: "请假")

        (binding.nameLabel.parent as? View)?.visibility = View.GONE
        binding.emailLabel.visibility = View.GONE

        //获取 presenter，处理待审批/撤回
        if (isPendingApproval && taskId != null && taskId!!.isNotEmpty()) {
            approvalPresenter = FlowTaskPresenter(appContext, this)
            setupApprovalButtons()
        } else if (isMySent) {  //从"我发起的"进入
            approvalPresenter = FlowTaskPresenter(appContext, this)
            setupWithdrawButton()  //只有当 flowStatus 是 "waiting" 时才显示"撤回"按钮
        } else {
            binding.attachLayout.visibility = View.GONE
            binding.filterLayout.visibility = View.GONE  // "同意"和"拒绝"按钮
            binding.uploadLayout.visibility = View.GONE  // "撤回"按钮
        }//非待审批和非撤回时，隐藏按钮

        binding.titleBinding.ivBack.setOnClickListener {  //返回单击事件
            finish()
        }

        setupRecyclerView()  //加载RecyclerView

        hideSubmitBar() //隐藏底部提交栏

    }

    /**
     * The three requests are independent. The status dictionary arrives through
     * showApprovalStatusDict, the detail through showLeaveDetail, and the nodes through
     * loadApprovalNodes' own observer.
     */
    override fun initView() {
        val id = businessId ?: run {
            finish()
            return
        }
        presenter?.loadApprovalStatus()  //审批状态数据
        presenter?.loadLeaveDetail(id)  //请假详情
        // The node-list endpoint takes the id as text, so the Long is converted back to a string.
        loadApprovalNodes(id.toString())  //审批节点详情
    }


    private fun setupRecyclerView() {
        // A single vertical list; the adapter is built in read-only mode and every row comes from
        // updateSections.
        adapter = RecruitmentApplicationAdapter(isReadOnly = true)
        binding.jobsRecycler.layoutManager = LinearLayoutManager(this)
        binding.jobsRecycler.adapter = adapter
    }

    /**
     * Builds one section with items in a fixed order: applicant, department, leave type, start,
     * end, duration, reason, and an attachment item only when files exist. Null text fields become
     * empty strings.
     */
    private fun buildLeaveItems(data: LeaveDetailVo): List<RecruitmentSection> {
        val items = mutableListOf<RecruitmentItem>()

        items.add(RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("申请人", data.createName ?: "", "申请人", "applicant")))
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("部门", data.deptName ?: "", "请选择部门", "deptName", true, false)))

        //请假类型
        items.add(RecruitmentItem(RecruitmentItemType.SELECTABLE_INFO, SelectableInfoData("请假类型", getLeaveTypeName(data.type), "请选择请假类型", "leaveType", true, false)))

        //开始时间
        val startTimeType = when (data.beginDateType) {
            is Number -> (data.beginDateType as Number).toInt()
            is String -> (data.beginDateType as String).toIntOrNull() ?: -1
            else -> -1
        }
        // beginDateType may arrive as a number or as text and becomes an Int, or -1 when it is
        // absent or unparseable. Then 1 maps to the morning label, 2 to the afternoon label, and
        // anything else to "". Example: "2" gives 2 and the afternoon label; "x" gives -1 and an
        // empty period.
        val startPeriod = when (startTimeType) { 1 -> "上午"; 2 -> "下午"; else -> "" }
        // beginDate goes in twice, as the shown date and as a later argument, with the parsed type
        // code last.
        items.add(RecruitmentItem(RecruitmentItemType.DATE_TIME_SELECTABLE_INFO, DateTimeSelectableInfoData("开始时间", data.beginDate ?: "", startPeriod, "请选择日期", "startTime", true, false, data.beginDate ?: "", startTimeType)))

        //结束时间
        val endTimeType = when (data.endDateType) {
            is Number -> (data.endDateType as Number).toInt()
            is String -> (data.endDateType as String).toIntOrNull() ?: -1
            else -> -1
        }
        // Same conversion as the start time, applied to endDateType.
        val endPeriod = when (endTimeType) { 1 -> "上午"; 2 -> "下午"; else -> "" }
        items.add(RecruitmentItem(RecruitmentItemType.DATE_TIME_SELECTABLE_INFO, DateTimeSelectableInfoData("结束时间", data.endDate ?: "", endPeriod, "请选择日期", "endTime", true, false, data.endDate ?: "", endTimeType)))

        //时长（天）
        val durationText = when (val d = data.days) {
            is Number -> d.toString()
            is String -> d.trim().ifEmpty { "0" }
            else -> "0"
        }
        // Numbers are printed with toString, so Int 2 shows "2" and Double 1.5 shows "1.5". Text
        // is trimmed, and a blank value shows "0". Null or any other type also shows "0".
        items.add(RecruitmentItem(RecruitmentItemType.EDITABLE_INFO, EditableInfoData("时长（天）", durationText, "0", "duration")))
        items.add(RecruitmentItem(RecruitmentItemType.REMARKS_INFO, RemarksInfoData("请假事由", data.remark ?: "", "请输入请假事由", "reason", true, 1000)))

        //附件上传
        val files = mutableListOf<AttachmentFile>()
        // Each file's name and url default to "". The extension is the text after the last dot,
        // lowercased, or null when there is none. Example: "Report.PDF" gives "pdf"; "notes" gives
        // null.
        data.fileUrls?.forEach { fileBo ->
            val fileName = fileBo.fileName ?: ""
            val fileUrl = fileBo.url ?: ""
            val res = fileName.substringAfterLast(".", "").lowercase().takeIf { it.isNotEmpty() }
            files.add(AttachmentFile(filePath = fileUrl, fileName = fileName, fileType = res))
        }
        // With no files the attachment row is left out entirely, not shown empty. The extension
        // list is passed along, but files are not filtered by it here.
        if (files.isNotEmpty()) {
            items.add(RecruitmentItem(RecruitmentItemType.FILE_UPLOAD_INFO, FileUploadInfoData("申请材料", files, 10, 50, listOf("jpg", "jpeg", "png", "doc", "docx", "pdf"))))
        }

        // setApprovalRecords later appends the record item to this same last section.
        return listOf(RecruitmentSection(RecruitmentSectionType.RECRUITMENT_INFO, items = items))
    }

    /**
     * A null type returns "" straight from inside the if expression. Numbers go through toInt, so
     * 3.0 becomes "3" and shows the sick-leave label. Text is compared as-is, so "03" matches
     * nothing. Any code without a label, such as 9, is shown as its own text "9".
     */
    private fun getLeaveTypeName(typeValue: Any?): String {
        val typeStr = if (typeValue == null) {
            return ""
        } else {
            if (typeValue is Number) {
                typeValue.toInt().toString()
            } else {
                typeValue.toString()
            }
        }

        val res = when (typeStr) {
            "1" -> "事假"
            "2" -> "调休"
            "3" -> "病假"
            "4" -> "年假"
            "5" -> "产假"
            "6" -> "陪产假"
            "7" -> "婚假"
            "8" -> "丧假"
            else -> typeStr
        }
        return res
    }

    private fun showLeaveSections(data: LeaveDetailVo) {
        val sections = buildLeaveItems(data)
        // Approval records that arrived before the detail are kept.
        val records = (adapter.sections.lastOrNull()?.items?.lastOrNull()?.data as? ApprovalRecordInfoData)?.recordItems
        adapter.updateSections(sections)
        records?.let { setApprovalRecords(it) }
    }

    /**
     * A null body is treated like a failed load: the page closes without a toast.
     */
    override fun showLeaveDetail(data: LeaveDetailVo?) {
        if (data == null) {
            finish()
            return
        }
        leaveDetail = data
        showLeaveSections(data)
        onDetailReady()
    }

    /**
     * Called after every successful detail render; it is public and currently empty.
     */
    fun onDetailReady() {
        //请假详情页当前仅展示内容，无需额外交互逻辑
    }

    /**
     * Empty implementations required by the two view interfaces; these events leave the screen
     * unchanged.
     */
    override fun showRegularizationDetail(data: RegularizationDetailVo?) {
        // 请假详情不处理转正详情
    }

    override fun showJobRequirement(data: JobRequirementDetailVo?) {}

    // showBackProcessError / showCancelProcessError / showCompleteTaskError receive the presenter's
    // failures (BaseObserver has already shown the message): the screen stays open.
    override fun showBackProcessError(msg: String?) {}

    override fun showCancelProcessError(msg: String?) {}

    /**
     * These failures are ignored. For example, a failed status-dictionary load simply leaves the
     * adapter without a dictionary.
     */
    override fun showWorkflowDefinitionError(msg: String) {}

    override fun showApprovalStatusDictError(msg: String) {}

    override fun showRegularizationDetailError(msg: String) {}

    override fun showApprovalStatusDict(dictList: List<DictData>?) {
        // A null dictionary is passed on as an empty list.
        adapter.setApprovalStatusDict(dictList ?: emptyList())
    }

    /**
     * A failed leave-detail load shows the message, or a default text when it is null, and closes
     * the page.
     */
    override fun showLeaveDetailError(msg: String?) {
        showToast(msg ?: "获取请假详情失败")
        finish()
    }

    override fun showJobRequirementDetailError(msg: String) {}

    override fun showFlowTaskPage(data: FlowTaskPageResponse) {
    }

    /**
     * Each of the three success callbacks shows a toast and closes the page; nothing on this page
     * is refreshed first.
     */
    override fun onProcessSentBack() {
        showToast("操作成功")
        finish()
    }

    override fun onProcessCancelled() {
        showToast("撤回成功")
        finish()
    }

    override fun onTaskCompleted() {
        showToast("操作成功")
        finish()
    }

    override fun showDictDataError(msg: String) {}

    override fun showDictData(dictList: List<DictData>?) {}

    override fun showWorkflowDefinition(response: WorkflowDefinitionResponse) {}

    override fun showTaskPageError(msg: String) {}

    override fun showCompleteTaskError(msg: String?) {}

    /**
     * 设置待审批时的按钮显示（同意和拒绝）
     */
    private fun setupApprovalButtons() {
        // formLayout opens the reject dialog and applyLayout opens the approve dialog. These
        // listeners are plain, unlike the throttled withdraw button.
        binding.attachLayout.visibility = View.GONE
        binding.filterLayout.visibility = View.VISIBLE  // 显示"同意"和"拒绝"按钮

        // 设置点击事件
        binding.formLayout.setOnClickListener {
            showApprovalDialog(isReject = true)
        }

        binding.applyLayout.setOnClickListener {
            showApprovalDialog(isReject = false)
        }
    }

    /**
     * 撤回时的按钮设置
     */
    private fun setupWithdrawButton() {
        // All three areas are hidden first, so any status other than waiting leaves no button at
        // all.
        binding.uploadLayout.visibility = View.GONE
        binding.attachLayout.visibility = View.GONE
        binding.filterLayout.visibility = View.GONE

        // Compared after lowercasing, so "WAITING" and "Waiting" both show the button; null does
        // not. Clicks are throttled to one per 1000 ms.
        if (flowStatus?.lowercase() == "waiting") {
            binding.uploadLayout.visibility = View.VISIBLE
            binding.uploadLayout.setOnClickListener(WithdrawButtonClickListener(binding.uploadLayout, 1000))
        }
    }

    /**
     * 隐藏底部提交栏
     */
    private fun hideSubmitBar() {
        binding.listLayout.visibility = View.GONE
    }

    // ========== 审批相关方法 ==========

    /**
     * 加载审批节点详情
     */
    private fun loadApprovalNodes(businessId: String) {
        // Calls the API directly rather than through the presenter, with its own observer bound to
        // this activity.
        val taskService = RetrofitClient.getInstance().createService(TalentApi::class.java)
        val request = taskService.getFlowTaskNodeList(businessId)
        RequestHelper.getInstance().execute(request, object : BaseObserver<List<ApprovalNodeVo>>(this, true, false) {
            override fun onSuccess(data: List<ApprovalNodeVo>?) {
                // A null body becomes an empty list, and setApprovalRecords then returns without
                // adding a record item.
                val approvalNodeVos = data ?: emptyList()
                val records = convertApprovalNodes(approvalNodeVos)
                setApprovalRecords(records)
            }

            // A failed request is ignored, so the approval-record item never appears.
            override fun onFailure(e: ResponseException) {
            }
        })
    }

    /**
     * 转换审批节点数据
     */
    private fun convertApprovalNodes(nodeList: List<ApprovalNodeVo>): List<ApprovalNodeRecord> {
        // Produces one record per node in the same order. A null approver list gives no approvers,
        // a missing approver name falls back to a default label, and an empty cc value becomes
        // null.
        return nodeList.map { node ->
            val approvers = node.approverVoList ?: emptyList()
            val ccNames = node.ccVo?.ccNames?.takeIf { it.isNotEmpty() }

            ApprovalNodeRecord(
                nodeName = node.nodeName,
                signType = node.approvalMethod,
                status = node.nodeStatus,
                approvers = approvers.map { approver ->
                    ApproverRecord(
                        name = approver.approverName ?: "审批人",
                        status = approver.approvalStatus,
                        time = approver.date,
                        remark = approver.message
                    )
                },
                ccNames = ccNames
            )
        }
    }

    /**
     * 设置审批记录
     */
    fun setApprovalRecords(recordItems: List<ApprovalNodeRecord>) {
        // An empty list leaves the adapter untouched, so records already shown stay in place.
        if (recordItems.isEmpty()) return
        // Works on a copy and hands the whole new list to updateSections, without changing the
        // adapter's list in place.
        val sections = adapter.sections.toMutableList()

        val lastSection = sections.lastOrNull()
        val lastItem = lastSection?.items?.lastOrNull()

        // Three cases. If the last item is already a record item, only its recordItems are
        // replaced and its other fields are kept through copy. Otherwise the item is appended to
        // the last section. With no sections at all, a new section holding only the records is
        // added. Example: the detail loaded first with 7 items, so the section grows to 8.
        if (lastItem?.type == RecruitmentItemType.APPROVAL_RECORD_INFO) {
            // The cast depends on APPROVAL_RECORD_INFO items always carrying
            // ApprovalRecordInfoData, as the else branch below creates them.
            val recordData = lastItem.data as ApprovalRecordInfoData
            val newItem = lastItem.copy(data = recordData.copy(recordItems = recordItems))
            val items = lastSection.items.toMutableList()
            val lastIndex = items.size - 1
            items[lastIndex] = newItem
            sections[sections.size - 1] = lastSection.copy(items = items)
        } else {
            val approvalItem = RecruitmentItem(
                type = RecruitmentItemType.APPROVAL_RECORD_INFO,
                data = ApprovalRecordInfoData("审批记录", recordItems)
            )

            lastSection?.let { section ->
                val items = section.items.toMutableList()
                items.add(approvalItem)
                sections[sections.size - 1] = section.copy(items = items)
            } ?: sections.add(
                RecruitmentSection(
                    type = RecruitmentSectionType.RECRUITMENT_INFO,
                    items = listOf(approvalItem)
                )
            )
        }

        adapter.updateSections(sections)
    }

    /**
     * 显示审批弹窗（同意或拒绝）
     */
    private fun showApprovalDialog(isReject: Boolean) {
        // The same check runs again at submit, because taskId is read from the activity at click
        // time.
        if (taskId.isNullOrEmpty()) {
            showToast("任务ID不能为空")
            return
        }

        // The approve, reject and withdraw dialogs all use this bottom layout: centred, dimmed to
        // 0.3, and closed by a touch outside.
        NiceDialog.init()
            .setLayoutId(R.layout.dialog_bottom_layout)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    // Each lookup ends in !!, so a layout without one of these ids throws as soon
                    // as the dialog builds.
                    val etReason = holder?.convertView?.findViewById<EditText>(R.id.etReason)!!
                    val flPublish = holder?.convertView?.findViewById<RelativeLayout>(R.id.flPublish)!!
                    val llClose = holder?.convertView?.findViewById<RelativeLayout>(R.id.llClose)!!
                    val tvWordCount = holder?.convertView?.findViewById<TextView>(R.id.tvWordCount)!!
                    val tvTitle = holder?.convertView?.findViewById<TextView>(R.id.tvTitle)!!
                    val tvPublish = holder?.convertView?.findViewById<TextView>(R.id.tvPublish)!!

                    // 根据操作类型更新UI
                    if (isReject) {
                        tvTitle?.text = "拒绝"
                        etReason?.hint = "请输入拒绝原因（必填）"
                        tvPublish?.text = "拒绝"
                        appContext?.let { ctx ->
                            flPublish?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.red_FF5D5D))
                        }
                        flPublish?.alpha = 0.5f
                        flPublish?.isEnabled = false
                    } else {
                        tvTitle?.text = "审批意见"
                        etReason?.hint = "请输入审批意见（选填）"
                        tvPublish?.text = "同意"
                        appContext?.let { ctx ->
                            flPublish?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.theme))
                        }
                        flPublish?.alpha = 1f
                    }

                    // Overwritten right away when the prefill fires the watcher: the two-character
                    // prefill shows "2/500".
                    tvWordCount?.text = "0/500"
                    etReason?.addTextChangedListener(ApprovalReasonWatcher(tvWordCount, isReject, flPublish))
                    // Set after the watcher is attached, so the watcher's rules apply to the
                    // prefilled text too.
                    etReason?.setText(if (isReject) "拒绝" else "同意")

                    // Closes the dialog without sending anything; throttled like the submit
                    // button.
                    llClose?.setOnClickListener(ApprovalDismissClickListener(llClose, 1000, dialog))

                    flPublish?.setOnClickListener(
                        ApprovalSubmitClickListener(
                            flPublish, 1000, etReason, isReject, dialog
                        )
                    )
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.MyDialogStyle)
            .show(supportFragmentManager)
    }

    // ========== 撤回相关方法 ==========

    /**
     * 显示撤回弹窗
     */
    fun showWithdrawDialog() {
        // The text is empty only when businessId is null, and init already closes the page in that
        // case.
        val bizId = businessId?.toString() ?: ""
        if (bizId.isEmpty()) {
            showToast("业务ID为空，无法撤回")
            return
        }

        NiceDialog.init()
            .setLayoutId(R.layout.dialog_bottom_layout)
            .setConvertListener(object : ViewConvertListener() {
                override fun convertView(holder: ViewHolder?, dialog: BaseNiceDialog?) {
                    val etReason = holder?.convertView?.findViewById<EditText>(R.id.etReason)!!
                    val flPublish = holder?.convertView?.findViewById<RelativeLayout>(R.id.flPublish)!!
                    val llClose = holder?.convertView?.findViewById<RelativeLayout>(R.id.llClose)!!
                    val tvWordCount = holder?.convertView?.findViewById<TextView>(R.id.tvWordCount)!!
                    val tvTitle = holder?.convertView?.findViewById<TextView>(R.id.tvTitle)!!
                    val tvPublish = holder?.convertView?.findViewById<TextView>(R.id.tvPublish)!!

                    // 撤回UI
                    tvTitle?.text = "撤回"
                    etReason?.hint = "请输入撤回原因（必填）"
                    tvPublish?.text = "撤回"
                    appContext?.let { ctx ->
                        flPublish?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.red_FF5D5D))
                    }
                    flPublish?.alpha = 0.5f
                    // Starts disabled, but the prefill below runs WithdrawReasonWatcher, which
                    // enables the button and switches it to the theme colour.
                    flPublish?.isEnabled = false

                    tvWordCount?.text = "0/500"
                    etReason?.addTextChangedListener(WithdrawReasonWatcher(tvWordCount, flPublish))
                    etReason?.setText("撤回")

                    llClose?.setOnClickListener(WithdrawDismissClickListener(llClose, 1000, dialog))

                    flPublish?.setOnClickListener(
                        WithdrawSubmitClickListener(
                            flPublish, 1000, etReason, bizId, dialog
                        )
                    )
                }
            })
            .setDimAmount(0.3f)
            .setGravity(Gravity.CENTER)
            .setOutCancel(true)
            .setAnimStyle(R.style.MyDialogStyle)
            .show(supportFragmentManager)
    }

    /**
     * 防重复点击：距上次点击超过 interval 毫秒（或 target 为 Checkable）时才响应
     */
    private abstract class TrackedSingleClickListener(
        private val target: View,
        private val interval: Long
    ) : View.OnClickListener {
        /**
         * The last click time is stored per target view in ClickThrottle and compared on the wall
         * clock. Example with interval 1000: last click at 4500, click at 5000 gives 500, which is
         * ignored; a click at 5600 gives 1100, so the action runs and 5600 is stored. The time is
         * recorded before the action runs.
         */
        final override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTimeMillis)
                onSingleClick(v)
            }
        }

        /**
         * The action each subclass runs once a click passes the throttle.
         */
        abstract fun onSingleClick(v: View)
    }

    /**
     * An inner class, because it opens the activity's withdraw dialog.
     */
    private inner class WithdrawButtonClickListener(
        target: View, interval: Long
    ) : TrackedSingleClickListener(target, interval) {
        override fun onSingleClick(v: View) {
            showWithdrawDialog()
        }
    }

    /**
     * Needs only the dialog, so it is not an inner class.
     */
    private class WithdrawDismissClickListener(
        target: View, interval: Long, private val dialog: BaseNiceDialog?
    ) : TrackedSingleClickListener(target, interval) {
        override fun onSingleClick(v: View) {
            dialog?.dismiss()
        }
    }

    private inner class WithdrawSubmitClickListener(
        target: View,
        interval: Long,
        private val reasonInput: EditText?,
        private val businessIdText: String,
        private val dialog: BaseNiceDialog?
    ) : TrackedSingleClickListener(target, interval) {
        override fun onSingleClick(v: View) {
            // The reason is trimmed, so whitespace alone counts as empty. The toast leaves the
            // dialog open for another try.
            val reason = reasonInput?.text?.toString()?.trim() ?: ""
            if (reason.isEmpty()) {
                showToast("请输入撤回原因")
                return
            }
            approvalPresenter?.cancelProcess(businessIdText, reason)
            // The dialog closes right after the request is sent. The page itself closes from the
            // presenter's result callback (showCompleteTaskError, onProcessSentBack and the
            // others), not here.
            dialog?.dismiss()
        }
    }

    private class ApprovalDismissClickListener(
        target: View, interval: Long, private val dialog: BaseNiceDialog?
    ) : TrackedSingleClickListener(target, interval) {
        override fun onSingleClick(v: View) {
            dialog?.dismiss()
        }
    }

    private inner class ApprovalSubmitClickListener(
        target: View,
        interval: Long,
        private val reasonInput: EditText?,
        private val isReject: Boolean,
        private val dialog: BaseNiceDialog?
    ) : TrackedSingleClickListener(target, interval) {
        override fun onSingleClick(v: View) {
            // Only a rejection needs a reason.
            val reason = reasonInput?.text?.toString()?.trim() ?: ""
            if (isReject && reason.isEmpty()) {
                showToast("请输入拒绝原因")
                return
            }

            // Read from the activity at click time, not captured when the dialog was built.
            val taskId = this@LeaveDetailActivity.taskId
            if (taskId.isNullOrEmpty()) {
                showToast("任务ID不能为空")
                return
            }

            // Reject sends backProcess with the typed reason. Approve sends completeTask, and an
            // empty opinion becomes the default approve text. The dialog closes right after the
            // request is sent, before any result arrives.
            if (isReject) {
                approvalPresenter?.backProcess(taskId, reason)
            } else {
                approvalPresenter?.completeTask(taskId, reason.ifEmpty { "同意" })
            }
            dialog?.dismiss()
        }
    }

    private inner class WithdrawReasonWatcher(
        private val counterView: TextView?,
        private val submitView: RelativeLayout?
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * The counter counts raw length including spaces, while enabling uses the trimmed text.
         * Example: "   " shows "3/500" and stays disabled. isEnabled is set even when appContext
         * is null; only the colours depend on it.
         */
        override fun afterTextChanged(s: Editable?) {
            val length = s?.length ?: 0
            counterView?.text = "$length/500"
            val text = s?.toString()?.trim() ?: ""
            val disabled = s.isNullOrEmpty() || text.isEmpty()
            submitView?.isEnabled = !disabled
            appContext?.let { ctx ->
                if (disabled) {
                    submitView?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.red_FF5D5D))
                    submitView?.alpha = 0.5f
                } else {
                    submitView?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.theme))
                    submitView?.alpha = 1f
                }
            }
        }
    }

    private inner class ApprovalReasonWatcher(
        private val counterView: TextView?,
        private val isReject: Boolean,
        private val submitView: RelativeLayout?
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * In approve mode only the counter updates, so the button stays enabled on empty text and
         * submit uses the default opinion.
         */
        override fun afterTextChanged(s: Editable?) {
            val length = s?.length ?: 0
            counterView?.text = "$length/500"
            if (isReject) {
                val text = s?.toString()?.trim() ?: ""
                val disabled = s.isNullOrEmpty() || text.isEmpty()
                submitView?.isEnabled = !disabled
                appContext?.let { ctx ->
                    if (disabled) {
                        submitView?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.red_FF5D5D))
                        submitView?.alpha = 0.5f
                    } else {
                        submitView?.setBackgroundColor(ContextCompat.getColor(ctx, R.color.theme))
                        submitView?.alpha = 1f
                    }
                }
            }
        }
    }
}
