/*
 * Sends a string command with an empty Bundle through a remote session callback, tagged with a
 * fixed token, and drops the command if the remote call fails.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class CommandSender {
    public final Object lock = new Object();
    public final RemoteSessionService callback;
    public final CallbackToken token;
    public final ComponentName componentName;

    public CommandSender(RemoteSessionService callback, CallbackToken token, ComponentName componentName) {
        this.callback = callback;
        this.token = token;
        this.componentName = componentName;
    }

    public final void sendCommand(String s) {
        Bundle b = new Bundle();
        // The callback must be a CommandCallbackImpl or the cast throws ClassCastException; the
        // lock keeps two sends from this instance from overlapping.
        synchronized (this.lock) {
            try {
                ((CommandCallbackImpl) this.callback).postCommand(this.token, s, b);
            } catch (RemoteException e) {
                // The remote side is gone; the command is dropped.
            }
        }
    }
}
