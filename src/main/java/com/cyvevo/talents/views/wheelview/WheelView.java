/*
 * Keeps a vertical LinearLayout of item views that is not a child of this view. It is measured and
 * laid out by hand, then drawn in onDraw shifted so currentItem sits in the middle, offset by
 * scrollingOffset pixels. Drags feed doScroll directly, while flings and the final snap run
 * through a Scroller stepped by scrollStep on animation frames. doScroll turns each whole row
 * crossed into a setCurrentItem call and keeps the rest as offset. rebuildItems keeps only the
 * rows the current height and offset need.
 */
package com.cyvevo.talents.views.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.List;

import app.timepicker.OnWheelChangedListener;
import app.timepicker.OnWheelScrollListener;
import app.timepicker.WheelRecycler;

/**
 * Vertical wheel picker in the style of the kankan wheel: shows visibleItems rows of its adapter
 * around the current item, scrolls with drags and flings and snaps to the nearest item. Changing
 * listeners hear every move of the current item, scrolling listeners the start and end of a scroll.
 */
public class WheelView extends View {
    /**
     * Duration in milliseconds of the snap animation started by justify.
     */
    private static final int SCROLL_DURATION = 400;
    /**
     * Pixel tolerance: justify treats an offset of at most 1 as settled, and scrollStep stops the
     * Scroller once it is less than 1 from its target.
     */
    private static final int MIN_DELTA_FOR_SCROLLING = 1;
    /** The wheel is this percentage of two item heights shorter than visibleItems rows. */
    private static final int ITEM_OFFSET_PERCENT = 10;

