// Stand-in for a support-library class that SmartRefreshLayout 2.0.x (built before AndroidX) references.
package android.support.v4.view;

import android.content.Context;

/** Never instantiated: only the type checks in SmartRefreshLayout name it. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
