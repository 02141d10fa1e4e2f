/*
 * Returns the profile from the fragment's profile use case, which may be null.
 */
package io.cynolin.android.app.presentation.home.dashboard

import io.cynolin.android.app.model.Profile

internal class HomeDashboardProfileLoader(
    private val fragment: HomeDashboardFragment,
) {
    suspend fun load(): Profile? = fragment.profileUseCase.getProfileAsync()
}
