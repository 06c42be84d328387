package mainthread;

import c9.g_2;
import c9.h_2;

public abstract class MainThreadSupport {
    /**
     * Resolved once at class load. It is null when no main looper exists or the Android support
     * cannot be built, so callers must check isAvailable().
     */
    public static final MainThreadSupport instance = AndroidDetector.isMainLooperAvailable() ? AndroidDetector.createAndroidSupport() : null;

    public static boolean isAvailable() {
        return instance != null;
    }

    public static MainThreadSupport getInstance() {
        return instance;
    }

    public final g_2 flowStatus;
    public final h_2 approvalType;

    public MainThreadSupport(final g_2 flowStatus, final h_2 approvalType) {
        this.flowStatus = flowStatus;
        this.approvalType = approvalType;
    }
}
