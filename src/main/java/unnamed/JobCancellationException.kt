/*
 * Cancellation exception tied to a job. It compares by message, job and cause rather than
 * identity, and skips stack-trace capture.
 */
package unnamed

import java.util.concurrent.CancellationException

import kotlin.jvm.Transient

import kotlinx.coroutines.Job

class JobCancellationException(
    message: String?,
    cause: Throwable?,
    @Transient @JvmField val job: Job?
) : CancellationException(message) {
    /**
     * Leaves an empty stack trace, so creating this exception stays cheap.
     */
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray()
        return this
    }

    /**
     * A null job is compared as FallbackJob.instance, so two null jobs count as equal.
     */
    override fun equals(other: Any?): Boolean =
        other === this ||
                other is JobCancellationException && other.message == message
                && (other.job ?: FallbackJob.instance) == (job ?: FallbackJob.instance)
                && other.cause == cause

    override fun hashCode(): Int =
        (message!!.hashCode() * 31 + (job ?: FallbackJob.instance).hashCode()) * 31 + (cause?.hashCode() ?: 0)

    override fun toString(): String =
        "${super.toString()}; job=${job ?: FallbackJob.instance}"

    init {
        cause?.let { initCause(cause) }
    }
}
