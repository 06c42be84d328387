/*
 * Lets a user edit the education records of one employee entry received through the launching
 * Intent and save them. The entry is read once; a snapshot is kept for change detection, and its
 * records are copied into a mutable working list. An adapter shows that list, and every picker
 * callback writes a replaced row back into it. Saving validates the required fields, puts the list
 * into a copy of the entry and sends it through the presenter. The presenter reports back through
 * the EmployeeDictView callbacks at the end, which return the entry as the Activity result or show
 * an error.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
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
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.interview.view.EmployeeDictView
import app.timepicker.BirthdayPickerPopup
import app.timepicker.DatePickerHelper
import app.timepicker.WheelPickerDialog
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.EducationAdapter
import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.EduExperience
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.databinding.ActivityModifyPersonalInfoBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog as ConfirmDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import java.util.Calendar
import click.ClickThrottle
import presenter.ModifyPersonalInfoPresenter
import listener.TwoButtonDialogListener

/**
 * Acts as both the screen and the EmployeeDictView the presenter reports to. Rows are never
 * mutated in place: each edit replaces educationList[position] with a copy(), so the snapshot in
 * originalEmployeeEntry keeps the values from entry time.
 */
class ModifyEducationActivity : BaseActivity(), EmployeeDictView {
    /**
     * Snapshot taken right after reading the Intent; hasChanges compares its eduExperience against
     * the working list.
     */
    private var originalEmployeeEntry: HrEmployeeEntryVo? = null
    /**
     * Working entry: replaced with a copy carrying the edited list on save, and with a copy
     * carrying the returned id on success.
     */
    private var employeeEntry: HrEmployeeEntryVo? = null
    private lateinit var presenter: ModifyPersonalInfoPresenter
    private lateinit var binding: ActivityModifyPersonalInfoBinding
    private lateinit var educationAdapter: EducationAdapter
    /**
     * Holds the most recent education-level popup so that its item and close-button listeners can
     * dismiss it; each call to showEducationLevelPicker replaces it.
     */
    private var popupWindow: PopupWindow? = null
    
    /**
     * 教育经历列表
     */
    private val educationList: MutableList<EduExperience> = mutableListOf()
    
    /**
     * 教育水平选项
     */
    private val educationLevelOptions = listOf(
        FilterOption("博士", "1"),
        FilterOption("硕士", "2"),
        FilterOption("本科", "3"),
        FilterOption("大专", "4"),
        FilterOption("高中", "5"),
        FilterOption("中专", "6"),
        FilterOption("初中", "7"),
        FilterOption("小学", "8"),
        FilterOption("其他", "9")
    )
    
    /**
     * 学位选项
     */
    private val degreeOptions = listOf(
        FilterOption("学士", "1"),
        FilterOption("硕士", "2"),
        FilterOption("博士", "3"),
        FilterOption("其他", "4")
    )
    
    /**
     * 是否法学专业选项（从接口获取，默认空列表）
     */
    private var legalMajorOptions: List<DictItem> = emptyList()

    /**
     * Stores the binding in the lateinit field before returning it, since every later view access
     * goes through binding.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyPersonalInfoBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters: the presenter must exist before initPresenterAndData, and setupRecyclerView
     * must create educationAdapter before loadEducationList calls it, or the lateinit access
     * throws.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("修改教育经历")
        bindBackButton()
        createPresenter()
        
        // 获取员工信息
        loadEmployeeEntry()
        
        // 初始化 RecyclerView
        setupRecyclerView()
        
        // 初始化 presenter 和加载数据
        initPresenterAndData()
        
        // 设置保存按钮
        setupSaveButton()
        
        // 初始化 textView 为隐藏状态
        binding.textView.visibility = android.view.View.GONE

        // 拦截返回按钮（系统返回键 / 手势返回）
        onBackPressedDispatcher.addCallback(
            this,
            object : androidx.activity.OnBackPressedCallback(true) {
                // System back and gesture back both ask for confirmation only when the working
                // list differs from the snapshot; otherwise the screen closes at once.
                override fun handleOnBackPressed() {
                    if (hasChanges()) {
                        confirmExit()
                    } else {
                        finish()
                    }
                }
            }
        )
    }
    
    /**
     * 加载员工信息
     */
    private fun loadEmployeeEntry() {
        // The entry is null when the extra is absent; loadEducationList then starts with a single
        // blank row, and saveEducation sends nothing.
        employeeEntry = intent.getParcelableExtra("employeeEntry")
        // copy() of the entry taken before any edits, so later copy() calls on employeeEntry do
        // not touch the snapshot.
        originalEmployeeEntry = employeeEntry?.copy()
        Log.d("ModifyEducation", "获取到的员工信息: $employeeEntry")
    }
    
