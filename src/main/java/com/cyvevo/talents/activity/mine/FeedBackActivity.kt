/*
 * Collects complaint text and sends it through MinePresenter. The submit button is throttled by
 * hand with ClickThrottle, and empty text only shows a toast. Non-empty text goes to updateFields,
 * with parameters from buildParams and the session user id. hideUserLoading reports success and
 * closes the page; the other UserView callbacks do nothing here.
 */
package com.cyvevo.talents.activity.mine

import android.content.Context
import android.content.Intent
import androidx.viewbinding.ViewBinding
import app.files.UserSession
import app.interview.view.UserView
import click.ClickThrottle
import com.cyvevo.talents.bean.UserBean
import com.cyvevo.talents.databinding.ActivityFeedBackBinding
import com.cyvevo.talents.presenters.MinePresenter
import com.jalvonor.common_lib.base.activity.BaseMvpActivity

/** Complaint / suggestion form: the text goes to hr/complaintSuggestion; success closes the page. */
class FeedBackActivity : BaseMvpActivity<MinePresenter>(), UserView {
    private lateinit var binding: ActivityFeedBackBinding

    companion object {
        fun start(context: Context?, type: Int) {
            context ?: return
            context.startActivity(Intent(context, FeedBackActivity::class.java).putExtra("type", type))
        }
    }

    override fun createViewBinding(): ViewBinding {
        binding = ActivityFeedBackBinding.inflate(layoutInflater)
        return binding
    }

    override fun createPresenter(): MinePresenter = MinePresenter(appContext, this)

    override fun init() {
        setupStatusBar()
        bindBackButton()
        setTitleText("投诉建议")
        val submit = binding.tvSubmit
        submit.setOnClickListener {
            val now = System.currentTimeMillis()
            // The click time is stored before the text is checked, so the empty-text toast also
            // blocks clicks for the next second. A button that was never clicked reads 0 and
            // passes.
            if (now - ClickThrottle.getLastClickTime(submit) > 1000L) {
                ClickThrottle.setLastClickTime(submit, now)
                val content = binding.etContent.text.toString().trim()
                if (content.isEmpty()) {
                    showToast("请输入投诉建议内容")
                } else {
                    // A missing session user id is sent as 0.
                    presenter?.updateFields(presenter!!.buildParams(content, UserSession.getUserId() ?: 0L))
                }
            }
        }
    }

    override fun initView() {}

    override fun onUserRefresh() {}

    override fun showUser(response: UserBean?) {}

    /** Called when the submission succeeded. */
    override fun hideUserLoading() {
        showToast("提交成功")
        finish()
    }
}
