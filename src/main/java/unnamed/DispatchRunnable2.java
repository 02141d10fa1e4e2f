/*
 * Runnable whose kind picks one action on target. Kinds 1 and 2 finish a notification activity,
 * kind 10 enables nested scrolling on a view group, and any other kind does nothing.
 */
package unnamed;

import android.view.ViewGroup;

import io.cynolin.android.app.DSZANotificationAct;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                ((DSZANotificationAct) ((AutoCloseTask) this.target).activity).finish();
                return;
            case 2:
                ((DSZANotificationAct) this.target).finish();
                return;
            case 10:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
        }
    }
}
