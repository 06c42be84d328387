/* Stand-in for the pre-AndroidX support class that SmartRefreshLayout 2.x (built against the support library, no Jetifier here) links to; it maps onto the AndroidX class. */
package android.support.v4.view;

import android.view.View;

public class NestedScrollingChildHelper extends androidx.core.view.NestedScrollingChildHelper {
    public NestedScrollingChildHelper(View view) {
        super(view);
    }
}
