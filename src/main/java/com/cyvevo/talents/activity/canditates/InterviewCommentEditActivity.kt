/*
 * Shows a form for editing an existing interview comment, with a conclusion, a score from 1 to 5,
 * free text and a link, then sends it through the presenter. Startup runs in a fixed order: the
 * layout is inflated, the intent extras are read into fields, the widgets are set from those
 * fields, and only then are listeners attached. Clicks and typing keep the `result` and `score`
 * fields and the submit button's enabled state in sync. Submitting disables the button until the
 * presenter calls back through `ConfirmView`, either to re-enable it on error or to notify
 * listeners and close on success.
 */
package com.cyvevo.talents.activity.canditates

import android.app.Activity
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.Checkable
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import com.cyvevo.talents.R
import com.cyvevo.talents.bean.InterviewCommentBean
import com.cyvevo.talents.databinding.ActivityInputCommentBinding
import com.cyvevo.talents.event.RefreshCandidateDetailEvent
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import app.interview.view.ConfirmView
import click.ClickThrottle as CommonExt
import presenter.InterviewCommentPresenter
import util.StringUtils as StringChecker

class InterviewCommentEditActivity : BaseMvpActivity<InterviewCommentPresenter>(), ConfirmView {

    /**
     * Assigned in createViewBinding, so every other method here depends on that having run first.
     */
    private lateinit var binding: ActivityInputCommentBinding

    private var commentId: Long = 0L
    private var jobCandidateId: Long = 0L
    private var round: Int = 1
    private var type: Int = 1
    /**
     * 0 and 1 are the two conclusions; -1, or any other value, means none is chosen and blocks
     * submission.
     */
    private var result: Int = -1
    /**
     * 0 means no score is chosen; the five score buttons set 1 to 5.
     */
    private var score: Int = 0
    /**
     * Score received from the intent; restoreFormState copies it into `score`.
     */
    private var initialScore: Int = 0
    private var content: String = ""
    private var interviewUrl: String = ""

    /**
     * Stores the inflated binding in the field before returning it, so later calls such as init
     * can reach the views.
     */
    override fun createViewBinding(): ViewBinding {
        binding = ActivityInputCommentBinding.inflate(layoutInflater)
        return binding
    }

    /**
     * Extras must be read before the form is restored, and listeners are added last so restoring
     * the text does not trigger the TextWatcher.
     */
    override fun init() {
        binding.titleText.text = "修改面评"

        readIntentExtras()
        restoreFormState()
        bindListeners()
    }

    /**
     * Sends the event to the window first and falls back to onTouchEvent, without calling
     * super.dispatchTouchEvent, so no superclass dispatch logic runs.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (window.superDispatchTouchEvent(ev)) return true
        return onTouchEvent(ev)
    }

    override fun createPresenter(): InterviewCommentPresenter = InterviewCommentPresenter(appContext, this)

    override fun initView() {
    }

    /**
     * Leaves every field at its declared default when there are no extras, and fills any missing
     * key from the default given in each get call.
     */
    private fun readIntentExtras() {
        intent.extras?.let { b ->
            commentId = b.getLong("commentId", 0L)
            round = b.getInt("round", 1)
            jobCandidateId = b.getLong("jobCandidateId", 0L)
            type = b.getInt("type", 1)
            result = b.getInt("result", -1)
            initialScore = b.getInt("score", 0)
            content = b.getString("content", "")
            interviewUrl = b.getString("interviewUrl", "")
        }
    }

