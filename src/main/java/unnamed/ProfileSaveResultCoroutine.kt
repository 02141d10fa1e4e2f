/*
 * Acts on the server's commit state string: on success it optionally uploads the avatar off the
 * main thread and leaves the screen; on an email or identifier conflict it re-enables the form and
 * shows an alert; any other state or an exception just re-enables the form.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.enum_.ProfileCommitState
import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProfileFragment.handleSaveResult(result: String) {
    try {
        when (result) {
            ProfileCommitState.Ok.state -> {
                // Upload photo first if selected
                if (selectedAvatar != null) {
                    // The upload runs on IO and is awaited, so the screen is popped only after it
                    // finishes.
                    withContext(Dispatchers.IO) {
                        uploadPhoto()
                    }
                }
                setFormEnabled(true)
                // Not reached if the upload throws; the catch then re-enables the form and the
                // screen stays open.
                findNavController().popBackStack()
            }

            ProfileCommitState.EmailInUse.state -> {
                setFormEnabled(true)
                updateSaveButtonVisibility()
                DSAlert.alert(requireActivity() as AppCompatActivity, "", getString(R.string.email_in_use))
            }

            ProfileCommitState.IdentifierInUse.state -> {
                setFormEnabled(true)
                updateSaveButtonVisibility()
                DSAlert.alert(requireActivity() as AppCompatActivity, "", getString(R.string.identifier_in_use))
            }

            else -> {
                setFormEnabled(true)
                updateSaveButtonVisibility()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        setFormEnabled(true)
        updateSaveButtonVisibility()
    }
}
