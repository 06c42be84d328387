/*
 * Lets the user edit the one identity document of an employee entry passed in through the intent,
 * then saves it through the presenter and returns the updated entry to the caller. init wires up
 * the list, submit button and presenter, reads the entry, takes a snapshot of it, and asks for the
 * dictionary. Both dictionary callbacks render the list, so the form appears only once that
 * request ends. Every edit (adapter text changes, the type popup, the date picker) replaces
 * identityDocument with a copy and rebuilds employeeEntry around it, so comparing against the
 * snapshot detects unsaved changes on back. submit runs the required-field and format checks, then
 * saves; showEntrySaved sets the result and finishes.
 */
package com.cyvevo.talents.activity.hr

import android.content.Context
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
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import click.ClickThrottle
import com.cyvevo.talents.R
import com.cyvevo.talents.adapter.CertificateAdapter
import com.cyvevo.talents.bean.DictItem
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.FilterOption
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.bean.IdentityDocumentInfo
import com.cyvevo.talents.databinding.ActivityModifyCertificateBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import app.files.CertificateSectionFactory
import listener.TwoButtonDialogListener
import app.interview.view.EmployeeDictView
import presenter.ModifyPersonalInfoPresenter
import app.timepicker.BirthdayPickerPopup

/**
 * Implements EmployeeDictView; the show* overrides at the end are the callbacks that handle the
 * dictionary load and the save results.
 */
class ModifyCertificateActivity : BaseActivity(), EmployeeDictView {

    private lateinit var binding: ActivityModifyCertificateBinding
    private lateinit var presenter: ModifyPersonalInfoPresenter
    private lateinit var certificateAdapter: CertificateAdapter
    /**
     * Working copy of the entry that gets saved. It stays null when the intent has no
     * "employeeEntry" extra, and every employeeEntry?.copy then keeps it null.
     */
    private var employeeEntry: HrEmployeeEntryVo? = null
    /**
     * The document being edited. After each edit it is written back into employeeEntry as a
     * one-element identityDocumentInfo list.
     */
    private var identityDocument: IdentityDocumentInfo? = null
    /**
     * Kept in a field so the item click handler and the close button can dismiss the popup that
     * showCertificateTypePopup created.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Filled only by showDict. While it is empty, the type popup falls back to its built-in list.
     */
    private var certificateTypes: List<DictItem> = emptyList()  // 证件类型列表
    
    // 用于检测是否有实质性修改
    private var originalEmployeeEntry: HrEmployeeEntryVo? = null

    /**
     * Assigns binding before returning it; every other method reads binding, so this has to run
     * before them.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyCertificateBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Order matters here. presenter must exist before loadEmployeeInfoDict is called, and the
     * entry is read first so that showCertificateList has identityDocument to build from when a
     * dictionary callback arrives.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("修改证件信息")
        bindBackButton()

        setupCertificateList()
        setupSubmitButton()
        initPresenter()
        loadEmployeeEntry()
        presenter.loadEmployeeInfoDict()  // 加载字段项（包括证件类型列表）
        // The error banner starts hidden; only showSaveError makes it visible.
        binding.textView.visibility = View.GONE

        // 在 init() 中使用 onBackPressedDispatcher
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // The callback is enabled from creation, so every back press handled by the dispatcher
            // checks the snapshot first.
            override fun handleOnBackPressed() {
                if (hasUnsavedChanges()) {
                    showExitConfirmDialog()
                } else {
                    finish()
                }
            }
        })
    }
    
    /**
     * When there are no changes, super.onBackPressed hands the press to the dispatcher. The
     * callback registered in init then checks again, finds no change, and finishes.
     */
    override fun onBackPressed() {
        if (hasUnsavedChanges()) {
            // 有实质性修改，弹出确认对话框
            showExitConfirmDialog()
        } else {
            // 没有实质性修改，直接返回
            super.onBackPressed()
        }
    }

    /**
     * 加载员工信息数据
     */
    private fun loadEmployeeEntry() {
        // 从Intent中获取员工信息和证件信息
        employeeEntry = intent.getParcelableExtra<HrEmployeeEntryVo>("employeeEntry")
        // Takes only the first document. This is null when the list is missing or empty; later
        // edits then create a fresh IdentityDocumentInfo.
        identityDocument = employeeEntry?.identityDocumentInfo?.firstOrNull()
        
        // 保存原始数据用于后续比较
        originalEmployeeEntry = employeeEntry?.copy()
    }
    
