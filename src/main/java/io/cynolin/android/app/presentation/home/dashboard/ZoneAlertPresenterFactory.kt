package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.presentation.zoneAlertPickFragment.ZoneAlertPickFragmentPresenter
import org.koin.android.ext.android.inject

// Lazily resolves the presenter from the Koin scope of the given component
internal fun ComponentCallbacks.zoneAlertsPresenter(): Lazy<ZoneAlertPickFragmentPresenter> = inject()
