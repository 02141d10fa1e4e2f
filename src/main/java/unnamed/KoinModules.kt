package unnamed

import androidx.room.Room
import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher
import io.cynolin.android.app.business.AlarmBusinessLogic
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
import io.cynolin.android.app.services.RestClientService
import kotlinx.serialization.json.Json
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/*
 * The eight modules KoinHelper starts. Their bodies stand in the merged definition classes:
 * ComponentInitializer(21) declares the repositories, TaskDispatcher(7) the use cases and
 * ComponentInitializer(6) the presenter scopes; the DAOs are the ServiceDefinitions 0 to 15 and the
 * network singletons 17 to 20 (as MultiCaseFunction(28) registers them, bound to Json for the
 * "ApiConfig" of that case).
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

val networkModule = module {
    singleFrom<Json>(ServiceDefinitions(17))
    singleFrom<HttpClient>(ServiceDefinitions(18))
    singleFrom<RestClientService>(ServiceDefinitions(19))
    singleFrom<LocationWebSocketWatcher>(ServiceDefinitions(20))
}

val repositoryModule = module { ComponentInitializer(21).invoke(this) }

val useCaseModule = module { TaskDispatcher(7).invoke(this) }

val viewModelModule = module { ComponentInitializer(6).invoke(this) }

val factoryModule = module {
}

/** The services AndroidForegroundService runs, and the push handlers (no switch class holds these). */
val serviceModule = module {
    single<NotificationService> { NotificationServiceImpl() }
    single<LocationService> { LocationServiceImpl(get(), get()) }
    single<KeepAliveService> { KeepAliveServiceImpl(get(), get()) }
    single<MessagingService> { FcmTokenManager() }
    single<ZoneAlertService> { ZoneAlertMonitor(get(), get(), get()) }
    single<CriticalZonesService> { CriticalZonesServiceImpl(get(), get(), get(), get()) }
    single<PaniKeyService> { PaniKeyServiceImpl(get()) }
    single<MailboxService> { MailboxNotifier(get()) }
    single<FloatingHeadService> { FloatingHeadDrag(androidContext(), get()) }
    single { AlarmBusinessLogic(androidContext()) }
    single { SosEventHandler(get(), get(), get()) }
    single { MonitoringNoticeHandler(get(), get()) }
}

val helperModule = module {
    single { PasswordRecoveryFlow(get()) }
}
