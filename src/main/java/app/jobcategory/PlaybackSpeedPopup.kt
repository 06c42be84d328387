/*
 * Shows a full-screen popup where dragging along a track picks one of nine playback speeds from
 * 0.5x to 3x. show() inflates and binds the layout, wires views, touch and clicks, then displays
 * the window; every setup method reads the lateinit binding, so none may run before show(). A
 * touch becomes a fraction of the track, snapToSpeed turns it into a speed, and speedToFraction
 * turns that speed back into the thumb offset. The shared currentSpeed lets the callback fire only
 * when the step changes.
 */
package app.jobcategory

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.cyvevo.talents.R
import com.cyvevo.talents.databinding.DialogPlaybackSpeedBinding

/**
 * 倍速选择弹窗
 * 触底弹出，支持0.5x-3x倍速选择，滑动拖动手柄改变倍速
 */
class PlaybackSpeedPopup(
    private val context: Context,
    private val initialSpeed: Float,
    private val onSpeedChanged: (Float) -> Unit
) {

    private var popupWindow: PopupWindow? = null
    /**
     * Seeded from initialSpeed without calling onSpeedChanged; each touch's snapped speed is
     * compared against it.
     */
    private var currentSpeed = initialSpeed
    private lateinit var binding: DialogPlaybackSpeedBinding

    companion object

    /** 将触摸位置在可用宽度中的比例映射为对应的倍速档位 */
    fun snapToSpeed(value: Float): Float =
        when {
            // Thresholds sit halfway between the fractions in speedToFraction, which are 0.125
            // apart, so a touch snaps to the nearest step; e.g. fraction 0.3 is ≤ 0.3125 and gives
            // 1.0x.
            value <= 0.0625f -> 0.5f
            value <= 0.1875f -> 0.75f
            value <= 0.3125f -> 1.0f
            value <= 0.4375f -> 1.25f
            value <= 0.5625f -> 1.5f
            value <= 0.6875f -> 1.75f
            value <= 0.8125f -> 2.0f
            value <= 0.9375f -> 2.5f
            else -> 3.0f
        }

    fun show() {
        val popupView = LayoutInflater.from(context).inflate(R.layout.dialog_playback_speed, null)
        binding = DialogPlaybackSpeedBinding.bind(popupView)

        setupViews()
        setupTouchListener()
        setupClickListeners(popupView)

        // Filling the screen lets the background child cover everything, so taps outside the panel
        // reach its dismiss listener.
        popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            isOutsideTouchable = false
        }
        // Focusable lets the window take key events, so the back key can close it.
        popupWindow?.isFocusable = true
        val anchor = (context as? Activity)?.window?.decorView ?: popupView
        popupWindow?.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun setupViews() {
        binding.icon.setOnClickListener {
            onCloseClicked()
        }
        updateSpeedIndicator(currentSpeed)
        postThumbUpdate(currentSpeed)
        updateSpeedText(currentSpeed)
    }

    private fun onCloseClicked() {
        dismiss()
    }

    fun setupTouchListener() {
        val flSpeedArea = binding.frameLayout
        flSpeedArea.setOnTouchListener { _, event ->
            onSpeedAreaTouch(flSpeedArea, event)
        }
    }

    private fun onSpeedAreaTouch(v: FrameLayout, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // 获取内边距和实际可用宽度
                val leftPadding = v.paddingLeft.toFloat()
                val rightPadding = v.paddingRight.toFloat()
                // Padding is excluded so fractions 0 and 1 fall on the track's inner edges; a zero
                // width, as before layout, leaves the touch unhandled.
                val totalWidth = v.width.toFloat() - leftPadding - rightPadding
                
                if (totalWidth <= 0) return false
                
                // 计算点击位置在可用宽度中的比例
                val clickX = event.x - leftPadding
                val clampedX = clickX.coerceIn(0f, totalWidth)
                val fraction = (clampedX / totalWidth).coerceIn(0f, 1f)
                val speed = snapToSpeed(fraction)
                
                // Haptic feedback, the callback and the indicator fire only on a step change, so
                // dragging within one step sends nothing to onSpeedChanged.
                if (speed != currentSpeed) {
                    // 触发震动反馈
                    binding.titleText.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    currentSpeed = speed
                    onSpeedChanged(speed)
                    updateSpeedIndicator(speed)
                }
                // Text and thumb refresh on every DOWN and MOVE; returning true claims the gesture
                // so MOVE events keep arriving, while other actions return false.
                updateSpeedText(speed)
                postThumbUpdate(speed)
                return true
            }
        }
        return false
    }

    fun updateSpeedText(speed: Float) {
        // Any speed not listed, including 2.0, takes the else branch and shows "2.0".
        val speedText = when (speed) {
            0.5f -> "0.5"
            0.75f -> "0.75"
            1f -> "1.0"
            1.25f -> "1.25"
            1.5f -> "1.5"
            1.75f -> "1.75"
            2.5f -> "2.5"
            3f -> "3.0"
            else -> "2.0"
        }
        binding.titleText.text = speedText
    }

    fun updateSpeedIndicator(speed: Float) {
        binding.closeText.text = "${speed}x"
    }

    /**
     * Inverse of snapToSpeed; a speed outside the nine steps maps to 0.5, the 1.5x position.
     */
    fun speedToFraction(speed: Float): Float =
        when (speed) {
            0.5f -> 0f
            0.75f -> 0.125f
            1f -> 0.25f
            1.25f -> 0.375f
            1.5f -> 0.5f
            1.75f -> 0.625f
            2f -> 0.75f
            2.5f -> 0.875f
            3f -> 1f
            else -> 0.5f
        }

    fun postThumbUpdate(speed: Float) {
        // Posting defers the work to a later message, giving the container a chance to be
        // measured; a still-zero width makes updateThumbPosition return unchanged.
        binding.titleText.post {
            updateThumbPosition(speed)
        }
    }

    /**
     * 更新手柄位置
     */
    private fun updateThumbPosition(speed: Float) {
        val container = binding.frameLayout
        
        // 获取内边距和实际可用宽度
        val leftPadding = container.paddingLeft
        val rightPadding = container.paddingRight
        val availableWidth = container.width - leftPadding - rightPadding
        
        if (availableWidth <= 0) return
        
        // A 10dp gap is removed before splitting into five segments; e.g. width 1000px at density
        // 3 gives gap 30, segment 194, maxOffset 806, and 1.5x (fraction 0.5) sets leftMargin 403.
        val gap = (10 * context.resources.displayMetrics.density).toInt()
        val segmentWidth = (availableWidth - gap) / 5

        val fraction = speedToFraction(speed)
        val maxOffset = availableWidth - segmentWidth
        
        // titleText must sit directly in a FrameLayout; it acts as the thumb, sized to one segment
        // and moved by its left margin.
        val params = binding.titleText.layoutParams as FrameLayout.LayoutParams
        params.width = segmentWidth
        params.leftMargin = (fraction * maxOffset).toInt()
        binding.titleText.layoutParams = params
    }

    /**
     * 设置各个控件的点击事件
     */
    fun setupClickListeners(popupView: View) {
        // Expects a root ViewGroup whose child 0 is the background and child 1 a ViewGroup panel;
        // another layout shape throws here.
        val rootContainer = popupView as ViewGroup
        
        // 点击空白区域关闭弹窗
        val backgroundView = rootContainer.getChildAt(0)
        backgroundView.setOnClickListener {
            onBackClicked()
        }
        
        // 阻止点击事件穿透popup容器
        val speedContainer = rootContainer.getChildAt(1) as ViewGroup
        speedContainer.setOnClickListener {
            // 拦截点击事件，不做任何处理
            // 防止点击事件传播到背景
            ignoreClick(it)
        }
    }

    private fun onBackClicked() {
        dismiss()
    }

    private fun ignoreClick(view: View) {
        // 拦截点击事件，防止传播到背景
    }

}
