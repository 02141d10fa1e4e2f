/*
 * Supplies a PartnerAvatarVisibilityUseCase on demand by looking it up in the given Koin scope,
 * with the stored qualifier and parameters, each time it is invoked.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.usecases.PartnerAvatarVisibilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class PartnerAvatarVisibilityUseCaseProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<PartnerAvatarVisibilityUseCase> {
    override fun invoke(): PartnerAvatarVisibilityUseCase {
        return scope.get(PartnerAvatarVisibilityUseCase::class, qualifier, parameters)
    }
}
