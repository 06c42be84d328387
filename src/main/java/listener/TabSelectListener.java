/*
 * Neither method has a default, so implementers must handle both.
 */
package listener;

/** CommonTabLayout's tab callback: a new tab chosen, or the current one tapped again. */
public interface TabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
