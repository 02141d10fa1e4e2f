/*
 * Loads the profile on the IO dispatcher; only when both the profile and its email are non-null is
 * that email passed to the activity's password recovery flow.
 */
package io.cynolin.android.app.presentation.account.passwordChange

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PasswordRecoveryRequest (activity: PasswordChangeActivity) {
	val profile = withContext(Dispatchers.IO) {
		ProfileLoader(activity)
	}
	if (profile != null) {
		val email = profile.email
		if (email != null) {
			// Запускаем восстановление пароля по email профиля.
			activity.passwordRecoveryFlow.execute(activity, email)
		}
	}
}
