/*
 * Edits an employee's emergency contacts. The employee entry comes from the launching intent, and
 * its contacts are copied into a working list that the adapter shows and changes through
 * callbacks. On save, the list is validated and written into a new copy of the entry, which is
 * passed to the presenter. The presenter answers through the view callbacks near the end of the
 * class: on success the updated entry is returned as the activity result. Leaving compares the
 * working list with a snapshot taken at launch, and init must build the presenter and the adapter
 * before the first refresh, because both are lateinit.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Checkable
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import click.ClickThrottle
import com.cyvevo.talents.adapter.EmergencyContactAdapter
import com.cyvevo.talents.bean.EmergencyContact
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.databinding.ActivityModifyPersonalInfoBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import listener.TwoButtonDialogListener
import app.timepicker.WheelPickerDialog
import presenter.ModifyPersonalInfoPresenter
import util.PhoneValidator
import app.interview.view.EmployeeDictView

/**
 * Acts as its own EmployeeDictView, so the presenter reports dictionary loads and save results
 * back to this activity.
 */
class ModifyEmergencyContactActivity : BaseActivity(), EmployeeDictView {
    private lateinit var binding: ActivityModifyPersonalInfoBinding
    private lateinit var presenter: ModifyPersonalInfoPresenter// Presenter
    /**
     * Replaced with a copy on save and again when the save returns an id; null when the intent
     * carried no entry.
     */
    private var employeeEntry: HrEmployeeEntryVo? = null  // 当前修改的员工信息
    /**
     * Snapshot taken at launch; hasUnsavedChanges compares its contact list with the working list.
     */
    private var originalEntry: HrEmployeeEntryVo? = null  // 原始数据
    /**
     * The same list instance is handed to the adapter; edits replace elements with copies instead
     * of mutating them.
     */
    private val contacts = mutableListOf<EmergencyContact>()  // 当前编辑的联系人列表
    private var placeholderContacts: List<EmergencyContact> = emptyList()
    private lateinit var contactAdapter: EmergencyContactAdapter  // RecyclerView 适配器

    /**
     * The picker writes the option's name, not its value code, into the contact's relationship
     * field.
     */
    private val relationshipOptions = listOf(  // 关系选项
        FilterOption("父母", "1"),
        FilterOption("配偶", "2"),
        FilterOption("子女", "3"),
        FilterOption("兄弟姐妹", "4"),
        FilterOption("朋友", "5"),
        FilterOption("其他", "6")
    )

