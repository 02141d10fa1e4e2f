/*
 * Supplies a ZoneAlertService on each call by resolving it through the Koin container tied to the
 * component callbacks, with the nullable qualifier and parameters forwarded.
 */
package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

internal class KoinDependencyProviderOne(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?)
    : Function0<unnamed.ZoneAlertService> {
    /**
     * The lookup runs on every call, so the result reflects the Koin definition at call time.
     */
    override fun invoke(): unnamed.ZoneAlertService =
        callbacks.getKoin().get(unnamed.ZoneAlertService::class, qualifier, parameters)
}
