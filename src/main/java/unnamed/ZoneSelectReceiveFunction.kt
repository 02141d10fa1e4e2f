/*
 * Wraps Channel2.registerSelectForReceive as a three-argument function reference, shared through a
 * single INSTANCE.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.selects.SelectInstance

/** Function reference to [Channel2.registerSelectForReceive]; the third argument is ignored. */
class ZoneSelectReceiveFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?>
{
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The casts throw if the first two arguments are not a Channel2 and a SelectInstance; the
        // result is always Unit.
        Channel2.registerSelectForReceive(p1 as Channel2, p2 as SelectInstance<*>)
        return Unit
    }

    companion object {
        @JvmField
        val INSTANCE = ZoneSelectReceiveFunction(
            3,
            Channel2::class.java,
            "registerSelectForReceive",
            "registerSelectForReceive(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }
}
