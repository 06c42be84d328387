package util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.Spanned;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.text.HtmlCompat;

/**
 * Device and package facts: tablet screen, installed version code; HTML text.
 */
public final class AppInfoUtil {

    private AppInfoUtil() {
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static long getVersionCode(Context context) {
        try {
            return PackageInfoCompat.getLongVersionCode(
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    public static Spanned fromHtml(String html) {
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }
}
