/*
 * Coroutine state holder that keeps the resume result, a label and two extra fields, and re-enters
 * CoroutineScopes2.collectFirst each time it is resumed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class VehicleIconContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var result: Any? = null
    var label  = 0

    var ref: Ref.ObjectRef<*>? = null
    var vehicleUpdater: ChannelEmitter? = null

    public override fun invokeSuspend(obj: Result<Any?>): Any? {
        this.result = obj
        // sign bit marks the suspended call as being resumed
        this.label = Int.MIN_VALUE or this.label
        // The call passes null as its first argument, so the only state it receives is carried in
        // this object's fields.
        return CoroutineScopes2.collectFirst(null, this)
    }
}
