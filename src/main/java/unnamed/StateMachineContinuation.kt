/*
 * Holds the saved resume point and locals of a suspended FlowOperation.perform call. On
 * resumption, invokeSuspend records the result and re-enters perform with this continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

class StateMachineContinuation(val owner: FlowOperation, completion: BaseContinuation?) : BaseContinuation(completion) {
    var label: Int = 0
    var result: Any? = null
    var ref: Ref.ObjectRef<*>? = null
    var key: Any? = null
    var state: Any? = null
    var flow: ActionSource? = null
    var sender: Any? = null

    final override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks the continuation as resumed.
        this.label = label or Int.MIN_VALUE
        return owner.perform(null, this)
    }
}
