/*
 * Draws an iOS-style toggle: a rounded track colored by state, with a white round thumb and a ring
 * in the track color. onMeasure centres the track and stores offsetX and offsetY;
 * updateThumbPosition, onDraw and the touch code all add these offsets, so the resting spots
 * depend on a measure pass having run. A tap flips the state. A drag past touch slop moves the
 * thumb, and on release it settles on the side nearest where its centre ended. Every change goes
 * through setChecked, which calls the listener only when the value actually changes.
 */
package com.cyvevo.talents.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class IosSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val onColor = 0xFF34C759.toInt()
    private val offColor = 0xFFDDDDDD.toInt()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isDither = true }

    private val density = context.resources.displayMetrics.density
    private val trackWidth = 40f * density
    private val trackHeight = 24f * density
    private val thumbSize = 22f * density
    private val thumbRadius = thumbSize / 2f
    private val thumbPadding = 1f * density

    private val minWidth = 50f * density
    private val minHeight = 34f * density
    private val strokePadding = 5f * density

    /**
     * Starts at the unchecked resting spot before any offset is known; init and onMeasure compute
     * it again.
     */
    private var thumbX = thumbRadius + thumbPadding
    private var checked = false
    private var checkedChangeListener: ((Boolean) -> Unit)? = null

    // 手势拖动用
    private var downX = 0f
    private var downThumbX = 0f
    private var isDragging = false
    private var offsetX = 0f
    private var offsetY = 0f

    init {
        // 支持点击
        isClickable = true
        isFocusable = true
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        updateThumbPosition()
    }

    fun isChecked(): Boolean = checked

    /**
     * Passing the current value does nothing: there is no redraw and no callback.
     */
    fun setChecked(value: Boolean, fromUser: Boolean) {
        if (checked != value) {
            checked = value
            updateThumbPosition()
            invalidate()
            checkedChangeListener?.invoke(checked)
        }
    }

    fun updateThumbPosition() {
        // Example at density 2 with a 100 px wide view: offsetX is 10, so unchecked rests at 10 +
        // 22 + 2 = 34 and checked rests at 10 + 80 - 22 - 2 = 66.
        thumbX = if (checked) {
            offsetX + trackWidth - thumbRadius - thumbPadding
        } else {
            offsetX + thumbRadius + thumbPadding
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = trackHeight / 2f
        val trackColor = if (checked) onColor else offColor
        // 轨道
        paint.style = Paint.Style.FILL
        paint.color = trackColor
        canvas.drawRoundRect(
            offsetX,
            offsetY,
            offsetX + trackWidth,
            offsetY + trackHeight,
            radius,
            radius,
            paint
        )

        // 圆形滑块
        paint.style = Paint.Style.FILL
        paint.color = ContextCompat.getColor(context, android.R.color.white)
        val cy = offsetY + trackHeight / 2f
        // The fill radius is 10 dp. The ring drawn next at the same radius with a 1 dp stroke
        // reaches half a stroke outward, so the thumb stays inside the track's 12 dp half-height.
        canvas.drawCircle(thumbX, cy, thumbRadius - thumbPadding, paint)

        // 滑块边框
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = thumbPadding
        paint.color = trackColor
        canvas.drawCircle(thumbX, cy, thumbRadius - thumbPadding, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The track plus 5 dp on each side comes to 50 x 34 dp, equal to the minimums, so both max
        // calls pick the same value; resolveSize then lets the parent's spec override it.
        val desiredWidth =
            max((trackWidth + strokePadding * 2).toInt(), minWidth.toInt())
        val desiredHeight =
            max((trackHeight + strokePadding * 2).toInt(), minHeight.toInt())

        val width = resolveSize(desiredWidth, widthMeasureSpec)
        val height = resolveSize(desiredHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)

        // 居中绘制
        offsetX = (width - trackWidth) / 2f
        offsetY = (height - trackHeight) / 2f

        updateThumbPosition()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps a scrolling parent from taking the gesture while the thumb is being
                // handled.
                parent.requestDisallowInterceptTouchEvent(true)
                downX = event.x
                downThumbX = thumbX
                isDragging = false
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - downX
                // Moves beyond the system touch slop count as a drag. Smaller jitter is still
                // treated as a tap on release.
                if (abs(deltaX) > ViewConfiguration.get(context).scaledTouchSlop) isDragging = true

                // The thumb follows the finger relative to its position at ACTION_DOWN, clamped
                // between the two resting spots.
                val newThumbX = downThumbX + deltaX
                thumbX = max(offsetX + thumbRadius + thumbPadding,
                    min(offsetX + trackWidth - thumbRadius - thumbPadding, newThumbX))
                invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
                // 若未拖动，直接切换
                val newChecked = if (isDragging) {
                    // With the 34..66 px example, the threshold is offsetX + 40 = 50, so a release
                    // with the thumb at 51 turns the switch on.
                    thumbX > offsetX + trackWidth / 2f
                } else {
                    !checked
                }
                setChecked(newChecked, true)
                // Snaps the thumb back to a resting spot even when setChecked saw no change, for
                // example after a drag that ended on the same side.
                updateThumbPosition()
                invalidate()
                // Lets click listeners and accessibility services see the tap; setChecked has
                // already run, so a click listener reads the new state.
                performClick()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    fun setOnCheckedChangeListener(listener: ((Boolean) -> Unit)?) {
        checkedChangeListener = listener
    }
}
