/*
 * Base for suspending lambdas that are also function objects with a fixed arity.
 */
package unnamed

import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda : LambdaContinuation, FunctionBase<Any?> {
    final override val arity: Int

    constructor(arity: Int, completion: CoroutineContinuation?) : super(completion) {
        this.arity = arity
    }

    final override fun toString(): String {
        // Without a completion, renders the lambda's signature; otherwise uses the continuation's
        // own text.
        return if (completion == null) {
            Reflection.renderLambdaToString(this)
        } else {
            super.toString()
        }
    }
}
