package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.R
import io.cynolin.android.app.model.ZoneAlertResource
import io.cynolin.android.app.model.dto.ZoneAlertRequestDTO
import io.cynolin.android.app.presentation.zoneAlertCreate.ZoneAlertCreateFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the alert the create screen describes: its type, group (none when the screen has no group
 * id) and anonymity from the screen's arguments, the chosen place, the description and the photo
 * and audio attached. A created alert closes the screen; otherwise the button comes back.
 */
class CreateAlertJob(
    private val description: String,
    private val fragment: ZoneAlertCreateFragment,
    private val latitude: Double,
    private val longitude: Double,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val args = fragment.navArgs
        val photo = fragment.photoBytes
        val audio = fragment.audioBytes
        val request = ZoneAlertRequestDTO(
            type = args.type,
            location = listOf(latitude, longitude),
            gid = args.gid.toLongOrNull() ?: 0L,
            resourceDescription = description.ifEmpty { null },
            resourceAudio = audio,
            resourceImage = photo?.let { listOf(it) },
            direction = null,
            reference = null,
            isAnonymous = args.isAnonymous,
        )
        val created = fragment.zoneAlertUseCase.postAlert(request, ZoneAlertResource(0, description, photo, audio, null))
        withContext(Dispatchers.Main) {
            val binding = fragment.binding ?: return@withContext
            binding.loadingOverlay.visibility = View.GONE
            if (created) {
                fragment.findNavController().popBackStack()
            } else {
                binding.btnCreateAlert.isEnabled = true
                fragment.requireContext().showMessage(fragment.getString(R.string.alert_error), false)
            }
        }
    }
}
