/*
 * Keeps the last accepted click time of each view in one static map that every caller shares, and
 * also offers a colour lookup. lastClickTime, markClick and resolveColor only pass through to the
 * get, set and getColor methods.
 */
package click;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jalvonor.common_lib.App;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Per-view last-click time for the click throttles, and a colour lookup the click handlers use.
 */
public final class ClickThrottle {
    /**
     * The keys are weak, so a view that nothing else reaches drops out of the map instead of being
     * kept alive by it.
     */
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    private ClickThrottle() {
    }

    public static long getLastClickTime(View view) {
        Long time = LAST_CLICK.get(view);
        // A view that was never marked reads 0, so its first click passes any interval.
        return time == null ? 0L : time;
    }

    public static void setLastClickTime(View view, long time) {
        LAST_CLICK.put(view, time);
    }

    public static long lastClickTime(View view) {
        return getLastClickTime(view);
    }

    public static void markClick(View view, long time) {
        setLastClickTime(view, time);
    }

    public static int getColor(Context context, int colorRes) {
        // A null context falls back to App.getContext().
        return ContextCompat.getColor(context != null ? context : App.getContext(), colorRes);
    }

    public static int resolveColor(Context context, int colorRes) {
        return getColor(context, colorRes);
    }
}
