/*
 * Runs one of two deferred UI actions picked by id. Id 1 forwards an SOS event to
 * HomeDashboardFragment, and every other id tries to connect a PaniKey from PaniKeyListFragment.
 * The connect path reads the fragment's lazy view model and session use case, and caps the number
 * of connected devices by premium status before it calls startConnection.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.bus.events.SOSEvent
import io.cynolin.android.app.model.PaniKey
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.usecases.SessionUseCase

/** Deferred action; [id] selects which operation runs on the captured [target] and [argument]. */
class TaskRunner2(val id: Int, val target: Any?, val argument: Any?) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (id) {
            // Id 1
            1 -> HomeDashboardFragment.onSosEvent(target as HomeDashboardFragment, argument as SOSEvent)
            else -> {
                // Reached for any id other than 1.
                val listFragment = target as PaniKeyListFragment
                val device = argument as PaniKey
                val viewModel = listFragment.viewModelLazy
                val connectedDevices: List<PaniKey> = (viewModel.value as PaniKeyViewModel).connectedDevices
                if ((listFragment.sessionUseCaseLazy.value as SessionUseCase).getIsPremium()) {
                    // Premium users may hold up to three connections: with two already connected
                    // the device connects, but with three the selection is reset and an alert is
                    // shown instead.
                    if (connectedDevices.size >= 3) {
                        listFragment.resetSelection()
                        val context = listFragment.requireContext()
                        DSAlert.alert(
                            context as AppCompatActivity,
                            listFragment.getString(2132017393),
                            listFragment.getString(2132017392)
                        )
                    } else {
                        (viewModel.value as PaniKeyViewModel).startConnection(device)
                    }
                } else if (connectedDevices.size >= 1) {
                    // Non-premium users get one connection, so any existing connection resets the
                    // selection and asks the user, with DispatchingCallback(listFragment, 2)
                    // handling the answer.
                    listFragment.resetSelection()
                    val context = listFragment.requireContext()
                    DSAlert.doAsk(
                        context as AppCompatActivity,
                        listFragment.getString(2132017393),
                        listFragment.getString(2132017389),
                        DispatchingCallback(listFragment, 2),
                        null
                    )
                } else {
                    (viewModel.value as PaniKeyViewModel).startConnection(device)
                }
                Unit
            }
        }
    }
}
