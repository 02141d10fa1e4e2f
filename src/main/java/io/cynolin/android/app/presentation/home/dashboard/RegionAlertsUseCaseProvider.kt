/*
 * Lets callers resolve RegionAlertsUseCase lazily through a no-argument function. Each invoke runs
 * a fresh Koin lookup through the stored component, and whether the same instance comes back
 * depends on the Koin definition.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

class RegionAlertsUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> io.cynolin.android.app.usecases.RegionAlertsUseCase {
    override fun invoke(): io.cynolin.android.app.usecases.RegionAlertsUseCase =
        callbacks.get(qualifier, parameters)
}
