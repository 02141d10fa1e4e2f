package unnamed

import android.graphics.Bitmap
import android.widget.ImageView
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.model.dto.SaveProfileDTO
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ProfileUseCase

/**
 * What the profile screen asks of the profile (ServiceDefinitions 22 builds it in the profile
 * fragment's scope): the stored profile, its refresh from the server, the photo and the form's
 * save, and ending the session.
 */
class ProfileInteractor(
    private val profileUseCase: ProfileUseCase,
    private val avatarUseCase: AvatarUseCase,
    private val logoffUseCase: LogoffUseCase,
) {
    suspend fun getProfile(): Profile? = profileUseCase.getProfileAsync()

    /** Refreshes the stored profile from the server; ProfileUpdatedEvent tells the screen. */
    suspend fun getUpdatedProfile() = profileUseCase.updateFromServer()

    suspend fun updatePhoto(bitmap: Bitmap) = profileUseCase.updatePhoto(bitmap)

    /** The photo of [hash] (the placeholder for none) into [view]; call on the main thread. */
    fun showAvatar(hash: String, view: ImageView) = avatarUseCase.loadAvatarAsync(hash, view)

    /** The server's answer to the save, as ProfileUseCase.commitToServer gives it. */
    suspend fun commitToServer(profile: SaveProfileDTO): String = profileUseCase.commitToServer(profile)

    fun logoff() = logoffUseCase.logoff()
}