    /**
     * Order matters: the presenter must exist before loadInitialData, and the adapter must exist
     * before refreshContacts calls setContacts.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("修改紧急联系人")
        bindBackButton()
        createPresenter()  // 初始化 Presenter
        loadEntryFromIntent()
        setupRecyclerView()
        loadInitialData()
        setupSaveButton()
        binding.textView.visibility = View.GONE  // 默认隐藏错误提示

        // 返回键处理
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasUnsavedChanges()) confirmExit() else finish()
            }
        })
    }

    override fun createViewBinding(): ViewBinding {
        // Stores the inflated binding in the lateinit field while returning it, so later uses of
        // binding read this instance.
        return ActivityModifyPersonalInfoBinding.inflate(layoutInflater).also { binding = it }
    }

    private fun createPresenter() {
        // 传入 this 作为 EmployeeDictView，context 使用 this
        presenter = ModifyPersonalInfoPresenter(this, this)
    }

    private fun loadEntryFromIntent() {
        // Missing extra leaves null; later code then shows one blank row, and saving sends nothing
        // to the presenter.
        employeeEntry = intent.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")
        originalEntry = employeeEntry?.copy()
        Log.d("ModifyEmergencyContact", "获取到的员工信息: $employeeEntry")
    }

    private fun setupRecyclerView() {
        // Every callback receives an adapter position that is used directly as an index into
        // contacts.
        contactAdapter = EmergencyContactAdapter(
            emergencyContactList = contacts,
            onSelectableClickListener = { pos, field -> onFieldEditFinished(pos, field) },
            onTextChangedListener = { pos, field, value -> updateContactField(pos, field, value) },
            onDeleteClickListener = { pos -> confirmDeleteContact(pos) },
            onAddClickListener = { addContact() }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = contactAdapter

        // 滚动时隐藏键盘
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The keyboard is dismissed only when a drag starts, not on settling or
                // programmatic scrolls.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }

    private fun loadInitialData() {
        // The dictionary request does not gate the list; contacts are shown from the intent entry
        // right away.
        presenter.loadEmployeeInfoDict()
        refreshContacts()
    }
    /**
     * 刷新联系人列表
     * 根据当前employeeEntry的联系人数据更新界面显示
     *
     * 行为说明：
     * 1. 清空现有联系人列表
     * 2. 将传入的联系人列表添加到内部列表
     * 3. 更新适配器显示
     */
    fun refreshContacts() {
        // The list is cleared and refilled in place rather than reassigned, because the adapter
        // holds this same instance.
        contacts.clear()
        val emergencyContactList = employeeEntry?.emergencyContact ?: emptyList()
        if (emergencyContactList.isNotEmpty()) {
            contacts.addAll(emergencyContactList)
        } else {
            // 无数据时，添加一个空占位联系人
            contacts.add(EmergencyContact())
        }
        contactAdapter.setContacts(contacts)
    }
    private fun setupSaveButton() {
        val saveButton = binding.roundLayout
        saveButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 1 秒内的重复点击不处理
            if (currentTimeMillis - ClickThrottle.getLastClickTime(saveButton) > 1000L || saveButton is Checkable) {
                ClickThrottle.setLastClickTime(saveButton, currentTimeMillis)
                saveContacts()
            }
        }
    }

    /**
     * 回调：字段编辑完成（如关系字段触发选择器）
     * @param pos 联系人位置
     * @param field 字段名
     */
    private fun onFieldEditFinished(pos: Int, field: String) {
        hideKeyboard()
        // Only the relationship field opens a picker; any other field just closes the keyboard.
        if (field == "relationship") showRelationshipPicker(pos)
    }
    /**
     * 回调：联系人字段更新（如名称、手机号）
     * @param pos 联系人位置
     * @param field 字段名
     * @param value 新值
     */
    private fun updateContactField(pos: Int, field: String, value: String) {
        // Out-of-range positions are ignored, and unknown field names keep the element as it is;
        // no adapter refresh happens here.
        if (pos < contacts.size) {
            contacts[pos] = when (field) {
                "name" -> contacts[pos].copy(name = value)
                "phone" -> contacts[pos].copy(phone = value)
                else -> contacts[pos]
            }
        }
    }

    /**
     * 添加紧急联系人
     *
     * 行为说明：
     * 1. 限制最多添加3个联系人
     * 2. 添加新的空联系人并滚动到该位置
     */
    private fun addContact() {
        // With three rows already present, a tap shows a toast and adds nothing.
        if (contacts.size >= 3) {
            showToast("最多只能添加3个紧急联系人")
            return
        }
        contacts.add(EmergencyContact())
        contactAdapter.setContacts(contacts)
        // Scrolls to the last adapter position 100 ms later instead of immediately.
        binding.recyclerView.postDelayed({ scrollToLatestContact() }, 100)  // 延迟滚动
    }
    /**
     * 滚动到最新添加的联系人
     */
    private fun scrollToLatestContact() {
        binding.recyclerView.smoothScrollToPosition(contactAdapter.itemCount - 1)
    }
    /**
     * 确认删除联系人
     * @param position 要删除的联系人位置
     */
    private fun confirmDeleteContact(position: Int) {
        // The last remaining row cannot be deleted, so the form always keeps at least one contact.
        if (contacts.size<=1){
            showToast("至少保留一条紧急联系人")
            return
        }
        TwoButtonDialog(this)
            .setTitle("确定要删除吗？")
            .setMessage("删除后将无法恢复")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // Removal uses the position captured when the dialog opened and happens only
                    // on confirm.
                    contacts.removeAt(position)
                    contactAdapter.setContacts(contacts)
                }
                override fun onCancel(dialog: BaseDialog) {}
            }).show()
    }
    /**
     * 保存联系人数据
     * 验证数据有效性后保存，并更新界面和返回结果
     */
    fun saveContacts() {
        // Phone format is checked before required fields. A bad phone shows a toast and also this
        // red message, while a blank field shows only the message.
        if (!validateAll()) {
            showSaveError()
            return
        }
        binding.textView.visibility = View.GONE  // 隐藏错误提示

        // 更新 employeeEntry
        employeeEntry = employeeEntry?.copy(emergencyContact = contacts)
        // The outcome arrives later through showEntrySaved or showEntrySaveError.
        employeeEntry?.let { presenter.saveEmployeeEntry(it) }  // 调用 Presenter 保存
    }
    /**
     * 显示保存错误提示
     * 格式: "保存失败,请检查标注"*"的必填信息均已填写,再做保存!"
     */
    private fun showSaveError() {
        // The first four characters and the asterisk are coloured red; for example, saveFailIndex
        // is 0, so the range is 0 to 4.
        val text = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val span = SpannableString(text)
        val redColor = "#FFE30007".toColorInt()

        // 设置"保存失败"为红色
        val saveFailIndex = text.indexOf("保存失败")
        if (saveFailIndex != -1) {
            span.setSpan(ForegroundColorSpan(redColor), saveFailIndex, saveFailIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // 设置"*"为红色
        val starIndex = text.indexOf("*")
        if (starIndex != -1) {
            span.setSpan(ForegroundColorSpan(redColor), starIndex, starIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val blackColor = "#222222".toColorInt()

        // 设置基础颜色（黑色）
        span.setSpan(ForegroundColorSpan(blackColor), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // 黑色之后再次设置红色部分
        if (saveFailIndex != -1) {
            // The red spans are added again after the black one, so they come later in the span
            // order.
            span.setSpan(ForegroundColorSpan(redColor), saveFailIndex, saveFailIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (starIndex != -1) {
            span.setSpan(ForegroundColorSpan(redColor), starIndex, starIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        binding.textView.text = span
        binding.textView.visibility = View.VISIBLE  // 显示错误提示
    }

    /**
     * 显示通用滚轮选择器
     * @param title 选择器标题
     * @param options 可选选项列表
     * @param selectedValue 当前选中值
     * @param wheelHeight 滚轮高度（dp）
     * @param onItemSelected 选择回调
     */
    private fun showWheelPicker(
        title: String,
        options: List<FilterOption>,
        selectedValue: String?,
        wheelHeight: Int?,
        onItemSelected: (FilterOption) -> Unit,
    ) {
        val dialog = WheelPickerDialog(this)
        dialog.setTitle(title)
        // Only names are shown; a selection is mapped back to its FilterOption by its row
        // position.
        val names = options.map { it.name }
        dialog.setItems(ArrayList(names), selectedValue)
        dialog.setOnWheelSelectListener(object : WheelPickerDialog.WheelSelectListener {
            override fun onItemSelected(value: String, position: Int) {
                // Positions beyond the option list are ignored, but the dialog closes in every
                // case.
                if (position < options.size) onItemSelected(options[position])
                dialog.dismiss()
            }
        })
        dialog.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 显示关系选择器
     * @param contactPosition 联系人位置
     */
    fun showRelationshipPicker(contactPosition: Int) {
        hideKeyboard()
        // getOrNull turns a stale position into null, so the picker then opens with no preselected
        // value.
        val currentRelationship = contacts.getOrNull(contactPosition)?.relationship
        showWheelPicker("选择关系", relationshipOptions, currentRelationship, 156) { option ->
            if (contactPosition < contacts.size) {
                contacts[contactPosition] = contacts[contactPosition].copy(relationship = option.name)
                contactAdapter.setContacts(contacts)
            }
        }
    }
    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // Nothing happens when no view has focus, since there is then no window token to pass.
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    // ========================== 校验逻辑 ==========================
    /**
     * 验证所有数据有效性
     * @return 如果验证通过返回true，否则返回false
     */
    private fun validateAll(): Boolean {
        // 校验手机号格式
        if (!validatePhones()) return false
        // 校验必填字段
        if (!validateRequiredFields()) return false
        return true
    }
    /**
     * 验证手机号格式
     * @return 如果所有手机号格式正确返回true，否则返回false
     */
    fun validatePhones(): Boolean {
        for (contact in contacts) {
            val phone = contact.phone
            // 只校验非空手机号
            if (!phone.isNullOrEmpty() && !PhoneValidator.isValid(contact.phone)) {
                showToast("请输入正确的手机号")
                return false
            }
        }
        return true
    }
    /**
     * 验证必填字段
     * @return 如果所有必填字段都已填写返回true，否则返回false
     */
    private fun validateRequiredFields(): Boolean {
        for (contact in contacts) {
            // Every contact needs both a name and a phone; relationship is not required.
            if (contact.name.isNullOrEmpty() || contact.phone.isNullOrEmpty()) {
                return false
            }
        }
        return true
    }
    /**
     * 检查是否有未保存的更改
     * 通过比较原始联系人列表和当前联系人列表来判断
     * @return 如果有未保存更改返回true，否则返回false
     */
    private fun hasUnsavedChanges() = originalEntry?.emergencyContact != contacts
    /**
     * 确认退出
     * 如果有未保存更改, 显示确认对话框, 否则直接退出
     */
    private fun confirmExit() {
        // Checks again so the method can be called on its own; with no changes it closes without a
        // dialog.
        if (!hasUnsavedChanges()) {
            finish()
            return
        }

        // 使用 TwoButtonDialog 弹出确认对话框
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onConfirm(dialog: BaseDialog) {
                    finish()
                }
                override fun onCancel(dialog: BaseDialog) {
                }
            }).show()
    }
    /**
     * 处理返回按钮点击
     * 如果有未保存更改, 显示确认对话框, 否则直接返回
     */
    override fun onBackPressed() {
        // Follows the same rule as the dispatcher callback registered in init.
        if (hasUnsavedChanges()) confirmExit() else super.onBackPressed()
    }
    // ========================== Presenter 回调 ==========================
    /**
     * EmployeeDictView接口方法: 显示字典数据
     * 记录字典数据并显示关系列表
     */
    override fun showDict(dict: EmployeeInfoDictResponse) {
        // Only logs the result; the relationship picker keeps using the fixed local option list.
        Log.d("ModifyEmergencyContact", "获取员工信息字段项成功: $dict")
        Log.d("ModifyEmergencyContact", "关系列表: ${relationshipOptions.map { "${it.name}=${it.value}" }}")
    }
    /**
     * EmployeeDictView接口方法: 字典ID处理完成
     * 处理保存成功后的逻辑, 更新界面并返回结果
     */
    override fun showEntrySaved(id: Long?) {
        Log.d("ModifyEmergencyContact", "修改紧急联系人成功，返回ID: $id")
        showToast("操作成功")
        // A returned id is stored as a string; a null id leaves the entry's id unchanged.
        id?.let { employeeEntry = employeeEntry?.copy(id = it.toString())
            Log.d("ModifyEmergencyContact", "已更新 employeeEntry.id = $it")
        }
        // The result uses the same extra key the entry arrived under, so the caller can read it
        // back the same way.
        val resultIntent = Intent().apply { putExtra("employeeEntry", employeeEntry) }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
    /**
     * EmployeeDictView接口方法: 显示字典消息
     */
    override fun showAreaListError(message: String) {
    }
    /**
     * EmployeeDictView接口方法: 显示字典项
     */
    override fun showAreaList(items: List<*>) {
    }
    /**
     * EmployeeDictView接口方法: 显示字典错误
     * 记录错误信息并显示相应错误提示
     */
    override fun showEntrySaveError(error: String) {
        Log.e("ModifyEmergencyContact", "修改紧急联系人失败: $error")
        // A server message about a duplicate submission is replaced with a plain 'saving in
        // progress' toast; any other error is shown as it is.
        showToast(if (error.contains("不允许重复提交")){ "保存中，请勿重复操作"}else{error})
    }
    /**
     * EmployeeDictView接口方法: 显示字典状态
     * 记录字典数据获取失败信息并提示
     */
    override fun showDictLoadError(status: String) {
        Log.e("ModifyEmergencyContact", "获取字典数据失败: $status")
        // Dictionary failures only show a toast; editing and saving contacts still work.
        showToast("获取字典数据失败: $status")
    }
}
