/*
 * A screen for writing an interview comment: the user picks one of two conclusions, a rating from
 * 1 to 5 and free text, and may add a URL. init reads earlier values from the launching intent's
 * extras, paints the selection, rating, text and counter from them, then wires the listeners; it
 * reads binding, which createViewBinding assigns. Clicks and edits change result, rating and the
 * edit text, and each change calls the update methods that redraw the selection, the counter and
 * the submit button's enabled state and color. submitComment checks these values, builds an
 * InterviewCommentBean and hands it to the presenter, whose callbacks either re-enable the button
 * or post a refresh event and close with RESULT_OK.
 */
package com.cyvevo.talents.activity.canditates

import android.app.Activity
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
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

import click.ClickThrottle

import util.StringUtils

import presenter.InterviewCommentPresenter

class InputCommentActivity : BaseMvpActivity<InterviewCommentPresenter>() ,ConfirmView {
    lateinit var binding: ActivityInputCommentBinding
    /**
     * Zero when the extras carry no id; it is passed unchanged into the submitted bean.
     */
    var commentId: Long = 0
    var jobCandidateId:Long = 0
    /**
     * Read from the extras and used only to seed rating in applyInitialState.
     */
    var score = 0
    /**
     * Set to 1 to 5 by the five rating views; 0 means none is chosen, and submitComment rejects
     * it.
     */
    var rating = 0
    var round = 1
    var type = 1
    /**
     * -1 means no conclusion is selected, 0 is the layoutFirst group and 1 is the layoutSecond
     * group; submitComment rejects any other value.
     */
    private var result = -1
    var content : String = ""

    var interviewUrl : String = ""

    override fun init() {
        loadExtras()
        applyInitialState()
        bindClickListeners()
    }

    /**
     * Without extras every field keeps its declared default, and a key missing from the bundle
     * falls back to the same default, for example round 1, type 1 and result -1.
     */
    private fun loadExtras() {
        intent.extras?.let {
            commentId = it.getLong("commentId", 0)
            round = it.getInt("round", 1)
            jobCandidateId = it.getLong("jobCandidateId", 0)
            type = it.getInt("type", 1)
            result = it.getInt("result", -1)
            score = it.getInt("score", 0)
            content = it.getString("content", "")
            interviewUrl = it.getString("interviewUrl","")
        }
    }

    /**
     * The branches mirror the two click handlers: each conclusion lights its layout, text and
     * image and clears the other group, while any other value, such as the default -1, clears
     * both.
     */
    fun applyInitialState() {
        when (result) {
            0 -> {
                binding.layoutFirst.isSelected = true
                binding.textTwo.isSelected = true
                binding.imageSecond.isSelected = true
                binding.layoutSecond.isSelected = false
                binding.imageThird.isSelected = false
                binding.textThree.isSelected = false
            }
            1 -> {
                binding.layoutFirst.isSelected = false
                binding.textTwo.isSelected = false
                binding.imageSecond.isSelected = false
                binding.layoutSecond.isSelected = true
                binding.imageThird.isSelected = true
                binding.textThree.isSelected = true
            }
            else -> {
                binding.layoutFirst.isSelected = false
                binding.textTwo.isSelected = false
                binding.imageSecond.isSelected = false
                binding.layoutSecond.isSelected = false
                binding.imageThird.isSelected = false
                binding.textThree.isSelected = false
            }
        }

        // An extras score of 3 preselects textSix; a score outside 1 to 5 selects no view but
        // still counts as a rating in submitComment.
        rating = score
        updateRatingViews()

        if (content.isNotEmpty()){
            binding.editText.setText(content)
            updateCharCounter()
        }
        if (interviewUrl.isNotEmpty()){
            binding.urlEditText.setText(interviewUrl)
        }
        // The text watcher is attached later in bindClickListeners, so setText above does not fire
        // it; these calls do the first paint, giving 0/1000 and a disabled button when content is
        // empty.
        updateCharCounter()
        updateSubmitButton()
    }

