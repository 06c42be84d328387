/*
 * Drives a screen where an HR user edits one employee's personal details and saves them through a
 * presenter. The activity reads an employee entry from its launch intent, snapshots it, and builds
 * sectioned rows for a RecyclerView. Typed input, wheel pickers, date pickers and bottom popups
 * each replace employeeEntry with an edited copy and update the matching row. Dictionary and area
 * lists arrive asynchronously through the EmployeeDictView callbacks; the dictionary callback
 * rebuilds the rows. Saving checks phone and email format and that a phone is present, then hands
 * the entry to the presenter. On success the activity returns the updated entry as its result.
 * Leaving with unsaved edits asks for confirmation first.
 */
package com.cyvevo.talents.activity.hr

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import click.ClickThrottle
import app.interview.view.EmployeeDictView
import app.files.PersonalInfoFactory
import listener.TwoButtonDialogListener
import app.timepicker.BirthdayPickerPopup
import app.timepicker.WheelPickerDialog
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.PersonalInfoAdapter
import com.cyvevo.talents.bean.AreaInfo
import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.HrEmployeeInfoVo
import com.cyvevo.talents.bean.PersonalEditableInfoData
import com.cyvevo.talents.bean.PersonalInfoItemType
import com.cyvevo.talents.bean.PersonalInfoSection
import com.cyvevo.talents.bean.PersonalRemarksInfoData
import com.cyvevo.talents.databinding.ActivityModifyPersonalInfoBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import presenter.ModifyPersonalInfoPresenter
import util.PhoneValidator
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 修改个人信息页面
 */
class ModifyPersonalInfoActivity : BaseActivity(), EmployeeDictView {
    
    /**
     * Assigned in createViewBinding; init and every later method read it, so that assignment must
     * have happened before init runs.
     */
    private lateinit var binding: ActivityModifyPersonalInfoBinding
    private lateinit var presenter: ModifyPersonalInfoPresenter
    /**
     * Read-only display data from the intent, passed only to the section factory.
     */
    private var employeeInfo: HrEmployeeInfoVo? = null
    /**
     * Working copy being edited. Each change replaces it with a copy(...) rather than mutating it.
     * If the intent carried no entry it stays null, every copy(...) call leaves it null, and
     * saving sends nothing.
     */
    private var employeeEntry: HrEmployeeEntryVo? = null
    private var employeeId: Long = 0L
    private lateinit var personalInfoAdapter: PersonalInfoAdapter
    /**
     * Snapshot taken once in readIntentExtras and never reassigned; isModified compares the
     * working copy against it.
     */
    private var originalEntry: HrEmployeeEntryVo? = null
    /**
     * Current row model handed to the adapter. updateSectionItem mutates items inside it in place,
     * so the list object is replaced only by refreshSections.
     */
    private var sections: List<PersonalInfoSection> = emptyList()
    
    // 字典选项
    private var genderOptions: List<DictItem> = emptyList()
    private var householdTypeOptions: List<DictItem> = emptyList()
    private var ethnicityOptions: List<DictItem> = emptyList()

    private var spareOptions: List<DictItem> = emptyList()
    private var politicalStatusOptions: List<DictItem> = emptyList()
    private var maritalStatusOptions: List<DictItem> = emptyList()
    private var lawMajorOptions: List<DictItem> = emptyList()
    
    /**
     * Stays empty until showAreaList runs, so the native-place popup opened before then lists
     * nothing.
     */
    private var provinceCityAreas: List<AreaInfo> = emptyList()
    
    // PopupWindow实例
    private var ethnicityPopup: PopupWindow? = null
    /**
     * Holds the most recently created popup of each kind so that row clicks and the close button
     * can dismiss it; each open creates a new window and overwrites the reference.
     */
    private var nativePlacePopup: PopupWindow? = null
    
    /**
     * Order matters: the adapter must exist before loadData calls refreshSections
     * (personalInfoAdapter is lateinit), and the presenter and intent extras must be ready before
     * loadData reads them.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("修改个人信息")
        setupRecyclerView()
        bindListeners()
        createPresenter()
        readIntentExtras()
        loadData()
        // 初始化时不显示提示文本
        binding.textView.visibility = View.GONE
    }
    
    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyPersonalInfoBinding.inflate(layoutInflater)
        return binding
    }
    
    /**
     * With no extras the fields keep their defaults: id 0 and a null entry and info.
     */
    private fun readIntentExtras() {
        intent.extras?.let { bundle ->
            employeeId = bundle.getLong("employeeId", 0L)
            employeeInfo = bundle.getParcelable("employeeInfo")
            employeeEntry = bundle.getParcelable<Parcelable>("employeeEntry") as? HrEmployeeEntryVo
        }
        // Taken after the entry is read so both start equal; a null entry gives a null snapshot,
        // and isModified then stays false.
        originalEntry = employeeEntry?.copy()
    }
    
