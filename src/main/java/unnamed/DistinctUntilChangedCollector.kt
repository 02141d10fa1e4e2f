/*
 * Forwards a value downstream only when its selected key is not equivalent to the last forwarded
 * key; NullMarker.NULL in previous means nothing has been forwarded yet.
 */
package unnamed

import kotlin.jvm.internal.Ref

class DistinctUntilChangedCollector(
    val config: DistinctFlow,
    val previous: Ref.ObjectRef<Any?>,
    val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val key = config.keySelector(value)
        val prevVal = previous.element
        if (prevVal === NullMarker.NULL || !(config.areEquivalent(prevVal, key) as Boolean)) {
            previous.element = key
            downstream.emit(value)
        }
    }
}
