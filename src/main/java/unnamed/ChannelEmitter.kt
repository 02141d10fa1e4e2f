/*
 * FlowCollector whose emit writes the value into the shared ref and throws StopEmitException
 * carrying this collector, so emission stops at the first value unless that exception is caught
 * upstream; index does not change the behaviour.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

// Stores the emitted value and aborts the collection
class ChannelEmitter<T>(internal val ref: Ref.ObjectRef<T>, internal val index: Int) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        when (index) {
            0 -> {
                ref.element = value
                throw StopEmitException(this)
            }

            else -> {
                ref.element = value
                throw StopEmitException(this)
            }
        }
    }
}
