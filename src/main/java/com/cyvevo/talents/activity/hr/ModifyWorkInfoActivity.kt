/*
 * Edits one employee's work details: the record arrives in the launching intent, its fields appear
 * as rows in a RecyclerView, and the selectable rows open pickers and bottom popups. Each edit
 * replaces employeeInfo with a changed copy and pushes the new display text to the adapter, while
 * originalEmployeeInfo keeps the starting snapshot that decides whether leaving needs a
 * confirmation dialog. The presenter loads the department tree, the dictionary lists and the law
 * firm list and answers through the EmployeeInfoView callbacks; these lists feed the pickers,
 * which fall back to built-in options while a list is empty. Saving checks the email and the
 * required fields, sends the record through the presenter, and on success hands the edited record
 * back to the caller as the activity result.
 */
package com.cyvevo.talents.activity.hr

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import android.widget.PopupWindow
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.files.WorkInfoProcessor
import app.interview.view.EmployeeInfoView
import app.jobcategory.DeptSelectionPopup
import app.timepicker.BirthdayPickerPopup
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.WorkInfoAdapter
import com.cyvevo.talents.bean.DeptInfo
import com.cyvevo.talents.bean.DeptTreeInfo
import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.bean.LawFirmInfo
import com.cyvevo.talents.bean.WorkInfoSection
import com.cyvevo.talents.databinding.ActivityModifyWorkInfoNewBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import java.util.Calendar
import click.ClickThrottle
import presenter.ModifyWorkInfoPresenter
import listener.TwoButtonDialogListener

/**
 * Acts as the presenter's view: the presenter is built with this activity as its EmployeeInfoView,
 * so load and save results come back through the override methods further down.
 */
class ModifyWorkInfoActivity : BaseActivity(), EmployeeInfoView {

    companion object

    /**
     * Assigned in createViewBinding; every view access below goes through it, so nothing may touch
     * it before that call.
     */
    private lateinit var binding: ActivityModifyWorkInfoNewBinding
    private lateinit var presenter: ModifyWorkInfoPresenter
    /**
     * Created in initRecyclerView; populateData and every picker callback write into it, so they
     * need initViews to have run first.
     */
    private lateinit var workInfoAdapter: WorkInfoAdapter

    private var employeeId: Long = 0
    /**
     * Working copy of the record; each edit swaps in a new instance made with copy(). If the
     * intent carried no record this stays null, every copy() call yields null, and edits are
     * dropped.
     */
    private var employeeInfo: HrEmployeeInfoVo? = null
    /**
     * Set once in readIntentData and never reassigned, so it stays the baseline that isDataChanged
     * compares against.
     */
    private var originalEmployeeInfo: HrEmployeeInfoVo? = null  // 用于判断数据是否修改
    /**
     * Last sections built by WorkInfoProcessor; kept so the full row list can be rebuilt when the
     * dictionary arrives.
     */
    private var fieldItems: List<WorkInfoSection> = emptyList()  // 字段数据列表

    // 部门树数据
    private var deptTreeList: List<DeptInfo> = emptyList()

    // 人员类型列表
    private var personnelTypeList: List<DictItem> = emptyList()
    /**
     * Holds the popup currently shown so that a row click or the close icon can dismiss it; each
     * open builds a new PopupWindow and overwrites this field.
     */
    private var personnelTypePopup: PopupWindow? = null

    // 职位列表
    private var positionList: List<DictItem> = emptyList()
    private var positionPopup: PopupWindow? = null

    // 律所列表
    private var lawFirmList: List<LawFirmInfo> = emptyList()
    private var workLocationPopup: PopupWindow? = null

