// Stand-in for a support-library class that SmartRefreshLayout 2.0.x (built before AndroidX) references.
package android.support.design.widget;

import android.content.Context;

/** Never instantiated: only the type checks in SmartRefreshLayout name it. */
public class AppBarLayout extends com.google.android.material.appbar.AppBarLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
