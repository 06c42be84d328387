package util;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalvonor.common_lib.App;

/**
 * SharedPreferences on the application context: a default file, and named files for counters.
 */
public final class PreferenceHelper {
    private static final String DEFAULT_FILE = "talents_prefs";

    private PreferenceHelper() {
    }

    private static SharedPreferences prefs(String file) {
        return App.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs(DEFAULT_FILE).getString(key, defValue);
    }

    public static String get(String key, String defValue) {
        return getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs(DEFAULT_FILE).edit().putString(key, value).apply();
    }

    public static void put(String key, String value) {
        putString(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs(DEFAULT_FILE).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs(DEFAULT_FILE).edit().putBoolean(key, value).apply();
    }

    public static int getInt(String file, String key, int defValue) {
        return prefs(file).getInt(key, defValue);
    }

    public static void putInt(String file, String key, int value) {
        prefs(file).edit().putInt(key, value).apply();
    }

    /** Empties the named file. */
    public static void clear(String file) {
        prefs(file).edit().clear().apply();
    }

    /** Empties the default file (login state, user data, search history). */
    public static void clearAll() {
        clear(DEFAULT_FILE);
    }
}
