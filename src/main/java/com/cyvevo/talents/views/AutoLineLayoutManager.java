/*
 * Places every adapter item in one pass of onLayoutChildren. Each view is fetched, measured with
 * its margins and decorations, and put at the running x of the current row. When a view would
 * cross the right padding, the row ends and y drops by the tallest item seen in that row.
 * Auto-measure lets RecyclerView take its own size from this pass.
 */
package com.cyvevo.talents.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Flow layout for RecyclerView: items are placed left to right and wrap onto a new line when the
 * next one does not fit; the list takes the height of its lines (no scrolling).
 */
public class AutoLineLayoutManager extends RecyclerView.LayoutManager {
    public AutoLineLayoutManager(Context context) {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts over: all attached views go to scrap and are fetched again by position
        // below, so no view from the last pass is left in place.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int width = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
            int height = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
            // A row breaks only if it already holds an item (x > left), so an item wider than the
            // row still gets a row of its own. Example: with right 300, x 250 and width 80, the
            // item moves to x = left, y + lineHeight.
            if (x + width > right && x > left) {
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // The slot spans width and height including margins, so the decorated bounds are the
            // slot inset by each margin; x then advances by the full slot width.
            layoutDecorated(view, x + params.leftMargin, y + params.topMargin,
                    x + width - params.rightMargin, y + height - params.bottomMargin);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
    }
}
