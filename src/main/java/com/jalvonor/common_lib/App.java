/*
 * Stores a context in a static field in two steps while the application starts.
 */
package com.jalvonor.common_lib;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

/**
 * Base Application of the common layer: keeps the application context for the helpers that have
 * none of their own (preferences, toasts, interceptors).
 */
public class App extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set here so getContext is non-null for code that runs before onCreate; before this call
        // it is null.
        context = base;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // From onCreate on, getContext returns the application context.
        context = getApplicationContext();
    }
}
