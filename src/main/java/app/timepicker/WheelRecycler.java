package app.timepicker;

import android.view.View;
import android.widget.LinearLayout;

import com.cyvevo.talents.views.wheelview.WheelView;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycler stores wheel recyclable components
 */
public class WheelRecycler {

    // Cached items
    private List emptyViews; // views for indexes outside the adapter range
    private List scrapViews;

    /** Wheel view for recycling */
    private WheelView wheelView;



    /**
     * dedicated Constructor
     * 
     * @param wheelView
     */
    public WheelRecycler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    /**
     * Adds a view to the given cache
     * 
     * @param view the view to be cached
     * @param viewCache the cache to add the view to, may be null
     * @return the same cache for chaining
     */
    private List collectView(View view, List viewCache) {
        // When the cache is null a new list is returned, so callers must store the result or the
        // view is lost.
        List cacheEntities = viewCache;

        if (cacheEntities == null) {
            cacheEntities = new LinkedList();
        }

        // Add the view to the cache
        cacheEntities.add(view);

        return cacheEntities;
    }

    /**
     * clear cached items
     */
    public void clearViews() {
        if (scrapViews != null) {
            scrapViews.clear();
        }

        if (emptyViews != null) {
            emptyViews.clear();
        }
    }

    /**
     * Removes the first view from the given cache and returns it
     * 
     * @param views given cache
     */
    private View removeFirstView(List views) {
        // Takes views from the front of the cache. Returns null when the cache is missing or
        // empty.
        if (views != null && views.size() > 0) {
            View view = (View)views.get(0);
            views.remove(0);
            return view;
        } else {
            return null;
        }
    }

    /**
     * Gets the first cached empty view
     * 
     * @return First empty item
     */
    public View getEmptyView() {
        return removeFirstView(this.emptyViews);
    }

    /**
     * Gets first recyclable view
     * 
     * @return the first recyclable view
     */
    public View getScrapView() {
        return removeFirstView(this.scrapViews);
    }

    /**
     * Recycles the children of the container whose indexes are out of range
     * 
     * @param container the container to remove items from
     * @param offset the item index of the first child
     * @param checker tells whether an item index is in range
     * @return the new index of the first child
     */
    public int recycleOutOfRange(LinearLayout container, int offset,
                                 RangeChecker checker) {
        int removedFirst = offset;
        int index = removedFirst;

        // i is not advanced after a removal, because the next child shifts into position i. index
        // advances once per child either way.
        for (int i = 0; i < container.getChildCount();) {
            // Child out of range?
            if (!checker.isInRange(index)) {
                // Add it to proper cache view
                recycleView(container.getChildAt(i), index);
                container.removeViewAt(i);
                // Only removals at the front move the first index. Example: offset 5 with the
                // first two children out of range returns 7.
                if (i == 0) {
                    removedFirst++;
                }
            } else {
                // Keep the child and move on
                i++;
            }
            index++;
        }

        return removedFirst;
    }

    /**
     * recycles a view
     * 
     * @param view the view to clear from
     * @param index the view index to clear
     */
    private void recycleView(View view, int index) {
        // On this path count must be positive. Example: count 12 wraps index -3 to 9.
        int count = wheelView.getViewAdapter().getItemsCount();
        if ((index >= 0 && index < count) || wheelView.isCyclic()) {
            // Wrap the index into the adapter range
            while (index < 0) {
                index += count;
            }
            index %= count;
            scrapViews = collectView(view, scrapViews);
        } else {
            // Index exceeds the adapter range
            emptyViews = collectView(view, emptyViews);
        }

    }
}
