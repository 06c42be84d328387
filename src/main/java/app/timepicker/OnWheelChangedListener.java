/*
 * Callback that receives a wheel's old and new values when its item changes.
 */
package app.timepicker;

import com.cyvevo.talents.views.wheelview.WheelView;

public interface OnWheelChangedListener {

    public void onChanged(WheelView wheel, int oldValue, int newValue);
}
