package io.cynolin.android.app.presentation.home.dashboard

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.SessionUseCase
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersHolder
import unnamed.nm1
import unnamed.vd2

/**
 * Each invoke resolves SessionUseCase again. Qualifier and parameters are forwarded unchanged and
 * nothing is cached.
 */
class SessionUseCaseProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: unnamed.vd2?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<io.cynolin.android.app.usecases.SessionUseCase> {
    override fun invoke(): io.cynolin.android.app.usecases.SessionUseCase =
        nm1.t(callbacks).c(
            io.cynolin.android.app.usecases.SessionUseCase::class,
            qualifier,
            parameters
        )
}
