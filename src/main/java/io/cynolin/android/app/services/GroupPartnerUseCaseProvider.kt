package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import unnamed.fu0
import unnamed.nm1
import unnamed.vd2

class GroupPartnerUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: vd2?,
    private val parameters: fu0?
) : fu0 {

    /**
     * Resolves a GroupPartnerUseCase through nm1.t(callbacks) and passes qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? {
        return nm1.t(callbacks).c(GroupPartnerUseCase::class, qualifier, parameters)
    }
}
