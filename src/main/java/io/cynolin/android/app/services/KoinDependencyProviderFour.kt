/*
 * Supplies a KeepAliveService on each call by resolving it from the Koin container of the given
 * callbacks, forwarding the nullable qualifier and parameters.
 */
package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

internal class KoinDependencyProviderFour(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<unnamed.KeepAliveService> {
    /**
     * A missing definition makes Koin throw here rather than return null.
     */
    override fun invoke(): unnamed.KeepAliveService =
        callbacks.getKoin().get(unnamed.KeepAliveService::class, qualifier, parameters)
}
