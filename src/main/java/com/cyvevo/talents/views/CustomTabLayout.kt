/*
 * Extends the Material tab strip to paint a short solid bar centred under the selected tab and
 * resting on the strip's bottom edge. It is drawn after the stock drawing, so it sits on top, and
 * onDraw works out its position from the selected tab's view on every frame.
 */
package com.cyvevo.talents.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * 自定义TabLayout，在选中项下方绘制宽20dp、高2dp的矩形指示器
 */
class CustomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TabLayout(context, attrs, defStyleAttr) {
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorRect = RectF()

    /**
     * Sizes are converted from dp to pixels once, so at density 3 the bar is 60 px wide and 6 px
     * tall.
     */
    private val indicatorWidth = 20 * context.resources.displayMetrics.density
    private val indicatorHeight = 2 * context.resources.displayMetrics.density

    init {
        indicatorPaint.color = 0xFFE30007.toInt()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val selectedPosition = selectedTabPosition
        // Returns early when no tab is selected (TabLayout reports -1) or the index is outside the
        // current tab list.
        if (selectedPosition < 0 || selectedPosition >= tabCount) return
        val tab = getTabAt(selectedPosition) ?: return
        val tabView = tab.view ?: return
        // Example: a tab view at left 200 with width 120 gives centre 260, so a 60 px bar spans
        // 230 to 290 and, in a 144 px tall strip, 138 to 144.
        val centerX = tabView.left + tabView.width / 2f
        val left = centerX - indicatorWidth / 2
        val top = height - indicatorHeight
        val right = centerX + indicatorWidth / 2
        val bottom = height.toFloat()
        indicatorRect.set(left, top, right, bottom)
        canvas.drawRect(indicatorRect, indicatorPaint)
    }
}
