/*
 * Registers a back-invoked callback at a fixed priority while enabled and unregisters it when
 * disabled, tracking the registration state in enabled2.
 */
package unnamed;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

public final class OnBackInvokedHandler extends BackPressedHandle {

    public final OnBackInvokedCallback callback;

    public final OnBackInvokedDispatcher dispatcher2;

    public boolean enabled2;

    public final int priority;

    public OnBackInvokedHandler(OnBackInvokedDispatcher dispatcher2, int priority) {
        this.dispatcher2 = dispatcher2;
        this.priority = priority;
        // API level 33 exactly gets the adapter-based callback; every other level gets
        // BackCallbackImpl.
        this.callback = Build.VERSION.SDK_INT == 33 ? new BackCallbackAdapter(this, 2) : new BackCallbackImpl(this);
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {

        // Only state transitions act, so repeated enable or disable calls never register or
        // unregister twice.
        if (enabled && !enabled2) {
            dispatcher2.registerOnBackInvokedCallback(priority, callback);

            enabled2 = true;
        } else if (!enabled && enabled2) {
            dispatcher2.unregisterOnBackInvokedCallback(callback);

            enabled2 = false;
        }
    }
}
