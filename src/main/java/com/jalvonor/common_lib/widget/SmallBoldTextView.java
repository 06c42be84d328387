/*
 * Overrides drawing only: before each draw it switches the view's own paint to fill-and-stroke.
 */
package com.jalvonor.common_lib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** TextView drawn slightly bold (medium weight): the glyphs get a thin stroke around their fill. */
public class SmallBoldTextView extends AppCompatTextView {
    /**
     * Paint stroke width is in pixels, so the extra weight does not scale with density.
     */
    private static final float STROKE_WIDTH = 0.8f;

    public SmallBoldTextView(Context context) {
        super(context);
    }

    public SmallBoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmallBoldTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This is the paint the TextView draws with, so the changes must come before super.onDraw
        // to affect this frame.
        Paint paint = getPaint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(STROKE_WIDTH);
        super.onDraw(canvas);
    }
}
