/*
 * Edits the work-experience rows of an employee entry passed in the intent extras, and returns the
 * saved entry as the activity result. init builds the list UI and presenter, then copies the
 * entry's rows into workExperiences, which every adapter callback and date picker edits by row
 * index. save checks the required fields, writes the list back into employeeEntry and hands it to
 * the presenter. The presenter's showEntrySaved or showEntrySaveError callback then ends the
 * screen or shows a toast. On back, the rows are compared with originalEntry to decide whether to
 * ask before discarding edits.
 */
package com.cyvevo.talents.activity.hr

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.adapter.WorkExperienceAdapter
import com.cyvevo.talents.bean.EmployeeInfoDictResponse
import com.cyvevo.talents.bean.EmployeeWorkExperience
import com.cyvevo.talents.bean.HrEmployeeEntryVo
import com.cyvevo.talents.databinding.ActivityModifyWorkExperienceBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog as DeleteConfirmDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseActivity
import listener.TwoButtonDialogListener
import app.timepicker.DatePickerHelper
import presenter.ModifyPersonalInfoPresenter
import app.interview.view.EmployeeDictView
import java.util.Calendar

class ModifyWorkExperienceActivity : BaseActivity(),  EmployeeDictView {

    private lateinit var binding: ActivityModifyWorkExperienceBinding
    private lateinit var presenter: ModifyPersonalInfoPresenter

    private var employeeEntry: HrEmployeeEntryVo? = null
    /**
     * Snapshot taken on load; hasChanges compares the working rows against its workExperience
     * list.
     */
    private var originalEntry: HrEmployeeEntryVo? = null
    private var employeeId: Long = 0

    private lateinit var adapter: WorkExperienceAdapter
    /**
     * Working rows and the adapter's only data source; it is filled by addAll, so edits here never
     * change originalEntry's list.
     */
    private val workExperiences = mutableListOf<EmployeeWorkExperience>()

    /**
     * Kept so the picked-date listeners can dismiss the picker that called them.
     */
    private var startDatePicker: DatePickerHelper? = null
    private var endDatePicker: DatePickerHelper? = null

    private var pendingIndex: Int = -1
    private var pendingField: String = ""

