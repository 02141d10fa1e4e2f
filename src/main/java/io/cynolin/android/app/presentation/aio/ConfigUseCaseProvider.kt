/*
 * Wraps a Koin lookup in a function object so the ConfigUseCase can be fetched on demand; each
 * invoke runs a fresh get with the stored qualifier and parameters.
 */
package io.cynolin.android.app.presentation.aio

import android.content.ComponentCallbacks

import io.cynolin.android.app.usecases.ConfigUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the ConfigUseCase from the component's Koin scope
class ConfigUseCaseProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> ConfigUseCase {
    /**
     * The qualifier and parameters are handed to Koin as given, and null passes through unchanged.
     */
    override fun invoke(): ConfigUseCase =
        callbacks.get(qualifier, parameters)
}