    // Each click is ignored if it comes within 1000 ms of the previous one on the same view
    private fun bindClickListeners() = binding.run {
        layoutFirst.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // With the 1000 ms rule, a second tap 600 ms after the first is dropped and its time
            // is not recorded; a view that implements Checkable skips the wait.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(layoutFirst) > 1000L || layoutFirst is Checkable) {
                ClickThrottle.setLastClickTime(layoutFirst, currentTimeMillis)
                layoutFirst.isSelected = true
                textTwo.isSelected = true
                imageSecond.isSelected = true

                layoutSecond.isSelected = false
                imageThird.isSelected = false
                textThree.isSelected = false
                // result changes only here and in the layoutSecond handler.
                result = 0
            }
        }

        layoutSecond.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(layoutSecond) > 1000L || layoutSecond is Checkable) {
                ClickThrottle.setLastClickTime(layoutSecond, currentTimeMillis)
                layoutFirst.isSelected = false
                textTwo.isSelected = false
                imageSecond.isSelected = false

                layoutSecond.isSelected = true
                imageThird.isSelected = true
                textThree.isSelected = true
                result = 1
            }
        }

        textFour.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(textFour) > 1000L || textFour is Checkable) {
                ClickThrottle.setLastClickTime(textFour, currentTimeMillis)
                // Each of the five text views sets a fixed rating from 1 to 5, and
                // updateRatingViews then highlights only that view.
                rating = 1
                updateRatingViews()
            }
        }
        textFive.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(textFive) > 1000L || textFive is Checkable) {
                ClickThrottle.setLastClickTime(textFive, currentTimeMillis)
                rating = 2
                updateRatingViews()
            }
        }
        textSix.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(textSix) > 1000L || textSix is Checkable) {
                ClickThrottle.setLastClickTime(textSix, currentTimeMillis)
                rating = 3
                updateRatingViews()
            }
        }
        textSeven.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(textSeven) > 1000L || textSeven is Checkable) {
                ClickThrottle.setLastClickTime(textSeven, currentTimeMillis)
                rating = 4
                updateRatingViews()
            }
        }
        textEight.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(textEight) > 1000L || textEight is Checkable) {
                ClickThrottle.setLastClickTime(textEight, currentTimeMillis)
                rating = 5
                updateRatingViews()
            }
        }

        // Every edit re-checks the submit button and the counter, so the button follows whether
        // the trimmed text is blank.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, current: Int, after: Int, count: Int) {}
            override fun onTextChanged(s: CharSequence, current: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
                updateCharCounter()
            }
        })

        roundLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(roundLayout) > 1000L || roundLayout is Checkable) {
                ClickThrottle.setLastClickTime(roundLayout, currentTimeMillis)
                // The throttle drops a second tap within 1000 ms, before submitComment itself
                // disables the button.
                submitComment()
            }
        }

        imageFirst.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ClickThrottle.getLastClickTime(imageFirst) > 1000L || imageFirst is Checkable) {
                ClickThrottle.setLastClickTime(imageFirst, currentTimeMillis)
                // Closes without setting a result or posting an event.
                finish()
            }
        }
    }


    /**
     * Text made only of spaces is empty after trim, so the button stays disabled; the darker color
     * marks the enabled state and the lighter one the disabled state.
     */
    fun updateSubmitButton() {
        val inputText = binding.editText.text.toString().trim()
        if (inputText.isNotEmpty()) {
            binding.roundLayout.isEnabled = true
            binding.roundLayout.setBackgroundColor(ClickThrottle.getColor(appContext,R.color.color_1A8AFF))
        } else {
            binding.roundLayout.setBackgroundColor(ClickThrottle.getColor(appContext,R.color.color_99CFFF))
            binding.roundLayout.isEnabled = false
        }
    }

    /**
     * Exactly one view is selected for ratings 1 to 5, and 0 clears all five.
     */
    fun updateRatingViews() = binding.run {
        textFour.isSelected = rating == 1
        textFive.isSelected = rating == 2
        textSix.isSelected = rating == 3
        textSeven.isSelected = rating == 4
        textEight.isSelected = rating == 5
    }

    /**
     * Counts raw characters, including spaces. For 12 characters the text is "12/1000"; indexOf
     * finds the count at position 0, so characters 0 to 2 get the highlight color while "/1000"
     * keeps the default color.
     */
    fun updateCharCounter() {
        val length = binding.editText.length()
        val text = "$length/1000"
        val spannable = SpannableString(text)
        val lengthStr = length.toString()
        val start = text.indexOf(lengthStr)
        if (start != -1) {
            val end = start + lengthStr.length
            spannable.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(appContext,R.color.color_F100FF)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.textOne.text = spannable
    }

    override fun initView() {}
    /**
     * The message is not shown; this only restores the enabled state that submitComment removed,
     * so the user can retry.
     */
    override fun showCommentSubmitError(msg: String?) {
        binding.roundLayout.isEnabled = true
        binding.roundLayout.setBackgroundColor(ClickThrottle.getColor(appContext,R.color.color_1A8AFF))
    }

    /**
     * Posting the event before finish lets a subscriber to RefreshCandidateDetailEvent reload, and
     * RESULT_OK reaches a caller that started this screen for a result.
     */
    override fun onCommentSubmitted() {
        EventBus.getDefault().post(RefreshCandidateDetailEvent(true))
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityInputCommentBinding.inflate(layoutInflater)
        return binding
    }
    /**
     * The presenter gets this activity as its ConfirmView, so its outcome comes back through
     * showCommentSubmitError or onCommentSubmitted.
     */
    override fun createPresenter(): InterviewCommentPresenter {
        return InterviewCommentPresenter(appContext,this)
    }

    /**
     * The checks run in order. Blank text returns silently, then result must be 0 or 1, then
     * rating must be non-zero. The button is disabled only after all three pass, and it stays
     * disabled until showCommentSubmitError re-enables it or onCommentSubmitted closes the screen.
     */
    private fun submitComment() {
        val message = binding.editText.text.toString().trim()
        if (StringUtils.isEmpty(message)) return

        if (result !=0 && result !=1){
            showToast("结论为必填")
            return
        }
        if (rating == 0){
            showToast("得分为必填")
            return
        }

        // 点击提交后禁用按钮
        binding.roundLayout.isEnabled = false
        binding.roundLayout.setBackgroundColor(ClickThrottle.getColor(appContext,R.color.color_99CFFF))
        // The URL is optional and may be empty after trimming.
        val url = binding.urlEditText.text.toString().trim()
        val interviewCommentBean = InterviewCommentBean(commentId, round, jobCandidateId, type, result, rating, message, url)
        presenter?.submitComment(interviewCommentBean)


    }

    /**
     * Touches go to the window's views first; the activity's own onTouchEvent sees a touch only
     * when no view consumes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (window.superDispatchTouchEvent(ev)) {
            return true
        }
        return onTouchEvent(ev)
    }
}
