/*
 * Holds either a gx2 value, starting at w83.b, or an IntArray of per-column counters in a
 * MutableStateFlow, depending on the constructor used. Both updaters read the value, build a new
 * one and retry compareAndSet until no concurrent change has slipped in.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

internal class SelectionState private constructor(initialState: Any) {
    val state = MutableStateFlow(initialState)

    constructor() : this(w83.b)

    constructor(columnCount: Int) : this(IntArray(columnCount))

    suspend fun collect(collector: FlowCollector<Any>): Nothing {
        state.collect(collector)
    }

    fun getState(): gx2 = state.value as gx2

    /**
     * Requires the IntArray constructor, or the cast throws; e.g. [2,0,5] with {0,2} becomes
     * [3,0,6], and indices outside the array are ignored.
     */
    fun incrementSelected(selectedColumnCounters: Set<Int>) {
        if (selectedColumnCounters.isEmpty()) return
        lateinit var currentState: IntArray
        lateinit var newState: IntArray
        do {
            currentState = state.value as IntArray
            newState = IntArray(currentState.size) { if (it in selectedColumnCounters) currentState[it] + 1 else currentState[it] }
        } while (!state.compareAndSet(currentState, newState))
    }

    fun offerCandidate(candidate: gx2) {
        lateinit var currentState: gx2
        lateinit var newState: gx2
        do {
            currentState = state.value as gx2
            // cf2 and w83.b are always replaced, w70 only by a candidate with a larger a, and un0
            // is kept.
            newState = when (currentState) {
                is cf2, w83.b -> candidate
                is w70 ->
                    if (candidate.a > currentState.a) candidate
                    else currentState
                is un0 -> currentState
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!state.compareAndSet(currentState, newState))
    }
}
