/*
 * Sends changed group properties through the fragment's repository and reports the outcome on the
 * main dispatcher. Controls are re-enabled on success, on a failed or null response and on any
 * exception, but only while binding is non-null. Only a successful result updates the cached
 * group, the three toolbar titles and the save button before a success alert. Other outcomes leave
 * local state untouched and show the error alert.
 */
package unnamed

import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.model.dto.GroupPropsChangeDTO
import io.cynolin.android.app.presentation.groupSettingsFragment.GroupSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun GroupSettingsFragment.saveGroupProps(groupProps: GroupPropsChangeDTO) {
    try {
        val response = repository.setGroupProps(groupProps)

        // UI work runs on Dispatchers.Main whatever context the repository call ran in.
        withContext(Dispatchers.Main) {
            binding?.let { binding ->
                setControlsEnabled(true)
                // A null response is handled the same as a result of false.
                if (response != null && response.result) {

                    // The local group is updated only on success; the welcome text is the
                    // group's description.
                    group = group?.copy(
                        groupName = groupProps.groupName,
                        isPrivateGroup = groupProps.isPrivateGroup,
                        isChatEnabled = groupProps.isChatEnabled,
                        isPTTEnabled = groupProps.isPTTEnabled,
                        groupDesc = groupProps.welcomeText
                    )

                    binding.toolbarTitle.text = groupProps.groupName
                    binding.toolbar.title = groupProps.groupName
                    binding.toolbarLayout.title = groupProps.groupName

                    updateSaveButton()

                    DSAlert.alert(
                        requireActivity() as AppCompatActivity,
                        getString(R.string.saved),
                        getString(R.string.group_settings_save_success)
                    )
                } else {
                    // Both alerts share the saved title; only the message tells success from
                    // failure.
                    DSAlert.alert(
                        requireActivity() as AppCompatActivity,
                        getString(R.string.saved),
                        getString(R.string.group_settings_save_error)
                    )
                }
            }
        }

    } catch (e: Exception) {
        e.printStackTrace()
        // An exception also reaches the error alert, so every path re-enables the controls.
        withContext(Dispatchers.Main) {
            binding?.let {
                setControlsEnabled(true)
                DSAlert.alert(
                    requireActivity() as AppCompatActivity,
                    getString(R.string.saved),
                    getString(R.string.group_settings_save_error)
                )
            }
        }
    }
}
