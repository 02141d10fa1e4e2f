/*
 * Coroutine context element that passes a throwable to Thread's uncaught-exception pre-handler,
 * only on Android versions below API 28. The static getUncaughtExceptionPreHandler method is
 * looked up by reflection once, and the result is cached in a volatile field. Each later dispatch
 * calls that getter and hands the throwable, with the current thread, to the returned handler. On
 * API 28 and later, or when no handler comes back, nothing happens.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public final class UncaughtExceptionDispatcher extends AbstractContextElement implements CoroutineContext {

    // Holds this instance until the pre-handler getter has been looked up, then the getter or null.
    private volatile Object _preHandler = this;

    public UncaughtExceptionDispatcher() {
        super(UninitializedValue.KEY);
    }

    public final void dispatchUncaught(Throwable throwable) throws IllegalAccessException, InvocationTargetException {
        Method method;

        // On SDK_INT 28 or higher the whole body is skipped, so the reflective lookup never runs
        // there.
        if (Build.VERSION.SDK_INT < 28) {
            Object cached = _preHandler;
            // The field starts as this instance to mark "not looked up yet", because null is
            // itself a valid cached result meaning no usable getter.
            if (cached != UncaughtExceptionDispatcher.this) {
                method = (Method) cached;
            } else {
                // Concurrent first calls may each run the lookup and each store their result into
                // the field.
                try {
                    Method getter = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", null);
                    // The getter is used only when it is both public and static, since it is later
                    // invoked with a null receiver.
                    if (Modifier.isPublic(getter.getModifiers()) && Modifier.isStatic(getter.getModifiers())) {
                        method = getter;
                    } else {
                        method = null;
                    }
                } catch (Throwable ignored) {
                    // Any failure, including the method being absent, is cached as null, so the
                    // lookup is not retried on later dispatches.
                    method = null;
                }
                _preHandler = method;
            }
            Object invoke = null;
            if (method != null) {
                // An exception thrown inside the getter surfaces as InvocationTargetException,
                // which this method declares.
                invoke = method.invoke(null, null);
            }
            Thread.UncaughtExceptionHandler handler = null;
            // A null result, or any object that is not an UncaughtExceptionHandler, is ignored.
            if ((invoke instanceof Thread.UncaughtExceptionHandler)) {
                handler = (Thread.UncaughtExceptionHandler) invoke;
            }
            if (handler != null) {
                handler.uncaughtException(Thread.currentThread(), throwable);
            }
        }

    }
}
