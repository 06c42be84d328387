/*
 * Lets the user edit the first bank card of an employee entry passed in through the intent, then
 * save it. loadEmployeeEntry reads the entry and keeps a snapshot of it. Each edit from
 * BankCardAdapter goes through applyFieldChange, which replaces bankCardInfo and employeeEntry
 * with new copies. hasChanges compares these copies with the snapshot to decide whether going back
 * asks before discarding. save checks the three fields and sends the rebuilt entry to
 * ModifyPersonalInfoPresenter, whose success callback returns it as the activity result and closes
 * the screen.
 */
package com.cyvevo.talents.activity.hr

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.adapter.BankCardAdapter
import com.cyvevo.talents.bean.BankCardInfo
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.databinding.ActivityModifyBankCardBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import app.files.BankCardSectionFactory
import listener.TwoButtonDialogListener
import app.interview.view.EmployeeDictView
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import presenter.ModifyPersonalInfoPresenter

/**
 * 修改银行卡信息页面 Activity
 */
class ModifyBankCardActivity : BaseActivity(), EmployeeDictView {

    /**
     * Assigned only in createViewBinding, so init's uses of binding rely on that having already
     * run.
     */
    private lateinit var binding: ActivityModifyBankCardBinding
    private lateinit var bankCardAdapter: BankCardAdapter
    private lateinit var presenter: ModifyPersonalInfoPresenter
    /**
     * Replaced with a fresh copy on every edit rather than changed in place, which keeps
     * originalEmployeeEntry as loaded.
     */
    private var employeeEntry: HrEmployeeEntryVo? = null
    /**
     * Only the first card of the entry's list is edited, and it stays null when the entry has
     * none.
     */
    private var bankCardInfo: BankCardInfo? = null
    private var originalEmployeeEntry: HrEmployeeEntryVo? = null

    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyBankCardBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * The order matters: the adapter must exist before loadBankCards uses it, and
     * loadEmployeeEntry must run before it so the sections are built from the loaded card.
     */
    override fun init() {
        setupStatusBar()
        setTitleText("修改银行卡信息")
        bindBackButton()
        setupRecyclerView()
        setupSaveButton()
        initPresenter()
        loadEmployeeEntry()
        loadBankCards()
        
        // 隐藏错误提示
        binding.textView.visibility = View.GONE

        // 拦截返回手势/按钮，统一走确认逻辑
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Unchanged data closes at once, while edited data goes through the discard
                // dialog.
                if (hasChanges()) {
                    confirmExit()
                } else {
                    finish()
                }
            }
        })
    }

    /**
     * Applies the same rule as the dispatcher callback for callers that still reach onBackPressed
     * directly.
     */
    override fun onBackPressed() {
        if (hasChanges()) {
            confirmExit()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * 设置 RecyclerView
     */
    private fun setupRecyclerView() {
        // Every text change in the list is routed through applyFieldChange using the adapter's
        // field name.
        bankCardAdapter = BankCardAdapter(onTextChangedListener = { fieldName, newValue ->
            applyFieldChange(fieldName, newValue)
        })
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = bankCardAdapter

        // 监听列表滚动，开始拖动时隐藏键盘
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a drag hides the keyboard; settling and idle states are
                // ignored.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideSoftInput()
                }
            }
        })
    }

    /**
     * 设置保存信息按钮
     */
    private fun setupSaveButton() {
        // Clicks are wrapped with a 1000 ms value and this activity, limiting how quickly repeat
        // taps on the save area take effect.
        binding.roundLayout.setOnClickListener(DebouncedClickListener(binding.roundLayout, 1000, this))
    }

    /**
     * 初始化 Presenter
     */
    private fun initPresenter() {
        presenter = ModifyPersonalInfoPresenter(this, this)
    }

    /**
     * 确认退出，如有修改提示丢弃
     */
    private fun confirmExit() {
        // Repeats the check so that a direct call with nothing changed finishes without showing a
        // dialog.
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
                override fun onLeftButtonClick(dialog: BaseDialog) {}
                // Only the right button leaves; the left button's handler does nothing.
                override fun onRightButtonClick(dialog: BaseDialog) {
                    finish()
                }
            })
            .show()
    }

    /**
     * 加载员工入职信息
     */
    private fun loadEmployeeEntry() {
        // When the extra is missing, employeeEntry, bankCardInfo and the snapshot all stay null,
        // and nothing counts as a change.
        employeeEntry = intent.getParcelableExtra("employeeEntry")
        bankCardInfo = employeeEntry?.bankCardInfo?.firstOrNull()
        originalEmployeeEntry = employeeEntry?.copy()
    }

    /**
     * 检查是否有修改
     */
    private fun hasChanges(): Boolean {
        // Uses equals on the two entries. Because edits rebuild bankCardInfo as a one-item list,
        // an entry that arrived with several cards differs after any edit, even one retyped to its
        // old value.
        return originalEmployeeEntry != employeeEntry
    }

    /**
     * 加载银行卡信息
     */
    private fun loadBankCards() {
        refreshBankCards()
    }

    /**
     * 刷新银行卡列表
     */
    fun refreshBankCards() {
        // A null card is passed through as it is, and the section factory decides what to show for
        // it.
        val sections = BankCardSectionFactory.buildBankCardSections(bankCardInfo)
        bankCardAdapter.updateSections(sections)
    }

    /**
     * 保存数据
     */
    fun save() {
        // 校验必填项
        if (!isFormValid()) {
            // The error text stays visible until a later save passes validation.
            showSaveError()
            return
        }
        binding.textView.visibility = View.GONE
        
        // 更新数据到 HrEmployeeEntryVo.bankCardInfo
        val currentBankCardInfo = bankCardInfo ?: BankCardInfo()
        // When employeeEntry is null, updatedEntry is null and nothing is sent or shown.
        val updatedEntry = employeeEntry?.copy(bankCardInfo = listOf(currentBankCardInfo))
        
        // 调用接口保存数据
        updatedEntry?.let {
            presenter.saveEmployeeEntry(it)
        }
    }

    /**
     * 显示保存错误提示
     */
    fun showSaveError() {
        val fullText = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val spannableString = SpannableString(fullText)

        // 高亮色：#FFE30007
        val highlightColor = Color.parseColor("#FFE30007")

        // The text begins with "保存失败", so this is 0 and the span covers 0 to 4. The first "*" is
        // at 11, giving 11 to 12.
        val saveFailStart = fullText.indexOf("保存失败")
        if (saveFailStart != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                saveFailStart,
                saveFailStart + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        val starIndex = fullText.indexOf("*")
        if (starIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                starIndex,
                starIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // 全部设为正常色后，再重新设置高亮
        val normalColor = Color.parseColor("#222222")
        // Added after the two highlights. The later highlight spans are then added on top, so
        // those ranges keep the red while the rest uses #222222.
        spannableString.setSpan(
            ForegroundColorSpan(normalColor),
            0,
            fullText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        if (saveFailStart != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                saveFailStart,
                saveFailStart + 4,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        if (starIndex != -1) {
            spannableString.setSpan(
                ForegroundColorSpan(highlightColor),
                starIndex,
                starIndex + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        binding.textView.text = spannableString
        binding.textView.visibility = View.VISIBLE
    }

    /**
     * 应用字段修改
     * @param fieldName 字段名
     * @param newValue 新值
     */
    fun applyFieldChange(fieldName: String, newValue: String) {
        // Each branch edits the current card, or starts a new card holding only that field. An
        // unknown field name leaves the card as it is, but employeeEntry is still rewritten as a
        // one-item list. If employeeEntry is null, it stays null.
        when (fieldName) {
            "bankCardNumber" -> bankCardInfo = bankCardInfo?.copy(bankCardNumber = newValue)
                ?: BankCardInfo(bankCardNumber = newValue)
            
            "openingBank" -> bankCardInfo = bankCardInfo?.copy(openingBank = newValue)
                ?: BankCardInfo(openingBank = newValue)
            
            "bankAccountHolder" -> bankCardInfo = bankCardInfo?.copy(bankAccountHolder = newValue)
                ?: BankCardInfo(bankAccountHolder = newValue)
        }
        
        // 同步更新到 employeeEntry
        employeeEntry = employeeEntry?.copy(bankCardInfo = listOf(bankCardInfo ?: BankCardInfo()))
    }
    
    /**
     * 修改银行卡信息成功回调
     */
    override fun showEntrySaved(employeeEntryId: Long?) {
        // The returned id is converted to a string and replaces the entry's id. A null id keeps
        // the old one.
        Log.d("ModifyBankCard", "修改银行卡信息成功，返回ID: $employeeEntryId")
        showToast("操作成功")
        // 用接口返回的 ID 更新 employeeEntry 的 id
        employeeEntryId?.let {
            employeeEntry = employeeEntry?.copy(id = it.toString())
            Log.d("ModifyBankCard", "已更新 employeeEntry.id = $it")
        }
        
        // 将更新后的数据返回给上一页面
        val intent = Intent()
        val currentBankCardInfo = bankCardInfo ?: BankCardInfo()
        // The caller receives the entry under "updatedEmployeeEntry" with the current card as its
        // only bank card. This is null if no entry was passed in.
        intent.putExtra("updatedEmployeeEntry", employeeEntry?.copy(bankCardInfo = listOf(currentBankCardInfo)))
        setResult(RESULT_OK, intent)
        
        finish()
    }
    
    /**
     * 修改银行卡信息失败回调
     */
    override fun showEntrySaveError(message: String) {
        // A server refusal of a repeated submit is shown with a different message. Any other text
        // is shown as received.
        if (message == "不允许重复提交，请稍候再试") {
            showToast("保存中，请勿重复操作")
        } else {
            showToast(message)
        }
    }

    // The dictionary callbacks of EmployeeDictView are not used by this screen.
    override fun showDictLoadError(status: String) {}
    override fun showDict(response: EmployeeInfoDictResponse) {}
    override fun showAreaList(responses: List<*>) {}
    override fun showAreaListError(message: String) {}

    /**
     * 校验表单必填项
     */
    fun isFormValid(): Boolean {
        val bankCard = bankCardInfo
        val openingBank = bankCard?.openingBank?.trim()
        val accountHolder = bankCard?.bankAccountHolder?.trim()
        val cardNumber = bankCard?.bankCardNumber?.trim()
        
        // All three of opening bank, holder and card number must hold non-whitespace text. A null
        // card fails.
        return !openingBank.isNullOrBlank() && !accountHolder.isNullOrBlank() && !cardNumber.isNullOrBlank()
    }

    /**
     * 隐藏软键盘
     */
    fun hideSoftInput() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        val view = currentFocus
        // Without a focused view there is no window token, so nothing is hidden.
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