    // 选择直属上级 ActivityResult 启动器
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Only the first returned interviewer is used. A missing or empty list leaves the
                // supervisor untouched. The id is stored as a string because the record keeps
                // directSupervisorId as text, which the row click later parses back with
                // toLongOrNull.
                val data = result.data
                @Suppress("DEPRECATION")
                val selectedInterviewers = data?.getParcelableArrayListExtra<InterviewerBean>("selectedInterviewers")
                if (!selectedInterviewers.isNullOrEmpty()) {
                    val bean = selectedInterviewers.first()
                    employeeInfo = employeeInfo?.copy(
                        directSupervisorId = bean.id.toString(),
                        directSupervisorName = bean.name
                    )
                    // Rows are addressed by field name; the key must match the name
                    // WorkInfoProcessor gives the supervisor row or the display will not change.
                    workInfoAdapter.updateFieldValue("directSupervisorName", bean.name)
                }
            }
        }

    /**
     * Assigns binding as a side effect as well as returning it, so the lateinit field is ready for
     * init and the handlers.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyWorkInfoNewBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters: the intent data must be read before populateData builds rows from it, and
     * initViews must create workInfoAdapter before populateData calls setSections, or the lateinit
     * access throws.
     */
    override fun init() {
        readIntentData()
        initPresenter()
        initViews()
        bindClickListeners()
        populateData()
        // 加载部门树数据
        Log.d("ModifyWorkInfo", "开始调用部门树接口")
        // The three loads report back through the EmployeeInfoView callbacks, in any order. Each
        // callback stores its list for the next time a picker opens; the dictionary callback also
        // rebuilds the rows so they show its labels.
        presenter.loadDeptTree()
        // 加载员工信息字段项
        Log.d("ModifyWorkInfo", "开始调用员工信息字段项接口")
        // The dictionary answer replaces the fallback options in the two popups and triggers
        // populateData again, so row labels can change once it arrives.
        presenter.loadEmployeeInfoDict()
        // 加载律所列表
        Log.d("ModifyWorkInfo", "开始调用律所列表接口")
        presenter.loadLawFirmList()
    }

    /**
     * Reads employeeId and the Parcelable record when extras exist; with no extras both keep their
     * defaults (0 and null). The snapshot is taken after reading, so a null record gives a null
     * snapshot and isDataChanged then always reports no change.
     */
    private fun readIntentData() {
        intent.extras?.let { extras ->
            employeeId = extras.getLong("employeeId", 0)
            // 从 Bundle 中读取 Parcelable 数据
            employeeInfo = extras.getParcelable("employeeInfo")
        }
        // 保存原始数据用于比较
        originalEmployeeInfo = employeeInfo?.copy()
    }

    private fun initPresenter() {
        presenter = ModifyWorkInfoPresenter(this, this)
    }

    /**
     * Hides the error line first so it only appears after a failed save, then sets up the list.
     */
    fun initViews() {
        setupStatusBar()
        setTitleText("修改工作信息")
        // 初始化时隐藏错误提示
        binding.textView.visibility = View.GONE
        initRecyclerView()
    }

    /**
     * The edit callback is empty, so edits only flow through the selectable and text-changed
     * callbacks. Unknown field names fall through both when blocks with no effect.
     */
    private fun initRecyclerView() {
        workInfoAdapter = WorkInfoAdapter(
            onEditClickListener = { },
            onSelectableClickListener = { fieldName ->
                // 处理字段点击
                when (fieldName) {
                    "directSupervisorName" -> {
                        val intent = Intent(this, HigerUpActivity::class.java)
                        // The current supervisor is passed as a preselection only when its id
                        // parses to a positive Long; a blank, non-numeric or 0 id opens the picker
                        // with nothing selected.
                        val directSupervisorId = employeeInfo?.directSupervisorId?.toLongOrNull()
                        if (directSupervisorId != null && directSupervisorId > 0) {
                            intent.putParcelableArrayListExtra(
                                "selectedInterviewers",
                                arrayListOf(
                                    InterviewerBean(
                                        id = directSupervisorId,
                                        name = employeeInfo?.directSupervisorName?:"",
                                        shortName = employeeInfo?.directSupervisorName?.take(2)?:"",
                                        color = "#1677FF",
                                        department = ""
                                    )
                                )
                            )
                        }
                        // The result arrives in resultLauncher, which takes the first returned
                        // entry as the new supervisor.
                        resultLauncher.launch(intent)
                    }
                    "personnelType" -> {
                        // 显示人员类型弹窗
                        showPersonnelTypePopup()
                    }
                    "entryDate" -> {
                        // 显示入职日期选择器
                        showDatePicker("entryDate")
                    }
                    "regularizationDate" -> {
                        // 显示转正日期选择器
                        showDatePicker("regularizationDate")
                    }
                    "position" -> {
                        // 显示职位选择弹窗
                        showPositionPopup()
                    }
                    "deptName" -> {
                        // 显示部门选择弹窗
                        showDeptPicker()
                    }
                    "workLocation" -> {
                        // 显示工作地点选择弹窗
                        showWorkLocationPopup()
                    }
                }
            },
            onTextChangedListener = { fieldName, value ->
                // 处理字段编辑
                when (fieldName) {
                    "remarks" -> {
                        // Text fields update the record on each change without touching the
                        // adapter, since the edited row already shows the typed text.
                        employeeInfo = employeeInfo?.copy(remarks = value)
                    }
                    "probationPeriodMonths" -> {
                        // 试用期发生变化时，重新计算转正日期
                        employeeInfo = employeeInfo?.copy(probationPeriodMonths = value)
                        // A new probation value recalculates the regularization date from the
                        // stored entry date; an empty or non-positive value leaves the old date in
                        // place.
                        computeRegularizationDate()
                    }
                    "email" -> {
                        employeeInfo = employeeInfo?.copy(email = value)
                    }
                }
            }
        )
        // The keyboard is hidden when a finger drag starts, so a focused text row does not keep
        // the keyboard open while scrolling; flings and settling do not trigger it.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ModifyWorkInfoActivity)
            adapter = workInfoAdapter
            // 滑动时收起软键盘
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        // 用户手指拖动滑动时，隐藏软键盘
                        hideSoftInput()
                    }
                }
            })
        }
    }

    /**
     * Both handlers share the same throttle: the last accepted click time is stored per view and a
     * click is ignored unless more than 1000 ms have passed, e.g. accepted at 5000, ignored at
     * 5600, accepted at 6100. Checkable views skip the check.
     */
    private fun bindClickListeners() {
        // 标题栏，1 秒内的重复点击不处理
        val titleView: View = binding.titleLayout.roundLayout
        titleView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(titleView) > 1000L || titleView is Checkable) {
                ClickThrottle.setLastClickTime(titleView, currentTimeMillis)
                // The title bar back area goes through the same exit check as the system back key.
                confirmExit()
            }
        }

        // 保存按钮，1 秒内的重复点击不处理
        val saveView: View = binding.roundLayout
        saveView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(saveView) > 1000L || saveView is Checkable) {
                ClickThrottle.setLastClickTime(saveView, currentTimeMillis)
                // save() validates before calling the presenter, so a throttled double tap cannot
                // pass validation twice within one second.
                save()
            }
        }
    }

    /**
     * Does nothing when employeeInfo is null, leaving the list empty.
     */
    private fun populateData() {
        employeeInfo?.let { info ->
            // 构建字段数据
            Log.d("ModifyWorkInfo", "populateData - position: ${info.position}, positionList size: ${positionList.size}")
            // This runs from init before any loader has answered, so the lists passed here are
            // whatever this activity holds at that moment. The dictionary callback runs it again
            // from employeeInfo, which holds the edits made so far.
            fieldItems = WorkInfoProcessor.buildWorkInfoSections(info, personnelTypeList, positionList)
            // Replaces every section, so per-row display updates made through updateFieldValue are
            // rebuilt from employeeInfo, which already holds them.
            workInfoAdapter.setSections(fieldItems)
        }
    }

    /**
     * 显示日期选择器（年月日）
     */
    private fun showDatePicker(fieldType: String) {
        // Hidden first so the keyboard does not cover the bottom picker.
        hideSoftInput()

        // 获取当前日期
        var year = Calendar.getInstance().get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 month the picker takes;
        // today's date is the default when no stored date parses.
        var month = Calendar.getInstance().get(Calendar.MONTH) + 1
        var day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // 尝试从已有日期解析
        val existingDate = when (fieldType) {
            "entryDate" -> employeeInfo?.entryDate
            "regularizationDate" -> employeeInfo?.regularizationDate
            else -> null
        }

        // Two stored forms are read: dash form such as 2023-04-30 gives 2023, 4, 30, and the
        // Chinese form is matched piece by piece, so a string with only a year and month keeps
        // today's day.
        if (!existingDate.isNullOrEmpty()) {
            try {
                // 支持多种可能的日期格式
                if (existingDate.contains("-") && !existingDate.contains("年")) {
                    // 格式: 2023-04-30
                    val parts = existingDate.split("-")
                    // A dash string without exactly three parts is left alone and the picker opens
                    // on today's date.
                    if (parts.size == 3) {
                        year = parts[0].toInt()
                        month = parts[1].toInt()
                        day = parts[2].toInt()
                    }
                } else {
                    // 格式: 2023年04月30日 或 2023年4月30日
                    val yearMatch = Regex("(\\d{4})年").find(existingDate)
                    val monthMatch = Regex("(\\d{1,2})月").find(existingDate)
                    val dayMatch = Regex("(\\d{1,2})日").find(existingDate)

                    // Each part is replaced only when its pattern matches, so the values may come
                    // partly from the stored date and partly from today.
                    yearMatch?.let { year = it.groupValues[1].toInt() }
                    monthMatch?.let { month = it.groupValues[1].toInt() }
                    dayMatch?.let { day = it.groupValues[1].toInt() }
                }
            } catch (e: Exception) {
                // A non-numeric part throws NumberFormatException; the picker then opens on
                // whatever values were set before the failure.
                Log.e("ModifyWorkInfo", "解析日期失败，使用当前日期", e)
            }
        }

        // 创建日期选择器
        val datePicker = BirthdayPickerPopup(this)
        // The picker takes strings and returns strings, so the ints are converted both ways.
        datePicker.setDate(year.toString(), month.toString(), day.toString())
        datePicker.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        datePicker.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
            override fun onDateSelected(year: String, month: String, day: String) {
                // 格式化日期为 yyyy-MM-dd 格式
                val yearInt = year.replace("年", "").toInt()
                val monthInt = month.replace("月", "").toInt()
                val dayInt = day.replace("日", "").toInt()
                // Zero-pads month and day, e.g. 2024, 3, 5 becomes 2024-03-05, the same form
                // formatDate produces.
                val dateStr = String.format("%d-%02d-%02d", yearInt, monthInt, dayInt)

                // 更新员工信息
                employeeInfo = when (fieldType) {
                    "entryDate" -> employeeInfo?.copy(entryDate = dateStr)
                    "regularizationDate" -> employeeInfo?.copy(regularizationDate = dateStr)
                    else -> employeeInfo
                }

                // 更新适配器显示
                if (fieldType == "entryDate") {
                    workInfoAdapter.updateFieldValue("entryDate", dateStr)
                    // A new entry date reruns the regularization calculation, which overwrites a
                    // manually picked regularization date when a positive probation period is set.
                    computeRegularizationDate()
                } else if (fieldType == "regularizationDate") {
                    workInfoAdapter.updateFieldValue("regularizationDate", dateStr)
                }
            }
        })
    }


    /**
     * 确认退出
     */
    private fun confirmExit() {
        // With no change, or with no record at all, the activity closes without asking.
        if (!isDataChanged()) {
            finish()
            return
        }
        // The left button only dismisses the dialog; only the right button closes the activity and
        // drops the edits.
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onLeftClick(dialog: BaseDialog) {}

                override fun onRightClick(dialog: BaseDialog) {
                    finish()
                }
            })
            .show()
    }

    /**
     * 判断数据是否已修改
     */
    private fun isDataChanged(): Boolean {
        // Both sides must be non-null, and the comparison goes through the record type's equals;
        // since edits build new instances, a value edited and then set back to its original value
        // counts as unchanged only if equals compares by content.
        return originalEmployeeInfo != null &&
                employeeInfo != null &&
                originalEmployeeInfo != employeeInfo
    }


    /**
     * 隐藏软键盘
     */
    private fun hideSoftInput() {
        // Needs a focused view for its window token; with nothing focused, no keyboard is hidden.
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = currentFocus
        if (view != null && inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 将 DeptTreeInfo 转换为 DeptInfo
     */
    fun convertDeptTree(deptTreeList: List<DeptTreeInfo>): List<DeptInfo> {
        // Recurses once per level of the tree, mapping id, parentId and label into DeptInfo, e.g.
        // a root with two children becomes one DeptInfo whose children list holds two converted
        // entries.
        return deptTreeList.map { deptTree ->
            DeptInfo(
                deptId = deptTree.id,
                parentId = deptTree.parentId,
                deptName = deptTree.label,
                children = convertDeptTree(deptTree.children)
            )
        }
    }

    // ===== EmployeeInfoView 接口实现 =====

    override fun showEmployeeInfoDict(dictResponse: EmployeeInfoDictResponse) {
        Log.d("ModifyWorkInfo", "获取员工信息字段项成功")
        // 保存人员类型列表
        dictResponse.personnelTypeList?.let {
            // A list that is null in the response keeps the previous value, so the fallback
            // options stay in use for that popup.
            personnelTypeList = it
            Log.d("ModifyWorkInfo", "人员类型列表: ${it.map { "${it.dictLabel}=${it.dictValue}" }}")
        }
        // 保存职位列表
        dictResponse.positionList?.let {
            positionList = it
            Log.d("ModifyWorkInfo", "职位列表: ${it.map { "${it.dictLabel}=${it.dictValue}" }}")
        }
        // Rebuilds the rows from the edited record so labels that depend on the dictionary lists
        // are shown.
        populateData()
    }

    override fun showDictLoadError(message: String) {
        Log.e("ModifyWorkInfo", "获取员工信息字段项失败: $message")
    }

    override fun showDeptTree(deptTreeList: List<DeptTreeInfo>) {
        Log.d("ModifyWorkInfo", "获取到部门树列表，数量: ${deptTreeList.size}")
        // Logs each root and its direct children only; deeper levels are converted but not logged.
        deptTreeList.forEachIndexed { index, dept ->
            Log.d("ModifyWorkInfo", "部门[$index]: ${dept.label}, ID: ${dept.id}, 子部门数量: ${dept.children.size}")
            if (dept.children.isNotEmpty()) {
                dept.children.forEachIndexed { childIndex, child ->
                    Log.d("ModifyWorkInfo", "  └─ 子部门[$childIndex]: ${child.label}, ID: ${child.id}")
                }
            }
        }
        // 保存部门树数据
        this.deptTreeList = convertDeptTree(deptTreeList)
    }

    override fun showDeptTreeError(message: String) {
        Log.e("ModifyWorkInfo", "获取部门树列表失败: $message")
    }

    /**
     * Stored only; the work location popup reads it when next opened, so opening before this
     * arrives shows the built-in options.
     */
    override fun showLawFirmList(lawFirmList: List<LawFirmInfo>) {
        Log.d("ModifyWorkInfo", "获取律所列表成功，数量: ${lawFirmList.size}")
        this.lawFirmList = lawFirmList
    }

    override fun showLawFirmListError(message: String) {
        Log.e("ModifyWorkInfo", "获取律所列表失败: $message")
    }

    /**
     * 显示部门选择弹窗
     */
    fun showDeptPicker() {
        hideSoftInput()

        // Built with the tree as it is now; if the department callback has not arrived yet, the
        // popup gets an empty list.
        val popup = DeptSelectionPopup(
            context = this@ModifyWorkInfoActivity,
            deptList = deptTreeList
        ) { deptPath, deptId ->
            // 只显示部门名称（不包含上级路径）
            val deptName = deptPath.split("/").lastOrNull() ?: deptPath
            // The popup returns a slash-joined path; only the last segment is kept, e.g. A/B/C
            // becomes C, and the id is stored as text.
            employeeInfo = employeeInfo?.copy(deptId = deptId.toString(), deptName = deptName)
            workInfoAdapter.updateFieldValue("deptName", deptName)
        }
        popup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示人员类型选择弹窗
     */
    fun showPersonnelTypePopup() {
        hideSoftInput()

        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_list_bottom_layout, null, false)
        val titleTextView = view.findViewById<android.widget.TextView>(R.id.titleTextView)!!
        titleTextView.text = "人员类型"

        // 构建选项列表
        val options: List<FilterOption>
        // Options come from the dictionary when it has loaded, otherwise from the built-in list;
        // the row matching the stored personnelType is marked selected.
        if (personnelTypeList.isNotEmpty()) {
            options = personnelTypeList.mapIndexed { index, dictItem ->
                FilterOption(
                    name = dictItem.dictLabel ?: "",
                    value = dictItem.dictValue ?: "",
                    isSelected = employeeInfo?.personnelType == dictItem.dictValue
                )
            }
        } else {
            // 默认选项
            options = listOf(
                FilterOption("正式", "1", employeeInfo?.personnelType == "1"),
                FilterOption("试用", "6", employeeInfo?.personnelType == "6"),
                FilterOption("实习", "2", employeeInfo?.personnelType == "2"),
                FilterOption("劳务", "4", employeeInfo?.personnelType == "4"),
                FilterOption("顾问", "5", employeeInfo?.personnelType == "5"),
                FilterOption("外包", "3", employeeInfo?.personnelType == "3")
            )
        }

        // 从弹窗布局中获取 RecyclerView
        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.popup_list_recyclerView)!!
        // A new adapter over the fixed options list is made on each open, so the selection mark
        // reflects the record at open time.
        recyclerView.layoutManager = LinearLayoutManager(this)

        // 创建适配器
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option_bottom, parent, false)
                return object : RecyclerView.ViewHolder(v) {}
            }

            // Every property is set in both branches because holders are recycled and would
            // otherwise keep the previous row's colors and icon.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val option = options[position]
                val optionNameTextView = holder.itemView.findViewById<android.widget.TextView>(R.id.popup_option_name_textView)!!
                val dateRedImageView = holder.itemView.findViewById<AppCompatImageView>(R.id.dateRedImageView)!!
                val horizontalDividingLine = holder.itemView.findViewById<View>(R.id.horizontalDividingLine)!!

                optionNameTextView.text = option.name
                if (option.isSelected) {
                    optionNameTextView.setTextColor(Color.parseColor("#FF0000"))
                    optionNameTextView.typeface = Typeface.DEFAULT_BOLD
                    dateRedImageView.visibility = View.VISIBLE
                } else {
                    optionNameTextView.setTextColor(Color.parseColor("#222222"))
                    optionNameTextView.typeface = Typeface.DEFAULT
                    dateRedImageView.visibility = View.GONE
                }
                horizontalDividingLine.visibility = View.VISIBLE

                // 最后一项增加底部padding
                if (position == options.size - 1) {
                    // Only the last row gets the extra bottom padding; the else branch resets it
                    // to 0 so a recycled holder does not carry it to other rows.
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.dp_33)
                    )
                } else {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        0
                    )
                }
                // Stores both the value and the label, updates the row text, then dismisses
                // through the field that points at this popup.
                holder.itemView.setOnClickListener {
                    // 更新员工信息中的人员类型
                    employeeInfo = employeeInfo?.copy(
                        personnelType = option.value as String,
                        personnelTypeName = option.name
                    )
                    // 更新适配器中的显示
                    workInfoAdapter.updateFieldValue("personnelType", option.name)
                    // 关闭弹窗
                    personnelTypePopup?.dismiss()
                }
            }
        }
        recyclerView.adapter = adapter

        // 添加关闭按钮点击事件
        val closeImageView = view.findViewById<AppCompatImageView>(R.id.imageView)!!
        closeImageView.setOnClickListener {
            personnelTypePopup?.dismiss()
        }

        // Focusable so the popup takes touches and the back key, with outside touches not closing
        // it; the field is set inside apply before showing so the click handlers can dismiss it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.isOutsideTouchable = false
            personnelTypePopup = this
            isFocusable = true
        }
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示职位选择弹窗
     */
    fun showPositionPopup() {
        hideSoftInput()

        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_list_layout, null, false)
        val titleTextView = view.findViewById<android.widget.TextView>(R.id.titleTextView)!!
        titleTextView.text = "选择职务"

        // 构建选项列表
        val options: List<FilterOption>
        // Selection is matched on positionDictValue, while the row and the record's position field
        // hold the label text.
        if (positionList.isNotEmpty()) {
            options = positionList.mapIndexed { index, dictItem ->
                FilterOption(
                    name = dictItem.dictLabel ?: "",
                    value = dictItem.dictValue ?: "",
                    isSelected = employeeInfo?.positionDictValue == dictItem.dictValue
                )
            }
        } else {
            // 默认选项
            options = listOf(
                FilterOption("律师", "1", employeeInfo?.positionDictValue == "1"),
                FilterOption("助理", "2", employeeInfo?.positionDictValue == "2"),
                FilterOption("实习生", "3", employeeInfo?.positionDictValue == "3")
            )
        }

        // 从 popup_list_layout.xml 中获取 RecyclerView
        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.popup_list_recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)

        // 创建适配器
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option_bottom, parent, false)
                return object : RecyclerView.ViewHolder(v) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val option = options[position]
                val optionNameTextView = holder.itemView.findViewById<android.widget.TextView>(R.id.popup_option_name_textView)!!
                val dateRedImageView = holder.itemView.findViewById<AppCompatImageView>(R.id.dateRedImageView)!!
                val horizontalDividingLine = holder.itemView.findViewById<View>(R.id.horizontalDividingLine)!!

                optionNameTextView.text = option.name
                if (option.isSelected) {
                    // Colors come from resources here, unlike the personnel type popup, which
                    // parses hex strings for the same two states.
                    optionNameTextView.setTextColor(getColor(R.color.SYSTEM_RED_FF0000))
                    optionNameTextView.typeface = Typeface.DEFAULT_BOLD
                    dateRedImageView.visibility = View.VISIBLE
                } else {
                    optionNameTextView.setTextColor(getColor(R.color.SYSTEM_BLACK_222222))
                    optionNameTextView.typeface = Typeface.DEFAULT
                    dateRedImageView.visibility = View.GONE
                }
                horizontalDividingLine.visibility = View.VISIBLE

                // 最后一项增加底部padding
                if (position == options.size - 1) {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.dp_33)
                    )
                } else {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        0
                    )
                }
                // Both the dictionary value and the label are written, so isRequiredFilled, which
                // checks position, passes after any pick.
                holder.itemView.setOnClickListener {
                    // 更新员工信息中的职位
                    employeeInfo = employeeInfo?.copy(
                        positionDictValue = option.value as String,
                        position = option.name as String
                    )
                    // 更新适配器中的显示
                    workInfoAdapter.updateFieldValue("position", option.name)
                    // 关闭弹窗
                    positionPopup?.dismiss()
                }
            }
        }
        recyclerView.adapter = adapter

        // 添加关闭按钮点击事件
        val closeImageView = view.findViewById<AppCompatImageView>(R.id.imageView)!!
        closeImageView.setOnClickListener {
            positionPopup?.dismiss()
        }

        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.isOutsideTouchable = false
            positionPopup = this
            isFocusable = true
        }
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示工作地点选择弹窗
     */
    fun showWorkLocationPopup() {
        hideSoftInput()

        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.popup_list_layout, null, false)
        val titleTextView = view.findViewById<android.widget.TextView>(R.id.titleTextView)!!
        titleTextView.text = "选择工作地点"

        // 构建选项列表
        val options: List<FilterOption>
        // For loaded firms the option value is the firm id and the label is its address; selection
        // is matched by address, so two firms with the same address would both show as selected.
        if (lawFirmList.isNotEmpty()) {
            options = lawFirmList.mapIndexed { index, lawFirm ->
                FilterOption(
                    name = lawFirm.lawFirmAddress ?: "",
                    value = lawFirm.id,
                    isSelected = employeeInfo?.lawFirmAddress == lawFirm.lawFirmAddress
                )
            }
        } else {
            // 默认选项
            options = listOf(
                FilterOption("示例机构一", "北京市西城区", employeeInfo?.lawFirmAddress== "北京市西城区"),
                FilterOption("示例机构二", "上海市浦东新区", employeeInfo?.lawFirmAddress== "上海市浦东新区"),
                FilterOption("示例机构三", "深圳市南山区", employeeInfo?.lawFirmAddress== "深圳市南山区")
            )
        }

        // 从 popup_list_layout.xml 中获取 RecyclerView
        val recyclerView = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.popup_list_recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)

        // 创建适配器
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = options.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // This layout has no icon, so only the text color and weight mark the selected
                // row.
                val v = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_option_bottom_no_icon, parent, false)
                return object : RecyclerView.ViewHolder(v) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val option = options[position]
                val optionNameTextView = holder.itemView.findViewById<android.widget.TextView>(R.id.popup_option_name_textView)!!
                val horizontalDividingLine = holder.itemView.findViewById<View>(R.id.horizontalDividingLine)!!

                optionNameTextView.text = option.name
                if (option.isSelected) {
                    optionNameTextView.setTextColor(Color.parseColor("#FF0000"))
                    optionNameTextView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    optionNameTextView.setTextColor(Color.parseColor("#222222"))
                    optionNameTextView.typeface = Typeface.DEFAULT
                }
                horizontalDividingLine.visibility = View.VISIBLE

                // 最后一项增加底部padding
                if (position == options.size - 1) {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.dp_33)
                    )
                } else {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        0
                    )
                }
                holder.itemView.setOnClickListener {
                    // 更新员工信息中的律所地址和律所id
                    // The id is kept as the option value when options come from lawFirmList.
                    // Built-in options carry no id: their value is the address, so only the
                    // address is updated for them.
                    val lawFirmId = option.value as? Int
                    // A non-Int value means a built-in option, whose value string is the address;
                    // for loaded firms the address is the option name and the id is saved too.
                    val addressName = if (lawFirmId != null) option.name else option.value.toString()
                    employeeInfo = if (lawFirmId != null) {
                        employeeInfo?.copy(lawFirmId = lawFirmId, lawFirmAddress = addressName)
                    } else {
                        employeeInfo?.copy(lawFirmAddress = addressName)
                    }
                    // 更新适配器中的显示
                    workInfoAdapter.updateFieldValue("workLocation", addressName)
                    // 关闭弹窗
                    workLocationPopup?.dismiss()
                }
            }
        }
        recyclerView.adapter = adapter

        // 添加关闭按钮点击事件
        val closeImageView = view.findViewById<AppCompatImageView>(R.id.imageView)!!
        closeImageView.setOnClickListener {
            workLocationPopup?.dismiss()
        }

        // Unlike the other two popups this one fills the full height.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            this.isOutsideTouchable = false
            workLocationPopup = this
            isFocusable = true
        }
        popupWindow.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Back goes through the same changed-data check as the title bar.
     */
    override fun onBackPressed() {
        confirmExit()
    }

    /**
     * Returns true to report the navigation as handled, since confirmExit decides whether to
     * close.
     */
    override fun onSupportNavigateUp(): Boolean {
        confirmExit()
        return true
    }

    /**
     * 验证邮箱格式
     * 规则：非空时才验证格式，符合邮箱正则表达式
     */
    fun validateEmail(): Boolean {
        // An empty or missing email passes; only a non-empty value is checked.
        val email = employeeInfo?.email ?: ""
        if (email.isNotEmpty()) {
            val emailPattern = Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
            if (!emailPattern.matches(email)) {
                showToast("邮箱格式不正确")
                return false
            }
        }
        return true
    }

    /**
     * 验证必填字段
     * 规则：所属部门、所属职位、入职日期、人员类型均不为空
     */
    private fun isRequiredFilled(): Boolean {
        // Fails when the record is null, since each field then reads as null.
        return !(employeeInfo?.deptName.isNullOrEmpty() ||
                 employeeInfo?.position.isNullOrEmpty() ||
                 employeeInfo?.entryDate.isNullOrEmpty() ||
                 employeeInfo?.personnelType.isNullOrEmpty())
    }

    /**
     * errorText is 28 characters long, so the gray span covers the whole text; the red spans are
     * set again after it so they are the later spans over those characters.
     */
    private fun showSaveError() {
        val errorText = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val spannableString = android.text.SpannableString(errorText)
        val redColor = Color.parseColor("#FFE30007")
        val stringColor = Color.parseColor("#222222")

        // 设置"保存失败"为红色
        val saveFailedIndex = errorText.indexOf("保存失败")
        if (saveFailedIndex != -1) {
            // saveFailedIndex + 4 spans exactly the four characters of the searched phrase.
            spannableString.setSpan(ForegroundColorSpan(redColor), saveFailedIndex, saveFailedIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 设置"*"为红色（只设置星号这个单独的字符）
        val starIndex = errorText.indexOf("*")
        if (starIndex != -1) {
            spannableString.setSpan(ForegroundColorSpan(redColor), starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 设置其他文字为灰色
        spannableString.setSpan(ForegroundColorSpan(stringColor), 0, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (saveFailedIndex != -1) {
            spannableString.setSpan(ForegroundColorSpan(redColor), saveFailedIndex, saveFailedIndex + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (starIndex != -1) {
            spannableString.setSpan(ForegroundColorSpan(redColor), starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Shown in the line hidden at start and hidden again by the next save that passes
        // validation.
        binding.textView.text = spannableString
        binding.textView.visibility = View.VISIBLE
    }

    /**
     * Checks run in order: email first with its own toast, then required fields with the inline
     * error; only a passing, non-null record reaches the presenter.
     */
    fun save() {
        // 先验证邮箱格式
        if (!validateEmail()) {
            return
        }
        // 检查必填字段
        if (!isRequiredFilled()) {
            showSaveError()
            return
        }
        // 隐藏错误提示
        binding.textView.visibility = View.GONE
        // 保存数据
        employeeInfo?.let { info ->
            presenter.saveEmployeeInfo(info)
        }
    }

    /**
     * Returns the edited record under updatedEmployeeInfo with RESULT_OK; the caller reads it from
     * the result intent.
     */
    override fun onInfoSaved() {
        Log.d("ModifyWorkInfo", "修改员工信息成功")
        showToast("操作成功")
        // 返回上一页并传递更新后的员工信息
        val resultIntent = Intent()
        resultIntent.putExtra("updatedEmployeeInfo", employeeInfo)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun showInfoSaveError(message: String) {
        Log.e("ModifyWorkInfo", "修改员工信息失败: $message")
        // 后台返回"不允许重复提交，请稍候再试"时，改为提示"保存中，请勿重复操作"
        if (message == "不允许重复提交，请稍候再试") {
            showToast("保存中，请勿重复操作")
        } else {
            showToast(message)
        }
    }

    /**
     * 当入职日期或试用期变化时，自动计算并设置转正日期
     * 转正日期 = 入职日期 + 试用期月数
     */
    fun computeRegularizationDate() {
        // Regularization date = entry date + probation months, e.g. 2024-01-31 plus 3 months;
        // Calendar.add keeps the day within the target month, giving 2024-04-30.
        val entryDate = employeeInfo?.entryDate
        val probationPeriod = employeeInfo?.probationPeriodMonths
        val probationMonths = probationPeriod?.toIntOrNull()

        // Returns silently on a missing entry date, a non-numeric probation value or zero or fewer
        // months, keeping the current regularization date.
        if (entryDate.isNullOrEmpty() || probationMonths == null || probationMonths <= 0) {
            return
        }

        try {
            // 解析入职日期
            val calendar = parseDate(entryDate) ?: return

            // 加上试用期月数
            calendar.add(Calendar.MONTH, probationMonths)

            // 格式化为 yyyy-MM-dd 并设置转正日期
            val regularizationDate = formatDate(calendar)
            // Written to both the record and the row so the display matches what save sends.
            employeeInfo = employeeInfo?.copy(regularizationDate = regularizationDate)
            workInfoAdapter.updateFieldValue("regularizationDate", regularizationDate)
        } catch (e: Exception) {
            Log.e("ModifyWorkInfo", "计算转正日期失败", e)
        }
    }

    /**
     * 解析日期字符串
     * 支持 yyyy-MM-dd 和 yyyy年MM月dd日 格式
     */
    fun parseDate(dateStr: String): Calendar? {
        // Returns a Calendar set to the parsed day, with the time of day left at the current time,
        // or null when no form matches or a number fails to parse.
        return try {
            val calendar = Calendar.getInstance()
            // Dash form: 2023-04-30 sets year 2023, month index 3 (April) and day 30; a dash
            // string without three parts moves on to the Chinese check.
            if (dateStr.contains("-")) {
                val parts = dateStr.split("-")
                if (parts.size == 3) {
                    calendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
                    return calendar
                }
            }
            // Chinese form: 2023年4月30日 gives 2023 before 年, 4 between 年 and 月, 30 between 月 and 日;
            // all three marks must be present.
            if (dateStr.contains("年") && dateStr.contains("月") && dateStr.contains("日")) {
                val year = dateStr.substringBefore("年").toInt()
                val month = dateStr.substringAfter("年").substringBefore("月").toInt()
                val day = dateStr.substringAfter("月").substringBefore("日").toInt()
                calendar.set(year, month - 1, day)
                return calendar
            }
            null
        } catch (e: Exception) {
            Log.e("ModifyWorkInfo", "解析日期失败: $dateStr", e)
            null
        }
    }

    /**
     * 从 Calendar 格式化日期为 yyyy-MM-dd 格式
     */
    fun formatDate(calendar: Calendar): String {
        // Adds 1 to the zero-based month so the output reads 1 to 12, e.g. month index 3 becomes
        // 04.
        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        return String.format("%d-%02d-%02d", year, month, day)
    }
}
