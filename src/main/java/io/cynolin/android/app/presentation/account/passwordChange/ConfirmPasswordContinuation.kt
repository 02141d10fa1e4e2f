/*
 * Checks the password typed on page 0 with confirmPassword. On success it stores that password in
 * confirmedPassword, which page 1 later sends as the old password, and moves to page 1; otherwise
 * it shows a wrong-password alert.
 */
package io.cynolin.android.app.presentation.account.passwordChange

import android.view.View

import com.google.android.material.textfield.TextInputEditText

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.R

internal suspend fun confirmPasswordChange(activity: PasswordChangeActivity, password: String, button: View, passwordField: TextInputEditText?) {
    val success = activity.passwordUseCase.confirmPassword(password)
    // Controls are re-enabled on both outcomes, so the user can retry.
    button.isEnabled = true
    passwordField?.isEnabled = true
    button.alpha = 1.0f

    if (success) {
        activity.confirmedPassword = password
        activity.binding.viewPager.currentItem = 1
    } else {
        DSAlert.alert(activity, null, activity.getString(R.string.passwordConfirmWrongPassword))
    }
}
