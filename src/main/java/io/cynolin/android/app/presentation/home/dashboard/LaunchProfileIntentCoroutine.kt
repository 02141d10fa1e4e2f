/*
 * Starts the given intent with the profile uid under "uid", or null when there is no profile.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.Intent
import io.cynolin.android.app.model.Profile

fun HomeDashboardFragment.launchProfileIntent(
    intent: Intent,
    profile: Profile?
) {
    intent.putExtra("uid", profile?.uid)
    startActivity(intent)
}
