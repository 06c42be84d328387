/* Stand-in for the pre-AndroidX support class that SmartRefreshLayout 2.x (built against the support library, no Jetifier here) links to; it maps onto the AndroidX class. */
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
