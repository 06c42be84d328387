/*
 * Shows one image from the "image_url" extra, titled from "image_title", with a throttled back
 * button that closes the screen. It has no presenter, since createPresenter returns null. init
 * sets the default title first, and loadImage then replaces it when a title extra is present.
 */
package com.cyvevo.talents.activity.hr

import android.widget.Checkable
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.cyvevo.talents.databinding.ActivityImagePreviewBinding
import com.jalvonor.common_lib.base.activity.BaseMvpActivity
import click.ClickThrottle
import base.BasePresenter

class ImagePreviewActivity : BaseMvpActivity<BasePresenter<*>>() {

    private lateinit var binding: ActivityImagePreviewBinding

    override fun createViewBinding(): ViewBinding {
        binding = ActivityImagePreviewBinding.inflate(layoutInflater)
        return binding
    }

    override fun init() {
        setupStatusBar()
        hideTitleDivider()
        setTitleText("图片预览")
        setupClickListeners()
        loadImage()
    }

    override fun initView() {
        // 无需额外初始化
    }

    override fun createPresenter(): BasePresenter<*>? {
        return null
    }
    
    // Ignores repeated clicks within 1000 ms
    private fun setupClickListeners() {
        val backButton = binding.titleLayout.backButton
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The throttle is bypassed for a Checkable view. Otherwise the gap must exceed 1000
            // ms, so a tap exactly 1000 ms after the last one is ignored.
            if (currentTimeMillis - ClickThrottle.getLastClickTime(backButton) > 1000L || backButton is Checkable) {
                ClickThrottle.setLastClickTime(backButton, currentTimeMillis)
                finish()
            }
        }
    }

    fun loadImage() {
        // Either extra may be absent. A missing title falls back to the default text below, while
        // the URL is handed to Glide unchanged.
        val imageUrl = intent.getStringExtra("image_url")
        val imageTitle = intent.getStringExtra("image_title")

        imageTitle?.let {
            binding.titleLayout.titleText.text = it
        } ?: run {
            binding.titleLayout.titleText.text = "图片预览"
        }

        // Glide ties this request to the activity's lifecycle, so it is dropped when the activity
        // is destroyed.
        Glide.with(this)
            .load(imageUrl)
            .into(binding.ivImg)
    }
}
