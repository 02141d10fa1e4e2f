/*
 * Loads the job's element into a shared reference and records the counter; on RetryableException
 * it saves the element still held there and records the number saveElement returns.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class ElementRetryAction(
    private val element: Ref.ObjectRef<Any>,
    private val job: ActionSource,
    private val attemptNumber: Ref.IntRef
) {
    suspend fun run() {
        try {
            element.element = job.loadElement()
            attemptNumber.element = job.counter().current()
        } catch (exception: RetryableException) {
            attemptNumber.element = job.saveElement(element.element, true)
        }
    }
}
