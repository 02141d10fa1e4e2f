/*
 * Gives callers a plain function that fetches ConfigUseCase from Koin through the stored
 * component; each invoke repeats the lookup with the same qualifier and parameters, so nothing is
 * cached here.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.ConfigUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

class ConfigUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> io.cynolin.android.app.usecases.ConfigUseCase {
    override fun invoke(): io.cynolin.android.app.usecases.ConfigUseCase =
        callbacks.get(qualifier, parameters)
}
