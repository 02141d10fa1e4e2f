package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.ProfileUseCase
import org.koin.android.ext.android.inject

// Lazily resolves the use case from the Koin scope of the given component
internal fun ComponentCallbacks.profileUseCase(): Lazy<ProfileUseCase> = inject()
