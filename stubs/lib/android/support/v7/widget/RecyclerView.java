/* Stand-in for the pre-AndroidX support class that SmartRefreshLayout 2.x (built against the support library, no Jetifier here) links to; it maps onto the AndroidX class. */
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
