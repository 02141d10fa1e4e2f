/*
 * Exposes the Koin lookup of SystemParamsUseCase as a plain function. Each invoke resolves it
 * again through the stored component, qualifier and parameters, and whether the same instance
 * comes back depends on the Koin definition.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.SystemParamsUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

class SystemParamsUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> io.cynolin.android.app.usecases.SystemParamsUseCase {
    override fun invoke(): io.cynolin.android.app.usecases.SystemParamsUseCase =
        callbacks.get(qualifier, parameters)
}
