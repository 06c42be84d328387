/*
 * Gives each cell a lineWidth gap on its right, unless it ends a row, and a gap below it. onDraw
 * then fills those gaps so the cells are separated by lines. A cell ends a row when position %
 * spanCount == spanCount - 1, which holds only if every item takes one span.
 */
package com.cyvevo.talents.views

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Thin grid lines between the cells of the workbench grid (spanCount columns). */
class WorkbenchIconDividerDecoration(
    private val spanCount: Int,
    private val lineWidth: Int = 1,
    color: Int = 0xFFEEEEEE.toInt()
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Example with spanCount 4: positions 3, 7 and 11 end their rows and get no right gap, so
        // no line is drawn along the grid's right edge.
        outRect.right = if (position % spanCount == spanCount - 1) 0 else lineWidth
        outRect.bottom = lineWidth
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position % spanCount != spanCount - 1) {
                // The vertical line reaches lineWidth below the cell so it meets the horizontal
                // line under it at the corner.
                c.drawRect(child.right.toFloat(), child.top.toFloat(),
                    (child.right + lineWidth).toFloat(), (child.bottom + lineWidth).toFloat(), paint)
            }
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(),
                child.right.toFloat(), (child.bottom + lineWidth).toFloat(), paint)
        }
    }
}
