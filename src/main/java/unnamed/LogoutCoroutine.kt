package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The logout that SessionAuthInterceptor launches on a 401: ends the local session through
 * LogoffUseCase, then lets a later session's 401 log out again.
 */
class LogoutCoroutine(private val interceptor: SessionAuthInterceptor, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            interceptor.logoffUseCase.value.logoff()
        } finally {
            interceptor.logoutTriggered.set(false)
        }
    }
}
