package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import unnamed.ZoneAlertUseCase
import unnamed.nm1
import unnamed.vd2

/**
 * Despite the generic name, this returns only ZoneAlertUseCase. Qualifier and parameters pass
 * through unchanged.
 */
class KoinDependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: unnamed.vd2?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<unnamed.ZoneAlertUseCase> {
    /**
     * Nothing is cached, so each call resolves again.
     */
    override fun invoke(): unnamed.ZoneAlertUseCase =
        nm1.t(callbacks).c(
            unnamed.ZoneAlertUseCase::class,
            qualifier,
            parameters
        )
}