    /**
     * 检测是否有实质性修改
     */
    private fun hasUnsavedChanges(): Boolean {
        // 深度比较：比较整个对象的所有字段
        // 如果有任何字段发生变化，就认为有修改
        return originalEmployeeEntry != employeeEntry
    }

    /**
     * 隐藏软键盘
     */
    private fun hideKeyboard() {
        // Does nothing when the service cast fails or no view has focus, because hiding the
        // keyboard needs a focused window token.
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = currentFocus
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * 设置提交按钮
     */
    private fun setupSubmitButton() {
        // 设置提交按钮点击事件
        val submitView = binding.roundLayout
        // Routes submit taps through a 1000 ms debounce so that fast repeated taps do not fire
        // several saves.
        submitView.setOnClickListener(ClickDebounceListener(submitView, 1000L, this))
    }

    /**
     * 初始化Presenter
     */
    private fun initPresenter() {
        presenter = ModifyPersonalInfoPresenter(this, this)
    }

    /**
     * 设置证件信息列表
     */
    private fun setupCertificateList() {
        certificateAdapter = CertificateAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = certificateAdapter
        
        // 设置RecyclerView的滚动监听，在拖动时隐藏键盘
        binding.recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            // Hides the keyboard only when the user starts dragging, not on fling or settle
            // states.
            override fun onScrollStateChanged(recyclerView: androidx.recyclerview.widget.RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })

        // 设置数据变化监听
        certificateAdapter.textChangedListener = { fieldName, value ->
            updateIdentityField(fieldName, value)
        }

        // 设置选择类型字段的点击监听
        certificateAdapter.onSelectableClickListener = { fieldName ->
            handleFieldClick(fieldName)
        }
    }

    /**
     * 显示证件信息列表
     */
    private fun showCertificateList() {
        // 使用CertificateSectionFactory构建区块列表
        val sections = CertificateSectionFactory.buildCertificateSections(identityDocument)
        // Replaces all sections. It is called from both showDict and showDictLoadError, so the
        // form appears whether or not the dictionary loaded.
        certificateAdapter.updateSections(sections)
    }

