/*
 * On Android below API 28, R forwards the throwable it receives to the Thread pre-handler found by
 * reflection, passing the current thread. On newer versions R does nothing. The reflective lookup
 * is cached in _preHandler.
 */
package handler;

import android.os.Build;

import c5.g_2;

import f8.c0_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtHandler extends c5.a_2 implements c0_2 {
    /**
     * While this field holds this, the lookup has not run yet. Afterwards it holds the Method or
     * null, so a failed lookup is cached too.
     */
    private volatile Object _preHandler = this;

    public UncaughtHandler() {
        super(c0_2.c0);
    }

    @Override
    public void R(g_2 context, Throwable th) throws IllegalAccessException, InvocationTargetException {
        Method method;
        Object obj;
        if (Build.VERSION.SDK_INT < 28) {
            method = getPreHandler();
        } else {
            method = null;
        }
        if (method != null) {
            // The method was checked to be static, so it is invoked with no receiver and no
            // arguments.
            obj = method.invoke(null, null);
        } else {
            obj = null;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
        // A result that is not an UncaughtExceptionHandler, or a null result, means the throwable
        // is not forwarded at all.
        if (obj instanceof Thread.UncaughtExceptionHandler) {
            uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) obj;
        }
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }

    public final Method getPreHandler() {
        Method declaredMethod;
        Object obj = this._preHandler;
        if (obj != this) {
            return (Method) obj;
        }
        try {
            declaredMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
            // Non-public or non-static methods are rejected, because invoke with a null receiver
            // would fail on them.
            if (!Modifier.isPublic(declaredMethod.getModifiers()) || !Modifier.isStatic(declaredMethod.getModifiers())) {
                declaredMethod = null;
            }
        } catch (Throwable unused) {
            declaredMethod = null;
        }
        this._preHandler = declaredMethod;
        return declaredMethod;
    }
}
