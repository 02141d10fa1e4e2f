/*
 * Lifecycle observer whose behaviour and cast of target are chosen by kind. Kind 0 calls
 * ensureViewModelStore on an activity and unregisters. Kind 1 casts target to an array of ov0 and
 * throws if it is non-empty. Kind 2 casts target to wd0 and handles a DialogFragment's create,
 * resume, stop and destroy events, matching entries to the fragment by tag through h. Any other
 * kind waits for ON_CREATE, unregisters, then calls b() on target as an2. A target of the wrong
 * type fails with ClassCastException on the first event it receives.
 */
package unnamed

import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class DialogStateObserver(
    val target: Any,
    val kind: Int,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val activity = target as ComponentActivity
                activity.ensureViewModelStore()
                // Removing itself here means ensureViewModelStore runs for the first event
                // delivered and no later one.
                activity.lifecycle.removeObserver(this)
            }
            1 -> {
                HashMap<Any, Any>()
                val adapters = target as Array<ov0>
                // Any adapter present fails as soon as it would be called
                if (adapters.isNotEmpty()) {
                    throw NullPointerException()
                }
                if (adapters.isNotEmpty()) {
                    throw NullPointerException()
                }
            }
            2 -> {
                val navigator = target as wd0
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        val dialogFragment = source as DialogFragment
                        val backStack = navigator.b().e.a.g() as Iterable<*>
                        val found = backStack.any { entry -> (entry as aw1).h == dialogFragment.tag }
                        // When no entry read through e has h equal to this fragment's tag, the
                        // recreated dialog is dismissed.
                        if (!found) {
                            dialogFragment.dismiss()
                        }
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        val fragment = source as DialogFragment
                        val transitions = navigator.b().f.a.g() as Iterable<*>
                        val entry = transitions.lastOrNull { entry -> (entry as aw1).h == fragment.tag } as aw1?
                        if (entry != null) {
                            navigator.b().c(entry)
                        }
                    }
                    Lifecycle.Event.ON_STOP -> {
                        val fragment = source as DialogFragment
                        // Only a dialog that is no longer showing is handled, so a stop while it
                        // is still visible leaves the list unchanged.
                        if (!fragment.requireDialog().isShowing) {
                            val backStack = navigator.b().e.a.g() as List<*>
                            // With no match, indexOfLast gives -1 and getOrNull(-1) gives null, so
                            // l is skipped.
                            val index = backStack.indexOfLast { entry -> (entry as aw1).h == fragment.tag }
                            val item = backStack.getOrNull(index) as aw1?
                            if (backStack.lastOrNull() != item) {
                                Log.i(
                                    "DialogFragmentNavigator",
                                    "Dialog $fragment was dismissed while it was not the top of the back stack, popping all dialogs above this dismissed dialog"
                                )
                            }
                            if (item != null) {
                                navigator.l(index, item, false)
                            }
                        }
                    }
                    Lifecycle.Event.ON_DESTROY -> {
                        val fragment = source as DialogFragment
                        val transitions = navigator.b().f.a.g() as Iterable<*>
                        val entry = transitions.lastOrNull { entry -> (entry as aw1).h == fragment.tag } as aw1?
                        if (entry != null) {
                            navigator.b().c(entry)
                        }
                        // Kind 2 removes itself only on destroy, so it stays registered through
                        // repeated resume and stop cycles.
                        fragment.lifecycle.removeObserver(this)
                    }
                    else -> {}
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_CREATE) {
                    source.lifecycle.removeObserver(this)
                    (target as an2).b()
                } else {
                    throw IllegalStateException("Next event must be ON_CREATE, it was $event")
                }
            }
        }
    }
}
