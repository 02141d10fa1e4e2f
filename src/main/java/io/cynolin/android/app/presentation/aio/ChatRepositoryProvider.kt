/*
 * Wraps a Koin lookup in a function object so the ChatRepository can be fetched on demand; each
 * invoke runs a fresh get with the stored qualifier and parameters.
 */
package io.cynolin.android.app.presentation.aio

import android.content.ComponentCallbacks

import io.cynolin.android.app.data.repository.ChatRepository

import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the ChatRepository from the component's Koin scope
class ChatRepositoryProvider(
    val callbacks: ComponentCallbacks,
    val qualifier: Qualifier?,
    val parameters: ParametersDefinition?
) : () -> ChatRepository {
    /**
     * The qualifier and parameters are handed to Koin as given, and null passes through unchanged.
     */
    override fun invoke(): ChatRepository =
        callbacks.get(qualifier, parameters)
}
