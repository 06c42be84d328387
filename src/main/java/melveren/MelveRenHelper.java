/*
 * Decides whether the Cronet path may be used, from a checker set through setChecker, the
 * plugin-installed state and the sMelveRenDisabled flag.
 */
package melveren;

import com.bytedance.ttnet.TTNetInit;

import y.CronetReporter;

public abstract class MelveRenHelper {
    public interface CronetChecker {
        boolean isEnabled();
    }

    /**
     * Declared volatile so that a checker set on one thread is seen by isCronetAvailable on
     * another.
     */
    public static volatile CronetChecker checker;

    public static boolean sMelveRenDisabled;

    public static final BaseConfig baseConfig = new BaseConfig();

    public static final DefaultCronetConfig defaultCronetConfig = new DefaultCronetConfig();

    public static class BaseConfig {
        public BaseConfig() {}
    }

    public static class DefaultCronetConfig extends BaseConfig {
        public DefaultCronetConfig() {
            super();
        }
    }

    /**
     * The checks run in a fixed order and the first one that fails decides the result; every
     * failure except a disabled checker also reports a code, for example a missing plugin reports
     * 6 and returns before sMelveRenDisabled is read.
     */
    public static boolean isCronetAvailable() {
        if (checker == null) {
            CronetReporter.report(0);
            return false;
        }
        if (!checker.isEnabled()) {
            return false;
        }
        if (!TTNetInit.getMelveRenDepend().isCronetPluginInstalled()) {
            CronetReporter.report(6);
            return false;
        }
        if (sMelveRenDisabled) {
            CronetReporter.report(7);
            return false;
        }
        return true;
    }

    public static void setChecker(CronetChecker checker) {
        MelveRenHelper.checker = checker;
    }
}
