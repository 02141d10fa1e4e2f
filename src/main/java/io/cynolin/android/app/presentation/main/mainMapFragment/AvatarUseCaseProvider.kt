/*
 * Resolves an AvatarUseCase from the stored Koin scope each time it is invoked, so it can stand in
 * wherever a no-argument factory function is expected.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.usecases.AvatarUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AvatarUseCaseProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<AvatarUseCase> {

    override fun invoke(): AvatarUseCase =
        scope.get(AvatarUseCase::class, qualifier, parameters)
}
