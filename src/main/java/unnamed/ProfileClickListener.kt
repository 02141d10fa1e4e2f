package unnamed

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity
import io.cynolin.android.app.presentation.account.profileFragment.ProfileFragment

/**
 * The profile form's buttons: 0 changes the password, 1 logs off (after asking), 2 goes back,
 * 3 saves, 4 (the photo) picks a new photo, which ProfileFragment.onActivityResult takes (code 1).
 */
class ProfileClickListener(private val fragment: ProfileFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> fragment.startActivity(Intent(fragment.requireContext(), PasswordChangeActivity::class.java))
            1 -> DSAlert.doAsk(
                fragment.requireActivity() as AppCompatActivity, null, fragment.getString(R.string.myprofile_logoff_confirm),
                { fragment.profileRepository.logoff() }, null)
            2 -> fragment.findNavController().popBackStack()
            3 -> fragment.saveProfile()
            else -> @Suppress("DEPRECATION") fragment.startActivityForResult(Intent(Intent.ACTION_PICK).setType("image/*"), 1)
        }
    }
}
