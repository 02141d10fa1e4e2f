/*
 * Supplies a MailboxService on each call by resolving it from the Koin container reached through
 * the callbacks, passing qualifier and parameters through untouched.
 */
package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin

internal class KoinDependencyProviderThree(
    private val callbacks: ComponentCallbacks,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parameters: Function0<org.koin.core.parameter.ParametersHolder>?
) : Function0<unnamed.MailboxService> {
    /**
     * A null qualifier selects the unqualified definition, and null parameters mean none are
     * passed.
     */
    override fun invoke(): unnamed.MailboxService =
        callbacks.getKoin().get(unnamed.MailboxService::class, qualifier, parameters)
}
