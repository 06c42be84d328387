/*
 * Holds one process-wide instance, chosen once when the class is initialized, plus the logger and
 * fallback main-thread support given to each subclass instance.
 */
package mainthread;

import org.greenrobot.eventbus.Logger;

public abstract class MainThreadSupport {
    /**
     * This is null when no main looper is found, and also null when createAndroidSupport fails, so
     * isAvailable covers both cases.
     */
    public static final MainThreadSupport instance = AndroidDetector.isMainLooperAvailable() ? AndroidDetector.createAndroidSupport() : null;

    public static boolean isAvailable() {
        return instance != null;
    }

    public static MainThreadSupport getInstance() {
        return instance;
    }

    public final Logger logger;
    public final org.greenrobot.eventbus.MainThreadSupport defaultMainThreadSupport;

    public MainThreadSupport(final Logger logger, final org.greenrobot.eventbus.MainThreadSupport defaultMainThreadSupport) {
        this.logger = logger;
        this.defaultMainThreadSupport = defaultMainThreadSupport;
    }
}
