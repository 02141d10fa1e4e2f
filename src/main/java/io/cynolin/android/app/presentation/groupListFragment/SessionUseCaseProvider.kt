/*
 * Supplies a SessionUseCase as a Function0: each invoke call resolves it from Koin through the
 * given component callbacks, passing the optional qualifier and parameter definition.
 */
package io.cynolin.android.app.presentation.groupListFragment

import android.content.ComponentCallbacks

import io.cynolin.android.app.usecases.SessionUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class SessionUseCaseProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val initializer: ParametersDefinition?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return callbacks.get<SessionUseCase>(qualifier, initializer)
    }
}
