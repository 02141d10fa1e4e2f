/*
 * Wraps a Koin lookup in a function object so the MailboxUseCase can be fetched on demand; each
 * invoke runs a fresh get with the stored qualifier and parameters.
 */
package io.cynolin.android.app.presentation.aio

import android.content.ComponentCallbacks

import io.cynolin.android.app.usecases.MailboxUseCase

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the MailboxUseCase from the component's Koin scope
class MailboxUseCaseProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> MailboxUseCase {
    /**
     * The qualifier and parameters are handed to Koin as given, and null passes through unchanged.
     */
    override fun invoke(): MailboxUseCase =
        callbacks.get(qualifier, parameters)
}
