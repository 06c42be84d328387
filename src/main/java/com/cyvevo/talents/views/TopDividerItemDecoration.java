/*
 * getItemOffsets reserves a strip of height pixels above each item past adapter position 0. onDraw
 * paints that strip for every attached child, spanning the RecyclerView width minus its padding
 * and the two margins. Both methods use the same position test, so reserved and painted space
 * match.
 */
package com.cyvevo.talents.views;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider of the given height and colour above every item but the first, inset by the left and
 * right margins.
 */
public class TopDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    private final int marginLeft;
    private final int marginRight;
    private final Paint paint = new Paint();

    public TopDividerItemDecoration(int height, int color, int marginLeft, int marginRight) {
        this.height = height;
        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Position 0 and NO_POSITION (-1, e.g. a view being removed) both fail the > 0 test and
        // get no offset.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = height;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) > 0) {
                // The strip ends just above the child's top margin. With top 120, topMargin 8 and
                // height 2, it covers y 110 to 112, which is exactly the space added by
                // outRect.top.
                int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
                canvas.drawRect(left, bottom - height, right, bottom, paint);
            }
        }
    }
}
