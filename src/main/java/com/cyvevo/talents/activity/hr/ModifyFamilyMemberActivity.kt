/*
 * Lets the user edit the family-member list of an employee record passed in through the Intent,
 * then saves the whole record back and returns it to the caller. The incoming record is kept
 * twice: once as the base to save from and once as an untouched snapshot, which is compared
 * against the working member list to decide whether leaving needs confirmation. Rows in the
 * RecyclerView report edits back through adapter callbacks. Text fields write straight into the
 * list, while picker fields open a wheel or date popup and then refresh the adapter. Saving
 * validates the list, copies it into the record and hands it to the presenter, whose
 * EmployeeDictView callbacks deliver dictionary data and the save result.
 */
package com.cyvevo.talents.activity.hr

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import click.ClickThrottle
import com.cyvevo.talents.adapter.FamilyMemberAdapter
import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FamilyMember
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.databinding.ActivityModifyPersonalInfoBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import app.interview.view.EmployeeDictView
import java.util.Calendar
import listener.TwoButtonDialogListener
import presenter.ModifyPersonalInfoPresenter
import app.timepicker.BirthdayPickerPopup
import app.timepicker.WheelPickerDialog
import util.PhoneValidator

/**
 * 修改家庭成员页面
 * 用于修改员工的家庭成员信息
 */
class ModifyFamilyMemberActivity : BaseActivity(), EmployeeDictView {
    
    private lateinit var binding: ActivityModifyPersonalInfoBinding
    /**
     * Base for saving: only its familyMember field is replaced on submit, and its id is replaced
     * after a successful save.
     */
    private var employeeEntry: HrEmployeeEntryVo? = null  // 完整的员工信息（作为保存的基础）
    /**
     * Snapshot taken at load time and never edited afterwards, so hasChanges can compare the live
     * list against the members the page started with.
     */
    private var originalEmployeeEntry: HrEmployeeEntryVo? = null  // 原始数据（用于检测修改）
    private lateinit var presenter: ModifyPersonalInfoPresenter
    
    // 家庭成员数据
    private val familyMembers = mutableListOf<FamilyMember>()
    /**
     * Shares the familyMembers list with this activity; every structural change is followed by
     * updateMembers so the rows match the list.
     */
    private lateinit var familyMemberAdapter: FamilyMemberAdapter
    