    /**
     * 初始化 RecyclerView
     */
    private fun setupRecyclerView() {
        // Shares educationList with the adapter and routes its four callbacks: picker-type field
        // taps, text edits, delete and add.
        educationAdapter = EducationAdapter(
            educationList = educationList,
            onSelectableClickListener = { position, fieldName ->
                onEducationFieldClick(position, fieldName)
            },
            onTextChangedListener = { position, fieldName, value ->
                onEducationFieldChanged(position, fieldName, value)
            },
            onDeleteClickListener = { position ->
                confirmRemoveEducation(position)
            },
            onAddClickListener = {
                addEducation()
            }
        )
        
        // The screen list uses a plain vertical LinearLayoutManager.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = educationAdapter
        
        // 监听 RecyclerView 滚动事件，当滑动时隐藏软键盘
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard only when the user starts dragging, not on settling or
                // programmatic scrolls such as the one in addEducation.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }
    
    /**
     * 初始化 Presenter 和加载数据
     */
    private fun initPresenterAndData() {
        // 加载员工信息字段字典（获取是否法学专业列表）
        presenter.loadEmployeeInfoDict()
        // 初始化时填充教育经历
        loadEducationList()
    }
    
    /**
     * 创建 Presenter
     */
    private fun createPresenter() {
        // The Activity is passed twice; the second argument is the EmployeeDictView that receives
        // the results.
        presenter = ModifyPersonalInfoPresenter(this, this)
    }
    
    /**
     * 设置保存按钮（1 秒内的重复点击被忽略）
     */
    private fun setupSaveButton() {
        val saveButton = binding.roundLayout
        saveButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Accepts a tap only if more than 1000 ms have passed since the last recorded tap on
            // this view, or if the view is Checkable. For example, taps at t=0 and t=600 save
            // once, while a tap at t=1200 saves again.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(saveButton) > 1000L || saveButton is Checkable) {
                ClickThrottle.setLastClickTime(saveButton, currentTimeMillis)
                saveEducation()
            }
        }
    }
    
    /**
     * 教育经历是否与进入页面时不同。
     */
    private fun hasChanges(): Boolean {
        // Compares element by element with equals, so a row replaced by an equal copy does not
        // count as a change, while any added, removed or reordered row does.
        return originalEmployeeEntry?.eduExperience != educationList
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when no view has focus, because no window token is available.
        currentFocus?.let {
            manager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * 退出前的确认弹窗。
     */
    private fun confirmExit() {
        // Checks for changes again so that it is also safe to call without a prior check; with no
        // changes it finishes without a dialog.
        if (!hasChanges()) {
            finish()
            return
        }
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onLeftClick(dialog: BaseDialog) {}
                // Only the right ("确定") button closes the screen; the left button just dismisses,
                // keeping the edits.
                override fun onRightClick(dialog: BaseDialog) {
                    finish()
                }
            })
            .show()
    }

    /**
     * Same decision as the dispatcher callback registered in init, for callers that reach the
     * legacy onBackPressed path.
     */
    override fun onBackPressed() {
        if (hasChanges()) {
            confirmExit()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * 显示保存错误提示
     */
    private fun showSaveError() {
        // Message shown under the list when required fields are missing; the "保存失败" prefix and the
        // "*" are colored red.
        val tips = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val spannable = SpannableString(tips)
        val redColor = Color.parseColor("#FFE30007")

        // indexOf finds the first occurrence; the text is fixed, so both searches succeed, and the
        // -1 checks only guard the span range.
        val failIndex = tips.indexOf("保存失败")
        if (failIndex != -1) {
            spannable.setSpan(ForegroundColorSpan(redColor), failIndex, failIndex + "保存失败".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val starIndex = tips.indexOf("*")
        if (starIndex != -1) {
            spannable.setSpan(ForegroundColorSpan(redColor), starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val defaultColor = Color.parseColor("#222222")
        // The grey span covers the whole text and is added after the first red spans, so the red
        // spans are added again below to follow it in the span order.
        spannable.setSpan(ForegroundColorSpan(defaultColor), 0, tips.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (failIndex != -1) {
            spannable.setSpan(ForegroundColorSpan(redColor), failIndex, failIndex + "保存失败".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (starIndex != -1) {
            spannable.setSpan(ForegroundColorSpan(redColor), starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.textView.text = spannable
        // Made visible here; saveEducation hides it again once validation passes.
        binding.textView.visibility = android.view.View.VISIBLE
    }
    
    /**
     * 添加教育经历
     */
    fun addEducation() {
        // Caps the list at five rows; an add tap on a full list shows a toast and changes nothing.
        if (educationList.size >= 5) {
            showToast("最多只能添加5个教育经历")
            return
        }
        
        val newEducation = EduExperience()
        educationList.add(newEducation)
        // Passes the same list instance back to the adapter so that it redraws with the new blank
        // row.
        educationAdapter.updateEducationList(educationList)

        // 滚动到最后一项
        binding.recyclerView.postDelayed({
            // Posted after 100 ms so that the scroll runs after the adapter update has been laid
            // out; itemCount - 1 targets the last adapter position.
            binding.recyclerView.smoothScrollToPosition(educationAdapter.itemCount - 1)
        }, 100)
    }
    
    /**
     * 确认删除教育经历
     */
    fun confirmRemoveEducation(position: Int) {
        // At least one row must remain, so deleting the only row is refused before the dialog
        // appears.
        if (educationList.size <= 1) {
            showToast("至少保留一条教育经历")
            return
        }
        
        ConfirmDialog(this)
            .setMessage("确定要删除吗？")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onLeftClick(dialog: BaseDialog) {}

                override fun onRightClick(dialog: BaseDialog) {
                    // The row is removed when the user confirms, using the position captured when
                    // delete was tapped.
                    educationList.removeAt(position)
                    educationAdapter.updateEducationList(educationList)
                }
            }).show()
    }
    
    /**
     * 处理教育经历字段点击（只处理弹窗触发类字段）
     */
    fun onEducationFieldClick(position: Int, fieldName: String) {
        // Closes the keyboard before any picker opens, so it does not cover the bottom popup.
        hideKeyboard()
        
        // Only these five field names open pickers; any other name is ignored. School and major
        // arrive through onEducationFieldChanged instead.
        when (fieldName) {
            "degree" -> {
                showDegreePicker(position)
            }
            "education" -> {
                showEducationLevelPicker(position)
            }
            "startDate" -> {
                onDateFieldClick(position, true)
            }
            "endDate" -> {
                onDateFieldClick(position, false)
            }
            "isLawMajor" -> {
                showLawMajorPicker(position)
            }
        }
    }
    
    /**
     * 处理教育经历字段变化（只处理 EditText 字段）
     */
    fun onEducationFieldChanged(position: Int, fieldName: String, value: String) {
        // Ignores text events for a row index past the end of the list, for example after a
        // removal.
        if (position >= educationList.size) return
        
        val education = educationList[position]
        when (fieldName) {
            "school" -> {
                // Does not notify the adapter, since the typed text already appears in the
                // EditText; only the stored row is replaced.
                educationList[position] = education.copy(school = value)
            }
            "major" -> {
                educationList[position] = education.copy(major = value)
            }
        }
    }

    /**
     * 加载教育经历列表
     */
    fun loadEducationList() {
        // Rebuilds the working list from the entry's records. It copies the elements into
        // educationList, so edits never reach the entry's own list.
        educationList.clear()
        val list = employeeEntry?.eduExperience ?: emptyList()
        if (list.isNotEmpty()) {
            educationList.addAll(list)
        } else {
            // With no stored records, one empty row is shown so the user has something to fill in.
            educationList.add(EduExperience())
        }
        educationAdapter.updateEducationList(educationList)
    }
    
    /**
     * 保存教育经历
     */
    fun saveEducation() {
        // 检查是否有必填项未填写
        if (!allEducationValid()) {
            // Validation runs first; on failure the error text is shown and nothing is sent.
            showSaveError()
            return
        }

        // 隐藏错误提示
        binding.textView.visibility = android.view.View.GONE

        // The entry now references educationList itself, so later edits are visible through it as
        // well.
        employeeEntry = employeeEntry?.copy(eduExperience = educationList)

        // 检查 employeeEntry 是否有值
        if (employeeEntry != null) {
            // A null entry (no Intent extra) skips the request without any message.
            presenter.saveEmployeeEntry(employeeEntry!!)
        }
    }
    
    /**
     * 处理日期字段点击
     */
    fun onDateFieldClick(position: Int, isStartDate: Boolean) {
        // getOrNull makes an out-of-range position open the picker with no current dates rather
        // than throw.
        val education = educationList.getOrNull(position)
        val startDate = education?.startDate
        val endDate = education?.endDate
        
        // Both pickers receive both dates because each one limits itself by the other.
        if (isStartDate) {
            // 点击开始时间，传递开始和结束日期
            showStartDatePicker(position, startDate, endDate)
        } else {
            // 点击结束时间，传递开始和结束日期
            showEndDatePicker(position, startDate, endDate)
        }
    }
    
    /**
     * 显示学位选择器
     */
    fun showDegreePicker(position: Int) {
        hideKeyboard()
        
        // The degree is stored by display name, such as "硕士", so the current value can preselect
        // the wheel directly.
        val education = educationList.getOrNull(position)
        val currentDegree = education?.degree
        
        showWheelPicker(
            title = "选择学位",
            options = degreeOptions,
            currentSelectedValue = currentDegree,
            wheelHeightDp = 182,
            onItemSelected = { selectedItem ->
                if (position < educationList.size) {
                    val education = educationList[position]
                    // Writes the option name, not its code, into degree.
                    educationList[position] = education.copy(degree = selectedItem.name)
                    educationAdapter.updateEducationList(educationList)
                }
            }
        )
    }
    
    /**
     * 显示教育水平选择器
     */
    fun showEducationLevelPicker(educationPosition: Int) {
        hideKeyboard()
        
        // Inflated without a parent because it becomes the content of a full-screen PopupWindow.
        val popupView = LayoutInflater.from(this).inflate(R.layout.layout_educational_screening, null)
        
        // 设置标题
        val tvTitle = popupView.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.text = "全部学历"
        
        // 获取当前选中的教育水平
        val education = educationList.getOrNull(educationPosition)
        val currentEducationLevel = education?.educationLevel
        
        // 转换数据
        val options = educationLevelOptions.map { 
            // Education level is stored by code: for example, a row with educationLevel "3" marks
            // "本科" as selected.
            it.copy(isSelected = it.value == currentEducationLevel) 
        }.toMutableList()
        
        // 设置 RecyclerView
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.title_popup_menu_recycler)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // A one-off adapter over the fixed options; the selected option is drawn red and bold with
        // its check image shown.
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = options.size
            
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val filterOption = options[position]
                val txtTitle = holder.itemView.findViewById<TextView>(R.id.select_menu_title)!!
                val selectImage = holder.itemView.findViewById<AppCompatImageView>(R.id.select_image)!!
                val dividSelected = holder.itemView.findViewById<View>(R.id.divid_selected)!!
                
                txtTitle.text = filterOption.name
                
                if (filterOption.isSelected) {
                    txtTitle.setTextColor(Color.parseColor("#FF0000"))
                    txtTitle.typeface = Typeface.DEFAULT_BOLD
                } else {
                    txtTitle.setTextColor(Color.parseColor("#222222"))
                    txtTitle.typeface = Typeface.DEFAULT
                }
                
                selectImage.visibility = if (filterOption.isSelected) android.view.View.VISIBLE else android.view.View.GONE
                dividSelected.visibility = android.view.View.VISIBLE
                
                // 最后一个 item 设置 paddingBottom=dp_33，其他设置 paddingBottom=0
                if (position == options.size - 1) {
                    // Only the last item gets the dp_33 bottom padding, and other items are reset
                    // to 0 because recycled views keep padding from earlier binds.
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
                
                // A tap writes the option code into the row if that index still exists, then
                // closes the popup.
                holder.itemView.setOnClickListener {
                    // 更新教育经历中的教育水平
                    if (educationPosition in 0 until educationList.size) {
                        val education = educationList[educationPosition]
                        // value is cast to String; the educationLevelOptions values are all
                        // strings.
                        educationList[educationPosition] = education.copy(educationLevel = filterOption.value as String)
                        educationAdapter.updateEducationList(educationList)
                    }
                    
                    // 关闭弹窗
                    popupWindow?.dismiss()
                }
            }
            
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_education_options, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }
        }
        
        // 创建弹窗
        popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // A focusable popup takes touch and back-key events and can be dismissed with back.
            isFocusable = true
        }
        
        // 显示弹窗到底部
        binding.root.let {
            // Anchored to the root view at the bottom with zero offset; with MATCH_PARENT size, it
            // covers the window.
            popupWindow?.showAtLocation(it, Gravity.BOTTOM, 0, 0)
        }
        
        // 关闭按钮
        val closeBtn = popupView.findViewById<AppCompatImageView>(R.id.image_close)!!
        // The close button dismisses without changing the row.
        closeBtn.setOnClickListener {
            popupWindow?.dismiss()
        }
    }
    
    /**
     * 显示开始日期选择器
     * @param startDate 当前开始日期
     * @param endDate 当前结束日期（用于设置最大值限制）
     */
    fun showStartDatePicker(position: Int, startDate: String?, endDate: String?) {
        // Without a usable end date, the start year ranges from 1950 to the current year.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // 默认范围：1950 年到今年
        var minYear = 1950
        var maxYear = currentYear
        
        // 从 endDate 解析结束日期（如果 endDate 有值，开始日期不能晚于结束日期）
        var endYear = 0
        var endMonth = 0
        var endDay = 0
        // All fields are set only after all three parts parse, so a malformed end date leaves the
        // defaults and endYear stays 0.
        if (!endDate.isNullOrEmpty()) {
            try {
                val datePart = endDate.split("-")
                val year = datePart[0].toInt()
                val month = datePart[1].toInt() // 月份是 1-12
                val day = datePart[2].toInt()
                endYear = year
                endMonth = month
                endDay = day
                // With an end date such as "2020-06-30", the years run from 1970 to 2020, and the
                // exact maximum date becomes 2020-06-30.
                minYear = year - 50
                maxYear = year
            } catch (e: Exception) {
                // 如果格式错误，使用默认值
            }
        }
        
        // 默认选中日期优先使用当前 startDate，其次 endDate
        val selectedCalendar = Calendar.getInstance()
        // The wheel opens on the row's start date, then on its end date, and otherwise on today. A
        // value that does not split into three parts is ignored.
        if (!startDate.isNullOrEmpty()) {
            try {
                val parts = startDate.split("-")
                if (parts.size == 3) {
                    // Calendar months are 0-based, so "2019-09-01" is set as month 8 and converted
                    // back with +1 for setDate.
                    selectedCalendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
                }
            } catch (_: Exception) { }
        } else if (!endDate.isNullOrEmpty()) {
            try {
                val parts = endDate.split("-")
                if (parts.size == 3) {
                    selectedCalendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
                }
            } catch (_: Exception) { }
        }

        // Only a parsed end date selects DatePickerHelper; the zeros mean no minimum date, and the
        // last three arguments set the maximum date.
        if (endYear > 0) {
            // 有结束时间限制，使用 DatePickerHelper，最大日期为结束日期
            val datePicker = DatePickerHelper(this@ModifyEducationActivity, minYear, maxYear, 0, 0, 0, endYear, endMonth, endDay)
            datePicker.setDate(
                selectedCalendar.get(Calendar.YEAR).toString(),
                (selectedCalendar.get(Calendar.MONTH) + 1).toString(),
                selectedCalendar.get(Calendar.DAY_OF_MONTH).toString()
            )
            datePicker.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            
            datePicker.setBirthdayListener(object : DatePickerHelper.DateSelectCallback {
                override fun onDateSelected(year: String, month: String, day: String) {
                    // The picker returns suffixed strings such as "2019年", "9月" and "1日"; after
                    // the suffixes are removed they format to "2019-09-01".
                    val selectedYear = year.replace("年", "").toInt()
                    val selectedMonth = month.replace("月", "").toInt()
                    val selectedDay = day.replace("日", "").toInt()
                    val selectedDate = String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay)
                    
                    // Skips the write if the row no longer exists when the date is confirmed.
                    if (position < educationList.size) {
                        val education = educationList[position]
                        educationList[position] = education.copy(startDate = selectedDate)
                        educationAdapter.updateEducationList(educationList)
                    }
                }
            })
        } else {
            // 没有结束时间限制，使用 BirthdayPickerPopup
            val datePickerPopup = BirthdayPickerPopup(this@ModifyEducationActivity, minYear, maxYear)
            // Without an end date, the simpler popup limits only the years, from 1950 to the
            // current year.
            datePickerPopup.setDate(
                selectedCalendar.get(Calendar.YEAR).toString(),
                (selectedCalendar.get(Calendar.MONTH) + 1).toString(),
                selectedCalendar.get(Calendar.DAY_OF_MONTH).toString()
            )
            datePickerPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            
            datePickerPopup.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
                override fun onDateSelected(year: String, month: String, day: String) {
                    val selectedYear = year.replace("年", "").toInt()
                    val selectedMonth = month.replace("月", "").toInt()
                    val selectedDay = day.replace("日", "").toInt()
                    val selectedDate = String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay)
                    
                    if (position < educationList.size) {
                        val education = educationList[position]
                        educationList[position] = education.copy(startDate = selectedDate)
                        educationAdapter.updateEducationList(educationList)
                    }
                }
            })
        }
    }
    
    /**
     * 显示结束日期选择器
     * @param startDate 当前开始日期（用于设置最小值限制，可选）
     * @param endDate 当前结束日期
     */
    fun showEndDatePicker(position: Int, startDate: String?, endDate: String?) {
        // End dates may lie in the future, so the upper bound is based on the current year plus
        // 50.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        
        // 如果 startDate 有值，使用 DatePickerHelper 来支持最小日期限制
        // 否则使用 BirthdayPickerPopup（默认弹窗）
        
        // 默认范围：1950 年到今年向后 50 年
        var minYear = 1950
        // For example, in 2024 the default range is 1950 to 2074.
        var maxYear = currentYear + 50
        
        // 从 startDate 解析开始日期（如果 startDate 有值，结束日期不能早于开始日期）
        var startYear = 0
        var startMonth = 0
        var startDay = 0
        
        // As in the start picker, a start date that fails to parse leaves startYear at 0 and the
        // defaults unchanged.
        if (!startDate.isNullOrEmpty()) {
            try {
                val datePart = startDate.split("-")
                val year = datePart[0].toInt()
                val month = datePart[1].toInt() // 月份是 1-12
                val day = datePart[2].toInt()
                startYear = year
                startMonth = month
                startDay = day
                // With a start date such as "2015-09-01", years run from 2015 to 2065, and the
                // exact minimum date becomes 2015-09-01.
                minYear = year
                maxYear = year + 50
            } catch (e: Exception) {
                // 如果格式错误，使用默认值
            }
        }
        
        // 默认选中日期优先使用当前 endDate，其次 startDate
        val selectedCalendar = Calendar.getInstance()
        // The wheel opens on the end date, then on the start date, and otherwise on today.
        if (!endDate.isNullOrEmpty()) {
            try {
                val parts = endDate.split("-")
                if (parts.size == 3) {
                    selectedCalendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
                }
            } catch (_: Exception) { }
        } else if (!startDate.isNullOrEmpty()) {
            try {
                val parts = startDate.split("-")
                if (parts.size == 3) {
                    selectedCalendar.set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt())
                }
            } catch (_: Exception) { }
        }
        
        // Here the first date triple is the minimum and the trailing zeros mean no maximum, the
        // reverse of the start picker.
        if (startYear > 0) {
            // 有开始时间限制，使用 DatePickerHelper
            val datePicker = DatePickerHelper(
                this@ModifyEducationActivity,
                minYear, 
                maxYear,
                startYear, 
                startMonth, 
                startDay, 
                0, 
                0, 
                0)

            // 设置默认选中日期
            datePicker.setDate(
                selectedCalendar.get(Calendar.YEAR).toString(),
                (selectedCalendar.get(Calendar.MONTH) + 1).toString(),
                selectedCalendar.get(Calendar.DAY_OF_MONTH).toString()
            )
            
            // The picker is shown before its listener is set; the listener only acts on a later
            // confirmation.
            datePicker.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            
            datePicker.setBirthdayListener(object : DatePickerHelper.DateSelectCallback {
                // Converts the suffixed parts into a zero-padded yyyy-MM-dd string, the same
                // format the start picker writes.
                override fun onDateSelected(year: String, month: String, day: String) {
                    val selectedYear = year.replace("年", "").toInt()
                    val selectedMonth = month.replace("月", "").toInt()
                    val selectedDay = day.replace("日", "").toInt()
                    val selectedDate = String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay)
                    
                    // The row index is checked at confirmation time, because rows can be removed
                    // while the picker is open.
                    if (position < educationList.size) {
                        val education = educationList[position]
                        educationList[position] = education.copy(endDate = selectedDate)
                        educationAdapter.updateEducationList(educationList)
                    }
                }
            })
        } else {
            // 没有开始时间限制，使用 BirthdayPickerPopup
            val datePickerPopup = BirthdayPickerPopup(this@ModifyEducationActivity, minYear, maxYear)
            
            // 设置默认选中日期
            datePickerPopup.setDate(
                selectedCalendar.get(Calendar.YEAR).toString(),
                (selectedCalendar.get(Calendar.MONTH) + 1).toString(),
                selectedCalendar.get(Calendar.DAY_OF_MONTH).toString()
            )
            
            // Without a start date, only the 1950 to current-plus-50 year range applies.
            datePickerPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
            
            datePickerPopup.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
                override fun onDateSelected(year: String, month: String, day: String) {
                    val selectedYear = year.replace("年", "").toInt()
                    val selectedMonth = month.replace("月", "").toInt()
                    val selectedDay = day.replace("日", "").toInt()
                    val selectedDate = String.format("%04d-%02d-%02d", selectedYear, selectedMonth, selectedDay)
                    
                    // Writes only endDate; startDate is left untouched.
                    if (position < educationList.size) {
                        val education = educationList[position]
                        educationList[position] = education.copy(endDate = selectedDate)
                        educationAdapter.updateEducationList(educationList)
                    }
                }
            })
        }
    }
    
    /**
     * 显示是否法学专业选择器
     */
    fun showLawMajorPicker(position: Int) {
        // Options come from the dictionary loaded in showDict when it returned any items; until
        // then, or when it is empty, a built-in 是/否 pair with codes 1/0 is used.
        hideKeyboard()
        
        val options = if (legalMajorOptions.isNotEmpty()) {
            legalMajorOptions.map {
                // Null labels or values from the dictionary become empty strings.
                FilterOption(it.dictLabel ?: "", it.dictValue ?: "")
            }
        } else {
            listOf(
                FilterOption("是", "1"),
                FilterOption("否", "0")
            )
        }
        
        val education = educationList.getOrNull(position)
        val currentLawMajorValue = education?.lawMajorFlag
        // The row stores a code, so it is mapped to its display name for preselection; a code with
        // no matching option leaves no preselection.
        val currentLawMajorName = currentLawMajorValue?.let { value ->
            options.firstOrNull { it.value == value }?.name
        }
        
        // The wheel is shorter here than the 182 dp used for the four degree options.
        showWheelPicker(
            title = "是否法律专业",
            options = options,
            currentSelectedValue = currentLawMajorName,
            wheelHeightDp = 133,
            onItemSelected = { selectedItem ->
                if (position < educationList.size) {
                    val education = educationList[position]
                    // Stores the option's value code, not its label, in lawMajorFlag.
                    educationList[position] = education.copy(lawMajorFlag = selectedItem.value as String)
                    educationAdapter.updateEducationList(educationList)
                }
            }
        )
    }
    
    /**
     * 通用滚轮选择器方法
     * @param title 选择器标题
     * @param options 选项列表
     * @param currentSelectedValue 当前选中的值（可为null）
     * @param wheelHeightDp 滚轮高度（dp），可为null
     * @param onItemSelected 选择回调
     */
    fun showWheelPicker(
        title: String,
        options: List<FilterOption>,
        currentSelectedValue: String?,
        wheelHeightDp: Int?,
        onItemSelected: (FilterOption) -> Unit
    ) {
        // Shared bottom wheel dialog: it shows option names and maps the selected index back to
        // the FilterOption.
        val dialog = WheelPickerDialog(this)
        
        // 设置标题
        dialog.setTitle(title)
        
        // 转换数据为名称列表
        val displayNames = options.map { it.name }
        
        // 设置数据和默认选中值
        dialog.setItems(ArrayList(displayNames), currentSelectedValue)
        
        // 设置滚轮高度（如果指定）
        wheelHeightDp?.let { dialog.setContainerHeight(it) }
        
        // 设置选择监听器
        dialog.setOnWheelSelectListener(object : WheelPickerDialog.WheelSelectListener {
            override fun onItemSelected(selectedValue: String, selectedIndex: Int) {
                // An index outside the options is ignored, so the callback only ever receives a
                // real option.
                if (selectedIndex >= 0 && selectedIndex < options.size) {
                    val selectedItem = options[selectedIndex]
                    onItemSelected(selectedItem)
                }
            }
        })
        
        // 显示弹窗
        dialog.showAtBottom(binding.root)
    }
    
    /**
     * 验证所有教育经历字段是否已填写（只校验必填项）
     */
    fun allEducationValid(): Boolean {
        // Required fields are education level, school, start date and end date; major, degree and
        // the law-major flag may stay empty. One incomplete row fails the whole list.
        if (educationList.any { 
            it.educationLevel.isNullOrEmpty() ||
            it.school.isNullOrEmpty() ||
            it.startDate.isNullOrEmpty() ||
            it.endDate.isNullOrEmpty()
        }) {
            return false
        }
        return true
    }

    /**
     * Required by EmployeeDictView; this screen does not use area data.
     */
    override fun showAreaList(data: List<*>) {
    }

    override fun showAreaListError(message: String) {
    }

    /**
     * Called by the presenter when saving fails; the screen stays open with the edits intact.
     */
    override fun showEntrySaveError(message: String) {
        Log.e("ModifyEducation", "修改教育经历失败: $message")
        // The server's duplicate-submission text is replaced with a "saving, do not repeat" toast,
        // and every other message is shown as received.
        if (message == "不允许重复提交，请稍候再试") {
            showToast("保存中，请勿重复操作")
        } else {
            showToast(message)
        }
    }

    /**
     * Called by the presenter on success, with the entry id it returned, which may be null.
     */
    override fun showEntrySaved(employeeEntryId: Long?) {
        Log.d("ModifyEducation", "修改教育经历成功，返回ID: $employeeEntryId")
        showToast("操作成功")
        
        // 更新 employeeEntry 的 id（如果返回了新的 id）
        if (employeeEntryId != null) {
            // The returned Long id is stored as a string in the entry's id field.
            employeeEntry = employeeEntry?.copy(id = employeeEntryId.toString())
            Log.d("ModifyEducation", "已更新 employeeEntry.id = $employeeEntryId")
        }
        
        // 返回保存时的结果，带上最新的 employeeEntry 数据
        val result = Intent()
        // The result carries the saved entry under the same "employeeEntry" key the screen was
        // opened with, so the caller can read it back alike.
        val currentEntry = employeeEntry
        if (currentEntry != null) {
            result.putExtra("employeeEntry", currentEntry)
        }
        // RESULT_OK is set even when the entry is null and no extra is attached.
        setResult(RESULT_OK, result)
        finish()
    }

    /**
     * Dictionary failure only shows a toast; the law-major picker keeps using its built-in
     * options.
     */
    override fun showDictLoadError(message: String) {
        Log.e("ModifyEducation", "获取字典数据失败: $message")
        showToast("获取字典数据失败: $message")
    }

    /**
     * Stores the law-major dictionary list for showLawMajorPicker; a null list becomes empty,
     * which keeps the built-in options in use.
     */
    override fun showDict(data: EmployeeInfoDictResponse) {
        Log.d("ModifyEducation", "获取员工信息字段项成功: $data")
        // 存储是否法学专业列表，供选择器使用
        legalMajorOptions = data.isLegalEnglishList ?: emptyList()
        // Logs each label=value pair of the loaded list.
        Log.d("ModifyEducation", "是否法学专业列表: ${legalMajorOptions.map { "${it.dictLabel}=${it.dictValue}" }}")
    }
}
