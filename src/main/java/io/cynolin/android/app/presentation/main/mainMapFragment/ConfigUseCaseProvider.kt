/*
 * Supplies a ConfigUseCase on demand: each time it is invoked, it looks the use case up in the
 * Koin container reachable through the given ComponentCallbacks, using the stored qualifier and
 * parameters.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.ConfigUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ConfigUseCaseProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<ConfigUseCase> {
    private val callbacks = callbacks
    private val qualifier = qualifier
    private val parameters = parameters

    /**
     * Every call does a fresh Koin lookup, so whether callers share one instance depends on how
     * ConfigUseCase is declared.
     */
    override fun invoke(): ConfigUseCase {
        return callbacks.getKoin().get(ConfigUseCase::class, qualifier, parameters)
    }
}
