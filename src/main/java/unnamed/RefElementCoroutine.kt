package unnamed

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

// Suspend block that passes the current value of a shared reference to the wrapped suspend function.
class RefElementCoroutine(
    val block: suspend (Any?) -> Any?,
    val name: Ref.ObjectRef<Any?>
) : suspend (CoroutineScope) -> Any? {
    /**
     * name.element is read at call time, so the latest assignment is used. The scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return block(name.element)
    }
}
