package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * matched is shared state: once it is set, every later value passes without calling the predicate.
 */
public class PredicateFlowCollector(
   val matched: Ref.BooleanRef,
   val downstream: FlowCollector<Any?>,
   val predicate: MailboxLoader<Any?, Boolean>
) : FlowCollector<Any?> {

   override suspend fun emit(value: Any?) {
      if (matched.element) {
         downstream.emit(value)
         return
      }

      // Values are dropped while the predicate holds; the first failing one opens the gate
      if (predicate.invoke(value)) {
         return
      }

      // Set before emitting, so the gate stays open even if downstream throws.
      matched.element = true
      downstream.emit(value)
   }
}
