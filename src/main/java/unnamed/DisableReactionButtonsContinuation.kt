/*
 * Coroutine body that turns off the like and dislike controls in the fragment's binding. It never
 * suspends, so one invokeSuspend call runs it to the end and returns Unit. The untyped invoke
 * casts its arguments and forwards them to the typed one, which starts a fresh instance.
 */
package unnamed

import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DisableReactionButtonsContinuation(
    val fragment: ZoneAlertDetailFragment,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<kotlin.Unit> {
        return DisableReactionButtonsContinuation(fragment, completion as Continuation<Any?>)
    }

    fun invoke(scope: CoroutineScope?, continuation: Continuation<Unit?>?): Any?{
        return (create(scope, continuation as Continuation<*>) as DisableReactionButtonsContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        ResultKt.throwOnFailure(`$result`)
        val fragmentZoneAlertDetailBinding1 = fragment.binding
        fragmentZoneAlertDetailBinding1.dislike.setEnabled(false)
        val binding2 = fragment.binding
        binding2.like.setEnabled(false)
        return Unit
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return invoke(o as CoroutineScope?, o1 as Continuation<Unit?>?)
    }
}
