package io.cynolin.android.app.services

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import unnamed.LocationService

class LocationServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?
) : Function0<Any?> {

    /**
     * Resolves a LocationService through the callbacks' Koin and passes qualifier and parameters
     * unchanged.
     */
    override fun invoke(): Any? {
        return callbacks.getKoin().get(LocationService::class, qualifier, parameters)
    }
}