    // 数据源
    private var extraOptions: List<FilterOption> = emptyList()
    /**
     * Empty until showDict arrives, so the gender picker shows no choices if opened before the
     * dictionary has loaded.
     */
    private var genderOptions: List<DictItem> = emptyList()
    /**
     * Fixed relation choices shown in the wheel. When one is picked, its name (for example "配偶")
     * is stored on the member, not its code ("2").
     */
    private val relationOptions = listOf(
        FilterOption("父母", "1"),
        FilterOption("配偶", "2"),
        FilterOption("子女", "3"),
        FilterOption("兄弟姐妹", "4"),
        FilterOption("朋友", "5"),
        FilterOption("其他", "6")
    )
    
    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyPersonalInfoBinding.inflate(layoutInflater)
        return binding
    }
    
    /**
     * The order matters: the presenter must exist before initData asks it for the dictionary, and
     * the adapter must be built before refreshMemberList pushes rows into it.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("修改家庭成员")
        bindBackButton()
        
        // 创建 Presenter
        createPresenter()
        
        // 获取传递的员工信息
        loadEmployeeEntry()
        
        // 设置RecyclerView
        setupRecyclerView()
        
        // 初始化数据
        initData()
        
        // 绑定保存按钮
        bindSaveButton()
        
        // 隐藏错误提示
        binding.textView.visibility = View.GONE
        
        // 处理返回键（统一处理）
        onBackPressedDispatcher.addCallback(this, object : androidx.activity.OnBackPressedCallback(true) {
            // Intercepts back navigation so unsaved member edits trigger the confirmation dialog
            // instead of closing the page.
            override fun handleOnBackPressed() {
                if (hasChanges()) {
                    confirmExit()
                } else {
                    finish()
                }
            }
        })
    }
    
    /**
     * Applies the same rule as the dispatcher callback: confirm when there are changes, otherwise
     * fall through to the default back handling.
     */
    override fun onBackPressed() {
        // 处理返回键
        if (hasChanges()) {
            confirmExit()
        } else {
            super.onBackPressed()
        }
    }
    
    private fun createPresenter() {
        presenter = ModifyPersonalInfoPresenter(this, this)
    }
    
    /**
     * If the Intent has no "employeeEntry" extra, both fields stay null. The page then opens with
     * one blank member, and submitting sends nothing to the presenter.
     */
    private fun loadEmployeeEntry() {
        // 获取传递的员工信息
        employeeEntry = intent.getParcelableExtra("employeeEntry")
        // 拷贝一份原始数据，用于检测修改
        originalEmployeeEntry = employeeEntry?.let { 
            it.copy()
        }
        Log.d("ModifyFamilyMember", "获取到的员工信息: $employeeEntry")
    }
    
    /**
     * Each row event is routed to a method here by the field name it reports. Text edits go to
     * updateMemberField, picker taps go to openFieldPicker, and the delete and add buttons go to
     * the confirm and add methods.
     */
    private fun setupRecyclerView() {
        familyMemberAdapter = FamilyMemberAdapter(
            familyMemberList = familyMembers,
            onSelectableClickListener = ::openFieldPicker,
            onTextChangedListener = ::updateMemberField,
            onDeleteClickListener = ::confirmDeleteMember,
            onAddClickListener = ::addFamilyMember
        )
        
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ModifyFamilyMemberActivity)
            adapter = familyMemberAdapter
        }
        
        // 处理滚动时隐藏键盘
        binding.recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging, so a focused text field
                // does not keep the keyboard open while rows scroll.
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }
    
    private fun initData() {
        // 初始化字典数据
        presenter.loadEmployeeInfoDict()
        
        // 初始化家庭成员列表
        refreshMemberList()
    }
    
    /**
     * Rebuilds the working list from the employee record. With no members (null or empty), it
     * inserts one blank FamilyMember so there is always a row to fill in.
     */
    private fun refreshMemberList() {
        familyMembers.clear()
        // 从员工信息中加载家庭成员数据
        val members = employeeEntry?.familyMember ?: emptyList()
        if (members.isNotEmpty()) {
            familyMembers.addAll(members)
        } else {
            // 如果没有数据，显示一个空成员
            familyMembers.add(FamilyMember())
        }
        familyMemberAdapter.updateMembers(familyMembers)
    }
    
    private fun addFamilyMember() {
        // Caps the list at five rows. A sixth add only shows a toast and leaves the list
        // unchanged.
        if (familyMembers.size >= 5) {
            showToast("最多只能添加5个家庭成员")
            return
        }
        
        // 创建新的空家庭成员
        val newMember = FamilyMember()
        
        familyMembers.add(newMember)
        familyMemberAdapter.updateMembers(familyMembers)
        
        // 滚动到最后一项
        binding.recyclerView.postDelayed({
            binding.recyclerView.smoothScrollToPosition(familyMemberAdapter.itemCount - 1)
        }, 100)
    }
    
    private fun confirmDeleteMember(position: Int) {
        // At least one row must remain. With a single member, delete is refused before any dialog
        // appears.
        if (familyMembers.size <= 1) {
            showToast("至少保留一条家庭成员")
            return
        }
        
        val dialog = TwoButtonDialog(this)
            .setTitle("确定要删除吗？")
            .setMessage("删除后将无法恢复")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onLeftClick(dialog: BaseDialog) {
                    // 取消，不做任何操作
                }
                
                // Removes the row at the position captured when delete was tapped, then pushes the
                // shortened list to the adapter.
                override fun onRightClick(dialog: BaseDialog) {
                    familyMembers.removeAt(position)
                    familyMemberAdapter.updateMembers(familyMembers)
                }
            })
        
        dialog.showDialog()
    }
    
    /**
     * Dispatches on the field name sent by the adapter. Names other than these three are ignored.
     */
    private fun openFieldPicker(position: Int, fieldName: String) {
        hideKeyboard()
        when (fieldName) {
            "relationship" -> showRelationPicker(position)
            "gender" -> showGenderPicker(position)
            "birthDate" -> showBirthdayPicker(position)
        }
    }
    
    /**
     * Replaces the member with a copy holding the new text rather than editing it in place. The
     * adapter is not notified here, because the text already shows in the row being typed in.
     * Field names other than name and phone are ignored.
     */
    private fun updateMemberField(position: Int, fieldName: String, value: String) {
        if (position < familyMembers.size) {
            val member = familyMembers[position]
            when (fieldName) {
                "name" -> {
                    familyMembers[position] = member.copy(name = value)
                }
                "phone" -> {
                    familyMembers[position] = member.copy(phone = value)
                }
            }
        }
    }
    
    private fun showRelationPicker(memberPosition: Int) {
        hideKeyboard()
        
        val currentSelectedValue = familyMembers.getOrNull(memberPosition)?.relationship
        
        showWheelPicker(
            title = "选择关系",
            options = relationOptions,
            currentSelectedValue = currentSelectedValue,
            wheelHeightDp = 156,
            onItemSelected = { selectedOption ->
                if (memberPosition < familyMembers.size) {
                    val member = familyMembers[memberPosition]
                    familyMembers[memberPosition] = member.copy(relationship = selectedOption.name)
                    familyMemberAdapter.updateMembers(familyMembers)
                }
            }
        )
    }
    
    private fun showGenderPicker(memberPosition: Int) {
        hideKeyboard()
        
        // The wheel works with display labels, so dictionary items become label/value options,
        // with null parts turned into empty strings.
        val options = genderOptions.map { item ->
            FilterOption(
                item.dictLabel ?: "",
                item.dictValue ?: ""
            )
        }
        
        // 根据 gender 的 dictValue 找到对应的 dictLabel
        val currentSelectedValue = familyMembers.getOrNull(memberPosition)?.gender
        // The member stores the dictionary value, but the wheel preselects by label. For example,
        // a stored "1" is looked up to its label before being passed in. An unmatched value gives
        // null, so nothing is preselected.
        val currentSelectedLabel = if (currentSelectedValue != null) {
            genderOptions.find { it.dictValue == currentSelectedValue }?.dictLabel
        } else null
        
        showWheelPicker(
            title = "选择性别",
            options = options,
            currentSelectedValue = currentSelectedLabel,
            wheelHeightDp = 156,
            onItemSelected = { selectedOption ->
                if (memberPosition < familyMembers.size) {
                    val member = familyMembers[memberPosition]
                    // Stores the dictionary value (not the label) of the chosen option on the
                    // member.
                    familyMembers[memberPosition] = member.copy(gender = selectedOption.value as String)
                    familyMemberAdapter.updateMembers(familyMembers)
                }
            }
        )
    }
    
    private fun showBirthdayPicker(memberPosition: Int) {
        hideKeyboard()
        
        // 获取当前成员的生日
        val currentDate = familyMembers.getOrNull(memberPosition)?.birthDate
        
        // 解析日期字符串（支持格式：yyyy-MM-dd 或 yyyy年MM月dd日）
        var year = Calendar.getInstance().get(Calendar.YEAR)
        var month = Calendar.getInstance().get(Calendar.MONTH) + 1
        var day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
        
        if (!currentDate.isNullOrEmpty()) {
            try {
                // Two stored forms are read. "1990-05-07" splits into 1990, 5, 7, and "1990年5月7日"
                // is cut at 年, 月 and 日 into the same numbers. Any part that is not a number keeps
                // today's value for that part.
                if (currentDate.contains("-")) {
                    // 标准格式：yyyy-MM-dd
                    val parts = currentDate.split("-")
                    if (parts.size == 3) {
                        year = parts[0].toIntOrNull() ?: year
                        month = parts[1].toIntOrNull() ?: month
                        day = parts[2].toIntOrNull() ?: day
                    }
                } else {
                    // 中文格式：yyyy年MM月dd日
                    if (currentDate.contains("年")) {
                        var yearStr = currentDate.substringBefore("年")
                        var monthStr = currentDate.substringAfter("年").substringBefore("月")
                        var dayStr = currentDate.substringAfter("月").substringBefore("日")
                        year = yearStr.toIntOrNull() ?: year
                        month = monthStr.toIntOrNull() ?: month
                        day = dayStr.toIntOrNull() ?: day
                    }
                }
            } catch (e: Exception) {
                Log.e("ModifyFamilyMember", "解析出生日期失败: $currentDate", e)
            }
        }
        
        // 设置年份范围：从100年前到当前年份
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // The picker offers years from 100 years ago up to the current year. For example, in 2025
        // the range is 1925 to 2025.
        val startYear = currentYear - 100
        val endYear = currentYear
        
        val datePicker = BirthdayPickerPopup(this, startYear, endYear, true)
        
        datePicker.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
            // The picker may hand back labels with 年/月/日 suffixes, so these are stripped before
            // parsing. The result is always saved as zero-padded yyyy-MM-dd; for example, "1990年",
            // "5月", "7日" becomes "1990-05-07". If parsing fails, only an error is logged and the
            // popup stays open.
            override fun onDateSelected(year: String, month: String, day: String) {
                // 将日期转换为标准格式：yyyy-MM-dd
                try {
                    val yearInt = year.replace("年", "").toInt()
                    val monthInt = month.replace("月", "").toInt()
                    val dayInt = day.replace("日", "").toInt()
                    
                    val formattedDate = String.format("%d-%02d-%02d", yearInt, monthInt, dayInt)
                    
                    // 更新指定成员的生日
                    if (memberPosition < familyMembers.size) {
                        val member = familyMembers[memberPosition]
                        familyMembers[memberPosition] = member.copy(birthDate = formattedDate)
                        familyMemberAdapter.updateMembers(familyMembers)
                    }
                    datePicker.dismiss()
                } catch (e: Exception) {
                    Log.e("ModifyFamilyMember", "日期格式转换失败", e)
                }
            }
        })
        
        // 回显日期
        datePicker.setDate(year.toString(), month.toString(), day.toString())
        datePicker.showAtLocation(binding.root, android.view.Gravity.BOTTOM, 0, 0)
    }
    
    /**
     * Shared wheel popup for the relation and gender choices. Only option names are shown, and the
     * reported position is mapped back to the option at that index, so options and displayed names
     * must stay in the same order.
     */
    private fun showWheelPicker(
        title: String,
        options: List<FilterOption>,
        currentSelectedValue: String?,
        wheelHeightDp: Int?,
        onItemSelected: (FilterOption) -> Unit
    ) {
        val wheelPicker = WheelPickerDialog(this)
        wheelPicker.setTitle(title)
        wheelPicker.setItems(ArrayList(options.map { it.name }), currentSelectedValue)
        wheelPicker.setOnWheelSelectListener(object : WheelPickerDialog.WheelSelectListener {
            override fun onItemSelected(selectedValue: String, position: Int) {
                // An out-of-range position skips the callback but still closes the popup.
                if (position < options.size) {
                    val selectedOption = options[position]
                    onItemSelected(selectedOption)
                }
                wheelPicker.dismiss()
            }
        })
        wheelPicker.showAtLocation(binding.root, android.view.Gravity.BOTTOM, 0, 0)
    }
    
    private fun hideKeyboard() {
        // Only acts when some view holds focus; otherwise there is no window token to hide the
        // keyboard from.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { view ->
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
    
    private fun bindSaveButton() {
        val button = binding.roundLayout
        // 防止 1 秒内重复点击
        button.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Throttles taps against the last time stored for this button. Taps at 0 ms and 1200
            // ms both submit, while one at 600 ms is dropped. A Checkable view is never throttled.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(button) > 1000L || button is Checkable) {
                ClickThrottle.setLastClickTime(button, currentTimeMillis)
                submitMembers()
            }
        }
    }
    
    /**
     * Runs validation first, shows the red error banner on failure and stops. On success it writes
     * the working list into the record and sends the whole record to the presenter. The outcome
     * arrives later through showEntrySaved or showEntrySaveError.
     */
    private fun submitMembers() {
        // 校验家庭成员信息
        if (!validateMembers()) {
            showSaveError()
            return
        }
        
        // 隐藏错误提示
        binding.textView.visibility = View.GONE
        
        // 使用完整的员工信息，只更新家庭成员部分
        employeeEntry = employeeEntry?.copy(familyMember = familyMembers)
        
        // 调用保存接口
        employeeEntry?.let { entry ->
            presenter.saveEmployeeEntry(entry)
        }
    }
    
    /**
     * Phones are checked before required fields, so a malformed number produces its own toast as
     * well as the banner. A missing name or phone produces only the banner.
     */
    private fun validateMembers(): Boolean {
        // 校验手机号格式
        if (!validatePhones()) {
            return false
        }
        
        // 校验姓名和手机号是否已填写
        if (!validateNames()) {
            return false
        }
        
        return true
    }
    
    /**
     * An empty phone passes this step, because requiring a phone is left to validateNames. The
     * first non-empty number that fails PhoneValidator stops the loop.
     */
    private fun validatePhones(): Boolean {
        familyMembers.forEach { member ->
            val phone = member.phone
            // 如果手机号不为空，需要格式正确
            if (!phone.isNullOrEmpty() && !PhoneValidator.isValid(phone)) {
                showToast("请输入正确的手机号")
                return false
            }
        }
        return true
    }
    
    /**
     * Every row, including a blank one, needs both a name and a phone, so an untouched placeholder
     * row blocks saving.
     */
    private fun validateNames(): Boolean {
        // 姓名和手机号均为必填
        familyMembers.forEach { member ->
            if (member.name.isNullOrEmpty() || member.phone.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
    
    /**
     * Compares the snapshot's member list with the working list using List equality, element by
     * element via FamilyMember's equals. Because edits replace elements with copies, any changed
     * field makes the two lists differ.
     */
    private fun hasChanges(): Boolean {
        // 检查家庭成员是否有修改
        return originalEmployeeEntry?.familyMember != familyMembers
    }
    
    /**
     * Re-checks for changes so it can be called directly. With nothing changed it closes at once
     * without a dialog.
     */
    private fun confirmExit() {
        if (!hasChanges()) {
            finish()
            return
        }
        
        val dialog = TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onLeftClick(dialog: BaseDialog) {
                    // 取消，不做任何操作
                }
                
                override fun onRightClick(dialog: BaseDialog) {
                    finish()
                }
            })
        
        dialog.showDialog()
    }
    
    /**
     * 显示错误信息在textView上，文字颜色为 #222222
     * "保存失败"和"*"使用红色 #FFE30007
     */
    private fun showSaveError() {
        val content = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        
        // 创建 SpannableString
        val spannable = SpannableString(content)
        
        // 红色颜色 #FFE30007
        val redColor = Color.parseColor("#FFE30007")
        
        // 找到"保存失败"的位置并设置红色
        val saveFailIndex = content.indexOf("保存失败")
        // Colours the "保存失败" run and the first "*" red, provided they are found in the message
        // text.
        if (saveFailIndex != -1) {
            spannable.setSpan(
                ForegroundColorSpan(redColor),
                saveFailIndex,
                saveFailIndex + "保存失败".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 找到"*"的位置并设置红色
        val asteriskIndex = content.indexOf("*")
        if (asteriskIndex != -1) {
            spannable.setSpan(
                ForegroundColorSpan(redColor),
                asteriskIndex,
                asteriskIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 设置其他文字颜色为 #222222
        val textColor = Color.parseColor("#222222")
        // The dark colour covers the whole message, including the red runs set just above.
        spannable.setSpan(
            ForegroundColorSpan(textColor),
            0,
            content.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        // 重新设置"保存失败"和"*"的红色（确保优先级）
        if (saveFailIndex != -1) {
            // The red spans are attached again after the full-length span, so they are the latest
            // spans over those characters and take effect over the dark colour.
            spannable.setSpan(
                ForegroundColorSpan(redColor),
                saveFailIndex,
                saveFailIndex + "保存失败".length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (asteriskIndex != -1) {
            spannable.setSpan(
                ForegroundColorSpan(redColor),
                asteriskIndex,
                asteriskIndex + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        
        // 设置TextView的内容
        binding.textView.text = spannable
        
        // 显示错误提示
        binding.textView.visibility = View.VISIBLE
    }
    
    // ==================== EmployeeDictView 回调方法 ====================
    
    override fun showDict(data: EmployeeInfoDictResponse) {
        // Only the gender list is taken from the dictionary; relation choices stay the fixed local
        // list.
        Log.d("ModifyFamilyMember", "获取员工信息字段项成功: $data")
        
        // 处理性别列表
        genderOptions = data.sexList ?: emptyList()
        
        Log.d("ModifyFamilyMember", "关系列表: ${relationOptions.map { "${it.name}=${it.value}" }}")
        Log.d("ModifyFamilyMember", "性别列表: ${genderOptions.map { "${it.dictLabel}=${it.dictValue}" }}")
    }
    
    override fun showEntrySaved(employeeEntryId: Long?) {
        Log.d("ModifyFamilyMember", "修改家庭成员成功，返回ID: $employeeEntryId")
        showToast("操作成功")
        
        // 更新员工信息（id 为 String 类型）
        if (employeeEntryId != null) {
            // The returned numeric id is stored as text because the record's id field is a String.
            employeeEntry = employeeEntry?.copy(id = employeeEntryId.toString())
            Log.d("ModifyFamilyMember", "已更新 employeeEntry.id = $employeeEntryId")
        }
        
        // 返回更新后的员工信息给上级页面
        val resultIntent = Intent()
        resultIntent.putExtra("employeeEntry", employeeEntry)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
    
    
    override fun showAreaList(data: List<*>) {
    }
    
    override fun showDictLoadError(message: String) {
        Log.e("ModifyFamilyMember", "获取字典数据失败: $message")
        showToast("获取字典数据失败: $message")
    }
    
    override fun showAreaListError(message: String) {
    }
    
    override fun showEntrySaveError(message: String) {
        Log.e("ModifyFamilyMember", "修改家庭成员失败: $message")
        // A server message containing "不允许重复提交" is replaced by a friendlier wait notice; any other
        // message is shown as received.
        val errorMessage = if (message.contains("不允许重复提交")) {
            "保存中，请勿重复操作"
        } else {
            message
        }
        showToast(errorMessage)
    }
}
