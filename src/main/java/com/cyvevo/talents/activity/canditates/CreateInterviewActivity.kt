/*
 * Collects the details of a new interview for one candidate and passes them to
 * InterviewCreatePresenter. The candidate's id, round, name, phone and email come from the
 * launching Intent, while the contact person, phone and email start from the logged-in
 * UserSession. Interviewers and the contact person are chosen in other activities and come back
 * through onActivityResult with request codes 1001 and 1002; date and time come from bottom
 * popups. Each change to the interviewers, date or times reruns updateSubmitButton. Submitting
 * revalidates, and the presenter replies through onInterviewCreated, which closes with RESULT_OK,
 * or through showInterviewCreateError.
 */
package com.cyvevo.talents.activity.canditates

import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import appbar.AppBarOffsetListener

import com.google.android.material.appbar.AppBarLayout
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.InterviewerBean
import com.cyvevo.talents.databinding.ActivityCreateInterviewBinding
import com.cyvevo.talents.views.dialog.BaseDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog as ConfirmDialog
import com.cyvevo.talents.views.dialog.TwoButtonDialog
import com.jalvonor.common_lib.base.activity.BaseMvpActivity

import app.interview.view.RecordView

import click.getColor
import click.throttleClick

import listener.DialogActionListener
import listener.TwoButtonDialogListener as DialogButtonListener

import app.timepicker.BirthdayPickerPopup
import app.timepicker.TimeRangePopup

import presenter.InterviewCreatePresenter

import app.files.KeywordHighlighter
import app.files.UserSession

import java.util.Calendar

/**
 * 新增面试页面
 */
class CreateInterviewActivity : BaseMvpActivity<InterviewCreatePresenter>(), RecordView {

    /**
     * Assigned in createViewBinding, so other members may touch views only after the base class
     * has called it.
     */
    private lateinit var binding: ActivityCreateInterviewBinding

    // Intent参数
    private var candidateId: Long = 0L
    /**
     * Raw round number from the Intent extra "round", sent unchanged to the presenter and only
     * mapped to a label for display; it is 0 when the extra is missing.
     */
    private var interviewRound: Int = 0
    /**
     * Candidate name, phone and email from the Intent; a missing extra becomes an empty string,
     * and an empty email hides the candidate email row in updateEmailRow.
     */
    private var candidateName: String = ""
    private var candidatePhone: String = ""
    private var candidateEmail: String = ""

    // 面试官数据
    private val interviewers = mutableListOf<InterviewerBean>()

    // 选中的指定面试官(用于联系模块)
    private var selectedInterviewer: InterviewerBean? = null

    /**
     * Inflates the layout and keeps the binding in the field before returning it to the base
     * class.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityCreateInterviewBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Passes this activity as the RecordView, so the presenter's results arrive in
     * onInterviewCreated and showInterviewCreateError.
     */
    override fun createPresenter(): InterviewCreatePresenter {
        return InterviewCreatePresenter(appContext, this)
    }

    override fun initView() {
    }

    /**
     * 回调：操作成功
     */
    override fun onInterviewCreated() {
        // Reached after the presenter reports a created interview; RESULT_OK tells a caller that
        // started this screen for a result that the interview was saved.
        showToast("操作成功")
        setResult(RESULT_OK)
        finish()
    }

    /**
     * 回调：显示消息
     */
    override fun showInterviewCreateError(message: String) {
        // Every error message from the presenter is shown in the duplicate-time dialog rather than
        // as a toast.
        showDuplicateTimeDialog(message)
    }

