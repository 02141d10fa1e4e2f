/*
 * Builds a Handler whose messages are asynchronous where the platform allows. At class load it
 * wraps one such Handler for the main looper into the Main dispatcher.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public abstract class MainHandlers {
    private static volatile Choreographer choreographer;

    public static final Handler createMainHandler(Looper looper) {
        try {
            // On API 28 and above, the static Handler.createAsync is called reflectively.
            if (Build.VERSION.SDK_INT >= 28) {
                Method method = Handler.class.getDeclaredMethod("createAsync", Looper.class);
                Object invoke = method.invoke(null, looper);
                return (Handler) invoke;
            }
            try {
                // Below 28, the three-argument constructor is tried with the async flag true. If
                // it does not exist, a plain Handler is returned instead.
                Constructor constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE);
                return (Handler) constructor.newInstance(looper, null, true);
            } catch (NoSuchMethodException unused) {
                return new Handler(looper);
            }
        } catch (Throwable t) {
            // Any reflection failure, including InvocationTargetException, is thrown unchanged
            // rather than wrapped.
            throw rethrowUnchecked(t);
        }
    }

    static {
        Object obj;
        try {
            // A failure here leaves Main null instead of failing class initialization, so callers
            // must check Main for null.
            obj = new LoopHandlerDispatcher(createMainHandler(Looper.getMainLooper()), false);
        } catch (Throwable th) {
            obj = new FailedResult(th);
        }
        Main = (MainLoopDispatcher) (obj instanceof FailedResult ? null : obj);
    }

    public static final MainLoopDispatcher Main;

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        throw (T) t;
    }
}
