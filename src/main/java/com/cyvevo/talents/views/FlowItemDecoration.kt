/*
 * Gives every RecyclerView item spacing pixels of gap below it and to its right, with none above
 * or to the left, so neighbouring items sit apart.
 */
package com.cyvevo.talents.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class FlowItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        parent.getChildAdapterPosition(view)
        state.itemCount

        // 底部和右侧间隔
        outRect.bottom = spacing
        outRect.right = spacing
    }
}
