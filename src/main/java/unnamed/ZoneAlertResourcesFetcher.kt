/*
 * Asks the fragment's zone alert use case for the full resources of the fragment's current zone
 * alert, looked up by its id.
 */
package unnamed

import io.cynolin.android.app.model.dto.ZoneAlertFullResponseDTO
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

class ZoneAlertResourcesFetcher(
    val fragment: ZoneAlertDetailFragment
) {
    suspend fun fetch(): ZoneAlertFullResponseDTO? {
        return fragment.zoneAlertUseCase
            .getAlertResourcesFromServer(fragment.zoneAlert.id)
    }
}
