package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import unnamed.nm1
import unnamed.vd2

/**
 * Each invoke resolves the use case again through the resolver. Nothing is cached here, and
 * qualifier and parameters are passed through unchanged.
 */
class RegionAlertsUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: unnamed.vd2?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<io.cynolin.android.app.usecases.RegionAlertsUseCase> {
    /**
     * Runs on every invoke, so any lookup failure surfaces at call time rather than at
     * construction.
     */
    override fun invoke(): io.cynolin.android.app.usecases.RegionAlertsUseCase =
        nm1.t(callbacks).c(
            io.cynolin.android.app.usecases.RegionAlertsUseCase::class,
            qualifier,
            parameters
        )
}
