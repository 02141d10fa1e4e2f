/*
 * Supplies a FloatingHeadService on each call by looking it up in the Koin container reached
 * through the component callbacks, with the optional qualifier and parameters passed as given.
 */
package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

internal class KoinDependencyProviderFive(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<unnamed.FloatingHeadService> {
    /**
     * Each call repeats the lookup, and the Koin definition decides whether the same instance
     * comes back.
     */
    override fun invoke(): unnamed.FloatingHeadService =
        callbacks.getKoin().get(unnamed.FloatingHeadService::class, qualifier, parameters)
}
