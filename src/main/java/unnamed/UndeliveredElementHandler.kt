/*
 * Function reference bound to a Channel2 that passes a cancelled element to the channel's
 * onUndeliveredElement handler through NetworkOps.callUndeliveredElement. variant picks the form:
 * 0 takes the element as is, and 1 takes a ChannelResult and unwraps it first. The reflective name
 * and signature name the matching Channel2 method.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.FunctionReferenceImpl

class UndeliveredElementHandler(channel: Channel2, val variant: Int) :
    FunctionReferenceImpl(
        3,
        channel as kotlin.Any,
        Channel2::class.java,
        if (variant == 1) "onCancellationChannelResultImplDoNotCall" else "onCancellationImplDoNotCall",
        if (variant == 1) "onCancellationChannelResultImplDoNotCall-5_sEAP8(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V"
        else "onCancellationImplDoNotCall(Ljava/lang/Throwable;Ljava/lang/Object;Lkotlin/coroutines/CoroutineContext;)V",
        0
    ),
    Function3<Throwable, Any?, CoroutineContext, Unit> {

    override fun invoke(p1: Throwable, p2: Any?, p3: CoroutineContext): Unit {
        val result = Unit
        when (variant) {
            0 -> {
                // The channel must have an undelivered-element handler, or the non-null assertion
                // throws.
                val onUndeliveredElement = (this.receiver as Channel2).onUndeliveredElement!!
                NetworkOps.callUndeliveredElement(onUndeliveredElement, p2, p3)
                return result
            }
            else -> {
                val holder = (p2 as ChannelResult<*>).holder
                val context = p3
                val onUndeliveredElement = (this.receiver as Channel2).onUndeliveredElement!!
                // The element is read from the result's holder, and a Closed holder stands for no
                // element.
                val element: Any? = if (holder is Closed) null else holder
                NetworkOps.callUndeliveredElement(onUndeliveredElement, element!!, context)
                return result
            }
        }
    }
}
