/*
 * Runs a sign-up form: init wires the click listeners, input watchers, SMS countdown callback and
 * agreement links in that order, using the binding that createViewBinding filled. The separate
 * listener classes reach back into this activity through binding, countDownTimer,
 * isAgreementChecked and getActivityContext, so those members stay public. Text changes in d or c
 * re-run updateSubmitButton. LoginPresenter reports back through the LoginView callbacks, where a
 * successful login stores the session, posts a refresh event and switches to MainActivity.
 */
package com.cyvevo.talents.activity.main

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cyvevo.talents.R
import com.cyvevo.talents.databinding.ActivityRegistBinding
import com.cyvevo.talents.event.RefreshMineDataEvent
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.common.LoginBean
import com.jalvonor.common_lib.common.UrlConfig
import app.interview.view.LoginView
import click.ClickThrottle
import org.greenrobot.eventbus.EventBus
import presenter.LoginPresenter
import app.files.UserSession
import util.SmsCountDownTimer
import util.StringUtils

class RegistActivity : BaseMvpActivity<LoginPresenter?>(),
    LoginView {
    /**
     * Assigned in createViewBinding; the listener classes read it, so it must be set before any of
     * them runs.
     */
    lateinit var binding: ActivityRegistBinding
    /**
     * Shared timer: SendCodeClickListener starts it, showLoginError stops it, and setupCountdown
     * attaches the callback that updates o on each tick and at the end.
     */
    var countDownTimer: SmsCountDownTimer? = SmsCountDownTimer(60000, 1000)
    /**
     * Flipped on each call to togglePasswordVisibility; the first call makes the password visible.
     */
    private var passwordVisible = false
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(appContext, this)
    }

    override fun showLoginMessage(msg: String?) {
    }

    override fun showLoginResult(data: Any) {
    }

    /**
     * 登录成功时数据交互
     */
    override fun showLogin(data: LoginBean) {
        // The session is stored before the refresh event is posted and before this screen closes,
        // so the event follows the saved login.
        UserSession.saveLogin(data)
        EventBus.getDefault().post(RefreshMineDataEvent())
        startActivity(Intent(appContext, MainActivity::class.java))
        finish()
    }

    override fun showLoginError(message: String) {
        // Messages equal to this literal are dropped entirely: no toast is shown and the countdown
        // keeps running.
        if ("未知错误" != message) {
            // For any other error the countdown is cancelled and its finish step is run at once,
            // before the toast.
            countDownTimer?.cancel()
            countDownTimer?.onFinish()
            showToast(message)
        }
    }

    override fun initView() {
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityRegistBinding.inflate(
            layoutInflater
        )
        return binding
    }

    override fun init() {
        setupStatusBar()
        setupClickListeners()
        setupInputWatchers()
        setupCountdown()
        setupAgreementLinks()
    }

    /**
     * 供点击监听类获取上下文
     */
    fun getActivityContext(): Context {
        // Lets NavigateClickListener build its intent from appContext.
        return appContext
    }

    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        // Each listener gets its own view and a 1000 ms interval. For example, a second tap 800 ms
        // after an accepted one is ignored without updating the stored time, so a tap at 1100 ms
        // goes through.
        binding.e.setOnClickListener(
            FinishClickListener(binding.e,1000,  this)
        )

        binding.n.setOnClickListener(
            NavigateClickListener(binding.n,1000,  this)
        )

        binding.o.setOnClickListener(
            SendCodeClickListener(binding.o,1000,  this)
        )

        binding.j.setOnClickListener(
            SubmitClickListener(binding.j,1000,  this)
        )

        // g is not throttled, so each tap flips visibility immediately.
        binding.g.setOnClickListener { v: View? -> togglePasswordVisibility() }
    }

    /**
     * 底部协议是否已勾选
     */
    fun isAgreementChecked(): Boolean {
        return binding.b.isChecked
    }

    /**
     * 设置输入框监听
     */
    private fun setupInputWatchers() {
        binding.d.setType("7")
        binding.d.setHint("请输入您的账号")
        binding.c.setType("6")
        binding.c.setHint("请输入您的密码")
        // Runs once before any typing, so j starts disabled when either field is empty.
        updateSubmitButton()

        // 手机号输入监听
        binding.d.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Both watchers re-check on every edit, so deleting the last character disables j
            // again.
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }
        })

        // 密码输入监听
        binding.c.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitButton()
            }
        })
    }

    /**
     * 设置倒计时
     */
    private fun setupCountdown() {
        countDownTimer?.setCallback(object : SmsCountDownTimer.Callback {
            // Each tick disables o and shows the remaining seconds; for example, 42 becomes
            // "42s重新发送".
            override fun onTick(remainingSeconds: Int) {
                binding.o.setText(remainingSeconds.toString() + "s重新发送")
                binding.o.setEnabled(false)
                binding.o.setTextColor(ClickThrottle.getColor(appContext,R.color.color_999999))
            }

            // At the end o is re-enabled and recoloured, so its SendCodeClickListener can start
            // the timer again.
            override fun onFinish() {
                binding.o.setText(R.string.sendAgainText)
                binding.o.setEnabled(true)
                binding.o.setTextColor(ClickThrottle.getColor(appContext,R.color.color_077FFF))
            }
        })
    }

    /**
     * 设置协议链接
     */
    private fun setupAgreementLinks() {
        // Each span opens MyWebActivity with its own title and a URL from UrlConfig when its text
        // is tapped.
        val userAgreementClickableSpan: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MyWebActivity.start(appContext,getString(R.string.title_privacy),UrlConfig.getAccountUrl())
                }

                // Recolours the link text and removes the underline that super applies.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ClickThrottle.getColor(appContext,  R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }

        val privacyAgreementClickableSpan: ClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    MyWebActivity.start(appContext,getString(R.string.title_privacy2),UrlConfig.getPrivacyUrl())
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ClickThrottle.getColor(appContext,  R.color.colorPrimary)
                    ds.isUnderlineText = false
                }
            }

        // The spans are matched against the text already in l, so both marker strings must appear
        // there literally.
        val agreementText = binding.l.getText().toString()
        applyLinkSpans(
            binding.l,
            userAgreementClickableSpan,
            agreementText,
            "《用户协议》",
            privacyAgreementClickableSpan,
            "《隐私协议》"
                )
    }

    private fun applyLinkSpans(
        textView: TextView,
        clickableSpan1: ClickableSpan,
        fullText: String,
        clickText1: String,
        clickableSpan2: ClickableSpan,
        clickText2: String
    ) {
        val spannable = SpannableString(fullText)
        // indexOf gives -1 for a missing marker. For example, in "同意《用户协议》和《隐私协议》" start1 is 2 and
        // end1 is 8, while start2 is 9 and end2 is 15.
        val start1 = fullText.indexOf(clickText1)
        val end1 = start1 + clickText1.length

        val start2 = fullText.indexOf(clickText2)
        val end2 = start2 + clickText2.length

        // Spans are set only when both markers are found; otherwise the plain text is still
        // assigned, without links.
        if (start1 >= 0 && start2 >= 0) {
            // 设置第一个用户协议的 ClickableSpan
            spannable.setSpan(
                clickableSpan1,
                start1,
                end1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // 设置第二个隐私协议的 ClickableSpan
            spannable.setSpan(
               clickableSpan2,
                start2,
                end2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // Without LinkMovementMethod the ClickableSpans would not receive taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        // 设置处理后的 Spannable 到 TextView
        textView.text = spannable
    }

    /**
     * 切换密码显示/隐藏
     */
    private fun togglePasswordVisibility() {
        passwordVisible = !passwordVisible
        val editText = binding.c.getEditText()
        // The cursor position is saved before the input type changes and restored after, since
        // setInputType can move it.
        val selectionStart = editText.selectionEnd

        if (passwordVisible) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            binding.g.setImageResource(R.drawable.eye)
        } else {
            editText.setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
            binding.g.setImageResource(R.drawable.eye_close)
        }

        editText.setSelection(selectionStart)
    }

    /**
     * 更新提交按钮状态
     */
    private fun updateSubmitButton() {
        val phone = binding.d.getPhoneNum()
        val password: String = binding.c.getText().toString()

        val hasPhone = !StringUtils.isEmpty(phone)
        val hasPassword = !StringUtils.isEmpty(password)

        // j is enabled only when both values are non-empty; for example, text in d with c empty
        // leaves it disabled with color_DDDDDD.
        if (hasPhone && hasPassword) {
            binding.j.isEnabled = true
            binding.j.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.colorPrimary))
        } else {
            binding.j.isEnabled = false
            binding.j.setBackgroundColor(ClickThrottle.getColor(appContext, R.color.color_DDDDDD))
        }
    }
}
