package unnamed

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.services.SpyCameraService

/**
 * Positive buttons of the dashboard's dialogs. Kind 3 starts the spy camera once its permissions
 * are granted; any other kind (4: no spy camera activation left, 5: private mode on a free
 * account) opens the premium plans.
 */
class OnDialogClick(private val activity: AppCompatActivity, private val kind: Int) : ButtonCallback {
    override fun invoke() {
        when (kind) {
            3 -> activity.startService(Intent(activity, SpyCameraService::class.java))
            else -> activity.startActivity(Intent(activity, PremiumSkuListActivity::class.java))
        }
    }
}
