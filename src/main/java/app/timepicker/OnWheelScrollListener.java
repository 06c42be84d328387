/*
 * Pair of callbacks for when a wheel starts and stops scrolling.
 */
package app.timepicker;

import com.cyvevo.talents.views.wheelview.WheelView;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
