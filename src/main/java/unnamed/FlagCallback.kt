/*
 * Callback that sets two shared flags, then passes each received entry, with the stored replacing
 * flag and listener, to handleEntry.
 */
package unnamed

import kotlin.jvm.internal.Ref

final class FlagCallback(
    private val oldEntry: Ref.BooleanRef,
    private val done: Ref.BooleanRef,
    private val entryChangeListener: EntryOwner,
    private val replacing: Boolean,
    private val listener: EntryListener
) : Function1<BackStackEntry, Unit> {
    override fun invoke(entry: BackStackEntry) {
        // Both flags are set before the call, so they stay true even if handleEntry throws.
        this.oldEntry.element = true
        this.done.element = true
        entryChangeListener.handleEntry(entry, replacing, listener)
    }
}
