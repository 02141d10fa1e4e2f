/*
 * Wraps the Koin lookup of SessionUseCase in a function that can be called on demand. Each invoke
 * asks Koin again with the stored qualifier and parameters, and this class keeps no cached
 * instance.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.SessionUseCase
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

class SessionUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> io.cynolin.android.app.usecases.SessionUseCase {
    override fun invoke(): io.cynolin.android.app.usecases.SessionUseCase =
        callbacks.get(qualifier, parameters)
}
