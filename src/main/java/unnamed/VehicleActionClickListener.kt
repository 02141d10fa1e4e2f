package unnamed

import android.content.Intent
import android.view.View
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.vehicles.MemberVehicleActivity

/**
 * The member vehicle screen's buttons: 1 (the toolbar's back arrow) closes it, 0 shares the
 * vehicle's details as text.
 */
class VehicleActionClickListener(private val activity: MemberVehicleActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            activity.finish()
            return
        }
        val binding = activity.binding
        val text = listOf(binding.tvHeaderTitle, binding.tvType, binding.tvColor, binding.tvLic, binding.tvFeature)
            .joinToString("\n") { it.text }
        val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(share, activity.getString(R.string.carpartner_share)))
    }
}
