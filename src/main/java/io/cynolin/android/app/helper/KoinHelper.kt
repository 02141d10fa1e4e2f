/*
 * Starts the Koin dependency container with the given Android context and registers eight modules,
 * from database and network through use cases, view models, factories, services and helpers. Koin
 * throws if startKoin runs while a container is already started, so start must be called only once
 * per process.
 */
package io.cynolin.android.app.helper

import android.content.Context
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import unnamed.databaseModule
import unnamed.factoryModule
import unnamed.helperModule
import unnamed.networkModule
import unnamed.repositoryModule
import unnamed.serviceModule
import unnamed.useCaseModule
import unnamed.viewModelModule

object KoinHelper {
    fun start(context: Context){
        startKoin {
            androidContext(context)
            modules(
                listOf(
                    databaseModule,
                    networkModule,
                    repositoryModule,
                    useCaseModule,
                    viewModelModule,
                    factoryModule,
                    serviceModule,
                    helperModule
                )
            )
        }
    }
}
