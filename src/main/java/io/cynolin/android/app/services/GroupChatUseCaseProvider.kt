package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import unnamed.GroupChatUseCase
import unnamed.fu0
import unnamed.nm1
import unnamed.vd2

class GroupChatUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: vd2?,
    private val parameters: fu0?
) : fu0 {

    /**
     * Resolves a GroupChatUseCase through nm1.t(callbacks) and passes qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? {
        return nm1.t(callbacks).c(GroupChatUseCase::class, qualifier, parameters)
    }
}