    /**
     * Selects either the first or the second result group to match `result`, clears both for any
     * other value, then fills the score buttons and text fields.
     */
    private fun restoreFormState() {
        // 恢复结果选择
        when (result) {
            1 -> {
                binding.layoutSecond.isSelected = true
                binding.imageThird.isSelected = true
                binding.textThree.isSelected = true
                binding.layoutFirst.isSelected = false
                binding.imageSecond.isSelected = false
                binding.textTwo.isSelected = false
            }
            0 -> {
                binding.layoutFirst.isSelected = true
                binding.textTwo.isSelected = true
                binding.imageSecond.isSelected = true
                binding.layoutSecond.isSelected = false
                binding.imageThird.isSelected = false
                binding.textThree.isSelected = false
            }
            else -> { // 未选择
                binding.layoutFirst.isSelected = false
                binding.textTwo.isSelected = false
                binding.imageSecond.isSelected = false
                binding.layoutSecond.isSelected = false
                binding.imageThird.isSelected = false
                binding.textThree.isSelected = false
            }
        }

        // 恢复得分选择
        score = initialScore
        updateScoreButtons()

        // 恢复文本
        if (content.isNotEmpty()) {
            binding.editText.setText(content)
            // The watcher is not attached yet, so the counter has to be refreshed by hand after
            // setText.
            updateCharCount()
        }
        if (interviewUrl.isNotEmpty()) {
            binding.urlEditText.setText(interviewUrl)
        }

        // 更新字数和按钮状态
        updateCharCount()
        updateSubmitState()
    }

