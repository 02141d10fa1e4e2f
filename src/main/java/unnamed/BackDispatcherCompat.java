/*
 * Adapts the platform back-invocation dispatcher. Registration wraps the caller's callback in an
 * adapter, registers that adapter, and returns the adapter rather than the original callback, so
 * the returned value is what the dispatcher actually holds.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackDispatcherCompat {

    public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }

    public static OnBackInvokedCallback registerCallback(Object dispatcher, androidx.appcompat.app.a callback) {
        // A null callback fails here, before any adapter is built or registered.
        Objects.requireNonNull(callback);
        BackCallbackAdapter adapter = new BackCallbackAdapter(callback, 0);
        WindowApiCompat.registerBackCallback((OnBackInvokedDispatcher) dispatcher, adapter);
        return adapter;
    }

    public static void unregisterCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback(WindowApiCompat.asBackCallback(callback));
    }
}
