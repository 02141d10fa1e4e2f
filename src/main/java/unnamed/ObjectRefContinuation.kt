/*
 * Continuation that stores the value it is resumed with and sets the top bit of labelState, then
 * calls NearbyFlowController.receive again with itself.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

final class ObjectRefContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var ref: Ref.ObjectRef<Any?>? = null
    var result: Any? = null
    var labelState: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.labelState = this.labelState or Int.MIN_VALUE
        return NearbyFlowController.receive(null, null, this)
    }
}