    /**
     * Each click handler ignores a repeat within 1000 ms of that view's last accepted click, using
     * a per-view timestamp stored through CommonExt.
     */
    private fun bindListeners() {
        // 结果按钮，1000 毫秒内的重复点击被忽略
        val layoutFirst: View = binding.layoutFirst
        layoutFirst.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The `is Checkable` test skips the time check for checkable views, so those views
            // accept every click.
            if (currentTimeMillis - CommonExt.getLastClickTime(layoutFirst) > 1000L || layoutFirst is Checkable) {
                CommonExt.setLastClickTime(layoutFirst, currentTimeMillis)
                binding.layoutFirst.isSelected = true
                binding.textTwo.isSelected = true
                binding.imageSecond.isSelected = true
                binding.layoutSecond.isSelected = false
                binding.imageThird.isSelected = false
                binding.textThree.isSelected = false
                // The first result group stands for 0 and the second for 1, matching the cases in
                // restoreFormState.
                result = 0
            }
        }
        val layoutSecond: View = binding.layoutSecond
        layoutSecond.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(layoutSecond) > 1000L || layoutSecond is Checkable) {
                CommonExt.setLastClickTime(layoutSecond, currentTimeMillis)
                binding.layoutFirst.isSelected = false
                binding.textTwo.isSelected = false
                binding.imageSecond.isSelected = false
                binding.layoutSecond.isSelected = true
                binding.imageThird.isSelected = true
                binding.textThree.isSelected = true
                result = 1
            }
        }

        // 评分按钮
        val textFour: View = binding.textFour
        textFour.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(textFour) > 1000L || textFour is Checkable) {
                CommonExt.setLastClickTime(textFour, currentTimeMillis)
                score = 1
                updateScoreButtons()
            }
        }
        val textFive: View = binding.textFive
        textFive.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(textFive) > 1000L || textFive is Checkable) {
                CommonExt.setLastClickTime(textFive, currentTimeMillis)
                score = 2
                updateScoreButtons()
            }
        }
        val textSix: View = binding.textSix
        textSix.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(textSix) > 1000L || textSix is Checkable) {
                CommonExt.setLastClickTime(textSix, currentTimeMillis)
                score = 3
                updateScoreButtons()
            }
        }
        val textSeven: View = binding.textSeven
        textSeven.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(textSeven) > 1000L || textSeven is Checkable) {
                CommonExt.setLastClickTime(textSeven, currentTimeMillis)
                score = 4
                updateScoreButtons()
            }
        }
        val textEight: View = binding.textEight
        textEight.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(textEight) > 1000L || textEight is Checkable) {
                CommonExt.setLastClickTime(textEight, currentTimeMillis)
                score = 5
                updateScoreButtons()
            }
        }

        // 文本输入
        binding.editText.addTextChangedListener(object : TextWatcher {
            // On each edit, the submit button's enabled state and the counter are recomputed from
            // the current text.
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
                updateCharCount()
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })

        // 提交按钮
        val submitButton: View = binding.roundLayout
        submitButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(submitButton) > 1000L || submitButton is Checkable) {
                CommonExt.setLastClickTime(submitButton, currentTimeMillis)
                submitComment()
            }
        }

        // 返回按钮
        val imageFirst: View = binding.imageFirst
        imageFirst.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - CommonExt.getLastClickTime(imageFirst) > 1000L || imageFirst is Checkable) {
                CommonExt.setLastClickTime(imageFirst, currentTimeMillis)
                finish()
            }
        }
    }

    /**
     * Exactly one button is selected when score is 1 to 5, and none when it is 0.
     */
    private fun updateScoreButtons() {
        binding.textFour.isSelected = score == 1
        binding.textFive.isSelected = score == 2
        binding.textSix.isSelected = score == 3
        binding.textSeven.isSelected = score == 4
        binding.textEight.isSelected = score == 5
    }

    /**
     * Trims the text before checking it, so text made only of whitespace keeps the button disabled
     * and grey.
     */
    private fun updateSubmitState() {
        val textLength = binding.editText.text.toString().trim().length
        if (textLength > 0) {
            binding.roundLayout.isEnabled = true
            binding.roundLayout.setBackgroundColor(
                CommonExt.getColor(appContext, R.color.commonColor_1)
            )
        } else {
            binding.roundLayout.setBackgroundColor(
                CommonExt.getColor(appContext, R.color.commonColor_5)
            )
            binding.roundLayout.isEnabled = false
        }
    }

    /**
     * Colors only the typed count, e.g. 12 characters give "12/1000" with characters 0 to 2
     * colored. The count is the untrimmed length.
     */
    private fun updateCharCount() {
        val count = binding.editText.length()
        val total = "1000"
        val text = "$count/$total"
        val ss = SpannableString(text)
        val countText = count.toString()
        // The count always begins the string, so start is 0 whenever it is found.
        val start = text.indexOf(countText, 0, false)
        if (start != -1) {
            val end = start + countText.length
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(appContext, R.color.commentTextColor)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textOne.text = ss
    }

    /**
     * Checks run in order: empty text returns without a message, then a missing conclusion and
     * then a missing score each show a toast and return.
     */
    private fun submitComment() {
        val text = binding.editText.text.toString().trim()
        if (StringChecker.isEmpty(text)) return
        // Uses `result` as the user last set it; it starts from the intent value, so an edited
        // comment keeps its earlier conclusion unless it is changed.
        if (result != 0 && result != 1) {
            showToast("结论为必填")
            return
        }
        if (score == 0) {
            showToast("得分为必填")
            return
        }
        // Disabled before the request so a second tap cannot send the edit twice.
        // showCommentSubmitError turns it back on.
        binding.roundLayout.isEnabled = false
        binding.roundLayout.setBackgroundColor(
            CommonExt.getColor(appContext, R.color.commonColor_5)
        )
        // The link is trimmed here. An empty link is sent as an empty string.
        val url = binding.urlEditText.text.toString().trim()
        // Keeps the id, round, candidate id and type unchanged from the intent, so the edit
        // targets the same comment.
        val edit = InterviewCommentBean(
            commentId,
            round,
            jobCandidateId,
            type,
            result,
            score,
            text,
            url
        )
        // When the presenter is null, nothing is sent and the button stays disabled.
        presenter?.submitComment(edit)
    }

    /**
     * Puts the submit button back in its enabled colour so the user can try again.
     */
    override fun showCommentSubmitError(msg: String?) {
        binding.roundLayout.isEnabled = true
        binding.roundLayout.setBackgroundColor(
            CommonExt.getColor(appContext, R.color.commonColor_1)
        )
    }

    /**
     * Posts the refresh event before finishing, so the candidate detail screen can reload, and
     * returns RESULT_OK to the caller.
     */
    override fun onCommentSubmitted() {
        EventBus.getDefault().post(RefreshCandidateDetailEvent(true))
        setResult(Activity.RESULT_OK)
        finish()
    }
}
