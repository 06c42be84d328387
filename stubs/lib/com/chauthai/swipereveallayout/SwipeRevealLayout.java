// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (SwipeRevealLayout library, not served), written from the app's calls.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Row with two children: the first is the secondary view (e.g. action buttons), the second the
 * main view. Dragging the main view horizontally (or open/close) reveals the secondary view at the
 * drag edge. XML attributes, read by name: dragEdge (flag left=1, right=2; default left) and mode
 * (enum normal=0: secondary stays under the main view, same_level=1: it slides in beside it).
 */
public class SwipeRevealLayout extends ViewGroup {
    public static final int DRAG_EDGE_LEFT = 0x1;
    public static final int DRAG_EDGE_RIGHT = 0x1 << 1;
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SAME_LEVEL = 1;

    private static final int DEFAULT_MIN_FLING_VELOCITY = 300; // dp per second

    private final ViewDragHelper dragHelper;
    private final int minFlingVelocity;
    private View mainView;
    private View secondaryView;
    private int dragEdge = DRAG_EDGE_LEFT;
    private int mode = MODE_NORMAL;
    private boolean opened;
    private int mainOffset;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            // Attributes are matched by name alone, in any namespace, unlike the library, which
            // reads them through its own styleable.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("dragEdge".equals(name)) {
                    dragEdge = attrs.getAttributeIntValue(i, DRAG_EDGE_LEFT);
                } else if ("mode".equals(name)) {
                    mode = attrs.getAttributeIntValue(i, MODE_NORMAL);
                }
            }
        }
        minFlingVelocity = (int) (DEFAULT_MIN_FLING_VELOCITY * context.getResources().getDisplayMetrics().density);
        dragHelper = ViewDragHelper.create(this, 1.0f, new DragCallback());
    }

    public void open(boolean animation) {
        moveTo(true, animation);
    }

    public void close(boolean animation) {
        moveTo(false, animation);
    }

    public boolean isOpened() {
        return opened;
    }

    private void moveTo(boolean open, boolean animation) {
        opened = open;
        if (animation && mainView != null && getWidth() > 0) {
            if (dragHelper.smoothSlideViewTo(mainView, getPaddingLeft() + targetOffset(), mainView.getTop())) {
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            dragHelper.abort();
            requestLayout();
        }
    }

    private int targetOffset() {
        if (!opened || secondaryView == null) {
            return 0;
        }
        return isRightEdge() ? -secondaryView.getMeasuredWidth() : secondaryView.getMeasuredWidth();
    }

    /**
     * Only the right edge is checked, so the library's top and bottom drag edges behave here as
     * left.
     */
    private boolean isRightEdge() {
        return dragEdge == DRAG_EDGE_RIGHT;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() >= 2) {
            secondaryView = getChildAt(0);
            mainView = getChildAt(1);
        } else if (getChildCount() == 1) {
            mainView = getChildAt(0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, child.getMeasuredWidth());
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Children that match the parent take its final size.
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            boolean matchWidth = lp.width == LayoutParams.MATCH_PARENT;
            boolean matchHeight = lp.height == LayoutParams.MATCH_PARENT;
            if (matchWidth || matchHeight) {
                child.measure(
                        MeasureSpec.makeMeasureSpec(matchWidth ? innerWidth : child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(matchHeight ? innerHeight : child.getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mainView == null) {
            return;
        }
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            mainOffset = targetOffset();
        }
        int top = getPaddingTop();
        int mainLeft = getPaddingLeft() + mainOffset;
        mainView.layout(mainLeft, top, mainLeft + mainView.getMeasuredWidth(), top + mainView.getMeasuredHeight());
        layoutSecondary();
    }

    private void layoutSecondary() {
        if (secondaryView == null) {
            return;
        }
        int width = secondaryView.getMeasuredWidth();
        int left;
        if (mode == MODE_SAME_LEVEL) {
            left = isRightEdge() ? mainView.getRight() : mainView.getLeft() - width;
        } else {
            left = isRightEdge() ? getWidth() - getPaddingRight() - width : getPaddingLeft();
        }
        int top = getPaddingTop();
        secondaryView.layout(left, top, left + width, top + secondaryView.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == mainView && secondaryView != null;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return secondaryView == null ? 0 : secondaryView.getMeasuredWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            int range = getViewHorizontalDragRange(child);
            int start = getPaddingLeft();
            return isRightEdge()
                    ? Math.max(start - range, Math.min(left, start))
                    : Math.max(start, Math.min(left, start + range));
        }

        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            return child.getTop();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            mainOffset = left - getPaddingLeft();
            if (mode == MODE_SAME_LEVEL && secondaryView != null) {
                ViewCompat.offsetLeftAndRight(secondaryView, dx);
            }
            ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int range = getViewHorizontalDragRange(releasedChild);
            float towardOpen = isRightEdge() ? -xvel : xvel;
            boolean open;
            if (towardOpen > minFlingVelocity) {
                open = true;
            } else if (towardOpen < -minFlingVelocity) {
                open = false;
            } else {
                open = Math.abs(mainOffset) > range / 2;
            }
            opened = open;
            if (dragHelper.settleCapturedViewAt(getPaddingLeft() + targetOffset(), releasedChild.getTop())) {
                ViewCompat.postInvalidateOnAnimation(SwipeRevealLayout.this);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }
}
