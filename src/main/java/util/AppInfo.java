package util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Installed version name; the channel sent to the server is that version name (no channel source in the app).
 */
public final class AppInfo {

    private AppInfo() {
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getChannel(Context context) {
        return getVersionName(context);
    }
}
