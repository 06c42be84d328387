/*
 * Shows the about-us screen: a title, the app version and two rows that open MyWebActivity on the
 * account and privacy pages from UrlConfig. binding is assigned only in createViewBinding, so that
 * must run before init, which reads it. Each row's click handler ignores a tap that comes within
 * one second of the last tap recorded for that row in ClickThrottle.
 */
package com.cyvevo.talents.activity.mine

import android.widget.Checkable
import androidx.viewbinding.ViewBinding
import util.AppInfo
import com.cyvevo.talents.R
import com.cyvevo.talents.activity.main.MyWebActivity
import com.cyvevo.talents.databinding.ActivityAboutUsBinding
import com.jalvonor.common_lib.base.activity.BaseActivity
import com.jalvonor.common_lib.common.UrlConfig
import click.ClickThrottle

class SettingNoticeActivity : BaseActivity() {
    lateinit var binding: ActivityAboutUsBinding
    override fun createViewBinding(): ViewBinding {
        binding = ActivityAboutUsBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        bindBackButton()
        hideTitleDivider()
        setTitleText("关于我们")
        // With a version name of "1.2.0", the text becomes "版本1.2.0".
        binding.versionText.text = "版本${AppInfo.getVersionName(appContext)}"
        setupClickListeners()
    }


    /**
     * 设置点击监听
     */
    private fun setupClickListeners() {
        val accountLayout = binding.aboutUsLayout
        accountLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 1 秒内的重复点击不处理（Checkable 控件除外）
            if (currentTimeMillis - ClickThrottle.getLastClickTime(accountLayout) > 1000L || accountLayout is Checkable) {
                // The time is recorded before the page opens. For example, taps at 5000 and 5800
                // ms differ by 800, which is not over 1000, so the second tap is dropped.
                ClickThrottle.setLastClickTime(accountLayout, currentTimeMillis)
                MyWebActivity.start(
                    appContext,
                    getString(R.string.account_text),
                    UrlConfig.getAccountUrl()
                )
            }
        }

        val privacyLayout = binding.versionLayout
        privacyLayout.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 1 秒内的重复点击不处理（Checkable 控件除外）
            if (currentTimeMillis - ClickThrottle.getLastClickTime(privacyLayout) > 1000L || privacyLayout is Checkable) {
                // The throttle time is recorded against privacyLayout, the view this handler is
                // on.
                ClickThrottle.setLastClickTime(privacyLayout, currentTimeMillis)
                MyWebActivity.start(
                    appContext,
                    getString(R.string.privacy_text),
                    UrlConfig.getPrivacyUrl()
                )
            }
        }
    }
}
