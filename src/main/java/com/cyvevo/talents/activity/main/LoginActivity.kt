/*
 * A phone-number and SMS-code login screen that asks the presenter for a code, signs the user in
 * and opens the main screen on success. `init` runs the setup steps in a fixed order, and every
 * step reads `binding`, so `createViewBinding` must already have run. Text watchers on both input
 * fields keep the login button's enabled state current, while the nested debounced listeners check
 * the input before they call the presenter. The presenter reports back through `showLogin` or
 * `showLoginError`. `smsTimer` is shared by the send-code listener, the countdown callback and the
 * error path.
 */
package com.cyvevo.talents.activity.main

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
import android.widget.Checkable
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding
import app.files.UserSession
import app.interview.view.LoginView
import com.cyvevo.talents.R
import com.cyvevo.talents.databinding.ActivityLoginBinding
import com.cyvevo.talents.event.RefreshMineDataEvent
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import com.jalvonor.common_lib.common.LoginBean
import com.jalvonor.common_lib.common.UrlConfig
import com.jalvonor.common_lib.widget.SmallBoldTextView
import com.minminaya.widget.GeneralRoundRelativeLayout
import org.greenrobot.eventbus.EventBus
import click.ClickThrottle
import util.PhoneValidator
import util.SmsCountDownTimer
import util.StringUtils
import presenter.LoginPresenter

/**
 * 登录页面
 * 包含手机号+验证码登录功能
 */
class LoginActivity : BaseMvpActivity<LoginPresenter>(), LoginView {

    /**
     * Assigned in `createViewBinding`, and it is `lateinit`, so reading it before that call
     * throws.
     */
    private lateinit var binding: ActivityLoginBinding

    // 密码 / 验证码显示状态
    private var passwordVisible = false

    // 发送短信倒计时
    private val smsTimer = SmsCountDownTimer(60000, 1000)

    /**
     * Left empty, because all setup happens in `init`.
     */
    override fun initView() {}

    /**
     * `setupInputFields` calls `updateLoginButtonState`, which reads both input widgets, so it
     * needs the binding but not the listeners set up before it.
     */
    override fun init() {
        setupStatusBar()
        setupClickListeners()
        setupInputFields()
        // Only installs the tick and finish callbacks; the timer itself starts only in
        // `DebouncedSendCodeListener`.
        setupSmsCountdown()
        setupAgreementText()
    }

    /**
     * The activity passes itself as the view, so presenter results come back through `showLogin`,
     * `showLoginError` and the other `LoginView` methods.
     */
    override fun createPresenter(): LoginPresenter = LoginPresenter(appContext, this)

    override fun createViewBinding(): ViewBinding {
        // Stored in the field before it is returned, so the later setup methods can reach the
        // views.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        return binding
    }


    // ==================== 初始化方法 ====================

    /**
     * 设置可点击的协议文本
     */
    private fun setupAgreementText() {
        // Tapping the span opens `MyWebActivity` with the user-agreement title and the account
        // URL.
        val userServiceSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyWebActivity.start(
                    appContext,
                    getString(R.string.userService),
                    UrlConfig.getAccountUrl()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                // `super` applies the default link styling first, and the next two lines then
                // replace its colour and remove the underline.
                super.updateDrawState(ds)
                ds.color = ClickThrottle.getColor(appContext , R.color.btn_color)
                ds.isUnderlineText = false
            }
        }

