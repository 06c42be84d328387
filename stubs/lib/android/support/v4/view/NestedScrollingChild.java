// Stand-in for a support-library class that SmartRefreshLayout 2.0.x (built before AndroidX) references.
package android.support.v4.view;

public interface NestedScrollingChild extends androidx.core.view.NestedScrollingChild {
}
