/*
 * Supplies object construction for dependency injection through a single invoke entry point that
 * branches on the id fixed at construction. In the Koin definition branches, invoke receives a
 * resolution Scope and a ParametersHolder, null-checks both, asks the scope for each constructor
 * argument by Kotlin class, and returns the new object. Many results are themselves arguments of
 * other branches, so resolving one type can run several other branches first, and
 * RestClientService is requested by most of them. The only state is the immutable id.
 */
package unnamed;

import io.cynolin.android.app.data.dao.ViewedAlertDao;
import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher;
import io.cynolin.android.app.data.dao.GeofenceDao;
import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao;
import io.cynolin.android.app.data.dao.PlannedTravelDao;
import io.cynolin.android.app.data.dao.ZoneAlertDao;
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao;
import io.cynolin.android.app.data.repository.BusinessPartnerRepository;
import io.cynolin.android.app.data.repository.ChatRepository;
import io.cynolin.android.app.data.repository.CurrentGroupRepository;
import io.cynolin.android.app.data.repository.GroupPartnerRepository;
import io.cynolin.android.app.data.repository.GroupRepository;
import io.cynolin.android.app.data.repository.MailboxRepository;
import io.cynolin.android.app.data.repository.SystemParamsRepository;
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao;
import io.cynolin.android.app.data.session.SessionManager;
import io.cynolin.android.app.services.RestClientService;
import io.cynolin.android.app.usecases.AvatarUseCase;
import io.cynolin.android.app.usecases.ConfigUseCase;
import io.cynolin.android.app.usecases.GroupPartnerUseCase;
import io.cynolin.android.app.usecases.LoadGroupsUseCase;
import io.cynolin.android.app.usecases.LocationUseCase;
import io.cynolin.android.app.usecases.MailboxUseCase;
import io.cynolin.android.app.usecases.PartnerAvatarVisibilityUseCase;
import io.cynolin.android.app.usecases.ProfileUseCase;
import io.cynolin.android.app.usecases.RegionAlertsUseCase;
import io.cynolin.android.app.usecases.ResumeBundleUseCase;
import io.cynolin.android.app.usecases.SessionUseCase;
import io.cynolin.android.app.usecases.SystemParamsUseCase;
import io.cynolin.android.app.usecases.VehicleUseCase;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.ThreadContextElement;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * One class stands in for many two-argument functions. The id fixed at construction picks which
 * branch invoke runs. Id 0 folds over context elements, and every other id builds a
 * dependency from a resolution scope.
 */
public final class DependencyFactory implements Function2 {
    /**
     * Chooses the branch invoke runs. Ids 0, 2 to 16 and 18 to 28 each have their own branch;
     * every other value, including 1, 17, negatives and anything above 28, falls to the default
     * branch and builds a GroupChatUseCase.
     */
    public final int id;

    /**
     * The id is stored without any range check, so an unlisted value is not rejected here but
     * takes the default branch later.
     */
    public DependencyFactory(int id) {
        this.id = id;
    }

