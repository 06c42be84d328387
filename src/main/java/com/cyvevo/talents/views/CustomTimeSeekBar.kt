/*
 * Draws a rounded track with a bubble that shows "current/total" time text and moves with
 * progress, and turns horizontal touches into progress values. The bubble's width comes from
 * measuring the time text, so onDraw, drawTimeBubble and updateProgressFromX each measure it again
 * with the same paint and text size. Each maps progress onto the view width minus one bubble
 * width, which keeps the red fill ending at the bubble centre and places the bubble centre under a
 * touch. One Paint is reused for every shape and for the text, so each drawing step sets its own
 * color and style first. Touch events report start, move and stop to the OnSeekListener.
 */
package com.cyvevo.talents.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvevo.talents.R

class CustomTimeSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val density = context.resources.displayMetrics.density
    private val trackHeight = 3f * density
    private val trackRadius = 1.5f * density
    private val progressHeight = 3f * density
    private val progressRadius = 1.5f * density
    private val bubbleHeight = 18f * density
    private val bubblePadding = 5f * density
    private val bubbleRadius = 20f * density
    
    /**
     * Kept within 0..maxProgress by setProgress and updateProgressFromX.
     */
    private var progress: Int = 0
    private var maxProgress: Int = 100
    private var currentTime: String = "00:00"
    private var totalTime: String = "00:00"
    /**
     * True between ACTION_DOWN and ACTION_UP/CANCEL; moves change progress only while it is set.
     */
    private var dragging = false
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textBounds = Rect()
    
    private var seekListener: OnSeekListener? = null
    
    interface OnSeekListener {
        fun onStartTrackingTouch(seekBar: CustomTimeSeekBar)
        fun onProgressChanged(seekBar: CustomTimeSeekBar, progress: Int, fromUser: Boolean)
        fun onStopTrackingTouch(seekBar: CustomTimeSeekBar)
    }
    
    fun setProgress(value: Int) {
        // Out-of-range values are clamped: 150 with max 100 becomes 100, and -5 becomes 0.
        progress = value.coerceIn(0, maxProgress)
        invalidate()
    }
    
    fun getProgress(): Int = progress
    
    fun setMax(max: Int) {
        maxProgress = max
        if (progress > max) progress = max
        invalidate()
    }
    
    fun getMaxProgress(): Int = maxProgress

    /**
     * Stores the max only; unlike setMax, it leaves progress as it is and does not request a
     * redraw.
     */
    fun setMaxProgress(value: Int) {
        maxProgress = value
    }
    
    /**
     * The bubble grows or shrinks with this text, which also moves where a given progress value
     * lands on the track.
     */
    fun setTimeText(current: String, total: String) {
        currentTime = current
        totalTime = total
        invalidate()
    }
    
    fun setOnSeekBarChangeListener(listener: OnSeekListener) {
        seekListener = listener
    }
    
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val centerY = height / 2f
        val w = width.toFloat()
        val timeStr = "$currentTime/$totalTime"
        textPaint.textSize = 10 * resources.displayMetrics.density
        textPaint.getTextBounds(timeStr, 0, timeStr.length, textBounds)
        val textW = textBounds.width().toFloat()
        // Worked example: width 300 and a 60 px bubble leave a 240 px span; at progress 50 of 100
        // the red fill ends at 30 + 120 = 150, the bubble centre. A max of 0 keeps the end at 30.
        val bubbleWidth = textW + bubblePadding * 2
        // 进度终点位于气泡中心
        val bubbleLeft = bubbleWidth / 2 + (w - bubbleWidth / 2 - bubbleWidth / 2) * (if (maxProgress > 0) progress.toFloat() / maxProgress else 0f)
        
        // 1. 背景进度条
        textPaint.color = ContextCompat.getColor(context, R.color.colorWhite)
        textPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(0f, centerY - trackHeight / 2, w, centerY + trackHeight / 2, trackRadius, trackRadius, textPaint)
        
        // 2. 红色进度条（左侧）
        textPaint.color = Color.parseColor("#ff0000")
        canvas.drawRoundRect(0f, centerY - progressHeight / 2, bubbleLeft, centerY + progressHeight / 2, progressRadius, progressRadius, textPaint)
        
        // 3. 时间气泡（可拖动）
        drawTimeBubble(canvas, centerY, w)
    }
    
    fun drawTimeBubble(canvas: Canvas, centerY: Float, w: Float) {
        // With no positive max, the tracks are still drawn but the bubble is skipped.
        if (maxProgress <= 0) return
        
        val timeStr = "$currentTime/$totalTime"
        textPaint.textSize = 10 * resources.displayMetrics.density
        textPaint.getTextBounds(timeStr, 0, timeStr.length, textBounds)
        val textW = textBounds.width().toFloat()
        val bubbleWidth = textW + bubblePadding * 2
        // The two half-width terms at the end cancel, so the left edge is the span times the ratio
        // and the bubble centre matches where onDraw ends the fill.
        val bubbleLeft = (w - bubbleWidth / 2 - bubbleWidth / 2) * (progress.toFloat() / maxProgress) + bubbleWidth / 2 - bubbleWidth / 2
        
        // 圆角气泡 - 在中心y轴上
        textPaint.color = ContextCompat.getColor(context, R.color.color_zz)
        textPaint.style = Paint.Style.FILL
        canvas.drawRoundRect(bubbleLeft, centerY - bubbleHeight / 2, bubbleLeft + bubbleWidth, centerY + bubbleHeight / 2, bubbleRadius, bubbleRadius, textPaint)
        
        // 白色时间文字
        textPaint.color = ContextCompat.getColor(context, android.R.color.white)
        // With centre alignment, the x argument is the text midpoint. The baseline is moved down
        // by half the measured text height to roughly centre the text vertically. The alignment
        // stays set on the shared paint afterwards.
        textPaint.textAlign = Paint.Align.CENTER
        canvas.drawText(timeStr, bubbleLeft + bubbleWidth / 2, centerY + textBounds.height() / 2, textPaint)
    }
    
    fun updateProgressFromX(x: Float) {
        val timeStr = "$currentTime/$totalTime"
        textPaint.textSize = 10 * resources.displayMetrics.density
        textPaint.getTextBounds(timeStr, 0, timeStr.length, textBounds)
        val textW = textBounds.width().toFloat()
        val bubbleWidth = textW + bubblePadding * 2
        // Reverses the drawing map: the touch x is taken as the bubble centre.
        val usableWidth = width - bubbleWidth / 2 - bubbleWidth / 2
        val rawX = x - bubbleWidth / 2
        val clampedX = rawX.coerceIn(0f, usableWidth)
        val ratio = clampedX / usableWidth
        // Example: width 300, bubble 60 and a touch at 150 give rawX 90, ratio 0.375 and progress
        // 37 for max 100, because toInt truncates. Touches left of 30 or right of 270 clamp to 0
        // or to max.
        progress = (ratio * maxProgress).toInt()
        invalidate()
    }
    
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            // Takes the gesture and jumps progress to the touch point; for this event the listener
            // hears start but not a progress change.
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                seekListener?.onStartTrackingTouch(this)
                updateProgressFromX(event.x)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragging) {
                    updateProgressFromX(event.x)
                    seekListener?.onProgressChanged(this, progress, true)
                }
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                seekListener?.onStopTrackingTouch(this)
                return true
            }
        }
        // Other actions fall through to the default View handling.
        return super.onTouchEvent(event)
    }
}