        // Same styling as the user-agreement span, but it opens the privacy-policy page.
        val privacySpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                MyWebActivity.start(
                    appContext,
                    getString(R.string.privatePolicy),
                    UrlConfig.getPrivacyUrl()
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = ClickThrottle.getColor(appContext , R.color.btn_color)
                ds.isUnderlineText = false
            }
        }

        // The text comes from the layout, and the spans attach only if both bracketed titles occur
        // in it.
        val fullText = binding.textOne.text.toString()
        setClickableSpans(
            binding.textOne,
            userServiceSpan,
            fullText,
            "《用户协议》",
            privacySpan,
            "《隐私协议》"
        )
    }

    /**
     * 设置所有点击监听器
     */
    private fun setupClickListeners() {
        // 返回按钮（带防抖）
        binding.iconOne.setOnClickListener(DebouncedFinishListener(binding.iconOne, 1000, this))

        // 注册按钮（带防抖）
        binding.boldTextTwo.setOnClickListener(DebouncedRegisterListener(binding.boldTextTwo, 1000, this))

        // 发送验证码（带防抖）
        binding.textTwo.setOnClickListener(DebouncedSendCodeListener(binding.textTwo, 1000, this))

        // 登录按钮（带防抖）
        binding.roundLayout.setOnClickListener(DebouncedSubmitListener(binding.roundLayout, 1000, this))

        // 密码可见/不可见切换
        binding.logoImage.setOnClickListener { togglePasswordVisibility() }
    }

    /**
     * 设置短信验证码倒计时
     */
    private fun setupSmsCountdown() {
        smsTimer.setCallback(object : SmsCountDownTimer.Callback {
            override fun onTick(secondsLeft: Int) {
                // For example, `secondsLeft` 59 shows "59s重新发送"; the button stays disabled so a
                // second code cannot be requested during the countdown.
                binding.textTwo.text = "${secondsLeft}s重新发送"
                binding.textTwo.isEnabled = false
                binding.textTwo.setTextColor(ClickThrottle.getColor(appContext , R.color.ff999999))
            }

            override fun onFinish() {
                // Restores the label, re-enables the button and switches back to the normal
                // colour. `showLoginError` also calls this.
                binding.textTwo.text = getString(R.string.getAuthCode)
                binding.textTwo.isEnabled = true
                binding.textTwo.setTextColor(ClickThrottle.getColor(appContext , R.color.color_666666))
            }
        })
    }

    /**
     * 从同意协议复选框获取是否同意
     */
    fun isAgreementChecked(): Boolean = binding.rememberCheckBox.isChecked

    /**
     * 设置输入框和监听
     */
    private fun setupInputFields() {
            binding.phoneInputSecond.setType("5")
            binding.phoneInputSecond.setHint("请输入手机号")
            binding.phoneInput.setType("4")
            binding.phoneInput.setHint("请输入6位验证码")
        // Called once before any typing, so with both fields empty the button starts disabled and
        // grey.
        updateLoginButtonState()
        // 监听文本变化
        binding.phoneInputSecond.getEditText().addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Re-checks the button after every edit to the phone field.
            override fun afterTextChanged(s: Editable?) {
                updateLoginButtonState()
            }
        })

        binding.phoneInput.getEditText().addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {}

            override fun afterTextChanged(p0: Editable?) {
                // Re-checks the button after every edit to the code field, so clearing either
                // field disables login again.
                updateLoginButtonState()
            }

        })
    }

    /**
     * 设置可点击Span的TextView
     */
    private fun setClickableSpans(
        textView: TextView,
        clickableSpan: ClickableSpan,
        fullTips: String,
        spanTips: String,
        clickableSpan2: ClickableSpan,
        spanTips2: String
    ) {
        val spannable = SpannableString(fullTips)
        // `indexOf` finds the first match. For example, in "同意《用户协议》和《隐私协议》" the first title gives
        // start 2 and end 8, since the bracketed title is 6 characters long.
        val start = fullTips.indexOf(spanTips)
        val start2 = fullTips.indexOf(spanTips2)
        val end = start + spanTips.length
        val end2 = start2 + spanTips2.length
        // If either title is missing, its index is -1; then neither span is set and no movement
        // method is installed, but the plain text is still assigned below.
        if (start >= 0 && start2 >= 0) {
            // With `INCLUSIVE_EXCLUSIVE`, text inserted at the span's start joins the span, while
            // text inserted at its end does not.
            spannable.setSpan(clickableSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            spannable.setSpan(clickableSpan2, start2, end2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            // Without `LinkMovementMethod`, taps never reach the `ClickableSpan`s.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spannable
    }

    /**
     * 切换密码显示/隐藏
     */
    private fun togglePasswordVisibility() {
        // Acts on the code field. The cursor position is saved before the `inputType` change and
        // restored afterwards.
        passwordVisible = !passwordVisible
        val editText = binding.phoneInput.getEditText()
        val selection = editText.selectionEnd
        // The visible state shows the `close_view` icon, and the hidden state shows `open_view`.
        if (passwordVisible) {
            editText.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            binding.logoImage.setImageResource(R.mipmap.close_view)
        } else {
            editText.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
            binding.logoImage.setImageResource(R.mipmap.open_view)
        }
        editText.setSelection(selection)
    }

    /**
     * 出错时重置倒计时并提示
     */
    override fun showLoginError(message: String) {
        // A message equal to "未知错误" is ignored completely: there is no toast, and the countdown
        // keeps running.
        if("未知错误" != message){
            smsTimer.cancel()
            // `cancel` stops the ticks, and calling `onFinish` directly puts the send-code button
            // back in its finished state straight away.
            smsTimer.onFinish()
            showToast(message)
        }
    }


    // ==================== 登录相关 ====================

    /**
     * 更新登录按钮的启用状态
     */
    private fun updateLoginButtonState() {
        // 获取用户输入
        val phone = binding.phoneInputSecond.getPhoneNum()
        // Only emptiness is checked here; the phone format is validated when a button is clicked.
        val code = binding.phoneInput.getText().toString()

        // 检查输入是否完整（基本逻辑）
        val hasPhone = !StringUtils.isEmpty(phone)
        val hasCode = !StringUtils.isEmpty(code)

        // 如果所有字段都有值，启用按钮；否则禁用
        if (hasPhone && hasCode) {
            // The background colour follows the enabled state: `btn_color` when enabled,
            // `ffAAAAAA` when disabled.
            binding.roundLayout.setEnabled(true)
            binding.roundLayout.setBackgroundColor(ClickThrottle.getColor(appContext , R.color.btn_color))
        } else {
            binding.roundLayout.setEnabled(false)
            binding.roundLayout.setBackgroundColor(ClickThrottle.getColor(appContext , R.color.ffAAAAAA))
        }
    }

    /**
     * Left empty; `showLogin` handles a successful login.
     */
    override fun showLoginResult(data: Any) {
    }

    /**
     * 登录成功 - 保存登录信息
     */
    override fun showLogin(data: LoginBean) {
        // Save login data
        UserSession.saveLogin(data)

        // Notify other components to refresh user data
        EventBus.getDefault().post(RefreshMineDataEvent())

        // Navigate to MainActivity
        startActivity(Intent(appContext, MainActivity::class.java))
        // Finishing removes the login screen, so Back from `MainActivity` does not return here.
        finish()
    }

    /**
     * Left empty.
     */
    override fun showLoginMessage(msg: String) {}

    // ==================== Debounced click listener classes ====================

    class DebouncedFinishListener(
        private val target: View,
        private val interval: Long,
        private val activity: LoginActivity
    ) : View.OnClickListener {
        /**
         * Debounce: a click passes if more than `interval` ms have passed since the last accepted
         * click on `target`, or if `target` is `Checkable`. For example, with `interval` 1000 and
         * the last click at 5000, a click at 5800 is ignored and one at 6001 passes.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
                // The timestamp is recorded only for accepted clicks, so clicks that were ignored
                // do not extend the wait.
                ClickThrottle.setLastClickTime(target, currentTime)
                val iv = target as AppCompatImageView
                activity.finish()
            }
        }
    }

    class DebouncedRegisterListener(
        private val target: View,
        private val interval: Long,
        private val activity: LoginActivity
    ) : View.OnClickListener {
        /**
         * Same debounce rule as `DebouncedFinishListener`; it opens the registration screen.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                val tv = target as SmallBoldTextView
                // The intent is built with the activity's `appContext`, but it is started through
                // the activity itself.
                val intent = Intent(activity.appContext, RegistActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }

    class DebouncedSendCodeListener(
        private val target: View,
        private val interval: Long,
        private val activity: LoginActivity
    ) : View.OnClickListener {
        /**
         * Same debounce rule; the phone number must pass `PhoneValidator` before any code is
         * requested.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                val tv = target as TextView
                val phone = activity.binding.phoneInputSecond.getPhoneNum()
                if (!PhoneValidator.isValid(phone)) {
                    // 提示图标资源
                    activity.showToastWithDuration("请输入正确的手机号", R.mipmap.ic_toast_error)
                } else {
                    // The countdown starts before the request is sent, and a failure reported
                    // through `showLoginError` resets it.
                    activity.smsTimer.start()
                    activity.presenter.requestSmsCode(activity.presenter.buildPhoneParams(phone))
                }
            }
        }
    }

    class DebouncedSubmitListener(
        private val target: View,
        private val interval: Long,
        private val activity: LoginActivity
    ) : View.OnClickListener {
        /**
         * Same debounce rule, followed by checks in order: the agreement box first, then the phone
         * format and a non-empty code.
         */
        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - ClickThrottle.getLastClickTime(target) > interval || target is Checkable) {
                ClickThrottle.setLastClickTime(target, currentTime)
                val rl = target as GeneralRoundRelativeLayout
                if (!activity.isAgreementChecked()) {
                    // 提示图标资源
                    activity.showToastWithDuration("请先阅读并同意用户协议", R.mipmap.ic_toast_warn)
                } else {
                    val phone = activity.binding.phoneInputSecond.getPhoneNum()
                    val code = activity.binding.phoneInput.getText().toString()
                    // Both a bad phone number and an empty code show the same phone-number toast.
                    if (!PhoneValidator.isValid(phone) || StringUtils.isEmpty(code)) {
                        activity.showToastWithDuration("请输入正确的手机号", R.mipmap.ic_toast_error)
                    } else {
                        // The presenter builds the parameters from the phone number and code; the
                        // result comes back through `showLogin` or `showLoginError`.
                        activity.presenter.login(activity.presenter.buildLoginParams(phone, code))
                    }
                }
            }
        }
    }
}
