/*
 * Supplies a ProfileUseCase on demand: each invocation resolves it from the Koin container of the
 * given ComponentCallbacks, applying the stored qualifier and parameters.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.ProfileUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileUseCaseProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<ProfileUseCase> {
    private val callbacks = callbacks
    private val qualifier = qualifier
    private val parameters = parameters

    /**
     * Nothing is cached here, so every call goes back to Koin, and the declared scope decides
     * whether the same instance returns.
     */
    override fun invoke(): ProfileUseCase {
        return callbacks.getKoin().get(ProfileUseCase::class, qualifier, parameters)
    }
}
