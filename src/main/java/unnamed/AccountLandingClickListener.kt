package unnamed

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.account.AccountLandingFragment
import io.cynolin.android.app.presentation.account.config.ConfigActivity
import io.cynolin.android.app.presentation.liveRecordings.MyLiveRecordingsActivity
import io.cynolin.android.app.presentation.vehicles.MyVehiclesActivity

/**
 * The account menu's buttons: 0 closes the screen, 1 (the photo) and 2 open the profile, 3 the
 * settings, 4 my recordings, 5 my vehicles.
 */
class AccountLandingClickListener(private val fragment: AccountLandingFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.requireContext()
        when (kind) {
            0 -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            1, 2 -> fragment.findNavController().navigate(R.id.profileFragment)
            3 -> fragment.startActivity(Intent(context, ConfigActivity::class.java))
            4 -> fragment.startActivity(Intent(context, MyLiveRecordingsActivity::class.java))
            else -> fragment.startActivity(Intent(context, MyVehiclesActivity::class.java))
        }
    }
}
