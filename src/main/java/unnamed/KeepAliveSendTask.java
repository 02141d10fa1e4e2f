/*
 * Coroutine body that pushes a keep-alive to the server when the stored location was last updated
 * at least 240 seconds ago, and otherwise only logs the gap. create copies the service into a
 * fresh instance and invoke runs its body at once.
 */
package unnamed;

import android.util.Log;

import io.cynolin.android.app.model.Location;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class KeepAliveSendTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final KeepAliveServiceImpl service;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation) new KeepAliveSendTask(this.service, (Continuation) completion);
    }

    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((KeepAliveSendTask) (Continuation) this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Location loc = this.service.locationUseCase.get();
        // With no stored location nothing is sent or logged.
        if (loc != null) {
            // Milliseconds are divided down to whole seconds, so the subtraction treats
            // getLastUpdate as seconds; e.g. now 1,000 and last update 800 give 200, which is
            // below 240 and only logs.
            long timeNow = System.currentTimeMillis() / 1000L;
            long diff = timeNow - loc.getLastUpdate();
            // A gap of exactly 240 already sends.
            if (diff >= 240L) {
                Log.d("KeepAliveServiceImpl", "Sending keepAlive to server");
                this.service.pushKeepAlive();
            } else {
                Log.d("KeepAliveServiceImpl", "current gap: " + diff);
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return invoke((CoroutineScope) scope, (Continuation) completion);
    }

    public KeepAliveSendTask(KeepAliveServiceImpl keepAliveService, Continuation<? super KeepAliveSendTask> completion) {
        super(2, (Continuation) completion);
        this.service = keepAliveService;
    }
}