    /**
     * Both presenter calls report back through the view callbacks below, which may come after this
     * method returns, so the first refreshSections builds rows with empty dictionaries.
     */
    private fun loadData() {
        // 加载字典数据、地区数据
        presenter.loadEmployeeInfoDict()
        presenter.loadAreaList()
        // 刷新RecyclerView显示
        refreshSections()
    }
    
    private fun refreshSections() {
        // Sections are built from whatever the dictionaries hold right now. showDict() calls this
        // again once they arrive, so the rows then show their labels.
        sections = PersonalInfoFactory.buildPersonalInfoSections(employeeEntry, employeeInfo, genderOptions,
            householdTypeOptions, ethnicityOptions, politicalStatusOptions, maritalStatusOptions)
        // Replaces the adapter's rows wholesale; values typed earlier survive only because they
        // were already copied into employeeEntry, which the factory reads.
        personalInfoAdapter.setSections(sections)
    }
    
    /**
     * Uses equals on HrEmployeeEntryVo, so the answer depends on how that type defines equality.
     * Setting a field to its original value makes the copies compare as equal again if that
     * equality is field-wise.
     */
    private fun isModified(): Boolean {
        // 检查 employeeEntry 是否有任何字段被修改
        // 直接比较对象是否相等
        return originalEntry != employeeEntry
    }
    
    /**
     * Both callbacks carry a field name string; onFieldClicked and updateFieldValue route on those
     * exact names.
     */
    private fun setupRecyclerView() {
        // 创建适配器，传入点击和输入回调
        personalInfoAdapter = PersonalInfoAdapter(
            onSelectableClickListener = { fieldName -> onFieldClicked(fieldName) },
            onTextChangedListener = { fieldName, value -> updateFieldValue(fieldName, value) }
        )
        
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ModifyPersonalInfoActivity)
            adapter = personalInfoAdapter
            
