/*
 * Resolves a LoadGroupsUseCase from the Koin container reached through the given component
 * callbacks, with the stored qualifier and parameters. The lookup happens on each invocation, not
 * at construction.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoadGroupsUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> LoadGroupsUseCase {

    override fun invoke(): LoadGroupsUseCase = callbacks.getKoin().get(qualifier = qualifier, parameters = parameters)
}
