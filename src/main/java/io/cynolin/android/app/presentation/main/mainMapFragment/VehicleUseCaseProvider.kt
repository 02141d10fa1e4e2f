/*
 * Supplies a VehicleUseCase on demand: each call resolves it from the Koin container of the given
 * ComponentCallbacks, using the qualifier and parameters supplied at construction.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.content.ComponentCallbacks
import io.cynolin.android.app.usecases.VehicleUseCase
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// ====================== USE CASES ======================

class VehicleUseCaseProvider(
    callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
) : Function0<VehicleUseCase> {
    private val callbacks = callbacks
    private val qualifier = qualifier
    private val parameters = parameters

    /**
     * The lookup is repeated on every call, so how VehicleUseCase is declared in Koin decides
     * whether callers get one shared instance or new ones.
     */
    override fun invoke(): VehicleUseCase {
        return callbacks.getKoin().get(VehicleUseCase::class, qualifier, parameters)
    }
}
