/*
 * Picks the requester's avatar hash and draws it on the alert screen: a non-blank constructor hash
 * wins, else the first partner with a matching uid supplies one, and drawing happens on the main
 * thread, falling back to the default profile image.
 */
package unnamed

import io.cynolin.android.app.presentation.alert.IncomingAlertActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AlertAvatarLoader(
    private val avatarHash: String?,
    private val requesterUid: String?,
    private val activity: IncomingAlertActivity
) {
    suspend fun loadAvatar() {
        // If avatar hash is blank, but there is requesterUid - find the hash in partners list
        val correctAvatarHash = if (avatarHash.isNullOrBlank()) {
            if (requesterUid != null) {
                val partners = activity.partnerUseCase.getPartners()
                // A missing partner, or a partner without a hash, yields null and so leads to the
                // default image.
                partners.firstOrNull { partner -> partner.uid == requesterUid }?.avatarHash
            } else {
                null
            }
        } else {
            avatarHash
        }

        // Fill the avatar in UI
        withContext(Dispatchers.Main) {
            // The literal text "null" counts as a missing hash.
            if (!correctAvatarHash.isNullOrBlank() && correctAvatarHash != "null") {
                activity.avatarUseCase.loadAvatarAsync(correctAvatarHash, activity.binding.requesterAvatar)
            } else {
                activity.binding.requesterAvatar.setImageBitmap(activity.avatarUseCase.loadDefaultProfileImage())
            }
        }
    }
}