    /**
     * The dictionary and area callbacks of EmployeeDictView do nothing on this screen.
     */
    override fun showDict(response: EmployeeInfoDictResponse) {}
    override fun showDictLoadError(message: String) {}
    override fun showAreaListError(message: String) {}
    override fun showAreaList(areaList: List<*>) {}
    override fun showEntrySaveError(message: String) {
        // A duplicate-submission error from the server is replaced with a "saving, don't repeat"
        // hint; any other message is shown as it is.
        val displayMessage = if (message.contains("不允许重复提交")) {
            "保存中，请勿重复操作"
        } else {
            message
        }
        Toast.makeText(this, displayMessage, Toast.LENGTH_SHORT).show()
    }
    override fun showEntrySaved(employeeEntryId: Long?) {
        showToast("操作成功")
        if (employeeEntryId != null) {
            // The new id is stored as a string because the entry's id field takes a String; if
            // employeeEntry is null, the result carries a null extra.
            employeeEntry = employeeEntry?.copy(id = employeeEntryId.toString())
        }
        val intent = Intent().apply {
            putExtra("employeeEntry", employeeEntry)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityModifyWorkExperienceBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        // The order matters: the adapter must exist before loadWorkExperiences calls
        // refreshAdapter, and loadEntryFromIntent must fill employeeEntry before the rows are
        // copied from it.
        setupStatusBar()
        setTitleText("修改工作经历")
        bindBackButton()
        setupRecyclerView()
        setupClickListeners()
        createPresenter()
        loadEntryFromIntent()
        loadWorkExperiences()
        // The validation message starts hidden and appears only after a failed save.
        binding.textView.visibility = View.GONE
        // Back goes through hasChanges, so unsaved edits get a confirmation dialog instead of
        // closing straight away.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (hasChanges()) {
                    showExitDialog()
                } else {
                    finish()
                }
            }
        })
    }

    private fun createPresenter() {
        presenter = ModifyPersonalInfoPresenter(this, this)
    }

    private fun setupRecyclerView() {
        // Each callback identifies the row by index and, for edits, by a field-name string that
        // updateWorkExperience and openDatePickerFor match on.
        adapter = WorkExperienceAdapter(
            onTextChangedListener = { index, field, value -> updateWorkExperience(index, field, value) },
            onSelectableClickListener = { index, field -> openDatePickerFor(index, field) },
            onDeleteClickListener = { index -> removeWorkExperience(index) },
            onAddClickListener = { addWorkExperience() }
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Hides the keyboard as soon as the user starts dragging the list, not when
                // scrolling settles.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard()
                }
            }
        })
    }

    private fun setupClickListeners() {
        // Save taps are throttled to one per second, so a double tap doesn't submit twice.
        binding.roundLayout.setOnClickListener(DebounceClickListener(binding.roundLayout, 1000, this))
    }

    private fun loadEntryFromIntent() {
        intent.extras?.let {
            employeeId = it.getLong("employeeId", 0)
            // originalEntry is a data-class copy of the same parcel, so it keeps the loaded row
            // list for later comparison.
            employeeEntry = it.getParcelable("employeeEntry")
            originalEntry = employeeEntry?.copy()
        }
    }

    fun loadWorkExperiences() {
        workExperiences.clear()
        employeeEntry?.workExperience?.let {
            workExperiences.addAll(it)
        }
        // Guarantees at least one editable row, even when the entry has no experiences or is
        // missing.
        if (workExperiences.isEmpty()) {
            addWorkExperience()
        }
        refreshAdapter()
    }

    fun addWorkExperience() {
        // The list is capped at five rows; a sixth add only shows a toast.
        if (workExperiences.size >= 5) {
            showToast("最多只能添加5个工作经历")
            return
        }
        workExperiences.add(EmployeeWorkExperience())
        refreshAdapter()
        // The 100 ms delay lets the RecyclerView take in the new row before scrolling to it.
        binding.recyclerView.postDelayed({
            scrollToBottom()
        }, 100)
    }

    private fun scrollToBottom() {
        binding.recyclerView.smoothScrollToPosition(adapter.itemCount - 1)
    }

    fun removeWorkExperience(index: Int) {
        // At least one row must remain, so the delete request is refused before any dialog opens.
        if (workExperiences.size <= 1) {
            Toast.makeText(this, "至少需要保留一条工作经历", Toast.LENGTH_SHORT).show()
            return
        }
        val dialog = DeleteConfirmDialog(this)
        dialog.setMessage("确定要删除吗？")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : TwoButtonDialogListener {
                override fun onLeftClick(dialog: BaseDialog) {}
                override fun onRightClick(dialog: BaseDialog) {
                    // The index is captured when delete is tapped and used only if the user
                    // confirms.
                    workExperiences.removeAt(index)
                    refreshAdapter()
                }
            })
        dialog.show()
    }

    fun updateWorkExperience(index: Int, field: String, value: String) {
        // Out-of-range indexes and unknown field names are ignored. Only the list is updated here;
        // the adapter is not refreshed, and date fields arrive through the pickers instead.
        if (index in workExperiences.indices) {
            val item = workExperiences[index]
            when (field) {
                "company" -> workExperiences[index] = item.copy(company = value)
                "department" -> workExperiences[index] = item.copy(department = value)
                "position" -> workExperiences[index] = item.copy(position = value)
                "workDescription" -> workExperiences[index] = item.copy(workDescription = value)
            }
        }
    }

    private fun openDatePickerFor(index: Int, field: String) {
        pendingIndex = index
        pendingField = field
        // Any field other than the two date names opens nothing.
        when (field) {
            "startDate" -> showStartDatePicker(index)
            "endDate" -> showEndDatePicker(index)
        }
    }

    fun showStartDatePicker(index: Int) {
        hideKeyboard()
        val item = workExperiences.getOrNull(index) ?: return
        val sdate = item.startDate
        val edate = item.endDate
        val calendar = Calendar.getInstance()
        val curr_Y = calendar.get(Calendar.YEAR)
        val curr_M = calendar.get(Calendar.MONTH) + 1
        val curr_D = calendar.get(Calendar.DAY_OF_MONTH)

        // The earliest selectable start date is January 1, fifty years before the current year.
        val minY = curr_Y - 50
        val minM = 1
        val minD = 1

        // Preselect the start date, falling back to the end date, then today
        val showSource = if (!sdate.isNullOrEmpty()) sdate else edate
        // A date string counts only if splitting on "-" gives exactly three parts. Each part that
        // doesn't parse as a number falls back to today's year, month or day on its own, so a
        // value like "YYYY-MM" shows today.
        val showParts = if (!showSource.isNullOrEmpty()) showSource.split("-").takeIf { it.size == 3 } else null
        val showY = showParts?.get(0)?.toIntOrNull() ?: curr_Y
        val showM = showParts?.get(1)?.toIntOrNull() ?: curr_M
        val showD = showParts?.get(2)?.toIntOrNull() ?: curr_D

        // The end date, if set, bounds the selectable start date
        val maxParts = if (!edate.isNullOrEmpty()) edate.split("-").takeIf { it.size == 3 } else null
        // Without a usable end date, the upper bound is December 31, fifty years ahead.
        val maxY = maxParts?.get(0)?.toIntOrNull() ?: (curr_Y + 50)
        val maxM = maxParts?.get(1)?.toIntOrNull() ?: 12
        val maxD = maxParts?.get(2)?.toIntOrNull() ?: 31

        startDatePicker = DatePickerHelper(
            this@ModifyWorkExperienceActivity, minY, maxY, minY, minM, minD, maxY, maxM, maxD
        ).apply {
            setDate(showY.toString(), showM.toString(), showD.toString())
            // The listener gets today's date as a fallback and the row index captured now, not
            // when a date is picked.
            setBirthdayListener(StartDatePickedListener(curr_Y, curr_M, curr_D, index))
            showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    fun showEndDatePicker(index: Int) {
        hideKeyboard()
        val item = workExperiences.getOrNull(index) ?: return
        val sdate = item.startDate
        val edate = item.endDate
        val calendar = Calendar.getInstance()
        val curr_Y = calendar.get(Calendar.YEAR)
        val curr_M = calendar.get(Calendar.MONTH) + 1
        val curr_D = calendar.get(Calendar.DAY_OF_MONTH)

        // The start date, if set, bounds the selectable end date
        val minParts = if (!sdate.isNullOrEmpty()) sdate.split("-").takeIf { it.size == 3 } else null
        // A usable start date becomes the earliest selectable end date; otherwise the bound is
        // January 1, fifty years back.
        val minY = minParts?.get(0)?.toIntOrNull() ?: (curr_Y - 50)
        val minM = minParts?.get(1)?.toIntOrNull() ?: 1
        val minD = minParts?.get(2)?.toIntOrNull() ?: 1

        // Preselect the end date, falling back to the start date, then today
        val showSource = if (!edate.isNullOrEmpty()) edate else sdate
        val showParts = if (!showSource.isNullOrEmpty()) showSource.split("-").takeIf { it.size == 3 } else null
        val showY = showParts?.get(0)?.toIntOrNull() ?: curr_Y
        val showM = showParts?.get(1)?.toIntOrNull() ?: curr_M
        val showD = showParts?.get(2)?.toIntOrNull() ?: curr_D

        // The end date has no upper limit other than fifty years ahead.
        val maxY = curr_Y + 50
        val maxM = 12
        val maxD = 31

        endDatePicker = DatePickerHelper(
            this@ModifyWorkExperienceActivity, minY, maxY, minY, minM, minD, maxY, maxM, maxD
        ).apply {
            setDate(showY.toString(), showM.toString(), showD.toString())
            setBirthdayListener(EndDatePickedListener(curr_Y, curr_M, curr_D, index))
            showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Turns the picker's year, month and day strings into a yyyy-MM-dd start date on the row that
     * opened it.
     */
    private inner class StartDatePickedListener(
        private val defaultYear: Int,
        private val defaultMonth: Int,
        private val defaultDay: Int,
        private val workIndex: Int
    ) : DatePickerHelper.DateSelectCallback {
        override fun onDateSelected(year: String, month: String, day: String) {
            // The 年, 月 and 日 suffixes are stripped before parsing, so "7月" becomes 7 and is
            // written as "07" by the format below. A part that still won't parse uses the date
            // captured when the picker opened.
            val cleanYear = year.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultYear
            val cleanMonth = month.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultMonth
            val cleanDay = day.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultDay
            val dateString = "%04d-%02d-%02d".format(cleanYear, cleanMonth, cleanDay)
            // If rows were removed after the picker opened, the index may now be past the end;
            // then nothing is written, but the picker is still dismissed.
            if (workIndex < workExperiences.size) {
                val item = workExperiences[workIndex]
                workExperiences[workIndex] = item.copy(startDate = dateString)
                adapter.setItems(workExperiences)
            }
            startDatePicker?.dismiss()
        }
    }

    /**
     * Same parsing and formatting as StartDatePickedListener, but it writes endDate.
     */
    private inner class EndDatePickedListener(
        private val defaultYear: Int,
        private val defaultMonth: Int,
        private val defaultDay: Int,
        private val workIndex: Int
    ) : DatePickerHelper.DateSelectCallback {
        override fun onDateSelected(year: String, month: String, day: String) {
            val cleanYear = year.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultYear
            val cleanMonth = month.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultMonth
            val cleanDay = day.replace("年", "").replace("月", "").replace("日", "").trim().toIntOrNull() ?: defaultDay
            val dateString = "%04d-%02d-%02d".format(cleanYear, cleanMonth, cleanDay)
            if (workIndex < workExperiences.size) {
                val item = workExperiences[workIndex]
                workExperiences[workIndex] = item.copy(endDate = dateString)
                adapter.setItems(workExperiences)
            }
            endDatePicker?.dismiss()
        }
    }

    fun refreshAdapter() {
        // The whole working list is passed each time a row is added, removed or changes its dates.
        adapter.setItems(workExperiences)
    }

    private fun showSaveError() {
        val message = "保存失败,请检查标注\"*\"的必填信息均已填写,再做保存!"
        val spannable = SpannableString(message)
        val redColor = Color.parseColor("#FFE30007")
        val textColor = Color.parseColor("#222222")

        // The red span covers the four characters of the leading "save failed" phrase.
        val saveIndex = message.indexOf("保存失败")
        if (saveIndex != -1) {
            spannable.setSpan(ForegroundColorSpan(redColor), saveIndex, saveIndex + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Only the first asterisk is colored, which marks the required-field symbol in the
        // sentence.
        val asteriskIndex = message.indexOf("*")
        if (asteriskIndex != -1) {
            spannable.setSpan(ForegroundColorSpan(redColor), asteriskIndex, asteriskIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spannable.setSpan(ForegroundColorSpan(textColor), 0, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The red spans are added again after the dark span, so they take precedence over it where
        // they overlap.
        saveIndex.takeIf { it != -1 }?.let {
            spannable.setSpan(ForegroundColorSpan(redColor), it, it + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        asteriskIndex.takeIf { it != -1 }?.let {
            spannable.setSpan(ForegroundColorSpan(redColor), it, it + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        binding.textView.text = spannable
        binding.textView.visibility = View.VISIBLE
    }

    private fun isFormValid(): Boolean {
        // Company, start date and end date are required on every row; department, position and
        // description may be empty. A single blank row fails the whole form.
        return workExperiences.all { item ->
            item.company.isNullOrEmpty() == false &&
                    item.startDate.isNullOrEmpty() == false &&
                    item.endDate.isNullOrEmpty() == false
        }
    }

    fun save() {
        if (!isFormValid()) {
            showSaveError()
            return
        }
        binding.textView.visibility = View.GONE
        // The entry gets the current rows before it is sent, and showEntrySaved later returns this
        // same entry.
        employeeEntry = employeeEntry?.copy(workExperience = workExperiences)
        // With no entry from the intent, nothing is sent and no feedback is shown.
        employeeEntry?.let {
            presenter.saveEmployeeEntry(it)
        }
    }

    private fun hasChanges(): Boolean {
        // Uses list equality, which compares rows in order by their fields, so reordering or any
        // changed field counts as a change. With no originalEntry, this is always true.
        return originalEntry?.workExperience != workExperiences
    }

    private fun showExitDialog() {
        // Checks again so that a direct call without changes still just closes the screen.
        if (hasChanges()) {
            val dialog = TwoButtonDialog(this)
            dialog.setTitle("确认退出吗？")
                .setMessage("如果退出，修改后的信息则不会保存！")
                .setRightButtonText("确定")
                .setLeftButtonText("取消")
                .setListener(object : TwoButtonDialogListener {
                    override fun onLeftClick(dialog: BaseDialog) {}
                    // Only the right-hand confirm button leaves; cancel keeps the edits on screen.
                    override fun onRightClick(dialog: BaseDialog) { finish() }
                })
            dialog.show()
        } else {
            finish()
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the root view's window token, so the keyboard closes whichever field has focus.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }
}
