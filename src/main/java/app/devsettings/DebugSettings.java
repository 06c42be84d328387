/*
 * Reads debug flags stored as strings in a private SharedPreferences file. A flag is on only when
 * its stored value is exactly the string true.
 */
package app.devsettings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用配置
 */
public abstract class DebugSettings {
    public static String prefsName = "melveren_debug_setting";
    public static String logSwitcherKey = "log_switcher";
    public static String x86SupportKey = "x86_support";

    /**
     * 得到配置
     */
    public static String getSetting(Context context, String settingKey) {
        // A null context yields null, and the callers turn that into false.
        String setting = null;
        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
            setting = prefs.getString(settingKey, null);
        }
        return setting;
    }

    /**
     * 取得配置参数，日志开关是否打开
     */
    public static boolean isLogSwitcherOn(Context context) {
        String setting = getSetting(context, logSwitcherKey);
        // The comparison is case-sensitive and null-safe, so TRUE, a missing key or a null context
        // all give false.
        return "true".equals(setting);
    }

    /**
     * 是否支持 x86 指令集，支持则为 true，否则为 false
     */
    public static boolean isX86Supported(Context context) {
        String setting = getSetting(context, x86SupportKey);
        return "true".equals(setting);
    }
}
