// Stand-in for a support-library class that SmartRefreshLayout 2.0.x (built before AndroidX) references.
package android.support.v4.widget;

import android.content.Context;

/** Never instantiated: only the type checks in SmartRefreshLayout name it. */
public class NestedScrollView extends androidx.core.widget.NestedScrollView {
    public NestedScrollView(Context context) {
        super(context);
    }
}
