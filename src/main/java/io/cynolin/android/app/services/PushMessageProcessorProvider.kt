package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import unnamed.PushMessageProcessor
import unnamed.fu0
import unnamed.nm1
import unnamed.vd2

class PushMessageProcessorProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: vd2?,
    private val parameters: fu0?
) : fu0 {

    /**
     * Resolves a PushMessageProcessor through nm1.t(callbacks) and passes qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? {
        return nm1.t(callbacks).c(PushMessageProcessor::class, qualifier, parameters)
    }
}
