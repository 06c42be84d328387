package request;

import android.os.Handler;
import android.os.Looper;

/**
 * Main-thread handler of a screen; cancel(token) drops its pending posts (null: all of them).
 */
public class RequestManager extends Handler {

    public RequestManager() {
        super(Looper.getMainLooper());
    }

    public void cancel(Object token) {
        removeCallbacksAndMessages(token);
    }
}
