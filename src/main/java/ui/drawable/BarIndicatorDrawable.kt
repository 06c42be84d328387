/*
 * Draws a short, rounded, filled bar centered horizontally on the bottom edge of its bounds, for
 * use as an indicator. Its sizes are given in dp and converted to pixels each time it is drawn.
 */
package ui.drawable

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

class BarIndicatorDrawable(
    private val color: Int,
    private val barWidth: Float = 40f,      // 短bar宽度
    private val barHeight: Float = 3f,      // bar高度
    private val cornerRadius: Float = 1.5f  // 圆角
) : Drawable() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        this.color = this@BarIndicatorDrawable.color
    }

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Uses the system display density rather than that of a particular context. At density 3
        // the defaults give a 120 by 9 pixel bar with 4.5 pixel corners, and in bounds 300 pixels
        // wide starting at 0 the bar spans x 90 to 210.
        val density = Resources.getSystem().displayMetrics.density
        val width = barWidth * density
        val height = barHeight * density
        val radius = cornerRadius * density
        
        // 在底部居中绘制短bar
        val centerX = bounds.centerX().toFloat()
        val startX = centerX - width / 2
        val bottomY = bounds.bottom.toFloat()
        
        val rect = RectF(
            startX,
            bottomY - height,
            startX + width,
            bottomY
        )
        
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    /**
     * Reported as translucent because the area around the bar stays transparent and its rounded
     * edges are anti-aliased.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
