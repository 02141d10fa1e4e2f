/*
 * Wraps a Koin lookup in a function object so the SessionUseCase can be fetched on demand; each
 * invoke runs a fresh get with the stored qualifier and parameters.
 */
package io.cynolin.android.app.presentation.aio

import android.content.ComponentCallbacks

import io.cynolin.android.app.usecases.SessionUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the SessionUseCase from the component's Koin scope
class SessionUseCaseProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> SessionUseCase {
    /**
     * The qualifier and parameters are handed to Koin as given, and null passes through unchanged.
     */
    override fun invoke(): SessionUseCase =
        callbacks.get(qualifier, parameters)
}
