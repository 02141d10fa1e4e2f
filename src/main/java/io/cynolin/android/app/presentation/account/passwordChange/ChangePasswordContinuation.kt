/*
 * Completes the new-password step. It sends the verified old password and the new one to
 * changePassword, then re-enables and un-dims the controls that the page-1 click disabled, and
 * finally moves to success page 2 or shows a failure alert.
 */
package io.cynolin.android.app.presentation.account.passwordChange

import android.view.View

import com.google.android.material.textfield.TextInputEditText

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R

internal suspend fun submitPasswordChange(activity: PasswordChangeActivity, oldPassword: String, newPassword: String, submitButton: View, passwordField: TextInputEditText?, confirmPasswordField: TextInputEditText?) {
    val success = activity.passwordUseCase.changePassword(oldPassword, newPassword)

    // Controls are restored before branching, so they become usable again after a failure too.
    submitButton.isEnabled = true
    passwordField?.isEnabled = true
    confirmPasswordField?.isEnabled = true
    submitButton.alpha = 1.0f

    if (success) {
        activity.binding.viewPager.currentItem = 2
    } else {
        DSAlert.alert(activity, null, activity.getString(R.string.passwordChangeFailedTitle))
    }
}