    /**
     * Both arguments arrive untyped and each branch casts them to the types it expects, so a pair
     * meant for another id fails with ClassCastException. Only branch 0 reads the second argument
     * for data; the others only null-check the ParametersHolder and pass null parameters to every
     * lookup.
     */
    @Override
    public final Object invoke(Object one, Object two) {
        ThreadContextElement result = null;
        switch (this.id) {
            case 0: {
                // Case 0 keeps the first ThreadContextElement it meets. Once the accumulator is
                // non-null it is returned unchanged. Otherwise the element is taken only if it is a
                // ThreadContextElement, so the result stays null if none appears.
                ThreadContextElement found = (ThreadContextElement) one;
                CoroutineContext.Element next = (CoroutineContext.Element) two;
                // Folding elements A (plain), B and C (both ThreadContextElement) from a null
                // start: A gives null, B gives B, and C leaves B, so the earliest match wins.
                if (found != null) {
                    result = found;
                } else if (next instanceof ThreadContextElement) {
                    result = (ThreadContextElement) next;
                }
                return result;
            }
            case 2: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                // Calling getClass() on each argument is a null check: a null Scope or
                // ParametersHolder throws NullPointerException here, before any dependency is
                // resolved. Every scope-based branch repeats this pair.
                scope.getClass();
                parameters.getClass();
                // Lookups pass a null qualifier and null parameters, so Koin resolves the
                // unqualified definition for GeofenceDao, and the get call throws rather than
                // returning null when no definition exists.
                return new GeofenceUseCase((GeofenceDao) scope.get(Reflection.getOrCreateKotlinClass(GeofenceDao.class), null, null));
            }
            case 3: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Java evaluates the nine arguments left to right, so dependencies resolve in
                // constructor order and a failing later lookup happens after the earlier ones were
                // already obtained. GeofenceUseCase and RegionAlertsUseCase are the types branches
                // 2 and 7 construct, so resolving this one can run those first when they are
                // defined through this class.
                return new ZoneAlertUseCase((ZoneAlertDao) scope.get(Reflection.getOrCreateKotlinClass(ZoneAlertDao.class), null, null), (ZoneAlertTypeDao) scope.get(Reflection.getOrCreateKotlinClass(ZoneAlertTypeDao.class), null, null), (GeofenceUseCase) scope.get(Reflection.getOrCreateKotlinClass(GeofenceUseCase.class), null, null), (ZoneAlertResourceDao) scope.get(Reflection.getOrCreateKotlinClass(ZoneAlertResourceDao.class), null, null), (RegionAlertsUseCase) scope.get(Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (PartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (GroupRepository) scope.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (ConfigUseCase) scope.get(Reflection.getOrCreateKotlinClass(ConfigUseCase.class), null, null));
            }
            case 4: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Among its nine arguments are the types branches 21, 22 and 24 build, so those
                // definitions must be resolvable before this object can be created.
                return new GroupPartnerUseCase((GroupPartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(GroupPartnerRepository.class), null, null), (CurrentGroupRepository) scope.get(Reflection.getOrCreateKotlinClass(CurrentGroupRepository.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (PartnerAvatarVisibilityUseCase) scope.get(Reflection.getOrCreateKotlinClass(PartnerAvatarVisibilityUseCase.class), null, null), (GroupRepository) scope.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (PartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (ProfileUseCase) scope.get(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (VehicleUseCase) scope.get(Reflection.getOrCreateKotlinClass(VehicleUseCase.class), null, null), (LocationWebSocketWatcher) scope.get(Reflection.getOrCreateKotlinClass(LocationWebSocketWatcher.class), null, null));
            }
            case 5: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // PaniKeyRepository is requested by no other branch here, while RestClientService
                // is shared with most of them.
                return new PaniKeyUseCase((PaniKeyRepository) scope.get(Reflection.getOrCreateKotlinClass(PaniKeyRepository.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 6: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Requests SessionUseCase, which branch 27 builds from nine further lookups, so
                // creating this object can trigger a deep chain of resolutions before its
                // constructor runs.
                return new ResumeBundleUseCase((ProfileUseCase) scope.get(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (BusinessPartnerRepository) scope.get(Reflection.getOrCreateKotlinClass(BusinessPartnerRepository.class), null, null), (SessionUseCase) scope.get(Reflection.getOrCreateKotlinClass(SessionUseCase.class), null, null));
            }
            case 7: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // RegionAlertsUseCase is also requested by branches 3 and 27, so this branch may
                // run while either of them is being resolved.
                return new RegionAlertsUseCase((RegionAlertSource) scope.get(Reflection.getOrCreateKotlinClass(RegionAlertSource.class), null, null), (LocationUseCase) scope.get(Reflection.getOrCreateKotlinClass(LocationUseCase.class), null, null), (ViewedAlertRepository) scope.get(Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 8: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Like branch 6, needs SessionUseCase and so can pull in all of branch 27's
                // dependencies.
                return new SystemParamsUseCase((SystemParamsRepository) scope.get(Reflection.getOrCreateKotlinClass(SystemParamsRepository.class), null, null), (SessionUseCase) scope.get(Reflection.getOrCreateKotlinClass(SessionUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 9: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                return new MailboxUseCase((MailboxRepository) scope.get(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 10: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // ProfileUseCase is resolved before RestClientService; no branch in this class
                // constructs ProfileUseCase.
                return new BillingManager((ProfileUseCase) scope.get(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 11: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Its single lookup is ViewedAlertDao; branch 7 requests the ViewedAlertRepository
                // built here.
                return new ViewedAlertRepository((ViewedAlertDao) scope.get(Reflection.getOrCreateKotlinClass(ViewedAlertDao.class), null, null));
            }
            // Needs an Android Context registered with Koin: androidContext throws when none was
            // supplied at startup, and branch 26 has the same requirement.
            case 12: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // ConfigUseCase is given the result of ModuleExtKt.androidContext(scope) directly rather than a type
                // looked up with c.
                return new ConfigUseCase(ModuleExtKt.androidContext(scope));
            }
            case 13: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Shares the GeofenceUseCase dependency with branch 3.
                return new PlannedTravelFacade((PlannedTravelDao) scope.get(Reflection.getOrCreateKotlinClass(PlannedTravelDao.class), null, null), (PlannedTravelCheckpointDao) scope.get(Reflection.getOrCreateKotlinClass(PlannedTravelCheckpointDao.class), null, null), (GeofenceUseCase) scope.get(Reflection.getOrCreateKotlinClass(GeofenceUseCase.class), null, null));
            }
            case 14: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Needs LoadGroupsUseCase and GroupPartnerUseCase, the types branches 20 and 4
                // produce.
                return new GroupUserManager((RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (LoadGroupsUseCase) scope.get(Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, null), (GroupPartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), null, null));
            }
            case 15: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Branches 15 and 16 each need only the RestClientService.
                return new PasswordManager((RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 16: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                return new LiveStreamService((RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 18: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // SystemParamsUseCase comes from branch 8, which itself needs SessionUseCase, so
                // this is among the deepest resolution chains here.
                return new RewardUseCase((SystemParamsUseCase) scope.get(Reflection.getOrCreateKotlinClass(SystemParamsUseCase.class), null, null), (ProfileUseCase) scope.get(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 19: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Branches 19 and 22 build objects with no constructor arguments, yet still throw
                // on a null Scope or ParametersHolder above.
                return new MediaManager();
            }
            case 20: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // AvatarUseCase comes from branch 23, which in turn requests PartnerUseCase from
                // branch 21.
                return new LoadGroupsUseCase((GroupRepository) scope.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (AvatarUseCase) scope.get(Reflection.getOrCreateKotlinClass(AvatarUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 21: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // PartnerUseCase is requested by branches 3, 4, 23 and 27; its PartnerRemoteSource
                // argument is the type branch 25 builds.
                return new PartnerUseCase((PartnerDataSource) scope.get(Reflection.getOrCreateKotlinClass(PartnerDataSource.class), null, null), (PartnerRemoteSource) scope.get(Reflection.getOrCreateKotlinClass(PartnerRemoteSource.class), null, null));
            }
            case 22: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                return new PartnerAvatarVisibilityUseCase();
            }
            case 23: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                return new AvatarUseCase((GroupRepository) scope.get(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (PartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 24: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // VehicleUseCase is needed by branches 4 and 27.
                return new VehicleUseCase((MyVehicleRepository) scope.get(Reflection.getOrCreateKotlinClass(MyVehicleRepository.class), null, null), (VehicleRepository) scope.get(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 25: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // PartnerRemoteSource is the second argument of branch 21, so resolving
                // PartnerUseCase can reach here.
                return new PartnerRemoteSource((RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 26: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Unlike the other branches, returns whatever SessionManager.Companion.getInstance
                // gives for the context instead of calling new; branch 27 requests SessionManager.
                return SessionManager.Companion.getInstance(ModuleExtKt.androidContext(scope));
            }
            case 27: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Nine lookups, seven of them types other branches build, so constructing this
                // walks most of the graph; a definition among them that requested SessionUseCase
                // back would make resolution recurse without end.
                return new SessionUseCase((RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (VehicleUseCase) scope.get(Reflection.getOrCreateKotlinClass(VehicleUseCase.class), null, null), (GroupPartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), null, null), (RegionAlertsUseCase) scope.get(Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class), null, null), (LoadGroupsUseCase) scope.get(Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, null), (ProfileUseCase) scope.get(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (GroupRepository2) scope.get(Reflection.getOrCreateKotlinClass(GroupRepository2.class), null, null), (SessionManager) scope.get(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (PartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null));
            }
            case 28: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                // Needs LoadGroupsUseCase (branch 20) and AvatarUseCase (branch 23); branch 27
                // requests GroupRepository2, so this runs while SessionUseCase is being resolved.
                return new GroupRepository2((LoadGroupsUseCase) scope.get(Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, null), (AvatarUseCase) scope.get(Reflection.getOrCreateKotlinClass(AvatarUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            // Reached by every id without a case above, such as 1, 17 or 29, and builds a
            // GroupChatUseCase from four lookups.
            default: {
                Scope scope = (Scope) one;
                ParametersHolder parameters = (ParametersHolder) two;
                scope.getClass();
                parameters.getClass();
                return new GroupChatUseCase((ChatRepository) scope.get(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null), (PartnerDataSource) scope.get(Reflection.getOrCreateKotlinClass(PartnerDataSource.class), null, null), (ProfileUseCase) scope.get(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
        }
    }
}
