/*
 * Supplies a ProfileUseCase on each call by resolving it from the Koin container reached through
 * the given component callbacks, passing the optional qualifier and parameters through unchanged.
 */
package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

internal class ProfileUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<io.cynolin.android.app.usecases.ProfileUseCase> {
    override fun invoke(): io.cynolin.android.app.usecases.ProfileUseCase =
        callbacks.getKoin().get(io.cynolin.android.app.usecases.ProfileUseCase::class, qualifier, parameters)
}
