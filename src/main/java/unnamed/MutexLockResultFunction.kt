/*
 * Function reference to MutexImpl.onLockProcessResult, called with the mutex, the lock owner and
 * the lock attempt's result. A result of ALREADY_LOCKED_BY_OWNER reports an error naming the owner
 * and returns null; any other result returns the mutex itself.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

internal class MutexLockResultFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val mutex = p1 as MutexImpl
        return when {
            p3 != ALREADY_LOCKED_BY_OWNER -> mutex
            else -> {
                reportError(p2, "This mutex is already locked by the specified owner: ")
                null
            }
        }
    }

    companion object {
        val ON_LOCK_PROCESS_RESULT = MutexLockResultFunction(
            3,
            MutexImpl::class.java,
            "onLockProcessResult",
            "onLockProcessResult(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;",
            0
        )
    }
}