            // 监听滚动，滚动时收起键盘
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Closes the keyboard only when the user starts dragging, not during fling or
                    // settling.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        hideKeyboard()
                    }
                }
            })
            
            // 禁用所有ViewType的回收
            recycledViewPool.apply {
                // A pool capacity of zero for view types 0 through 5 means holders of those types
                // that leave the screen are not kept in the shared pool, so rows are not rebound
                // from it.
                setMaxRecycledViews(0, 0)
                setMaxRecycledViews(1, 0)
                setMaxRecycledViews(2, 0)
                setMaxRecycledViews(3, 0)
                setMaxRecycledViews(4, 0)
                setMaxRecycledViews(5, 0)
            }
        }
    }
    
    /**
     * Called on every text change from an editable row. Only the nine names listed below are
     * written into employeeEntry. Any other name updates only the row's displayed content through
     * updateSectionItem.
     */
    private fun updateFieldValue(fieldName: String, value: String) {
        // 更新 employeeEntry 字段值（如果存在）
        Log.d("ModifyPersonalInfo", "updateFieldValue - fieldName: $fieldName, value: $value")
        
        // A null employeeEntry makes each branch assign null again, so input is then kept only in
        // the rows.
        when (fieldName) {
            "archiveStorageNumber" -> employeeEntry = employeeEntry?.copy(archiveStorageNumber = value)
            "socialSecurityAccount" -> employeeEntry = employeeEntry?.copy(socialSecurityAccount = value)
            "workCard" -> employeeEntry = employeeEntry?.copy(workCard = value)
            "email" -> employeeEntry = employeeEntry?.copy(email = value)
            "phone" -> {
                employeeEntry = employeeEntry?.copy(phone = value)
            }
            "hukouAddress" -> employeeEntry = employeeEntry?.copy(hukouAddress = value)
            "housingFundAccount" -> employeeEntry = employeeEntry?.copy(housingFundAccount = value)
            "currentAddress" -> employeeEntry = employeeEntry?.copy(currentAddress = value)
            "aliasName" -> employeeEntry = employeeEntry?.copy(aliasName = value)

            else -> {}
        }
        
        // 更新 RecyclerView 数据源中的对应项
        updateSectionItem(fieldName, value)
        
        Log.d("ModifyPersonalInfo", "updateFieldValue - 更新后 $fieldName: $value")
    }
    
    /**
     * An empty phone passes here on purpose of the check's shape; saveChanges relies on
     * hasPhoneNumber to reject the empty case separately.
     */
    private fun isPhoneValid(): Boolean {
        val phone = employeeEntry?.phone ?: ""
        Log.d("ModifyPersonalInfo", "validatePhoneFormat - phone: '$phone'")
        // Example: "" skips validation and returns true; a non-empty value is accepted only if
        // PhoneValidator.isValid returns true.
        if (phone.isNotEmpty() && !PhoneValidator.isValid(phone)) {
            Log.d("ModifyPersonalInfo", "validatePhoneFormat - 手机号格式不正确: '$phone'")
            showToast("请输入正确的手机号")
            return false
        }
        return true
    }
    
    /**
     * An empty email is treated as valid, so the field is optional; only a non-empty value must
     * match the pattern.
     */
    fun isEmailValid(): Boolean {
        val email = employeeEntry?.email ?: ""
        if (email.isNotEmpty() && !Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$").matches(email)) {
            showToast("邮箱格式不正确")
            return false
        }
        return true
    }
    
    /**
     * Null, empty or whitespace-only phones all count as missing.
     */
    private fun hasPhoneNumber(): Boolean {
        return !employeeEntry?.phone.isNullOrBlank()
    }
    
    /**
     * Walks sections and their items in order and writes into the first editable or remarks item
     * whose fieldName matches. Because forEach is inline, each return leaves this whole method, so
     * later items with the same name are untouched. The adapter is not notified here; the new
     * content shows when that row is next bound.
     */
    fun updateSectionItem(fieldName: String, value: String) {
        sections.forEach { section ->
            section.items.forEach { item ->
                when (item.type) {
                    PersonalInfoItemType.EDITABLE_INFO -> {
                        // The casts assume item.data matches item.type; a mismatch throws
                        // ClassCastException.
                        val editableData = item.data as PersonalEditableInfoData
                        if (editableData.fieldName == fieldName) {
                            editableData.content = value
                            Log.d("ModifyPersonalInfo", "updatePersonalInfoSections - 更新 $fieldName: $value")
                            return
                        }
                    }
                    PersonalInfoItemType.REMARKS_INFO -> {
                        val remarksData = item.data as PersonalRemarksInfoData
                        if (remarksData.fieldName == fieldName) {
                            remarksData.content = value
                            Log.d("ModifyPersonalInfo", "updatePersonalInfoSections - 更新 $fieldName: $value")
                            return
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    
    /**
     * The activity is passed twice, once as the view receiving callbacks and once as the second
     * constructor argument.
     */
    private fun createPresenter() {
        presenter = ModifyPersonalInfoPresenter(this, this)
    }
    
    /**
     * Both the title back button and the system back key end up in showExitConfirmDialog, so
     * unsaved edits are guarded on either path.
     */
    private fun bindListeners() {
        // 返回按钮（1秒内的重复点击被忽略）
        val backView = binding.titleLayout.roundLayout
        backView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A click is accepted when more than 1000 ms have passed since the last accepted one:
            // clicks at 0 ms and 600 ms run once, a third at 1200 ms runs again. A view that
            // implements Checkable bypasses the throttle.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backView) > 1000L || backView is Checkable) {
                ClickThrottle.setLastClickTime(backView, currentTimeMillis)
                showExitConfirmDialog()
            }
        }
        
        // 系统物理返回键
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Registered as enabled and tied to this activity's lifecycle, so it handles every
            // system back press while the activity is alive.
            override fun handleOnBackPressed() {
                showExitConfirmDialog()
            }
        })
        
        // 保存按钮（1秒内的重复点击被忽略）
        val saveView = binding.roundLayout
        saveView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The same 1-second throttle as the back button. Clicks more than 1 s apart still
            // reach saveChanges() and can send a second request. The server's duplicate-submit
            // reply is handled in showEntrySaveError().
            if (currentTimeMillis - ClickThrottle.getLastClickTime(saveView) > 1000L || saveView is Checkable) {
                ClickThrottle.setLastClickTime(saveView, currentTimeMillis)
                saveChanges()
            }
        }
    }

    /**
     * Names not listed fall to the else branch, which only shows a toast naming the field.
     */
    private fun onFieldClicked(fieldName: String) {
        // 处理字段点击事件
        when (fieldName) {
            "gender" -> showGenderPicker()
            "birthDate", "firstWorkDate" -> showDatePicker(fieldName)
            "hukouType" -> showHukouTypePicker()
            "ethnicity" -> showEthnicityPopup()
            "nativePlaceName" -> showNativePlacePopup()
            "politicalStatus" -> showPoliticalStatusPicker()
            "maritalStatus" -> showMaritalStatusPicker()
            "lawMajorFlag" -> showLawMajorPicker()
            else -> {
                showToast("点击了 $fieldName")
            }
        }
    }
    
    /**
     * Starts from today's date, replaces it with the field's stored value if that can be parsed,
     * and opens a bottom picker on that date. On selection the value is stored as yyyy-MM-dd and
     * the derived age or work-years row is refreshed.
     */
    fun showDatePicker(fieldName: String) {
        // 隐藏键盘
        hideKeyboard()
        
        // 获取当前日期作为默认值
        var year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
        // Calendar.MONTH counts from 0, hence the +1 to get a 1-12 month.
        var month = java.util.Calendar.getInstance().get(java.util.Calendar.MONTH) + 1
        var day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)
        
        // 如果有对应日期字段值，尝试解析并使用
        val dateValue = when (fieldName) {
            "birthDate" -> employeeEntry?.birthDate
            "firstWorkDate" -> employeeEntry?.firstWorkDate
            else -> null
        }
        
        // A parse failure partway through keeps what was already assigned: for "2001-ab-11" year
        // becomes 2001 before the month throws, so the picker opens on that year with today's
        // month and day.
        if (!dateValue.isNullOrEmpty()) {
            try {
                // 尝试解析日期，支持多种格式
                // 格式1: "2001-04-11" (yyyy-MM-dd)
                // 格式2: "2001年4月11日" (中文格式)
                if (dateValue.contains("-") && !dateValue.contains("年")) {
                    // Dash format is used only without the year character; exactly three parts are
                    // required, otherwise today stays the default.
                    val parts = dateValue.split("-")
                    if (parts.size == 3) {
                        year = parts[0].toInt()
                        month = parts[1].toInt()
                        day = parts[2].toInt()
                    }
                } else {
                    // 中文格式解析，使用正则表达式提取年月日
                    val yearMatch = Regex("""(\d{4})年""").find(dateValue)
                    // Each unit is matched on its own, so a missing unit keeps today's value for
                    // that part only.
                    val monthMatch = Regex("""(\d{1,2})月""").find(dateValue)
                    val dayMatch = Regex("""(\d{1,2})日""").find(dateValue)
                    
                    if (yearMatch != null) year = yearMatch.groupValues[1].toInt()
                    if (monthMatch != null) month = monthMatch.groupValues[1].toInt()
                    if (dayMatch != null) day = dayMatch.groupValues[1].toInt()
                }
            } catch (e: Exception) {
                // 解析失败，使用当前日期
                android.util.Log.e("ModifyPersonalInfo", "解析日期失败，使用当前日期", e)
            }
        }
        
        // 根据字段名设置不同的年份范围
        val picker = when (fieldName) {
            "birthDate" -> {
                // 出生日期：最近100年
                val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                // Both known fields allow the 100 years up to the current year; the else branch
                // uses the picker's own default range.
                BirthdayPickerPopup(this, currentYear - 100, currentYear, true)
            }
            "firstWorkDate" -> {
                // 参加工作时间：最近100年
                val currentYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)
                BirthdayPickerPopup(this, currentYear - 100, currentYear, true)
            }
            else -> BirthdayPickerPopup(this) // 默认范围
        }
        // The picker takes strings; the default or parsed integers are passed without zero
        // padding.
        picker.setDate(year.toString(), month.toString(), day.toString())
        picker.showAtLocation(binding.root, android.view.Gravity.BOTTOM, 0, 0)
        picker.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
            // The picker may return values with year, month and day unit characters; they are
            // removed before toInt, so "4月" becomes 4 and is padded to "04" by the format below.
            override fun onDateSelected(y: String, m: String, d: String) {
                // 移除中文单位，转换为 Int 以获得正确的格式
                val yearInt = y.replace("年", "").toInt()
                val monthInt = m.replace("月", "").toInt()
                val dayInt = d.replace("日", "").toInt()
                
                // 格式化为 yyyy-MM-dd 格式，月份和日期补零
                val date = String.format("%d-%02d-%02d", yearInt, monthInt, dayInt)
                // The else branch keeps the entry unchanged, so an unknown field name stores
                // nothing.
                employeeEntry = when (fieldName) {
                    "birthDate" -> employeeEntry?.copy(birthDate = date)
                    "firstWorkDate" -> employeeEntry?.copy(firstWorkDate = date)
                    else -> employeeEntry
                }
                
                // 更新对应字段并联动更新相关字段
                when (fieldName) {
                    "birthDate" -> {
                        // 更新出生日期显示
                        personalInfoAdapter.updateField("birthDate", date)
                        // 联动更新年龄
                        val age = formatAge(date)
                        // The derived rows are addressed by the strings "年龄" and "工龄" rather than
                        // by the field names used elsewhere.
                        personalInfoAdapter.updateField("年龄", age)
                    }
                    "firstWorkDate" -> {
                        // 更新参加工作时间显示
                        personalInfoAdapter.updateField("firstWorkDate", date)
                        // 联动更新工龄
                        val workYears = formatWorkYears(date)
                        personalInfoAdapter.updateField("工龄", workYears)
                    }
                }
            }
        })
    }
    
    /**
     * Checks run in a fixed order and stop at the first failure. An empty phone passes
     * isPhoneValid and then fails hasPhoneNumber, which shows the banner instead of a toast. The
     * result arrives later through showEntrySaved or showEntrySaveError.
     */
    fun saveChanges() {
        // 保存前检查手机号格式是否正确
        if (!isPhoneValid()) {
            return
        }
        if (!isEmailValid()) {
            return
        }
        
        // 检查手机号是否已填写（必填项）
        if (!hasPhoneNumber()) {
            // The banner stays visible until a later save gets past all three checks and hides it.
            showSaveError()
            return
        }
        
        // 隐藏错误提示
        binding.textView.visibility = View.GONE
        
        // 保存修改
        employeeEntry?.let { entry ->
            presenter.saveEmployeeEntry(entry)
        }
    }
    
    /**
     * With no difference from the snapshot the activity finishes immediately; otherwise the dialog
     * decides, and cancelling leaves the user on the page with edits intact.
     */
    private fun showExitConfirmDialog() {
        if (!isModified()) {
            finish()
            return
        }
        
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onCancel(dialog: BaseDialog) {
                    // 点击取消，不执行任何操作
                }

                // Finishes without setting a result, so the caller gets no updated entry.
                override fun onConfirm(dialog: BaseDialog) {
                    // 点击确定，退出页面
                    finish()
                }
            })
            .showDialog()
    }
    
    /**
     * 显示保存错误提示
     */
    private fun showSaveError() {
        // The message text is fixed, so both indexOf lookups find their targets; the -1 guards
        // cover only a changed message.
        val fullText = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val spannableString = SpannableString(fullText)
        val redColor = Color.parseColor("#FFE30007")
        val blackColor = Color.parseColor("#222222")
        
        // 查找"保存失败"的位置并设置为红色
        val saveFailStart = fullText.indexOf("保存失败")
        // Example: "保存失败" starts at 0 and has length 4, so the span covers indices 0 to 4, end
        // exclusive.
        val saveFailEnd = saveFailStart + "保存失败".length
        if (saveFailStart != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(redColor),
                saveFailStart,
                saveFailEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 查找"*"的位置并设置为红色
        val asteriskIndex = fullText.indexOf("*")
        if (asteriskIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(redColor),
                asteriskIndex,
                asteriskIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 设置其他文字为黑色
        spannableString.setSpan(
            ForegroundColorSpan(blackColor),
            0,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // 重新设置"保存失败"和"*"为红色（因为被黑色覆盖了）
        if (saveFailStart != -1) {
            // The red spans are set again after the full-length black span, matching the order
            // that the existing note describes.
            spannableString.setSpan(
                ForegroundColorSpan(redColor),
                saveFailStart,
                saveFailEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (asteriskIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(redColor),
                asteriskIndex,
                asteriskIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // Making the banner visible here is the only place it is shown; init, and saveChanges
        // after passing all checks, set it back to GONE.
        binding.textView.text = spannableString
        binding.textView.visibility = View.VISIBLE
    }
    
    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        // Does nothing when no view has focus, since there is no window token to pass.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        currentFocus?.let { imm?.hideSoftInputFromWindow(it.windowToken, 0) }
    }
    
    /**
     * 显示滚轮选择器的通用逻辑
     * @param title 滚轮选择器标题
     * @param options 选项列表（已转换为FilterOption）
     * @param currentSelectedValue 当前选中的值
     * @param containerHeight 容器高度（dp），null表示使用默认高度
     * @param onItemPicked 选择回调
     */
    private fun showWheelPicker(
        title: String,
        options: List<FilterOption>,
        currentSelectedValue: String?,
        containerHeight: Int?,
        onItemPicked: (FilterOption) -> Unit
    ) {
        // The wheel shows names only; the callback maps the chosen position back into options,
        // which works because menuTitles keeps the same order.
        val wheelPicker = WheelPickerDialog(this)
        wheelPicker.setTitle(title)
        val menuTitles = options.map { it.name }
        // The current selection is passed as a display label, not as a dictionary value; callers
        // convert the stored code to its label first.
        wheelPicker.setItems(ArrayList(menuTitles), currentSelectedValue)
        containerHeight?.let { wheelPicker.setContainerHeight(it) }
        wheelPicker.setOnWheelSelectListener(object : WheelPickerDialog.WheelSelectListener {
            override fun onItemSelected(selectedValue: String, position: Int) {
                // Out-of-range positions are dropped silently, leaving the entry unchanged.
                if (position >= 0 && position < options.size) {
                    onItemPicked(options[position])
                }
            }
        })
        wheelPicker.showAtBottom(binding.root)
    }
    
    /**
     * Before the dictionary arrives genderOptions is empty, so the wheel has no items and nothing
     * can be picked.
     */
    fun showGenderPicker() {
        // 收起键盘
        hideKeyboard()
        
        // Null labels or values become empty strings, so an option with a null value stores "" if
        // chosen.
        val options = genderOptions.map { FilterOption(
            name = it.dictLabel ?: "",
            value = it.dictValue ?: ""
        )}
        
        // 显示当前选中的值（根据 dictValue 找到对应的 dictLabel）
        val currentSelectedValue = employeeEntry?.gender?.let { genderCode ->
            genderOptions.firstOrNull { it.dictValue == genderCode }?.dictLabel
        }
        
        // The chosen value code goes into the entry while its label goes to the row; 156 is the
        // wheel container height in dp.
        showWheelPicker("选择性别", options, currentSelectedValue, 156) { selected ->
            employeeEntry = employeeEntry?.copy(gender = selected.value as String)
            personalInfoAdapter.updateField("gender", selected.name)
        }
    }
    
    /**
     * Same flow as the gender picker, on household types, with a taller 182 dp container.
     */
    fun showHukouTypePicker() {
        // 收起键盘
        hideKeyboard()
        
        val options = householdTypeOptions.map { FilterOption(
            name = it.dictLabel ?: "",
            value = it.dictValue ?: ""
        )}
        
        // 显示当前选中的值（根据 dictValue 找到对应的 dictLabel）
        val currentSelectedValue = employeeEntry?.hukouType?.let { hukouTypeCode ->
            householdTypeOptions.firstOrNull { it.dictValue == hukouTypeCode }?.dictLabel
        }
        
        showWheelPicker("户口类型", options, currentSelectedValue, 182) { selected ->
            employeeEntry = employeeEntry?.copy(hukouType = selected.value as String)
            personalInfoAdapter.updateField("hukouType", selected.name)
        }
    }
    
    fun showPoliticalStatusPicker() {
        // 收起键盘
        hideKeyboard()
        
        val options = politicalStatusOptions.map { FilterOption(
            name = it.dictLabel ?: "",
            value = it.dictValue ?: ""
        )}
        
        // 显示当前选中的值（根据 dictValue 找到对应的 dictLabel）
        val currentSelectedValue = employeeEntry?.politicalStatus?.let { politicalStatusCode ->
            politicalStatusOptions.firstOrNull { it.dictValue == politicalStatusCode }?.dictLabel
        }
        
        showWheelPicker("政治面貌", options, currentSelectedValue, 156) { selected ->
            employeeEntry = employeeEntry?.copy(politicalStatus = selected.value as String)
            personalInfoAdapter.updateField("politicalStatus", selected.name)
        }
    }
    
    fun showMaritalStatusPicker() {
        // 收起键盘
        hideKeyboard()
        
        val options = maritalStatusOptions.map { FilterOption(
            name = it.dictLabel ?: "",
            value = it.dictValue ?: ""
        )}
        
        // 显示当前选中的值（根据 dictValue 找到对应的 dictLabel）
        val currentSelectedValue = employeeEntry?.maritalStatus?.let { maritalStatusCode ->
            maritalStatusOptions.firstOrNull { it.dictValue == maritalStatusCode }?.dictLabel
        }
        
        showWheelPicker("婚姻状况", options, currentSelectedValue, 156) { selected ->
            employeeEntry = employeeEntry?.copy(maritalStatus = selected.value as String)
            personalInfoAdapter.updateField("maritalStatus", selected.name)
        }
    }
    
    /**
     * Same flow, on lawMajorOptions, which showDict fills from isLegalEnglishList; the container
     * is 133 dp.
     */
    fun showLawMajorPicker() {
        // 收起键盘
        hideKeyboard()
        
        val options = lawMajorOptions.map { FilterOption(
            name = it.dictLabel ?: "",
            value = it.dictValue ?: ""
        )}
        
        // 显示当前选中的值（根据 dictValue 找到对应的 dictLabel）
        val currentSelectedValue = employeeEntry?.lawMajorFlag?.let { lawMajorCode ->
            lawMajorOptions.firstOrNull { it.dictValue == lawMajorCode }?.dictLabel
        }
        
        showWheelPicker("法律专业", options, currentSelectedValue, 133) { selected ->
            employeeEntry = employeeEntry?.copy(lawMajorFlag = selected.value as String)
            personalInfoAdapter.updateField("lawMajorFlag", selected.name)
        }
    }
    
    /**
     * Builds a fresh bottom popup listing ethnicity options each time it opens. The current option
     * is found by comparing its dictionary value with the entry's stored ethnicity. Tapping a row
     * stores that value, shows its label in the main list and dismisses the popup.
     */
    fun showEthnicityPopup() {
        // 收起键盘
        hideKeyboard()
        
        val inflater = LayoutInflater.from(this)
        // Inflated with a null parent because a PopupWindow supplies its own container.
        val popupView = inflater.inflate(R.layout.dialog_category_list, null)
        
        // 设置标题
        popupView.findViewById<TextView>(R.id.tv_title)!!.text = "民族"
        
        // 准备数据
        val ethnicityList = ethnicityOptions.map { option ->
            FilterOption(
                name = option.dictLabel ?: "",
                value = option.dictValue ?: "",
                isSelected = (employeeEntry?.ethnicity == option.dictValue)
            )
        }
        
        // 设置列表
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // An anonymous adapter over the list captured above; later changes to ethnicityOptions do
        // not reach an open popup.
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_dropdown, parent, false)
                return object : RecyclerView.ViewHolder(itemView) {}
            }
            
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Selection state is fixed when the popup opens; a tap dismisses the popup rather
                // than re-highlighting, so no rebind is needed.
                val item = ethnicityList[position]
                val textView = holder.itemView.findViewById<TextView>(R.id.tv_category_name)!!
                val divider = holder.itemView.findViewById<View>(R.id.view_divider)!!
                
                textView.text = item.name
                if (item.isSelected) {
                    textView.setTextColor(Color.parseColor("#FF0000"))
                    textView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    textView.setTextColor(Color.parseColor("#222222"))
                    textView.typeface = Typeface.DEFAULT
                }
                
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_single_select_check)!!.visibility = if(item.isSelected) View.VISIBLE else View.GONE
                // 显示分隔线
                divider.visibility = View.VISIBLE
                
                // 最后一个item额外添加底部间距（33dp）
                if (position == ethnicityList.size - 1) {
                    // The else branch below resets padding to 0 because RecyclerView reuses
                    // holders, and a holder that was last-row may be bound to another position.
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.dp_33)
                    )
                } else {
                    // 其他item恢复原始底部padding（0dp）
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        0
                    )
                }
                
                // The item.value cast assumes the FilterOption built above holds a String value.
                holder.itemView.setOnClickListener {
                    employeeEntry = employeeEntry?.copy(ethnicity = item.value as String)
                    personalInfoAdapter.updateField("ethnicity", item.name)
                    ethnicityPopup?.dismiss()
                }
            }
            
            override fun getItemCount(): Int = ethnicityList.size
        }
        recyclerView.adapter = adapter
        
        // 设置关闭按钮
        popupView.findViewById<AppCompatImageView>(R.id.btn_close)!!.setOnClickListener {
            ethnicityPopup?.dismiss()
        }
        
        // 创建PopupWindow
        ethnicityPopup = PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Outside touches do not dismiss it, so the row tap and the close button are the
            // dismissal paths shown here.
            isOutsideTouchable = false
            isFocusable = true
        }
        
        // 从底部弹出
        ethnicityPopup?.showAtLocation(binding.root, android.view.Gravity.BOTTOM, 0, 0)
    }
    
    /**
     * Same popup flow as ethnicity, over province and city areas. The row is marked selected by
     * comparing names, while the area id string is what gets stored as nativePlace. An area with a
     * null id stores an empty string.
     */
    fun showNativePlacePopup() {
        // 收起键盘
        hideKeyboard()
        
        val inflater = LayoutInflater.from(this)
        val popupView = inflater.inflate(R.layout.dialog_category_list, null)
        
        // 设置标题
        popupView.findViewById<TextView>(R.id.tv_title)!!.text = "籍贯"
        
        // 准备数据
        val nativePlaceList = provinceCityAreas.map { area ->
            FilterOption(
                name = area.name ?: "",
                value = area.areaId?.toString() ?: "",
                isSelected = (employeeEntry?.nativePlaceName == area.name)
            )
        }
        
        // 设置列表
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list comes from provinceCityAreas at open time, so it is empty if showAreaList has
        // not yet run.
        recyclerView.layoutManager = LinearLayoutManager(this)
        
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_dropdown, parent, false)
                return object : RecyclerView.ViewHolder(itemView) {}
            }
            
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Binding, highlighting and last-row padding follow the same rules as the
                // ethnicity popup.
                val item = nativePlaceList[position]
                val textView = holder.itemView.findViewById<TextView>(R.id.tv_category_name)!!
                val divider = holder.itemView.findViewById<View>(R.id.view_divider)!!
                
                textView.text = item.name
                if (item.isSelected) {
                    textView.setTextColor(Color.parseColor("#FF0000"))
                    textView.typeface = Typeface.DEFAULT_BOLD
                } else {
                    textView.setTextColor(Color.parseColor("#222222"))
                    textView.typeface = Typeface.DEFAULT
                }
                holder.itemView.findViewById<AppCompatImageView>(R.id.item_single_select_check)!!.visibility = if(item.isSelected) View.VISIBLE else View.GONE
                // 显示分隔线
                divider.visibility = View.VISIBLE
                
                // 最后一个item额外添加底部间距（33dp）
                if (position == nativePlaceList.size - 1) {
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        resources.getDimensionPixelSize(R.dimen.dp_33)
                    )
                } else {
                    // 其他item恢复原始底部padding（0dp）
                    holder.itemView.setPadding(
                        holder.itemView.paddingLeft,
                        holder.itemView.paddingTop,
                        holder.itemView.paddingRight,
                        0
                    )
                }
                
                holder.itemView.setOnClickListener {
                    // Both the id and the name are stored: the name drives the selected mark next
                    // time, the id is the saved code.
                    employeeEntry = employeeEntry?.copy(nativePlace = item.value as String, nativePlaceName = item.name as String)
                    personalInfoAdapter.updateField("nativePlaceName", item.name as String)
                    nativePlacePopup?.dismiss()
                }
            }
            
            override fun getItemCount(): Int = nativePlaceList.size
        }
        recyclerView.adapter = adapter
        
        // 设置关闭按钮
        popupView.findViewById<AppCompatImageView>(R.id.btn_close)!!.setOnClickListener {
            nativePlacePopup?.dismiss()
        }
        
        // 创建PopupWindow
        nativePlacePopup = PopupWindow(popupView, android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Focusable lets the popup take input focus while it is open.
            isOutsideTouchable = false
            isFocusable = true
        }
        
        // 从底部弹出
        nativePlacePopup?.showAtLocation(binding.root, android.view.Gravity.BOTTOM, 0, 0)
    }
    
    /**
     * Presenter callback for loadAreaList; the list is stored but the rows are not rebuilt, since
     * only the popup reads it.
     */
    override fun showAreaList(data: List<*>) {
        // 获取省市地区列表成功
        android.util.Log.d("ModifyPersonalInfo", "获取省市地区列表成功: $data")
        // Elements that are not AreaInfo are dropped without error.
        provinceCityAreas = data.filterIsInstance<AreaInfo>()
    }
    
    /**
     * The failure is only reported; provinceCityAreas keeps its previous contents.
     */
    override fun showAreaListError(message: String) {
        // 获取省市地区列表失败
        android.util.Log.e("ModifyPersonalInfo", "获取省市地区列表失败: $message")
        showToast("获取省市地区列表失败: $message")
    }
    
    /**
     * Existing dictionaries are kept, so pickers opened afterwards may be empty.
     */
    override fun showDictLoadError(message: String) {
        showToast("获取字典数据失败: $message")
    }
    
    /**
     * Presenter callback for loadEmployeeInfoDict. Replaces every option list, treating a null
     * list as empty, then rebuilds the rows so stored codes can be shown with their labels.
     */
    override fun showDict(data: EmployeeInfoDictResponse) {
        android.util.Log.d("ModifyPersonalInfo", "获取员工信息字段项成功: $data")
        genderOptions = data.sexList ?: emptyList()
        householdTypeOptions = data.householdTypeList ?: emptyList()
        ethnicityOptions = data.nationalityList ?: emptyList()
        politicalStatusOptions = data.politicalStatusList ?: emptyList()
        maritalStatusOptions = data.maritalStatusList ?: emptyList()
        // The law-major picker options come from isLegalEnglishList.
        lawMajorOptions = data.isLegalEnglishList ?: emptyList()
        android.util.Log.d("ModifyPersonalInfo", "户口类型列表: ${householdTypeOptions.map { "${it.dictLabel}=${it.dictValue}" }}")
        // Rebuilding here swaps in new sections; text already typed survives only because
        // updateFieldValue wrote it into employeeEntry.
        refreshSections()

    }
    
    /**
     * The exact server message for a duplicate submit is replaced by a friendlier toast; any other
     * message is shown as received.
     */
    override fun showEntrySaveError(message: String) {
        android.util.Log.e("ModifyPersonalInfo", "修改个人信息失败: $message")
        if (message == "不允许重复提交，请稍候再试") {
            showToast("保存中，请勿重复操作")
        } else {
            showToast(message)
        }
    }
    
    /**
     * Presenter success callback. A non-null returned id is written into the entry as a string
     * before it is sent back. The caller receives RESULT_OK with the entry under
     * "updatedEmployeeEntry", then the activity closes.
     */
    override fun showEntrySaved(data: Long?) {
        android.util.Log.d("ModifyPersonalInfo", "修改个人信息成功，返回ID: $data")
        showToast("操作成功")
        data?.let {
            employeeEntry = employeeEntry?.copy(id = it.toString())
            android.util.Log.d("ModifyPersonalInfo", "已更新 employeeEntry.id = $it")
        }
        // A null entry gives an intent with no extra, still marked RESULT_OK.
        val resultIntent = Intent().apply {
            employeeEntry?.let { putExtra("updatedEmployeeEntry", it) }
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
    
    /**
     * 根据出生日期计算年龄
     */
    fun formatAge(birthDate: String): String {
        // Empty input and any parse failure both give "--".
        if (birthDate.isEmpty()) return "--"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val birthCalendar = java.util.Calendar.getInstance().apply {
                time = sdf.parse(birthDate)
            }
            val todayCalendar = java.util.Calendar.getInstance()
            
            // Example: a birth on day 200 of year Y, checked on day 150 of year Y+30, gives 30
            // here and 29 after the adjustment below because the birthday has not yet come.
            var age = todayCalendar.get(java.util.Calendar.YEAR) - birthCalendar.get(java.util.Calendar.YEAR)
            
            // 如果还没到生日，年龄减1
            if (todayCalendar.get(java.util.Calendar.DAY_OF_YEAR) < birthCalendar.get(java.util.Calendar.DAY_OF_YEAR)) {
                age--
            }
            
            // A date later than today gives a negative count and is shown as "--".
            if (age >= 0) "${age}岁" else "--"
        } catch (e: Exception) {
            "--"
        }
    }
    
    /**
     * 根据参加工作时间计算工龄
     */
    fun formatWorkYears(firstWorkDate: String): String {
        // Same calculation as formatAge, applied to the first work date and suffixed with the year
        // unit.
        if (firstWorkDate.isEmpty()) return "--"
        return try {
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val workCalendar = java.util.Calendar.getInstance().apply {
                time = sdf.parse(firstWorkDate)
            }
            val todayCalendar = java.util.Calendar.getInstance()
            
            // Example: starting work on day 300 of year Y and checking on day 100 of year Y+5
            // gives 5 here, then 4.
            var workYears = todayCalendar.get(java.util.Calendar.YEAR) - workCalendar.get(java.util.Calendar.YEAR)
            
            // 如果还没到参加工作的月份和日期，工作年限减1
            if (todayCalendar.get(java.util.Calendar.DAY_OF_YEAR) < workCalendar.get(java.util.Calendar.DAY_OF_YEAR)) {
                workYears--
            }
            
            // A future start date yields a negative count, shown as "--".
            if (workYears >= 0) "${workYears}年" else "--"
        } catch (e: Exception) {
            "--"
        }
    }
}
