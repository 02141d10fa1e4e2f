/*
 * One Runnable for five unrelated deferred calls, chosen by type: 0 delivers a stored value as an
 * activity result for the request code in position, 1 turns an IntentSender failure into a result
 * intent, 2 notifies a listener holder, 3 calls the DRM event dispatcher's static c, and any other
 * type calls ListenerSet's static a. receiver and arg are cast per type, so they must match the
 * type or run throws ClassCastException. The three-argument constructor fixes type 3.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DrmDispatchRunnable implements Runnable {
    public final int type;
    public final Object receiver;
    public final Object arg;
    public final int position;

    public DrmDispatchRunnable(DrmSessionEventListener.EventDispatcher receiver, DrmSessionEventListener arg, int position) {
        this.type = 3;
        this.receiver = receiver;
        this.arg = arg;
        this.position = position;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object arg = this.arg;
        int position = this.position;
        Object receiver = this.receiver;
        switch (type) {
            case 0:
                ActivityResultRegistryImpl activityResultRegistryImpl = (ActivityResultRegistryImpl) receiver;
                Serializable result = (Serializable) ((DispatchUpdatesCallback) arg).value;
                String key = (String) activityResultRegistryImpl.keysByCode.get(position);
                // No key registered for this code means the result is dropped.
                if (key == null) {
                    return;
                }
                ResultEntry resultEntry = (ResultEntry) activityResultRegistryImpl.entriesByKey.get(key);
                ActivityResultCallback activityResultCallback = resultEntry != null ? resultEntry.callback : null;
                // With no callback registered, the result is stored in results under the key and
                // the key is removed from pendingResults.
                if (activityResultCallback == null) {
                    activityResultRegistryImpl.pendingResults.remove(key);
                    activityResultRegistryImpl.results.put(key, result);
                    return;
                }
                // The callback runs only if the key was still in launchedKeys; since remove
                // returns false afterwards, a second delivery for the same key is ignored.
                if (activityResultRegistryImpl.launchedKeys.remove(key)) {
                    activityResultCallback.onActivityResult(result);
                    return;
                }
                return;
            case 1:
                ActivityResultRegistryImpl activityResultRegistryImpl2 = (ActivityResultRegistryImpl) receiver;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) arg;
                // Delivers result code 0 with the exception attached as an extra under the
                // sender-request action, so the caller sees the failure through the ordinary
                // result path.
                activityResultRegistryImpl2.dispatchResult(position, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            case 2:
                ((ListenerHolder) receiver).listeners.notifyEvent(position, arg);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher) receiver, (DrmSessionEventListener) arg, position);
                return;
            default:
                ListenerSet.a((CopyOnWriteArraySet) receiver, position, (ListenerSet.Event) arg);
                return;
        }
    }

    public DrmDispatchRunnable(Object receiver, int position, int type, Object arg) {
        this.type = type;
        this.receiver = receiver;
        this.position = position;
        this.arg = arg;
    }
}
