package utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the open activities, and the activity in front (fed by ActivityLifecycleListener).
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();
    private WeakReference<Activity> current = new WeakReference<>(null);

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (current.get() == activity) current = new WeakReference<>(null);
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /** The resumed activity, else the last one added; null when none is open. */
    public Activity getCurrentActivity() {
        Activity activity = current.get();
        if (activity != null) return activity;
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
