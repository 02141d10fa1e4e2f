/*
 * Lets callers fetch ZoneAlertUseCase from Koin lazily as a plain function. Each invoke performs a
 * new lookup against the given component, so nothing is cached here.
 */
package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import unnamed.ZoneAlertUseCase
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

/**
 * Qualifier and parameters pass through unchanged.
 */
class ZoneAlertUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> unnamed.ZoneAlertUseCase {
    override fun invoke(): unnamed.ZoneAlertUseCase =
        callbacks.get(qualifier, parameters)
}