    override fun init() {
        // Listeners are bound before the Intent is read, so the first updateSubmitButton runs on
        // the layout's initial texts with an empty interviewer list, which leaves the submit view
        // disabled and grey.
        setupStatusBar()

        bindListeners()
        // Shows the counter for the empty input, "0/200", before any typing.
        updateCharCount()

        // 初始状态：AppBarLayout展开，隐藏标题和返回按钮
        binding.boldTextThree.visibility = View.INVISIBLE
        binding.imageTwo.visibility = View.INVISIBLE
        // Matches the EXPANDED branch of the app bar listener, so the toolbar looks right before
        // the bar reports any state.
        binding.toolbar.setBackgroundColor(getColor(appContext, R.color.custom_bg))
        binding.toolbar.elevation = 0f

        // 确保relativeLayout在toolbar之上
        binding.relativeLayout.bringToFront()

        // 读取Intent参数
        loadIntentExtras()
    }

    /**
     * 读取Intent参数
     */
    private fun loadIntentExtras() {
        // Each missing extra falls back to 0 or an empty string; the safe call skips all five
        // assignments when there is no Intent.
        intent?.let {
            candidateId = it.getLongExtra("candidateId", 0L)
            interviewRound = it.getIntExtra("round", 0)
            candidateName = it.getStringExtra("name") ?: ""
            candidatePhone = it.getStringExtra("phone") ?: ""
            candidateEmail = it.getStringExtra("email") ?: ""
        }

        // 填充候选人信息
        binding.textTwo.text = candidateName
        binding.textThree.text = candidatePhone
        // For a non-empty email, updateEmailRow sets this text again and also gives it the dark
        // color.
        binding.textOne.text = candidateEmail

        // 根据interviewRound填充对应面试
        when (interviewRound) {
            // Round value 2 shows "一面" and 3 shows "二面"; 4 or any other value, including the
            // default 0, shows "三面".
            2 -> binding.textEleven.text = "一面"
            3 -> binding.textEleven.text = "二面"
            4 -> binding.textEleven.text = "三面"
            else -> binding.textEleven.text = "三面"
        }

        // 获取用户登录信息
        loadCurrentUserInfo()

        // 更新邮件非必填项显示状态
        updateEmailRow()
    }

