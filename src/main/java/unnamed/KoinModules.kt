package unnamed

import androidx.room.Room
import io.cynolin.android.app.business.PasswordRecoveryFlow
import io.cynolin.android.app.data.dao.CriticalZoneDao
import io.cynolin.android.app.data.dao.CriticalZoneEventDao
import io.cynolin.android.app.data.dao.ChatDao
import io.cynolin.android.app.data.dao.CurrentGroupDao
import io.cynolin.android.app.data.dao.GeofenceDao
import io.cynolin.android.app.data.dao.GroupPartnerDao
import io.cynolin.android.app.data.dao.LocationDao
import io.cynolin.android.app.data.dao.PaniKeyDao
import io.cynolin.android.app.data.dao.PartnerDao
import io.cynolin.android.app.data.dao.ProfileDao
import io.cynolin.android.app.data.dao.SOSEventDao
import io.cynolin.android.app.data.dao.VehicleDao
import io.cynolin.android.app.data.dao.ZoneAlertDao
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao
import io.cynolin.android.app.di.AppDatabase
import io.cynolin.android.app.model.dto.MyVehicleDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/*
 * The eight modules KoinHelper starts. Their bodies stand in the merged definition classes:
 * MultiCaseFunction(28) declares the network module, ComponentInitializer(21) the repositories,
 * TaskDispatcher(7) the use cases and ComponentInitializer(6) the presenter scopes; the DAOs are
 * the ServiceDefinitions 0 to 15.
 */

/** Registers [definition] (one of the merged definition classes) as the single of type [T]. */
@Suppress("UNCHECKED_CAST")
private inline fun <reified T> Module.singleFrom(crossinline definition: Function2<Any?, Any?, Any?>) =
    single<T> { definition(this, it) as T }

val databaseModule = module {
    single { Room.databaseBuilder(androidContext(), AppDatabase::class.java, "cynolin_database").build() }
    singleFrom<GroupPartnerDao>(ServiceDefinitions(0))
    singleFrom<PartnerDao>(ServiceDefinitions(1))
    singleFrom<CurrentGroupDao>(ServiceDefinitions(2))
    singleFrom<VehicleDao>(ServiceDefinitions(3))
    singleFrom<ChatDao>(ServiceDefinitions(4))
    singleFrom<LocationDao>(ServiceDefinitions(5))
    singleFrom<CriticalZoneDao>(ServiceDefinitions(6))
    singleFrom<CriticalZoneEventDao>(ServiceDefinitions(7))
    singleFrom<MyVehicleDao>(ServiceDefinitions(8))
    singleFrom<SOSEventDao>(ServiceDefinitions(9))
    singleFrom<ProfileDao>(ServiceDefinitions(10))
    singleFrom<GeofenceDao>(ServiceDefinitions(11))
    singleFrom<ZoneAlertDao>(ServiceDefinitions(12))
    singleFrom<ZoneAlertTypeDao>(ServiceDefinitions(13))
    singleFrom<ZoneAlertResourceDao>(ServiceDefinitions(14))
    singleFrom<PaniKeyDao>(ServiceDefinitions(15))
    single { get<AppDatabase>().groupDao }
    single { get<AppDatabase>().businessPartnersDao }
    single { get<AppDatabase>().mailboxDao }
    single { get<AppDatabase>().plannedTravelDao }
    single { get<AppDatabase>().plannedTravelCheckpointDao }
    single { get<AppDatabase>().airportScheduleDao }
    single { get<AppDatabase>().systemParamsDao }
    single { get<AppDatabase>().viewedAlertDao }
    single { get<AppDatabase>().regionAlertDao }
}

val networkModule = module { MultiCaseFunction(28).invoke(this) }

val repositoryModule = module { ComponentInitializer(21).invoke(this) }

val useCaseModule = module { TaskDispatcher(7).invoke(this) }

val viewModelModule = module { ComponentInitializer(6).invoke(this) }

val factoryModule = module {
}

val serviceModule = module {
}

val helperModule = module {
    single { PasswordRecoveryFlow(get()) }
}
