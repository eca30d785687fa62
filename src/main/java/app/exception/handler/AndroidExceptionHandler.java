/*
 * Coroutine context element, registered under ExceptionHandlerKey, that passes an exception to
 * whatever Thread.getUncaughtExceptionPreHandler returns, finding that method by reflection. It
 * does nothing on API levels below 26 or from 28 up. The first call that has no cached result does
 * the lookup. Its outcome, either the method or null, is kept in _preHandler, so later calls skip
 * reflection.
 */
package app.exception.handler;

import exceptions.ExceptionHandler;
import exceptions.ExceptionHandlerKey;

import coroutines.AbstractCoroutineContextElement;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

/**
 * Forwards coroutine exceptions to the thread's uncaught exception pre-handler, which only
 * exists on API levels 26 and 27.
 */
public final class AndroidExceptionHandler extends AbstractCoroutineContextElement implements ExceptionHandler {

    /**
     * Holds this object as a marker meaning the lookup has not happened yet. After the first
     * lookup it holds the Method or null, and volatile makes that result visible to other threads.
     * Two threads racing here may both do the lookup, which only repeats the same work.
     */
    private volatile Object _preHandler = this;

    public AndroidExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    public void handleException(CoroutineContext context, Throwable exception)
            throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object preHandler = _preHandler;
        Method method;
        if (preHandler != this) {
            method = (Method) preHandler;
        } else {
            try {
                method = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                // The method is later invoked with a null receiver, so a non-public or instance
                // method is treated as absent.
                if (!(Modifier.isPublic(method.getModifiers()) &&
                        Modifier.isStatic(method.getModifiers()))) {
                    method = null;
                }
            } catch (Throwable e) {
                method = null;
            }
            _preHandler = method;
        }
        // Exceptions thrown by the pre-handler getter are not caught here; they reach the caller
        // as InvocationTargetException.
        Object obj = method != null ? method.invoke(null, new Object[0]) : null;

        if (!(obj instanceof Thread.UncaughtExceptionHandler)) {
            obj = null;
        }
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = (Thread.UncaughtExceptionHandler) obj;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), exception);
        }
    }

}
