/*
 * Supplies a PaniKeyService on each call by resolving it from the Koin container of the given
 * callbacks, with the optional qualifier and parameters forwarded.
 */
package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import unnamed.PaniKeyService

internal class KoinDependencyProviderTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<PaniKeyService> {
    /**
     * The lookup is repeated on every invoke, so this class holds no instance itself.
     */
    override fun invoke(): PaniKeyService = callbacks.getKoin().get(PaniKeyService::class, qualifier, parameters)
}
