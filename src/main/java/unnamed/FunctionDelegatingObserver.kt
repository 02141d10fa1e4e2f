/*
 * Adapts a ChangeCallback into a ChangeObserver by forwarding each onChanged value to it. Equality
 * and hash follow the wrapped callback.
 */
package unnamed

import kotlin.jvm.internal.FunctionAdapter

public class FunctionDelegatingObserver(val function: ChangeCallback) : ChangeObserver, FunctionAdapter {

   override fun equals(other: Any?): Boolean {
      // Equal to another observer exposing an equal function delegate.
      if (other is ChangeObserver && other is FunctionAdapter) {
         val functionDelegate = other.getFunctionDelegate()
         return function == functionDelegate
      } else {
         return false
      }
   }

   override fun getFunctionDelegate(): Function<*> {
      return function
   }

   override fun hashCode(): Int {
      return function.hashCode()
   }

   override fun onChanged(value: Any?) {
      function.invoke(value)
   }
}
