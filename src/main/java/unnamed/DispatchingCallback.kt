/*
 * Routes UI events from several screens to one callback object: button presses, window-inset
 * changes and activity results. It casts its stored target to the screen type a branch expects and
 * calls into it. The tag is fixed at construction and read on every call, so an instance must be
 * built with a target whose type matches the branch its tag selects, or the cast throws
 * ClassCastException.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.presentation.panikey.PaniKeyAddFragment
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.premiumAccountInfoFragment.PremiumAccountInfoFragment
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity
import io.cynolin.android.app.presentation.account.passwordChange.PasswordChangeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Forwards each callback to [target]; [tag] selects the branch where one callback is shared by several targets.
 */
class DispatchingCallback(@JvmField val target: Any, @JvmField val tag: Int) : ButtonCallback,
    ActivityResultCallback<Any?>, OnApplyWindowInsetsListener {

    /**
     * If the fragment is detached, activity is null and nothing happens.
     */
    fun onClose() {
        val activity = (target as PaniKeyAddFragment).activity
        activity?.onBackPressed()
    }

    override fun invoke() {
        // Tag 2 opens the premium SKU list and tag 4 activates a voucher. Any other tag, including
        // unlisted ones, takes the vehicle removal branch.
        when (tag) {
            2 -> {
                val fragment = target as PaniKeyListFragment
                fragment.startActivity(Intent(fragment.requireContext(), PremiumSkuListActivity::class.java))
            }
            4 -> (target as PremiumAccountInfoFragment).activatePremiumVoucher()
            else -> {
                val activity = target as VehiclePropsActivity
                // Runs on the IO dispatcher inside the activity's lifecycle scope, so the removal
                // is cancelled if that lifecycle is destroyed first.
                activity.lifecycleScope.launch(Dispatchers.IO) { activity.removeVehicle() }
            }
        }
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (tag) {
            3 -> {
                val activity = target as PasswordChangeActivity
                val systemInsets: Insets = insets.getInsets(519)
                // Left, right and bottom insets pad this view, which keeps its own top padding.
                // The top inset goes to the app bar instead, so the bar extends under the status
                // area.
                v.setPadding(systemInsets.left, v.paddingTop, systemInsets.right, systemInsets.bottom)
                val appBarLayout: View = activity.binding.appBarLayout
                appBarLayout.setPadding(
                    appBarLayout.paddingLeft,
                    systemInsets.top,
                    appBarLayout.paddingRight,
                    appBarLayout.paddingBottom
                )
                // The insets are returned unchanged, so they are not consumed here. Other tags
                // pass through untouched.
                return insets
            }
        }
        return insets
    }

    override fun onActivityResult(result: Any?) {
        // Every tag takes this branch. Only RESULT_OK forwards the pickup data as this activity's
        // result and finishes it; a cancelled result leaves the activity open.
        when (tag) {
            else -> {
                val activity: Activity = target as ZAPickupActivity
                val resultData = result as ActivityResult
                if (resultData.resultCode == Activity.RESULT_OK) {
                    activity.setResult(Activity.RESULT_OK, resultData.data)
                    activity.finish()
                }
            }
        }
    }
}
