package unnamed;

import io.cynolin.android.app.model.Geofence;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GeofenceContinuation extends ContinuationImpl {
    public Geofence L$0;
    public Object result;
    public int label;
    public final GeofenceUseCase this$0;

    public GeofenceContinuation(GeofenceUseCase geofenceUseCase, Continuation<? super GeofenceContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = geofenceUseCase;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label so that enterFence treats this call as resuming the suspended
        // state machine, not as a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.enterFence(null, this);
    }
}
