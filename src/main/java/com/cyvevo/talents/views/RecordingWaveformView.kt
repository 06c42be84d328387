/*
 * Stacks three image views: a full-size background, a centred static wave image, and a centred GIF
 * view that stays hidden unless recording. Setting recording swaps which of the last two is
 * visible; when it turns on, Glide loads an animated asset into the GIF view, and attaching to a
 * window reloads it if recording is still on. onMeasure gives the two centre views exact pixel
 * sizes from dp bases times scale, and onLayout places all three again after FrameLayout's own
 * pass. setIsSmall switches scale between 1.0 and 0.65 and requests a new layout.
 */
package com.cyvevo.talents.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.cyvevo.talents.R

class RecordingWaveformView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var isSmall: Boolean = false
    private var scale: Float = 1.0f
    private var isRecording: Boolean = false

    private val backgroundImageView: ImageView = ImageView(context)
    private val ivWave: ImageView = ImageView(context)
    private val gifImageView: ImageView = ImageView(context)

    init {
        // 设置背景圆圈图片
        backgroundImageView.setImageResource(R.drawable.recording_wave)
        backgroundImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        addView(backgroundImageView)

        // 设置中心波形图片
        ivWave.setImageResource(R.drawable.recording_wave_svg)
        ivWave.scaleType = ImageView.ScaleType.FIT_CENTER
        ivWave.visibility = VISIBLE
        addView(ivWave)

        // 设置GIF图片
        gifImageView.scaleType = ImageView.ScaleType.FIT_CENTER
        gifImageView.visibility = GONE
        addView(gifImageView)

        // Sets starting params; onMeasure later replaces those of the two centre views with fixed
        // sizes.
        updateLayoutParams()
    }

    fun updateLayoutParams() {
        val params1 = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        backgroundImageView.layoutParams = params1

        // 中心波形图片居中，实际大小在onMeasure中确定
        val paramsWave = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        paramsWave.gravity = Gravity.CENTER
        ivWave.layoutParams = paramsWave

        // GIF图片居中，实际大小在onMeasure中确定
        val paramsGif = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        paramsGif.gravity = Gravity.CENTER
        gifImageView.layoutParams = paramsGif
    }

    /**
     * Shows exactly one of the wave image and the GIF view; each switch to recording starts a new
     * Glide load.
     */
    fun updateRecordingView() {
        if (isRecording) {
            ivWave.visibility = GONE
            gifImageView.visibility = VISIBLE
            // 使用Glide加载GIF
            Glide.with(context)
                .asGif()
                .load("file:///android_asset/recording.gif")
                .into(gifImageView)
        } else {
            ivWave.visibility = VISIBLE
            gifImageView.visibility = GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads the GIF again whenever the view is attached while recording, so the animation is
        // requested again after a detach.
        if (isRecording) {
            Glide.with(context)
                .asGif()
                .load("file:///android_asset/recording.gif")
                .into(gifImageView)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // FrameLayout's gravity-based layout runs first, then each child's bounds are overridden
        // by explicit centring from its measured size.
        super.onLayout(changed, left, top, right, bottom)
        val w = right - left
        val h = bottom - top

        // 背景图片铺满
        backgroundImageView.layout(0, 0, w, h)

        // 中心波形图片居中
        val ivWaveWidth = ivWave.measuredWidth
        val ivWaveHeight = ivWave.measuredHeight
        // Uses integer halves: in a 200 px view, a 141 px wave image spans 29 to 170.
        val ivWaveLeft = (w - ivWaveWidth) / 2
        val ivWaveTop = (h - ivWaveHeight) / 2
        ivWave.layout(ivWaveLeft, ivWaveTop, ivWaveLeft + ivWaveWidth, ivWaveTop + ivWaveHeight)

        // GIF图片居中（53:32比例）
        val gifWidth = gifImageView.measuredWidth
        val gifHeight = gifImageView.measuredHeight
        val gifLeft = (w - gifWidth) / 2
        val gifTop = (h - gifHeight) / 2
        gifImageView.layout(gifLeft, gifTop, gifLeft + gifWidth, gifTop + gifHeight)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent measure sets this view's own size; the children are measured again below with
        // exact specs, which replace the earlier results.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight

        // dp转换为px
        val density = context.resources.displayMetrics.density

        // 更新ivWave的大小 (基础尺寸47)
        val ivWaveWidth = (47 * scale * density).toInt()
        val ivWaveHeight = (47 * scale * density).toInt()
        val paramsWave = LayoutParams(ivWaveWidth, ivWaveHeight)
        paramsWave.gravity = Gravity.CENTER
        ivWave.layoutParams = paramsWave

        // 更新GIF大小 (53:32比例)
        val gifWidth = (53 * scale * density).toInt()
        val gifHeight = (32 * scale * density).toInt()
        val paramsGif = LayoutParams(gifWidth, gifHeight)
        paramsGif.gravity = Gravity.CENTER
        gifImageView.layoutParams = paramsGif

        backgroundImageView.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )

        ivWave.measure(
            MeasureSpec.makeMeasureSpec(ivWaveWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(ivWaveHeight, MeasureSpec.EXACTLY)
        )

        gifImageView.measure(
            MeasureSpec.makeMeasureSpec(gifWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(gifHeight, MeasureSpec.EXACTLY)
        )
    }

    fun setIsSmall(value: Boolean) {
        // Returns early for the same value, so no relayout is requested.
        if (isSmall == value) return
        isSmall = value
        scale = if (value) 0.65f else 1.0f
        updateLayoutParams()
        requestLayout()
    }

    /**
     * Setting the same value again still runs updateRecordingView, which reloads the GIF when the
     * value is true.
     */
    var recording: Boolean
        get() = isRecording
        set(value) {
            isRecording = value
            updateRecordingView()
        }
}
