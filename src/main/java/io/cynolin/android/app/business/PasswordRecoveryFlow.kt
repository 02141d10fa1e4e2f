package io.cynolin.android.app.business

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R
import kotlinx.coroutines.launch
import unnamed.PasswordManager

/**
 * The "forgot password" step of the login screen and of the password change: asks before anything
 * is sent, then has the server mail a recovery link to the address and tells the user whether it
 * went out.
 */
class PasswordRecoveryFlow(private val passwordManager: PasswordManager) {

    fun execute(activity: AppCompatActivity, email: String) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.login_last_dialog_redefine_pwd))
            .setPositiveButton(activity.getString(R.string.dialog_btn_yes)) { _, _ ->
                activity.lifecycleScope.launch {
                    val sent = passwordManager.recoverAccount(email)
                    val message = if (sent) R.string.recover_toast_sent else R.string.recover_toast_error
                    DSAlert.alert(activity, null, activity.getString(message))
                }
            }
            .setNegativeButton(activity.getString(R.string.dialog_btn_no), null)
            .show()
    }
}
