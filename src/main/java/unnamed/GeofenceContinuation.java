/*
 * Continuation that stores the resumed result and re-enters GeofenceUseCase.enterFence to carry on
 * a suspended call.
 */
package unnamed;

import io.cynolin.android.app.model.Geofence;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GeofenceContinuation extends ContinuationImpl {
    public Geofence L$0;
    public Object result;
    public int label;
    public final GeofenceUseCase useCase;

    public GeofenceContinuation(GeofenceUseCase geofenceUseCase, Continuation<? super GeofenceContinuation> continuation) {
        super((Continuation) continuation);
        this.useCase = geofenceUseCase;
    }

    @Override // unnamed.ContinuationImpl
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks the call as a resumption, so enterFence can tell it
        // apart from a fresh call. The geofence argument is passed as null here.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.enterFence(null, this);
    }
}
