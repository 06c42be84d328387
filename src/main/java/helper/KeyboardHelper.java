/*
 * Adds a global layout listener to the decor view that compares the visible frame with the root
 * height on each layout pass. It keeps the last state itself and reports only changes.
 */
package helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard opening and closing in an activity (from the visible window frame).
 */
public final class KeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    private KeyboardHelper() {
    }

    public static void addKeyboardListener(Activity activity, final KeyboardListener listener) {
        final View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private boolean shown;

            @Override
            public void onGlobalLayout() {
                Rect frame = new Rect();
                root.getWindowVisibleDisplayFrame(frame);
                int rootHeight = root.getRootView().getHeight();
                int keyboardHeight = rootHeight - frame.bottom;
                // A gap over 15% of the root counts as a keyboard. With a 2000 px root and
                // frame.bottom 1400, the gap is 600, which exceeds 300. A smaller gap, such as a
                // navigation bar, reaches onKeyboardHidden as its height.
                boolean nowShown = keyboardHeight > rootHeight * 0.15f;
                if (nowShown == shown) return;
                shown = nowShown;
                if (shown) {
                    listener.onKeyboardShown(keyboardHeight);
                } else {
                    listener.onKeyboardHidden(keyboardHeight);
                }
            }
        });
    }
}
