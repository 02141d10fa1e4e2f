package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import unnamed.ZoneAlertUseCase
import org.koin.android.ext.android.get
import org.koin.core.qualifier.Qualifier

/**
 * Despite the generic name, this returns only ZoneAlertUseCase. Qualifier and parameters pass
 * through unchanged.
 */
class KoinDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<unnamed.ZoneAlertUseCase> {
    /**
     * Nothing is cached, so each call resolves again.
     */
    override fun invoke(): unnamed.ZoneAlertUseCase =
        callbacks.get(qualifier, parameters)
}
