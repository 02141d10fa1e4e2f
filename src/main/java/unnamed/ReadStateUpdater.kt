/*
 * Passes each back-stack entry's destination, the shared args and the entries collected since the
 * last found entry to the navigator.
 */
package unnamed

import android.os.Bundle
import androidx.navigation.NavDestination
import kotlin.jvm.internal.Ref

class ReadStateUpdater(val visitedFlag: Ref.BooleanRef, val backStackEntries: ArrayList<NavBackStackEntry>, val rangeStart: Ref.IntRef, val navigator: Navigator<NavDestination?>, val args: Bundle) : Function1<NavBackStackEntry, Unit> {
    override fun invoke(entry: NavBackStackEntry) {
        visitedFlag.element = true
        val index = backStackEntries.indexOf(entry)
        val sourceEntries = if (index != -1) {
            val newRangeStart: Int = index + 1
            // With entries [a,b,c], rangeStart 0 and entry b, this passes [a,b] and moves
            // rangeStart to 2.
            val subList = backStackEntries.subList(rangeStart.element, newRangeStart)
            rangeStart.element = newRangeStart
            subList
        } else {
            emptyList()
        }
        navigator.navigate(entry.destination, args, entry, sourceEntries)
    }
}
