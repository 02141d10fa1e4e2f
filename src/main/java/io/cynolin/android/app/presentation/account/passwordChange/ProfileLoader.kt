/*
 * Suspends until the activity's profile use case returns the profile, or null.
 */
package io.cynolin.android.app.presentation.account.passwordChange

import io.cynolin.android.app.model.Profile

internal suspend fun ProfileLoader (activity: PasswordChangeActivity) : Profile? {
	return activity.profileUseCase.getProfileAsync()
}
