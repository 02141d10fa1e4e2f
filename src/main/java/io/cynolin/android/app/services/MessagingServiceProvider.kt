package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import unnamed.MessagingService
import unnamed.fu0
import unnamed.nm1
import unnamed.vd2

class MessagingServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: vd2?,
    private val parameters: fu0?
) : fu0 {

    /**
     * Resolves a MessagingService through nm1.t(callbacks) and passes qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? {
        return nm1.t(callbacks).c(MessagingService::class, qualifier, parameters)
    }
}