    /**
     * 绑定监听器
     */
    private fun bindListeners() {
        // 内容输入框字数统计
        binding.contentInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs after every edit, so pasted or deleted text also updates the counter.
            override fun afterTextChanged(s: Editable) {
                updateCharCount()
            }
        })

        binding.roundLayout.throttleClick(1000L) {
            onRoundLayoutClicked()
        }

        // 返回按钮
        binding.imageOne.throttleClick(1000L) {
            showExitConfirmDialog()
        }

        // 返回按钮（折叠状态下显示）
        binding.imageTwo.throttleClick(1000L) {
            // Goes through the same unsaved-input check as imageOne and back.
            showExitConfirmDialog()
        }

        // 面试官选择
        binding.linearTwo.throttleClick(1000L) {
            // Sends a copy of the current interviewer list so the picker can pre-check it; in
            // onActivityResult, code 1001 replaces the whole list with the returned one.
            val intent = Intent(appContext, InterviewerSelectActivity::class.java)
            // 传递当前已选的面试官列表
            intent.putParcelableArrayListExtra("selectedInterviewers", ArrayList(interviewers))
            startActivityForResult(intent, 1001)
        }

        // 联系模块(指定面试官)
        binding.linearThree.throttleClick(1000L) {
            // Picks the single contact person. A contact that is already chosen is sent as a
            // one-element list, and under code 1002 the first returned entry becomes the new
            // contact.
            val intent = Intent(appContext, InterviewContactSelectActivity::class.java)
            // 如果已选面试官，默认选中
            selectedInterviewer?.let {
                val singleList = arrayListOf(it)
                intent.putParcelableArrayListExtra("selectedInterviewers",  ArrayList(singleList))
            }
            startActivityForResult(intent, 1002)
        }

        // 面试日期选择
        binding.linearFour.throttleClick(1000L) {
            showDatePicker()
        }

        binding.textNine.throttleClick(1000L) {
            // Both time rows open the same range popup, which returns start and end together; the
            // flag only decides which time seeds the picker's wheels.
            showTimePicker(true)  // 点击开始时间，设置开始时间
        }

        binding.textEight.throttleClick(1000L) {
            showTimePicker(false)  // 点击结束时间，设置结束时间
        }

        updateSubmitButton()

        // 确认提交按钮
        binding.roundLayout.setOnClickListener {
            // This listener is set after the throttled one on the same view. submitInterview runs
            // validateForm again, so the form is rechecked even though the view is enabled only
            // when the required fields are filled.
            submitInterview()
        }

        // 初始化提交按钮状态
        updateSubmitButton()

        // 监听AppBarLayout滚动
        binding.appBar.addOnOffsetChangedListener(object : AppBarOffsetListener() {
            // The collapsed state shows the compact title and second back icon on a white, raised
            // toolbar. Expanded and every in-between state hide them, restore the flat background
            // and bring relativeLayout back in front.
            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarOffsetListener.State) {
                when (state) {
                    AppBarOffsetListener.State.EXPANDED -> {
                        // 展开状态：隐藏标题和返回按钮
                        binding.boldTextThree.visibility = View.INVISIBLE
                        binding.imageTwo.visibility = View.INVISIBLE
                        binding.toolbar.setBackgroundColor(getColor(appContext, R.color.custom_bg))
                        binding.toolbar.elevation = 0f
                        // 恢复relativeLayout在toolbar之上
                        binding.relativeLayout.bringToFront()
                    }
                    AppBarOffsetListener.State.COLLAPSED -> {
                        // 折叠状态：显示标题和返回按钮
                        binding.boldTextThree.visibility = View.VISIBLE
                        binding.imageTwo.visibility = View.VISIBLE
                        binding.toolbar.setBackgroundColor(getColor(appContext, R.color.white))
                        // Elevation 8f casts a shadow only while collapsed; the other branches
                        // reset it to 0f.
                        binding.toolbar.elevation = 8f
                    }
                    else -> {
                        // 中间状态：隐藏标题和返回按钮
                        binding.boldTextThree.visibility = View.INVISIBLE
                        binding.imageTwo.visibility = View.INVISIBLE
                        binding.toolbar.setBackgroundColor(getColor(appContext, R.color.custom_bg))
                        binding.toolbar.elevation = 0f
                        // 恢复relativeLayout在toolbar之上
                        binding.relativeLayout.bringToFront()
                    }
                }
            }
        })
    }

    /**
     * roundLayout的防抖点击回调（该监听随后会被提交点击监听替换）
     */
    private fun onRoundLayoutClicked() {
    }

    /**
     * 显示退出确认弹窗
     * 只有在有输入内容时才弹出，没有内容时直接返回
     */
    private fun showExitConfirmDialog() {
        // 检查是否有任何输入内容
        val hasInput = hasUnsavedInput()

        // With nothing typed or changed, the screen closes at once and no dialog is shown.
        if (!hasInput) {
            // 没有输入内容，直接返回，不弹窗
            finish()
            return
        }

        // 有输入内容，弹出确认弹窗
        TwoButtonDialog(this)
            .setTitle("确认退出吗？")
            .setMessage("退出后，填写的面试信息将不会保留。")
            .setRightButtonText("确定")
            .setLeftButtonText("取消")
            .setListener(object : DialogButtonListener {
                override fun onConfirm(dialog: BaseDialog) {
                    // Leaving drops everything entered; nothing is saved before finish.
                    finish()
                }

                override fun onCancel(dialog: BaseDialog) {
                    // 取消按钮：不做处理
                }
            }).show()
    }

    /**
     * 检查是否有未保存的输入内容
     * @return true表示有输入内容，false表示没有
     */
    private fun hasUnsavedInput(): Boolean {
        // 1. 检查面试内容是否有输入
        val contentText = binding.contentInput.text.toString().trim()
        // The checks run in order and return at the first difference; content is trimmed, so
        // whitespace alone does not count as input.
        if (contentText.isNotEmpty()) {
            return true
        }

        // 2. 检查联系人邮箱是否有修改
        val userSession = UserSession.getLoginData()
        // The email counts as changed when the trimmed input differs from the session email it was
        // filled with in loadCurrentUserInfo; the session value itself is not trimmed.
        val currentEmail = binding.titleInput.text.toString().trim()
        val initialEmail = if (userSession.user.email.isNotEmpty()) userSession.user.email else ""
        if (currentEmail != initialEmail) {
            return true
        }

        // 3. 检查面试官文本是否非空
        if(   binding.textFive.text.toString().isNotEmpty() ){
            return true
        }

        // 4. 检查面试日期文本是否非空
        if(   binding.textSeven.text.toString().isNotEmpty() ){
            return true
        }

        // 5. 检查开始时间文本是否非空
        if(   binding.textNine.text.toString().isNotEmpty() ){
            return true
        }

        // 6. 检查结束时间文本是否非空
        if( binding.textEight.text.toString().isNotEmpty() ){
            return true
        }

        // 7. 检查指定面试官是否已改为其他用户
        val selectedUserId = this@CreateInterviewActivity.selectedInterviewer?.userId
        // A null contact, or a contact with the logged-in user's own id, counts as unchanged; any
        // other id counts as unsaved input.
        if (selectedUserId != null && selectedUserId != userSession.user.userId) {
            return true
        }

        return false
    }

    /**
     * 校验表单 - 返回true表示校验通过，false表示校验失败并弹出toast提示
     */
    private fun validateForm(): Boolean {
        // 1. 校验面试官已选择
        if (interviewers.isEmpty()) {
            // Validation stops at the first failure, so at most one toast is shown per submit
            // attempt.
            Toast.makeText(appContext, "请选择面试官", Toast.LENGTH_SHORT).show()
            return false
        }

        // 2. 校验面试日期已选择
        val dateText = binding.textSeven.text.toString()
        // A text equal to the placeholder string resource counts as not chosen, the same test that
        // updateSubmitButton uses.
        if (dateText.isEmpty() || dateText == getString(R.string.please_select)) {
            Toast.makeText(appContext, "请选择面试日期", Toast.LENGTH_SHORT).show()
            return false
        }

        // 3. 校验开始时间已选择
        val startTimeText = binding.textNine.text.toString()
        if (startTimeText.isEmpty() || startTimeText == getString(R.string.interview_please_select_start_time)) {
            Toast.makeText(appContext, "请选择开始时间", Toast.LENGTH_SHORT).show()
            return false
        }

        // 4. 校验结束时间已选择
        val endTimeText = binding.textEight.text.toString()
        if (endTimeText.isEmpty() || endTimeText == getString(R.string.interview_please_select_end_time)) {
            Toast.makeText(appContext, "请选择结束时间", Toast.LENGTH_SHORT).show()
            return false
        }
        // 5. 校验联系人邮件格式
        if (!validateEmail()) {
            // The contact email is the only optional field checked here, and validateEmail shows
            // its own toast.
            return false
        }
        return true
    }

    /**
     * 更新提交按钮状态
     * 当必填项都填写后才高亮显示按钮
     */
    private fun updateSubmitButton() {
        // Uses the same four conditions as validateForm steps 1 to 4 but leaves out the email
        // check, so an enabled button can still be stopped at submit by a badly formed email.
        val hasInterviewer = interviewers.isNotEmpty()
        val hasDate = binding.textSeven.text.toString().isNotEmpty() && binding.textSeven.text.toString() != getString(R.string.please_select)
        val hasStartTime = binding.textNine.text.toString().isNotEmpty() && binding.textNine.text.toString() != getString(R.string.interview_please_select_start_time)
        val hasEndTime = binding.textEight.text.toString().isNotEmpty() && binding.textEight.text.toString() != getString(R.string.interview_please_select_end_time)

        val isValid = hasInterviewer && hasDate && hasStartTime && hasEndTime
        // Enabled and clickable follow the same flag, and the background color is the only visual
        // sign of the state.
        binding.roundLayout.isEnabled = isValid
        binding.roundLayout.isClickable = isValid

        // 根据是否可点击设置背景色
        if (isValid) {
            binding.roundLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.submit_btn_enabled))
        } else {
            binding.roundLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.gray_888888))
        }
    }

    /**
     * 提交面试安排
     */
    private fun submitInterview() {
        if (!validateForm()) {
            return
        }

        // The times are sent as shown in the views, expected in the "HH:mm" form that
        // showTimePicker parses, and are joined to the date in buildInterviewTime.
        val startTime = binding.textNine.text.toString()
        val endTime = binding.textEight.text.toString()
        // Empty content is sent as null rather than as an empty string.
        val content = binding.contentInput.text.toString().trim()
        val selectedInterviewer = this.selectedInterviewer
        // The contact id and phone come from the chosen contact and are null when none is set. The
        // contact email comes from the editable input instead, so a hand-edited address is what
        // gets sent.
        val userId =  selectedInterviewer?.userId
        val phonenumber =  selectedInterviewer?.phonenumber
        val interviewerEmail = binding.titleInput.text.toString().trim()
        // 调用Presente层
        presenter.createInterview(
            jobCandidateId = candidateId,
            round = interviewRound,
            interviewers = interviewers,
            interviewBeginTime = buildInterviewTime(startTime),
            interviewEndTime = buildInterviewTime(endTime),
            interviewContactUser = userId,
            interviewContactUserPhone = phonenumber,
            interviewContactUserEmail = interviewerEmail,
            content = content.ifEmpty { null }
        )
    }

    /**
     * 构建面试时间字符串
     */
    private fun buildInterviewTime(timeStr: String): String {
        // Relies on the "yyyy年MM月dd日" layout written by the date popup. For "YYYY年MM月DD日" with
        // timeStr "10:00", the index ranges 0..3, 5..6 and 8..9 give "YYYY-MM-DD 10:00:00". A
        // shorter text makes substring throw.
        val dateStr = binding.textSeven.text.toString()
        val year = dateStr.substring(0, 4)
        val month = dateStr.substring(5, 7)
        val day = dateStr.substring(8, 10)
        // Appends ":00" for seconds, so timeStr must hold hours and minutes only.
        return "$year-$month-$day $timeStr:00"
    }

    /**
     * 获取用户登录信息
     */
    private fun loadCurrentUserInfo() {
        // Fills the contact section from the logged-in user; hasUnsavedInput later compares the
        // email and contact id against these same session values.
        val userSession = UserSession.getLoginData()

        // 手机号和姓名从登录信息获取
        binding.textFour.text = userSession.user.phonenumber
        // The text views take the session values directly, and the contact bean built below
        // defaults to the same user. Its short name is the nickname, or the last two characters of
        // the user name when the nickname is empty, so "abcd" gives "cd".
        binding.textSix.text = userSession.user.nickName

        // 邮箱从登录信息获取，用户可编辑
        binding.titleInput.setText(if (userSession.user.email.isNotEmpty()) userSession.user.email else "")

        // 初始化选中的面试官(用于联系模块)
        selectedInterviewer =     InterviewerBean(
            id = userSession.user.userId,
            name = userSession.user.userName,
            shortName = if (userSession.user.nickName.isNotEmpty()) userSession.user.nickName else userSession.user.userName.takeLast(2),
            department = userSession.user.deptName,
            color = "#E30007",
            phonenumber = userSession.user.phonenumber,
            email = userSession.user.email
        )
    }

    /**
     * 邮件非必填项标题：根据邮箱值显示/隐藏
     */
    private fun updateEmailRow() {
        val emailValue = candidateEmail

        // An empty candidate email hides both the row and its placeholder view with GONE, so they
        // take up no space.
        if (emailValue.isNotEmpty()) {
            // 候选人邮箱不为空：显示非必填项标题
            binding.placeholderView.visibility = View.VISIBLE
            binding.linearOne.visibility = View.VISIBLE
            binding.textOne.text = emailValue
            binding.textOne.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
        } else {
            // 候选人邮箱为空：隐藏非必填项标题
            binding.placeholderView.visibility = View.GONE
            binding.linearOne.visibility = View.GONE
        }
    }

    /**
     * 更新面试官文本
     */
    private fun updateInterviewersText() {
        // An empty list restores the placeholder and its grey color, so the row reads as
        // unselected again.
        if (interviewers.isEmpty()) {
            binding.textFive.text = getString(R.string.please_select)
            binding.textFive.setTextColor(ContextCompat.getColor(appContext, R.color.midtext_888888))
        } else {
            // 以、分隔展示面试官昵称
            val names = interviewers.joinToString("、") { it.nickName }
            // Nicknames are joined with "、", so two interviewers A and B show as "A、B".
            binding.textFive.text = names
            binding.textFive.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
        }
    }

    /**
     * 更新指定面试官显示信息（联系模块）
     */
    private fun updateInterviewerView() {
        // A contact replaces the name, phone and email fields. The email input is overwritten even
        // when the new contact has no email, which clears it.
        selectedInterviewer?.let {
            // 回显到指定面试官容器
            binding.textSix.text = it.nickName
            binding.textSix.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
            // 手机号使用接口返回值，空白则显示占位文字
            binding.textFour.text = it.phonenumber.ifEmpty { getString(R.string.please_select) }

            // 邮箱回显到邮箱输入框
            if (it.email.isNotEmpty()) {
                binding.titleInput.setText(it.email)
            } else {
                binding.titleInput.setText("")
            }
        } ?: run {
            // 未选择：清理显示
            binding.textSix.text = getString(R.string.please_select)
            // With no contact, the email input is left as it was.
            binding.textSix.setTextColor(ContextCompat.getColor(appContext, R.color.midtext_888888))
            binding.textFour.text = getString(R.string.please_select)
        }
    }

    /**
     * 面试时间重复弹窗
     * @param message 弹窗内容，由接口返回的 msg
     */
    private fun showDuplicateTimeDialog(message: String) {
        // 构建带姓名高亮的内容：匹配"面试官 X在"中的姓名X，使用主题色 text883333FF
        val finalMessage: CharSequence = run {
            // Matches "面试官", whitespace, a run of non-space characters taken as the name,
            // whitespace, then "在". The name is then searched with one space on each side, so the
            // first spaced occurrence is highlighted.
            val regex = Regex("面试官\\s+([^\\s]+)\\s+在")
            val match = regex.find(message)
            if (match != null) {
                val name = match.groupValues[1]
                val target = " $name "
                // When the highlighter returns null, the plain message is shown unchanged.
                KeywordHighlighter.highlightFirstMatch(this, message, target, R.color.text883333FF)
                    ?: message
            } else {
                message
            }
        }
        // Only the right button gets text. Confirming just dismisses the dialog and keeps the form
        // as it was, so the times can be changed and submitted again.
        ConfirmDialog(this)
            .setTitle("面试时间重复")
            .setMessage(finalMessage)
            .setRightButtonText("我知道了")
            .setListener(object : DialogActionListener {
                override fun onConfirm(dialog: com.cyvevo.talents.views.dialog.BaseDialog) {
                    // 点击确认后关闭弹窗，不做额外操作
                    dialog.dismiss()
                }

            })
            .show()
    }

    /**
     * 更新字符统计
     */
    private fun updateCharCount() {
        // The counter text is "count/200". For 37 characters, countLength is 2, so indices 0..2
        // get the dark color and 2..6, the "/200" part, get grey.
        val count = binding.contentInput.length()

        // 创建一个 SpannableString
        val spannableString = SpannableString("$count/200")

        // 设置 count 部分的字体颜色
        val countLength = count.toString().length
        val countColor = getColor(appContext, R.color.black_333333)
        spannableString.setSpan(
            ForegroundColorSpan(countColor),
            0,
            countLength,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 设置 "/200" 部分的字体颜色
        val maxColor = Color.parseColor("#999999")
        spannableString.setSpan(
            ForegroundColorSpan(maxColor),
            countLength,
            spannableString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.textTen.text = spannableString
    }

    /**
     * 显示日期选择器
     */
    private fun showDatePicker() {
        // Defaults to today; Calendar.MONTH is zero-based, hence the +1.
        var currentYear = Calendar.getInstance().get(Calendar.YEAR)
        var currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1
        var currentDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        // 从当前选中日期中提取值
        val currentDateText = binding.textSeven.text.toString()
        // Year, month and day are read separately from their "年", "月" and "日" parts, so a missing
        // part keeps today's value; any exception is logged, and values not yet replaced stay as
        // today's.
        if (currentDateText.isNotEmpty() && currentDateText != getString(R.string.please_select)) {
            try {
                // 简单解析中文日期格式，例如：yyyy年MM月dd日
                val yearMatch = Regex("(\\d{4})年").find(currentDateText)
                val monthMatch = Regex("(\\d{1,2})月").find(currentDateText)
                val dayMatch = Regex("(\\d{1,2})日").find(currentDateText)

                if (yearMatch != null) currentYear = yearMatch.groupValues[1].toInt()
                if (monthMatch != null) currentMonth = monthMatch.groupValues[1].toInt()
                if (dayMatch != null) currentDay = dayMatch.groupValues[1].toInt()
            } catch (e: Exception) {
                Log.e("CreateInterview", "解析日期失败，使用当前日期", e)
            }
        }

        val birthdayPicker = BirthdayPickerPopup(appContext)
        // 设置当前日期的值
        birthdayPicker.setDate(
            currentYear.toString(),
            currentMonth.toString(),
            currentDay.toString()
        )
        // The listener is attached after the popup is shown.
        birthdayPicker.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        birthdayPicker.setBirthdayListener(object : BirthdayPickerPopup.BirthdayPickedListener {
            override fun onDateSelected(year: String, month: String, day: String) {
                // 解析数值
                val y = year.replace("年", "").toInt()
                // The popup returns each part with its 年, 月 or 日 suffix. Stripping the suffixes
                // and padding month and day to two digits gives the fixed layout that
                // buildInterviewTime slices by index.
                val m = month.replace("月", "").toInt()
                val d = day.replace("日", "").toInt()

                // 月份和日期补齐两位数
                binding.textSeven.text = String.format("%d年%02d月%02d日", y, m, d)

                binding.textSeven.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
                // The date is one of the four required fields, so the button state is rechecked.
                updateSubmitButton()            }

        })
    }

    /**
     * 显示时间选择器
     * @param isStartTime true=选择开始时间, false=选择结束时间
     */
    private fun showTimePicker(isStartTime: Boolean) {
        // 从当前已选时间中提取小时和分钟，分别解析
        var currentStartHour: Int
        var currentStartMinute: Int
        var currentEndHour: Int
        var currentEndMinute: Int

        // 1. 解析当前已选的开始时间
        val currentStartTime = binding.textNine.text.toString()
        // The start time falls back to 10:00, and the end time below to 11:00, when the text is
        // empty, equals the literal prompt, does not split into exactly two ":"-separated parts,
        // or is not numeric.
        if (currentStartTime.isNotEmpty() && currentStartTime != "请选择开始时间") {
            try {
                val parts = currentStartTime.split(":")
                if (parts.size == 2) {
                    currentStartHour = parts[0].toInt()
                    currentStartMinute = parts[1].toInt()
                } else {
                    currentStartHour = 10
                    currentStartMinute = 0
                }
            } catch (e: Exception) {
                currentStartHour = 10
                currentStartMinute = 0
            }
        } else {
            currentStartHour = 10
            currentStartMinute = 0
        }

        // 2. 解析当前已选的结束时间
        val currentEndTime = binding.textEight.text.toString()
        if (currentEndTime.isNotEmpty() && currentEndTime != "请选择结束时间") {
            try {
                val parts = currentEndTime.split(":")
                if (parts.size == 2) {
                    currentEndHour = parts[0].toInt()
                    currentEndMinute = parts[1].toInt()
                } else {
                    currentEndHour = 11
                    currentEndMinute = 0
                }
            } catch (e: Exception) {
                currentEndHour = 11
                currentEndMinute = 0
            }
        } else {
            currentEndHour = 11
            currentEndMinute = 0
        }

        // 3. 根据 isStartTime 选择使用开始时间还是结束时间
        val selectedHour = if (isStartTime) currentStartHour else currentEndHour
        // Only the time of the tapped row seeds the picker; the other time is still passed below
        // as part of the range.
        val selectedMinute = if (isStartTime) currentStartMinute else currentEndMinute

        val timeRangePicker = TimeRangePopup(appContext)
        // 传入当前时间
        timeRangePicker.setCurrentTime(
            selectedHour.toString(),
            selectedMinute.toString(),
            "1"
        )
        // 设置当前选择的是开始时间还是结束时间
        timeRangePicker.startSelected = isStartTime
        val startTimeText = binding.textNine.text.toString()
        val endTimeText = binding.textEight.text.toString()
        // 4. 构建时间范围（开始时间 - 结束时间）
        val startTime = if (startTimeText.isNotEmpty() && startTimeText != "请选择开始时间") startTimeText else "10:00"
        // The range given to the popup uses the same 10:00 and 11:00 fallbacks as the parsing
        // above.
        val endTime = if (endTimeText.isNotEmpty() && endTimeText != "请选择结束时间") endTimeText else "11:00"
        timeRangePicker.setTimeRange(startTime, endTime)

        timeRangePicker.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        timeRangePicker.setBirthdayListener(object :
            TimeRangePopup.OnTimeRangeListener {
            // The popup returns both ends, so tapping either row can update both texts.
            override fun onTimeRangeSelected(startTime: String, endTime: String) {
                // 设置开始时间和结束时间
                binding.textNine.text = startTime
                binding.textEight.text = endTime
                // 更新显示
                binding.textNine.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
                binding.textEight.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
                // Start and end times are both required fields, so the button state is rechecked.
                updateSubmitButton()
            }
        })
    }

    /**
     * 表单校验：邮箱格式
     */
    private fun validateEmail(): Boolean {
        val input = binding.titleInput.text
        val regex = Regex("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
        if (input == null || input.isEmpty()) return true
        if (!regex.matches(input)) {
            showToast("联系人邮箱格式不正确")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Results with any other request code are ignored.
        when (requestCode) {
            1001 -> {
                // A cancelled picker or a missing list leaves the interviewers unchanged; an empty
                // returned list clears them and disables submit.
                if (resultCode == RESULT_OK) {
                    val result = data?.getParcelableArrayListExtra<InterviewerBean>("selectedInterviewers")
                    result?.let {
                        interviewers.clear()
                        interviewers.addAll(it)
                        updateInterviewersText()
                        updateSubmitButton()
                    }
                }
            }
            1002 -> {
                if (resultCode == RESULT_OK && data != null) {
                    val result = data.getParcelableArrayListExtra<InterviewerBean>("selectedInterviewers")
                    // Only the first returned entry is used, and a null or empty result keeps the
                    // current contact.
                    if (!result.isNullOrEmpty()) {
                        selectedInterviewer = result.first()
                        updateInterviewerView()
                    }
                }
            }
            // The returned date text is stored as given. Submission slices it by index, so it must
            // follow the same layout as the date popup's output.
            1003 -> {
                if (resultCode == RESULT_OK) {
                    // Handle date selection
                    data?.getStringExtra("selectedDate")?.let {
                        binding.textSeven.text = it
                        binding.textSeven.setTextColor(ContextCompat.getColor(appContext, R.color.black_333333))
                        updateSubmitButton()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        // System back goes through the same unsaved-input check as the back icons; the base
        // implementation is not called, so the screen closes only through finish.
        showExitConfirmDialog()
    }

    companion object
}
