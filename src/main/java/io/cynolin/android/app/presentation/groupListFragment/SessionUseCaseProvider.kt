package io.cynolin.android.app.presentation.groupListFragment

import android.content.ComponentCallbacks

import io.cynolin.android.app.usecases.SessionUseCase

import kotlin.jvm.internal.Reflection

import unnamed.Qualifier
import unnamed.ResultUtils

/**
 * Resolves SessionUseCase from the component's scope each time it is invoked. The qualifier and
 * initializer are passed through as given and may be null.
 */
internal class SessionUseCaseProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val initializer: Function0<Any?>?) :
    Function0<Any?> {
    override fun invoke(): Any? {
        return ResultUtils.getScope(callbacks).get(
            Reflection.getOrCreateKotlinClass(SessionUseCase::class.java),
            qualifier,
            initializer
        )
    }
}
