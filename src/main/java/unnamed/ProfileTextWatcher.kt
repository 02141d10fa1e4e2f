package unnamed

import android.text.Editable
import android.text.TextWatcher
import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment

/**
 * Shows the profile form's save button while a field differs from the stored profile.
 */
class ProfileTextWatcher(private val fragment: ProfileFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) = fragment.updateSaveButtonVisibility()
}
