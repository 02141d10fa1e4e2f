/*
 * Takes an exclusive lock on the whole file behind a FileOutputStream, written as an explicit
 * continuation state machine. An IOException whose message contains "Resource deadlock would
 * occur" saves the stream and the current delay in a LockRetryContinuation, waits, and retries
 * with the delay doubled. Any other IOException is thrown to the caller.
 */
package unnamed

import java.io.FileOutputStream
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FileLockRetry {

    companion object {

        // Takes an exclusive lock on the whole file, retrying with a doubling backoff
        // while the system reports a lock deadlock.
        @JvmStatic
        @Throws(IOException::class)
        fun lockWithRetry(instance: FileLockRetry, stream: FileOutputStream, completion: Continuation<*>): Any? {
            val continuation: LockRetryContinuation
            // A set high bit marks a continuation that this routine is resuming. Clearing the bit
            // reuses its saved stream and delay instead of wrapping a new one.
            if (completion is LockRetryContinuation && (completion.label and Int.MIN_VALUE) != 0) {
                continuation = completion
                continuation.label -= Int.MIN_VALUE
            } else {
                continuation = LockRetryContinuation(instance, completion)
            }
            val result = continuation.result
            val label = continuation.label
            var output: FileOutputStream
            var backoff: Long
            // On resume after a delay the saved delay is doubled, so a wait of 10 ms is followed
            // by an attempt that would wait 20 ms.
            if (label != 0) {
                if (label != 1) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                } else {
                    val previousBackoff = continuation.delay
                    output = continuation.stream
                    ResultKt.throwOnFailure(result)
                    backoff = previousBackoff * 2L
                }
            } else {
                ResultKt.throwOnFailure(result)
                output = stream
                backoff = 10L
            }
            // The waits run 10, 20, 40 and so on up to 40960 ms, which is 13 waits and about 82 s
            // in total; doubling to 81920 ends the loop.
            while (backoff <= 60000L) {
                try {
                    // Lock range 0 to Long.MAX_VALUE with shared=false covers the whole file
                    // exclusively and blocks until the lock is granted.
                    return output.getChannel().lock(0L, Long.MAX_VALUE, false)
                } catch (e: IOException) {
                    val message: String? = e.message
                    if (message != null && message.contains("Resource deadlock would occur")) {
                        // The state is saved before delaying so that resuming continues with the
                        // same stream and backoff.
                        continuation.stream = output
                        continuation.delay = backoff
                        continuation.label = 1
                        val delayResult = Delay.delay(backoff, continuation)
                        // If the delay finished without suspending, the loop doubles the delay in
                        // place and tries again at once.
                        if (delayResult !== COROUTINE_SUSPENDED) {
                            backoff *= 2L
                        } else {
                            return COROUTINE_SUSPENDED
                        }
                    } else {
                        throw e
                    }
                }
            }
            // The last attempt has no catch, so any IOException, including the deadlock case,
            // reaches the caller.
            return output.getChannel().lock(0, Long.MAX_VALUE, false)
        }
    }

}