    private int currentItem;
    private int visibleItems = 5;
    private int itemHeight;
    private boolean cyclic;
    private WheelViewAdapter viewAdapter;
    private LinearLayout itemsLayout;
    /**
     * Adapter index of the top row in itemsLayout. It may be negative or past the last item, where
     * those rows hold empty items or wrapped items.
     */
    private int firstItem;
    /**
     * Pixels the rows are shifted from their centred position. A positive value moves them down
     * toward earlier items, and justify animates it back to 0.
     */
    private int scrollingOffset;
    /**
     * Set from the first scroll step until justify settles, so onScrollingStarted and
     * onScrollingFinished fire once per scroll.
     */
    private boolean scrollingPerformed;
    private final WheelRecycler recycler = new WheelRecycler(this);
    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Last Scroller y seen by scrollStep; reset to 0 whenever a fling or snap starts from 0.
     */
    private int lastScrollY;
    /**
     * Y of the last touch event that moved the wheel, so each move scrolls only by the distance
     * since then.
     */
    private float lastTouchedY;
    private final Paint linePaint = new Paint();

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scroller.computeScrollOffset();
            int currY = scroller.getCurrY();
            // delta is the previous position minus the current one. A Scroller run from 0 to
            // scrollingOffset therefore feeds doScroll a total of -scrollingOffset and brings the
            // offset back to 0. A fling's direction is flipped the same way, so an upward flick
            // moves the rows up.
            int delta = lastScrollY - currY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            // Both positions are ints, so less than 1 means the Scroller has reached its target
            // and can stop at once.
            if (Math.abs(currY - scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
                scroller.forceFinished(true);
            }
            // Reposts itself each frame until the Scroller finishes. justify then either starts a
            // snap after a fling, or reports the end once the offset is settled.
            if (!scroller.isFinished()) {
                postOnAnimation(this);
            } else {
                justify();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        // onScroll only marks drags as consumed; the actual dragging is done in onTouchEvent.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                lastScrollY = 0;
                // The fling starts at 0 with effectively unbounded limits, so only the velocity
                // decides how far it goes.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
                // Any pending step is removed before posting, so only one scrollStep chain runs at
                // a time.
                removeCallbacks(scrollStep);
                postOnAnimation(scrollStep);
                return true;
            }
        });
        // With long press off, a finger held still before dragging still produces scroll events.
        gestureDetector.setIsLongpressEnabled(false);
        linePaint.setColor(0xFFE5E5E5);
        // The divider lines are one density pixel thick and never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        // Old views are dropped from the recycler and the layout so no row of the previous adapter
        // is reused; currentItem keeps its value.
        recycler.clearViews();
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (wrapped on a cyclic wheel, ignored outside the items otherwise). */
    public void setCurrentItem(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        int itemCount = viewAdapter.getItemsCount();
        if (index < 0 || index >= itemCount) {
            if (!cyclic) {
                return;
            }
            // Example on a cyclic wheel of 10 items: -3 becomes 7 and 23 becomes 3.
            while (index < 0) {
                index += itemCount;
            }
            index %= itemCount;
        }
        if (index != currentItem) {
            // The offset is cleared before listeners run, so they see the wheel resting on the new
            // item. doScroll saves its offset first and restores the remainder afterwards.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    private int getItemHeight() {
        // Caches the first row's laid-out height. Until a row has a height, it falls back to an
        // even share of the view height without caching it: 500 px with 5 visible items gives 100.
        if (itemHeight != 0) {
            return itemHeight;
        }
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            itemHeight = itemsLayout.getChildAt(0).getHeight();
            if (itemHeight != 0) {
                return itemHeight;
            }
        }
        return getHeight() / visibleItems;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Rows must exist before measuring, because both the width and the desired height come
        // from the item views.
        buildViewForMeasuring();
        int width = calculateLayoutWidth(widthSize, widthMode);
        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = getDesiredHeight();
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    private int getDesiredHeight() {
        if (itemsLayout != null && itemsLayout.getChildAt(0) != null) {
            // The first row's measured height replaces the cached itemHeight.
            itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
        }
        // Example: rows of 100 px and 5 visible items give 500 - 100 * 10 / 50 = 480.
        int desired = itemHeight * visibleItems - itemHeight * ITEM_OFFSET_PERCENT / 50;
        return Math.max(desired, getSuggestedMinimumHeight());
    }

    private int calculateLayoutWidth(int widthSize, int mode) {
        if (itemsLayout == null) {
            createItemsLayout();
        }
        itemsLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // The first pass measures the rows with no width limit to learn their natural width.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = itemsLayout.getMeasuredWidth();
        if (mode == MeasureSpec.EXACTLY) {
            width = widthSize;
        } else {
            width = Math.max(width, getSuggestedMinimumWidth());
            if (mode == MeasureSpec.AT_MOST && widthSize < width) {
                width = widthSize;
            }
        }
        // The second pass gives every row exactly the chosen width. Height stays unconstrained
        // because rows outside the view are kept in the layout too.
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return width;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The rows container is not a child, so nothing else lays it out; it gets the wheel's full
        // size.
        layoutItems(r - l, b - t);
    }

    private void layoutItems(int width, int height) {
        if (itemsLayout != null) {
            itemsLayout.layout(0, 0, width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
            // Scrolling changes which items are visible, so rows are recomputed on every draw.
            // They are measured and laid out again only when the set of rows changed.
            if (rebuildItems()) {
                calculateLayoutWidth(getWidth(), MeasureSpec.EXACTLY);
                layoutItems(getWidth(), getHeight());
            }
            int height = getItemHeight();
            canvas.save();
            // top is the y of the current row minus the gap that centres it. With view 500, rows
            // 100, currentItem 7 and firstItem 4, top = 300 - 200 = 100, so the current row, at
            // 300 in the layout, is drawn from 200 to 300 around the centre 250.
            int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
            canvas.translate(0, -top + scrollingOffset);
            itemsLayout.draw(canvas);
            canvas.restore();

            // The two lines frame the middle row, one item height apart around the vertical
            // centre.
            int center = getHeight() / 2;
            canvas.drawLine(0, center - height / 2f, getWidth(), center - height / 2f, linePaint);
            canvas.drawLine(0, center + height / 2f, getWidth(), center + height / 2f, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true even when disabled or without an adapter consumes the touches, so they do
        // not fall through to the parent.
        if (!isEnabled() || viewAdapter == null) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchedY = event.getY();
                // A new touch stops any fling or snap and asks the parent not to intercept, so a
                // scrolling container does not take over vertical drags.
                scroller.forceFinished(true);
                removeCallbacks(scrollStep);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Truncation to int means a move under one pixel leaves lastTouchedY unchanged, so
                // small moves add up until they reach a whole pixel.
                int distance = (int) (event.getY() - lastTouchedY);
                if (distance != 0) {
                    startScrolling();
                    doScroll(distance);
                    lastTouchedY = event.getY();
                }
                break;
            default:
                break;
        }
        // The detector sees every event. If it does not consume an up or cancel, as with a release
        // without a fling, justify snaps the wheel at once. A fling returns true, and its
        // scrollStep chain ends in justify instead.
        if (!gestureDetector.onTouchEvent(event)
                && (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame callback so no scroll step runs on a detached view.
        removeCallbacks(scrollStep);
        super.onDetachedFromWindow();
    }

    private void startScrolling() {
        if (!scrollingPerformed) {
            scrollingPerformed = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    /** Snaps the wheel onto the current item, then ends the scroll. */
    private void justify() {
        // Example: an offset of 40 starts a 400 ms scroll from 0 to 40. scrollStep feeds doScroll
        // deltas summing to -40, then calls justify again, which finds the offset settled and
        // reports the end.
        if (Math.abs(scrollingOffset) > MIN_DELTA_FOR_SCROLLING) {
            lastScrollY = 0;
            scroller.startScroll(0, 0, 0, scrollingOffset, SCROLL_DURATION);
            startScrolling();
            removeCallbacks(scrollStep);
            postOnAnimation(scrollStep);
        } else if (scrollingPerformed) {
            scrollingPerformed = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
            invalidate();
        }
    }

    /** Moves the rows by delta pixels; whole rows passed move the current item. */
    private void doScroll(int delta) {
        int height = getItemHeight();
        if (height == 0 || viewAdapter == null) {
            return;
        }
        // Example, non-cyclic with 10 items, rows of 100 and current item 5: dragging 160 px down
        // gives count 1 and pos 4. The remainder 60 is over half a row, so pos becomes 3 and count
        // 2. The wheel moves to item 3 and keeps 160 - 200 = -40 as its offset, which justify
        // later brings to 0.
        scrollingOffset += delta;
        int count = scrollingOffset / height;
        int pos = currentItem - count;
        int itemCount = viewAdapter.getItemsCount();
        // A remainder of at most half a row is ignored; a larger one rounds pos one more item in
        // the direction of the drag.
        int fixPos = scrollingOffset % height;
        if (Math.abs(fixPos) <= height / 2) {
            fixPos = 0;
        }
        // A cyclic wheel applies the same rounding in both directions, then wraps pos into 0 to
        // itemCount - 1.
        if (cyclic && itemCount > 0) {
            if (fixPos > 0) {
                pos--;
                count++;
            } else if (fixPos < 0) {
                pos++;
                count--;
            }
            while (pos < 0) {
                pos += itemCount;
            }
            pos %= itemCount;
        } else {
            // At the ends of a non-cyclic wheel, pos is clamped and count is limited to the rows
            // actually available. The leftover offset then keeps growing past the edge until
            // justify pulls it back.
            if (pos < 0) {
                count = currentItem;
                pos = 0;
            } else if (pos >= itemCount) {
                count = currentItem - itemCount + 1;
                pos = itemCount - 1;
            } else if (pos > 0 && fixPos > 0) {
                pos--;
                count++;
            } else if (pos < itemCount - 1 && fixPos < 0) {
                pos++;
                count--;
            }
        }
        // setCurrentItem clears scrollingOffset, so the value is saved first and the unused part
        // restored after.
        int offset = scrollingOffset;
        if (pos != currentItem) {
            setCurrentItem(pos);
        } else {
            invalidate();
        }
        scrollingOffset = offset - count * height;
        // Only a positive offset beyond the view height is folded to between one and two heights:
        // 1320 in a 500 px view becomes 820.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    private void createItemsLayout() {
        itemsLayout = new LinearLayout(getContext());
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
    }

    /** Fills the rows around the current item for measuring. */
    private void buildViewForMeasuring() {
        if (itemsLayout != null) {
            // The range test rejects every index, so recycleOutOfRange is asked to treat all
            // current rows as out of range before they are rebuilt.
            recycler.recycleOutOfRange(itemsLayout, firstItem, index -> false);
        } else {
            createItemsLayout();
        }
        // Adds visibleItems / 2 rows on each side of the current item, from the bottom up, each
        // inserted at the top. With current item 5 and 5 visible items, indices 7 down to 3 are
        // added, and firstItem ends at the last index that produced a view.
        int addItems = visibleItems / 2;
        for (int i = currentItem + addItems; i >= currentItem - addItems; i--) {
            if (addViewItem(i, true)) {
                firstItem = i;
            }
        }
    }

    /** Keeps the rows that are on screen (recycling the others); true when the rows changed. */
    private boolean rebuildItems() {
        int height = getItemHeight();
        if (height == 0) {
            return false;
        }
        // Starts with the current row and adds one row above and one below until they cover the
        // height: rows of 100 in a 450 px view give 5 rows starting at currentItem - 2.
        int rangeFirst = currentItem;
        int rangeCount = 1;
        while (rangeCount * height < getHeight()) {
            rangeFirst--;
            rangeCount += 2;
        }
        // While scrolled, one more row is added above for a positive offset or below for a
        // negative one. Each whole row of offset then shifts the start and adds one row.
        if (scrollingOffset != 0) {
            if (scrollingOffset > 0) {
                rangeFirst--;
            }
            rangeCount++;
            int emptyItems = scrollingOffset / height;
            rangeFirst -= emptyItems;
            rangeCount += Math.abs(emptyItems);
        }
        final int first = rangeFirst;
        final int count = rangeCount;

        boolean updated;
        if (itemsLayout != null) {
            int newFirst = recycler.recycleOutOfRange(itemsLayout, firstItem, index -> index >= first && index < first + count);
            updated = firstItem != newFirst;
            firstItem = newFirst;
        } else {
            createItemsLayout();
            updated = true;
        }
        if (!updated) {
            // Even without recycling, the rows differ from the wanted range if they start
            // elsewhere or their count differs.
            updated = firstItem != first || itemsLayout.getChildCount() != count;
        }
        // If the kept rows start inside the range, the missing rows above are prepended one by one
        // until an index gives no view. Otherwise the rows are treated as starting at first.
        if (firstItem > first && firstItem <= first + count - 1) {
            for (int i = firstItem - 1; i >= first; i--) {
                if (!addViewItem(i, true)) {
                    break;
                }
                firstItem = i;
            }
        } else {
            firstItem = first;
        }
        int newFirst = firstItem;
        // Rows are appended below until there are count of them. While the layout is still empty,
        // each index without a view moves newFirst down by one, so firstItem matches the first row
        // actually added.
        for (int i = itemsLayout.getChildCount(); i < count; i++) {
            if (!addViewItem(firstItem + i, false) && itemsLayout.getChildCount() == 0) {
                newFirst++;
            }
        }
        firstItem = newFirst;
        return updated;
    }

    /**
     * Returns false when there is no view for the index, which stops the upward fill in
     * rebuildItems.
     */
    private boolean addViewItem(int index, boolean first) {
        View view = getItemView(index);
        if (view != null) {
            if (first) {
                itemsLayout.addView(view, 0);
            } else {
                itemsLayout.addView(view);
            }
            return true;
        }
        return false;
    }

    private View getItemView(int index) {
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return null;
        }
        int count = viewAdapter.getItemsCount();
        // Outside a non-cyclic wheel's items, the adapter's empty item fills the row, so the first
        // and last items can still reach the centre. Cyclic indices wrap instead: -1 with 10 items
        // becomes 9.
        if (!cyclic && (index < 0 || index >= count)) {
            return viewAdapter.getEmptyItem(recycler.getEmptyView(), itemsLayout);
        }
        while (index < 0) {
            index += count;
        }
        index %= count;
        return viewAdapter.getItem(index, recycler.getScrapView(), itemsLayout);
    }
}
