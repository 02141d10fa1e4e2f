/*
 * Bundles three suspend lambdas into one class, selected by kind. Each is a two-label state
 * machine around a call to block with the argument that create stored in result. Kind 0 passes a
 * PrefsSnapshot to block and sets the frozen flag on the MutablePrefs it gets back before
 * returning it. Kind 1 copies the snapshot's entries into a new unfrozen MutablePrefs, lets block
 * change it, and returns that copy. Kind 2 passes a CoroutineScope to block and returns Unit. In
 * every kind, label 1 handles the resume after block suspended.
 */
package unnamed

import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope

class KindedSuspendLambda(
    private val block: Invokable2,
    completion: Continuation2?,
    private val kind: Int,
    ) : BaseSuspendLambda(2, completion), Invokable2 {

    private var label = 0
    private var result: Any? = null

    /**
     * All branches build the same kind of instance, and any kind other than 0 or 1 becomes kind 2.
     */
    override fun create(value: Any?, completion: Continuation2?): Continuation2 {
        return when (kind) {
            0 -> {
                KindedSuspendLambda(block, completion, 0).apply {
                    result = value
                }
            }
            1 -> {
                KindedSuspendLambda(block, completion, 1).apply {
                    result = value
                }
            }

            else -> {
                KindedSuspendLambda(block, completion, 2).apply {
                    result = value
                }
            }
        }
    }

    /**
     * Each call builds a fresh instance through create and runs it from label 0 with Unit as data.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
            (create(p1 as PrefsSnapshot?, p2 as Continuation2?) as KindedSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
        }

        1 -> {
            (create(p1 as PrefsSnapshot?, p2 as Continuation2?) as KindedSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
        }

        else -> {
            (create(p1 as CoroutineScope?, p2 as Continuation2?) as KindedSuspendLambda).invokeSuspend(UnitValue.INSTANCE)
        }
    }



    override fun invokeSuspend(data: Any?): Any? {
        val suspended = CoroutineMarkers.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(data)
                        val input = result as PrefsSnapshot?
                        label = 1
                        when (val r = block.invoke(input, this)) {
                            suspended -> { return suspended }
                            else -> {
                                // The result must be a MutablePrefs, or the cast throws
                                // ClassCastException before the flag is set.
                                r as PrefsSnapshot
                                ((r as MutablePrefs).frozen.flag as AtomicBoolean).set(true)
                                return r
                            }
                        }
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(data)
                        val prefs = data as PrefsSnapshot
                        ((prefs as MutablePrefs).frozen.flag as AtomicBoolean).set(true)
                        return prefs
                    }
                }
            }
            1 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(data)
                        val loadOptions = (result as PrefsSnapshot).asMap()

                        // Copying into a new LinkedHashMap means changes made by block do not
                        // write through to the snapshot's map.
                        val latestParams = LinkedHashMap(loadOptions)

                        val mutablePrefs = MutablePrefs(latestParams, false)

                        // The copy is kept in result so case 1 can return it. block's own return
                        // value is ignored.
                        result = mutablePrefs
                        label = 1

                        return when (block.invoke(mutablePrefs, (this as Continuation2))) {
                            suspended -> suspended
                            else -> mutablePrefs
                        }
                    }
                    1 -> {
                        // The stored copy is returned, and the resume data only goes through the
                        // failure check.
                        val mutablePrefs = result as MutablePrefs?
                        ResultChecks.throwOnFailure(data)
                        return mutablePrefs
                    }
                }
            }

            else -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(data)
                        val input = result as CoroutineScope?
                        label = 1
                        if (block.invoke(input, this) == suspended) {
                            return suspended
                        }
                        return UnitValue.INSTANCE
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(data)
                        return UnitValue.INSTANCE
                    }

                }
            }
        }

        // This is reached when the label is neither 0 nor 1.
        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