    /**
     * 显示退出确认对话框
     */
    private fun showExitConfirmDialog() {
        // Checks again so callers that did not test for changes can still exit directly.
        if (!hasUnsavedChanges()) {
            finish()
            return
        }
        
        // Only the right "确定" button finishes, and it discards edits. Cancel leaves the screen and
        // its state untouched.
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("如果退出，修改后的信息则不会保存！")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onCancel(dialog: BaseDialog) {
                    // 取消退出，不执行任何操作
                }
                
                override fun onConfirm(dialog: BaseDialog) {
                    // 确定退出
                    finish()
                }
            })
            .show()
    }

    /**
     * 展示保存失败
     */
    private fun showSaveError() {
        // Builds the banner text: the leading "保存失败" and the "*" in red, the rest in #222222.
        var source = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val ss = SpannableString(source)
        val color = Color.parseColor("#FFE30007")
        // "保存失败" is at index 0, so index + 4 spans 0..4, exactly its four characters. In the text,
        // the "*" is at index 11, so its span is 11..12.
        val index = source.indexOf("保存失败")
        if (index != -1) {
            ss.setSpan(
                ForegroundColorSpan(color),
                index,
                index + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        val starIndex = source.indexOf("*")
        if (starIndex != -1) {
            ss.setSpan(ForegroundColorSpan(color), starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val originalColor = Color.parseColor("#222222")
        // The dark span covers the whole text and was added after the first red spans. The red
        // spans are therefore added again below, so that they are the most recent spans and their
        // color shows.
        ss.setSpan(
            ForegroundColorSpan(originalColor),
            0,
            source.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (index != -1) {
            ss.setSpan(
                ForegroundColorSpan(color),
                index,
                index + 4,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (starIndex != -1) {
            ss.setSpan(ForegroundColorSpan(color), starIndex, starIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The banner stays visible until a later submit passes validation.
        binding.textView.setText(ss)
        binding.textView.visibility = View.VISIBLE
    }

    /**
     * 处理字段点击
     */
    fun handleFieldClick(fieldName: String) {
        // Only "certificateType" and "expiryDate" open pickers. Any other selectable field name
        // just shows a toast with that name.
        when (fieldName) {
            "certificateType" -> {
                // 显示证件类型选择弹窗
                showCertificateTypePopup()
            }
            "expiryDate" -> {
                showExpiryDatePicker("expiryDate")
            }
            else -> {
                showToast("点击了 $fieldName")
            }
        }
    }

    /**
     * 提交数据
     */
    fun submit() {
        // 检查必填项是否都已填写效验
        if (!isRequiredFilled()) {
            // The required check runs first, so a missing number reports this banner rather than a
            // format error.
            showSaveError()
            return
        }

        // The format check runs only when both fields are present and non-blank.
        if (!isCertificateNumberValid()) {
            showToast("证件号格式不正确")
            return
        }

        // Hides a banner left from an earlier failed attempt once validation passes.
        binding.textView.visibility = View.GONE
        
        // 更新employeeEntry的identityDocumentInfo
        val updatedIdentityDocument = listOf(identityDocument ?: IdentityDocumentInfo())
        // Builds the saved entry with a one-element document list. When employeeEntry is null, no
        // save call is made.
        val updatedEmployeeEntry = employeeEntry?.copy(
            identityDocumentInfo = updatedIdentityDocument
        )
        
        // 调用保存方法
        updatedEmployeeEntry?.let { presenter.saveEmployeeEntry(it) }
    }

    /**
     * 展示证件类型选择
     */
    fun showCertificateTypePopup() {
        hideKeyboard()

        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, because PopupWindow supplies the window the view sits in.
        val popupView = inflater.inflate(R.layout.popup_filter, null)

        // 设置标题
        val tvTitle = popupView.findViewById<TextView>(R.id.tv_title)!!
        tvTitle.text = "选择证件类型"

        // 初始化数据列表（使用从后台获取的证件类型）
        val optionList: List<FilterOption> = if (certificateTypes.isNotEmpty()) {
            // Builds options from the dictionary. A null label or value becomes "", and an option
            // is marked selected when its dictValue equals the stored certificateType.
            certificateTypes.map { certificateType ->
                FilterOption(
                    name = certificateType.dictLabel ?: "",
                    value = certificateType.dictValue ?: "",
                    isSelected = identityDocument?.certificateType == certificateType.dictValue
                )
            }
        } else {
            // 如果没有从后台获取到数据，使用默认数据
            listOf(
                FilterOption("身份证", "1", identityDocument?.certificateType == "1"),
                FilterOption("护照", "2", identityDocument?.certificateType == "2"),
                FilterOption("驾驶证", "3", identityDocument?.certificateType == "3"),
                FilterOption("港澳通行证", "4", identityDocument?.certificateType == "4"),
                FilterOption("台湾通行证", "5", identityDocument?.certificateType == "5"),
                FilterOption("军官证", "6", identityDocument?.certificateType == "6"),
                FilterOption("其他", "7", identityDocument?.certificateType == "7")
            )
        }

        // 初始化Adapter
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recycler_view)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The adapter reads the fixed optionList. Selection marks are not refreshed on click,
        // because the click dismisses the popup.
        recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): RecyclerView.ViewHolder {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
                return object : RecyclerView.ViewHolder(view) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val option = optionList[position]
                val tvItem = holder.itemView.findViewById<TextView>(R.id.tv_option)!!
                val ivCheck = holder.itemView.findViewById<AppCompatImageView>(R.id.iv_check)!!
                val divider = holder.itemView.findViewById<View>(R.id.divider)!!

                tvItem.text = option.name

                // 维护选中状态UI
                if (option.isSelected) {
                    val aimColor = getColor(R.color.aim_blue)
                    tvItem.setTextColor(aimColor)
                    tvItem.typeface = Typeface.DEFAULT_BOLD
                    ivCheck.visibility = View.VISIBLE
                } else {
                    tvItem.setTextColor(Color.parseColor("#222222"))
                    tvItem.typeface = Typeface.DEFAULT
                    ivCheck.visibility = View.GONE
                }

                // 分割线设置
                if (position == optionList.size - 1) {
                    divider.visibility = View.GONE
                } else {
                    divider.visibility = View.VISIBLE
                }

                // 点击事件
                holder.itemView.setOnClickListener {
                    // 将选项的值更新到identityDocument
                    val typeValue = option.value as String
                    // Stores the option's value, not its label, as certificateType. employeeEntry
                    // is rebuilt so hasUnsavedChanges sees the edit, while the list row shows
                    // option.name.
                    identityDocument = identityDocument?.copy(certificateType = typeValue) 
                        ?: IdentityDocumentInfo(certificateType = typeValue)
                    
                    // 更新employeeEntry
                    employeeEntry = employeeEntry?.copy(
                        identityDocumentInfo = listOf(identityDocument ?: IdentityDocumentInfo())
                    )
                    
                    // 更新UI显示（显示名称）
                    certificateAdapter.updateFieldValue("certificateType", option.name)
                    popupWindow?.dismiss()
                }
            }

            override fun getItemCount(): Int {
                return optionList.size
            }
        }

        // 设置关闭按钮
        val ivClose = popupView.findViewById<AppCompatImageView>(R.id.iv_close)!!
        ivClose.setOnClickListener {
            popupWindow?.dismiss()
        }

        // 设置弹窗
        popupWindow = PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // A focusable PopupWindow takes input focus, so the back key dismisses the popup instead
        // of reaching the activity. Outside touches do not close it.
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = true
        popupWindow?.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
    }

    /**
     * 展示日期选择器
     */
    fun showExpiryDatePicker(fieldName: String) {
        // Hides the keyboard so it does not sit over the picker popup.
        hideKeyboard()

        // 解析已有日期或使用当前日期
        val currentDate = java.util.Calendar.getInstance()
        var year = currentDate.get(java.util.Calendar.YEAR)
        // Calendar.MONTH is zero-based, so +1 gives the human month: March reads as 2 and becomes
        // 3.
        var month = currentDate.get(java.util.Calendar.MONTH) + 1
        var day = currentDate.get(java.util.Calendar.DAY_OF_MONTH)
        
        val existingDateString = identityDocument?.expiryDate
        // Only a flag that parses to the integer 1 counts as never-expiring. A null or non-numeric
        // flag is treated as a normal date.
        val isNeverExpires = identityDocument?.neverExpiresFlag?.toIntOrNull() == 1
        
        // 如果有已有的日期数据，使用它初始化；如果是长期有效，使用当前日期
        if (!isNeverExpires && !existingDateString.isNullOrEmpty()) {
            // Expects "yyyy-MM-dd", e.g. "2030-03-05" gives year 2030, month 3, day 5. A
            // non-numeric part throws NumberFormatException, which is logged below instead of
            // crashing.
            try {
                // 日期格式：yyyy-MM-dd
                val parts = existingDateString.split("-")
                if (parts.size == 3) {
                    year = parts[0].toInt()
                    month = parts[1].toInt()
                    day = parts[2].toInt()
                    Log.d("ModifyCertificate", "使用已有日期: $existingDateString")
                } else {
                    Log.w("ModifyCertificate", "日期格式不正确，使用当前日期: $existingDateString")
                }
            } catch (e: Exception) {
                Log.e("ModifyCertificate", "解析日期失败，使用当前日期: $existingDateString", e)
            }
        } else if (isNeverExpires) {
            Log.d("ModifyCertificate", "证件为长期有效，使用当前日期作为初始值")
        }

        // 创建日期选择弹窗
        val birthdayPickerPopup = BirthdayPickerPopup(this)
        // Values are passed unpadded as strings, e.g. "2030", "3", "5".
        birthdayPickerPopup.setDate(year.toString(), month.toString(), day.toString())
        // The listener is attached right after showing; it is needed only once the user picks a
        // date.
        birthdayPickerPopup.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)

        // 设置回调监听
        birthdayPickerPopup.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
            // Strips the "年", "月" and "日" suffixes before parsing, then zero-pads: "2030年", "3月",
            // "5日" become "2030-03-05". Picking a date always sets neverExpiresFlag to "0".
            override fun onDateSelected(year: String, month: String, day: String) {
                // 去掉文字
                val y = year.replace("年", "").toInt()
                val m = month.replace("月", "").toInt()
                val d = day.replace("日", "").toInt()

                // 转化为字符串，yyyy-MM-dd
                val dateString = String.format("%d-%02d-%02d", y, m, d)
                
                // 更新identityDocument
                identityDocument = identityDocument?.copy(
                    expiryDate = dateString,
                    neverExpiresFlag = "0"  // 选择特定日期时，不是长期有效
                ) ?: IdentityDocumentInfo(
                    expiryDate = dateString,
                    neverExpiresFlag = "0"
                )
                
                // 更新employeeEntry
                employeeEntry = employeeEntry?.copy(
                    identityDocumentInfo = listOf(identityDocument ?: IdentityDocumentInfo())
                )
                
                // 更新UI
                certificateAdapter.updateFieldValue("expiryDate", dateString)
            }
        })
    }

    /**
     * 检查必填项是否已填写（证件类型和证件号码）
     * @return 是否所有必填项都已填写
     */
    private fun isRequiredFilled(): Boolean {
        // Values are trimmed, so whitespace-only input counts as missing.
        val type = identityDocument?.certificateType?.trim()
        val number = identityDocument?.certificateNumber?.trim()
        return !type.isNullOrBlank() && !number.isNullOrBlank()
    }

    /**
     * 证件号效验开始
     */
    fun isCertificateNumberValid(): Boolean {
        // Returns true for a null or empty type or number, leaving missing values to
        // isRequiredFilled.
        val certificateType = identityDocument?.certificateType?.trim() ?: return true
        val number = identityDocument?.certificateNumber?.trim() ?: return true
        if (number.isEmpty()) return true
        // Matches certificateType against the literal names below; any value not listed is
        // accepted without a format check.
        return when (certificateType) {
            "中国 - 居民身份证" -> {
                // 居民身份证：18 位
                val regex = Regex("^[1-9]\\d{5}(18|19|20)\\d{2}((0[1-9])|(1[0-2]))(([0-2][1-9])|10|20|30|31)\\d{3}[\\dXx]$")
                regex.matches(number)
            }
            "中国 - 港澳居民来往内地通行证" -> {
                // 港澳居民来往内地通行证：9 位或 11 位（字母数字）
                val regex = Regex("^(?:[A-Za-z0-9]{9}|[A-Za-z0-9]{11})$")
                // Accepts exactly 9 or 11 letters or digits; 10 fails.
                regex.matches(number)
            }
            "中国 - 港澳居民身份证" -> {
                // 港澳居民身份证：8 位或 9 位（字母数字）
                val regex = Regex("^(?:[A-Za-z0-9]{8}|[A-Za-z0-9]{9})$")
                // Accepts exactly 8 or 9 letters or digits.
                regex.matches(number)
            }
            "护照" -> {
                // 护照（非居民身份证）：9 位（字母数字）
                val regex = Regex("^[A-Za-z0-9]{9}$")
                regex.matches(number)
            }
            "中国 - 台湾居民身份证" -> {
                // 台湾居民身份证：10 位（字母数字）
                val regex = Regex("^[A-Za-z0-9]{10}$")
                regex.matches(number)
            }
            "中国 - 台湾居民来往大陆通行证" -> {
                // 台湾居民来往大陆通行证：9 位（字母数字）
                val regex = Regex("^[A-Za-z0-9]{9}$")
                regex.matches(number)
            }
            else -> true
        }
    }

    /**
     * 更新证件信息字段
     */
    private fun updateIdentityField(fieldName: String, value: String) {
        // Unknown field names leave the document unchanged, but employeeEntry is still rebuilt
        // below.
        when (fieldName) {
            "certificateType" -> {
                identityDocument = identityDocument?.copy(certificateType = value) 
                    ?: IdentityDocumentInfo(certificateType = value)
            }
            "certificateNumber" -> {
                identityDocument = identityDocument?.copy(certificateNumber = value) 
                    ?: IdentityDocumentInfo(certificateNumber = value)
            }
            "expiryDate" -> {
                identityDocument = identityDocument?.copy(expiryDate = value) 
                    ?: IdentityDocumentInfo(expiryDate = value)
            }
        }
        
        // 更新employeeEntry
        employeeEntry = employeeEntry?.copy(
            identityDocumentInfo = listOf(identityDocument ?: IdentityDocumentInfo())
        )
    }

    /**
     * 员工信息保存成功回调（实现 ModifyCertificateView 接口）
     */
    override fun showEntrySaved(employeeEntryId: Long?) {
        // 记录保存成功的日志
        Log.d("ModifyCertificate", "修改证件信息成功，返回ID: $employeeEntryId")

        showToast("操作成功")
        
        // 如果返回了ID，更新employeeEntry的id
        employeeEntryId?.let {
            // The returned numeric id is stored as a string on the working entry before it is put
            // into the result.
            employeeEntry = employeeEntry?.copy(id = it.toString())
            Log.d("ModifyCertificate", "已更新 employeeEntry.id = $it")
        }

        // 返回结果给上一个Activity
        val resultIntent = Intent().apply {
            // 返回更新后的员工信息
            val updatedIdentityDocument = listOf(identityDocument ?: IdentityDocumentInfo())
            // The result entry combines the updated id with the current document. It is null if no
            // entry was passed in.
            val updatedEmployeeEntry = employeeEntry?.copy(
                identityDocumentInfo = updatedIdentityDocument
            )
            putExtra("updatedEmployeeEntry", updatedEmployeeEntry)
        }
        // The caller gets RESULT_OK with the entry under "updatedEmployeeEntry", then the screen
        // closes without any unsaved-change prompt.
        setResult(RESULT_OK, resultIntent)

        finish()
    }

    /**
     * 员工信息保存失败回调（实现 ModifyCertificateView 接口）
     */
    override fun showEntrySaveError(message: String) {
        // 重复提交时给出更友好的提示
        if (message == "不允许重复提交，请稍候再试") {
            // Replaces one exact server message with a shorter hint. Every other message is shown
            // unchanged.
            showToast("保存中，请勿重复操作")
        } else {
            showToast(message)
        }
    }

    /**
     * 获取员工信息字段项失败回调（实现 ModifyCertificateView 接口）
     */
    override fun showDictLoadError(message: String) {
        // 【错误日志】：记录获取员工信息字段项失败的日志
        Log.e("ModifyCertificate", "获取员工信息字段项失败: $message")
        // 即使获取失败，也显示界面
        showCertificateList()
    }

    /**
     * 获取员工信息字段项成功回调（实现 ModifyCertificateView 接口）
     */
    override fun showDict(dictResponse: EmployeeInfoDictResponse) {
        // 【调试日志】：记录获取员工信息字段项成功的日志
        Log.d("ModifyCertificate", "获取员工信息字段项成功")
        
        // 获取证件类型列表
        dictResponse.idTypeList?.let { typeList ->
            certificateTypes = typeList
            // Logs each type as label=value, the same pairs the popup uses as name and value.
            Log.d("ModifyCertificate", "证件类型列表: ${typeList.map { "${it.dictLabel}=${it.dictValue}" }}")
        }

        // 更新证件信息列表
        showCertificateList()
    }

    // Not used by this screen (no area list, no extra messages).
    override fun showAreaList(responses: List<*>) {}
    override fun showAreaListError(message: String) {}

    /**
     * 防抖点击监听器
     */
    private class ClickDebounceListener(
        val view: View, 
        val delay: Long,
        val activity: ModifyCertificateActivity
    ) : View.OnClickListener {
        /**
         * Uses ClickThrottle to keep the last accepted tap time for this view. With taps at 0 ms
         * and 600 ms, the second is dropped (600 ≤ 1000); a tap at 1200 ms is accepted.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastTime = ClickThrottle.getLastClickTime(view)
            
            // Checkable views skip the time check. Only accepted taps update the stored time, so
            // dropped taps do not extend the window.
            if (currentTime - lastTime > delay || view is Checkable) {
                ClickThrottle.setLastClickTime(view, currentTime)
                // 调用Activity中的submit方法
                activity.submit()
            }
        }
    }
}
