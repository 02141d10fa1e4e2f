/*
 * Acts as a two-argument factory whose single branch is chosen by the variant number set at
 * construction. Every variant except 16 and 17 treats the first argument as a Koin Scope, pulls
 * each dependency from it by class with no qualifier or parameters, and ignores the second
 * argument. Variants 0–15 return database DAOs, 17–20 build the JSON, HTTP and websocket layer,
 * and the rest build presentation and data objects from use cases and repositories.
 */
package unnamed

import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher
import io.cynolin.android.app.data.repository.BusinessPartnerRepository
import io.cynolin.android.app.data.repository.ChatRepository
import io.cynolin.android.app.data.repository.GroupRepository
import io.cynolin.android.app.data.session.SessionManager
import io.cynolin.android.app.di.AppDatabase
import io.cynolin.android.app.presentation.main.groupListFragment.GroupListFragmentPresenter
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.MailboxUseCase
import io.cynolin.android.app.usecases.PartnerAvatarVisibilityUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase
import io.cynolin.android.app.usecases.VehicleUseCase
import io.cynolin.android.app.util.JsonUtils
import kotlinx.serialization.json.Json
import org.koin.core.scope.Scope

/**
 * Callers receive Any? and must cast it to the type their variant builds.
 */
class ServiceDefinitions(private val variant: Int) : Function2<Any?, Any?, Any?> {
    // Variant 16 compares two arbitrary values; all other variants are scope definitions.
    override fun invoke(first: Any?, second: Any?): Any? = when (variant) {
        // Koin's get with a null qualifier and null parameters looks up the unqualified
        // AppDatabase; variants 0 to 15 differ only in which DAO property they return, so variant
        // 4 returns chatDao and variant 15 paniKeyDao.
        0 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).groupPartnerDao
        1 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).partnerDao
        2 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).currentGroupDao
        3 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).vehicleDao
        4 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).chatDao
        5 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).locationDao
        6 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).criticalZoneDao
        7 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).criticalZoneEventDao
        8 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).myVehicleDao
        9 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).sOSEventDao
        10 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).profileDao
        11 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).geofenceDao
        12 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).zoneAlertDao
        13 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).zoneAlertTypeDao
        14 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).zoneAlertResourceDao
        15 -> (first as Scope).get<AppDatabase>(AppDatabase::class, null, null).paniKeyDao
        // Kotlin's == is null-safe and delegates to equals, so two nulls compare true and a null
        // against a non-null value compares false.
        16 -> first == second
        // Returns whatever JsonUtils.json holds, ignoring both arguments.
        17 -> JsonUtils.json
        // Casting first to Scope also smart-casts it for the later get calls in the same branch; a
        // first argument that is not a Scope throws ClassCastException.
        18 -> HttpClient((first as Scope).get(Json::class, null, null))
        // Variants 19 and 20 both ask the scope for an HttpClient, so they rely on it being able
        // to resolve one, such as a definition backed by variant 18.
        19 -> RestClientService((first as Scope).get(HttpClient::class, null, null))
        // Arguments are resolved left to right, so if the scope cannot supply HttpClient, the Json
        // and SessionManager lookups are never reached.
        20 -> LocationWebSocketWatcher((first as Scope).get(HttpClient::class, null, null), first.get(Json::class, null, null), first.get(SessionManager::class, null, null))
        // Each constructor argument is resolved by class in parameter order; GroupRepository2 and
        // GroupRepository are separate lookups.
        21 -> GroupInfoFragmentPresenter((first as Scope).get(AvatarUseCase::class, null, null), first.get(LoadGroupsUseCase::class, null, null), first.get(PartnerUseCase::class, null, null), first.get(GroupRepository2::class, null, null), first.get(GroupPartnerUseCase::class, null, null), first.get(SystemParamsUseCase::class, null, null))
        22 -> ProfileInteractor((first as Scope).get(ProfileUseCase::class, null, null), first.get(AvatarUseCase::class, null, null), first.get(LogoffUseCase::class, null, null))
        23 -> GroupPartnerRepository2((first as Scope).get(GroupPartnerUseCase::class, null, null), first.get(AvatarUseCase::class, null, null))
        24 -> ChatInteractor((first as Scope).get(ChatRepository::class, null, null), first.get(GroupChatUseCase::class, null, null), first.get(GroupRepository::class, null, null), first.get(ProfileUseCase::class, null, null))
        25 -> NotificationFactory((first as Scope).get(PartnerUseCase::class, null, null), first.get(LoadGroupsUseCase::class, null, null), first.get(SessionUseCase::class, null, null), first.get(ConfigUseCase::class, null, null))
        // This presenter takes eleven dependencies, the most of any variant; a missing definition
        // for any one of them fails the whole construction.
        26 -> AIOHomePresenter((first as Scope).get(GroupPartnerUseCase::class, null, null), first.get(BusinessPartnerRepository::class, null, null), first.get(AvatarUseCase::class, null, null), first.get(ProfileUseCase::class, null, null), first.get(SystemParamsUseCase::class, null, null), first.get(MailboxUseCase::class, null, null), first.get(LoadGroupsUseCase::class, null, null), first.get(ZoneAlertUseCase::class, null, null), first.get(RegionAlertsUseCase::class, null, null), first.get(SessionUseCase::class, null, null), first.get(ConfigUseCase::class, null, null))
        27 -> GroupDataFacade((first as Scope).get(GroupPartnerUseCase::class, null, null), first.get(PartnerUseCase::class, null, null), first.get(AvatarUseCase::class, null, null), first.get(VehicleUseCase::class, null, null), first.get(LocationUseCase::class, null, null), first.get(CriticalZoneRepository::class, null, null), first.get(GroupRepository::class, null, null))
        // Variant 28 is the last explicit case; any other number, such as 29, 100 or -1, falls
        // through to the else branch and builds a GroupListFragmentPresenter.
        28 -> GroupMemberInfoPresenter((first as Scope).get(GroupPartnerUseCase::class, null, null), first.get(PartnerAvatarVisibilityUseCase::class, null, null), first.get(VehicleUseCase::class, null, null), first.get(ConfigUseCase::class, null, null))
        else -> GroupListFragmentPresenter((first as Scope).get(LoadGroupsUseCase::class, null, null), first.get(GroupPartnerUseCase::class, null, null), first.get(GroupRepository2::class, null, null), first.get(GroupChatUseCase::class, null, null), first.get(SystemParamsUseCase::class, null, null), first.get(GroupRepository::class, null, null), first.get(ProfileUseCase::class, null, null), first.get(AvatarUseCase::class, null, null))
    }
}
