/*
 * Google Play services task continuation that forwards to one of two Firebase helpers, depending
 * on which interface method is called. then(Object) casts the fields to ConfigCacheClient and
 * ConfigContainer and receives a Void success result, so it works only on instances built with
 * that constructor. then(Task) casts them to Context and Intent and receives the finished task, so
 * it needs the other constructor.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

public final class TaskContinuation implements SuccessContinuation, Continuation {
    public final Object target;
    public final Object input;
    public final boolean flag;

    public TaskContinuation(ConfigCacheClient configCacheClient, boolean flag, ConfigContainer configContainer) {
        this.target = configCacheClient;
        this.flag = flag;
        this.input = configContainer;
    }

    public TaskContinuation(Context context, Intent intent, boolean flag) {
        this.target = context;
        this.input = intent;
        this.flag = flag;
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return ConfigCacheClient.a((ConfigCacheClient) this.target, this.flag, (ConfigContainer) this.input, (Void) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        return FcmBroadcastProcessor.a((Context) this.target, (Intent) this.input, this.flag, task);
    }
}
