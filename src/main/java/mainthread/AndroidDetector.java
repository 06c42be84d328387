/*
 * Checks through reflection whether the Android pieces can be reached, and builds the main-thread
 * support object. isAndroidAvailable only tests that AndroidComponentsImpl can be loaded.
 * isMainLooperAvailable calls Looper.getMainLooper reflectively. createAndroidSupport instantiates
 * AndroidComponentsImpl. The last two decide MainThreadSupport.instance.
 */
package mainthread;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public abstract class AndroidDetector {

    public static boolean isAndroidAvailable() {
        try {
            Class.forName("org.greenrobot.eventbus.android.AndroidComponentsImpl");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static MainThreadSupport createAndroidSupport() {

        try {
            // Passing null as the parameter types is handled as an empty array, so this selects
            // the public no-argument constructor.
            Constructor<?> constructor = AndroidComponentsImpl.class.getConstructor(null);

            return (MainThreadSupport) constructor.newInstance(null);
        } catch (Throwable e) {
            // Every Throwable ends here, including a failed cast or a constructor error, so
            // callers get null instead of an exception.
            return null;
        }
    }

    public static boolean isMainLooperAvailable() {
        try {
            // 1. 获取 Looper 类
            Class<?> looperClass = Class.forName("android.os.Looper");

            // 2. 调用静态方法 getMainLooper()
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooperMethod.invoke(null); // 静态方法，传 null

            // 3. 判断返回值
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            return false;
        }
    }
}
