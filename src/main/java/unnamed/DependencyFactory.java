package unnamed;

import android.content.Context;

import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher;
import io.cynolin.android.app.data.repository.BusinessPartnerRepository;
import io.cynolin.android.app.data.repository.ChatRepository;
import io.cynolin.android.app.data.repository.CurrentGroupRepository;
import io.cynolin.android.app.data.repository.GroupPartnerRepository;
import io.cynolin.android.app.data.repository.GroupRepository;
import io.cynolin.android.app.data.repository.MailboxRepository;
import io.cynolin.android.app.data.repository.SystemParamsRepository;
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

import kotlin.jvm.internal.Reflection;

/**
 * One class stands in for many two-argument functions. The id fixed at construction picks which
 * branch invoke runs. Ids 0 and 1 fold over context elements, and every other id builds a
 * dependency from a resolution scope.
 */
public final class DependencyFactory implements vu0 {
    public final int id;

    /**
     * The id never changes after construction. Any id not matched by a case, including negatives
     * and values above 28, runs the default branch.
     */
    public DependencyFactory(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke(Object one, Object two) {
        int i = this.id;
        e33 result = null;
        switch (i) {
            case 0: {
                // Case 0 keeps the first e33 it meets. Once the accumulator is non-null it is
                // returned unchanged. Otherwise the element is taken only if it is an e33, so the
                // result stays null if none appears.
                e33 found = (e33) one;
                y30 next = (y30) two;
                if (found != null) {
                    result = found;
                } else if (next instanceof e33) {
                    result = (e33) next;
                }
                return result;
            }
            case 1: {
                i33 state = (i33) one;
                y30 current = (y30) two;
                // Case 1 acts only on e33 elements; every other element passes through with the
                // state unchanged. For each e33, its value a is installed in its thread-local c.
                if (current instanceof e33) {
                    e33 threadLocalElement = (e33) current;
                    a40 context = state.context;
                    ThreadLocal threadLocal = threadLocalElement.c;
                    // The previous thread-local value must be read before the set below, or it
                    // would be lost.
                    Object oldValue = threadLocal.get();
                    threadLocal.set(threadLocalElement.a);
                    Object[] values = state.a;
                    // Both arrays are written at the index read before the increment. So values[k]
                    // holds exactly the value that elements[k] displaced. The arrays must have
                    // room for every e33 element, or the write throws.
                    int index = state.c;
                    values[index] = oldValue;
                    e33[] elements = state.b;
                    state.c = index + 1;
                    elements[index] = threadLocalElement;
                }
                return state;
            }
            case 2: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                // These getClass calls act as null checks. A null scope or parameters throws
                // NullPointerException before anything is resolved. Parameters are not otherwise
                // used in the factory cases.
                scope.getClass();
                parameters.getClass();
                // Each dependency is looked up by its Kotlin class, with null for the other two
                // arguments of c. Any type requested this way must be resolvable in the same
                // scope, or construction fails.
                return new GeofenceUseCase((GeofenceDao2) scope.c(Reflection.getOrCreateKotlinClass(GeofenceDao2.class), null, null));
            }
            case 3: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // GeofenceUseCase, RegionAlertsUseCase and PartnerUseCase are themselves built by
                // cases 2, 7 and 21. Those branches therefore have to stay resolvable wherever
                // this one is.
                return new ZoneAlertService2((ZoneAlertDataSource) scope.c(Reflection.getOrCreateKotlinClass(ZoneAlertDataSource.class), null, null), (ZoneAlertTypeDao2) scope.c(Reflection.getOrCreateKotlinClass(ZoneAlertTypeDao2.class), null, null), (GeofenceUseCase) scope.c(Reflection.getOrCreateKotlinClass(GeofenceUseCase.class), null, null), (ZoneAlertResourceDao2) scope.c(Reflection.getOrCreateKotlinClass(ZoneAlertResourceDao2.class), null, null), (RegionAlertsUseCase) scope.c(Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (PartnerUseCase) scope.c(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (GroupRepository) scope.c(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (ConfigUseCase) scope.c(Reflection.getOrCreateKotlinClass(ConfigUseCase.class), null, null));
            }
            case 4: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // SessionUseCase in case 27 depends on this type. So if this constructor or
                // anything it resolves were to take SessionUseCase, resolution would form a cycle.
                return new GroupPartnerUseCase((GroupPartnerRepository) scope.c(Reflection.getOrCreateKotlinClass(GroupPartnerRepository.class), null, null), (CurrentGroupRepository) scope.c(Reflection.getOrCreateKotlinClass(CurrentGroupRepository.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (PartnerAvatarVisibilityUseCase) scope.c(Reflection.getOrCreateKotlinClass(PartnerAvatarVisibilityUseCase.class), null, null), (GroupRepository) scope.c(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (PartnerUseCase) scope.c(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (ProfileUseCase) scope.c(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (VehicleUseCase) scope.c(Reflection.getOrCreateKotlinClass(VehicleUseCase.class), null, null), (LocationWebSocketWatcher) scope.c(Reflection.getOrCreateKotlinClass(LocationWebSocketWatcher.class), null, null));
            }
            case 5: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new LiveStreamService((PaniKeyRepository) scope.c(Reflection.getOrCreateKotlinClass(PaniKeyRepository.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 6: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new ResumeBundleUseCase((ProfileUseCase) scope.c(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (BusinessPartnerRepository) scope.c(Reflection.getOrCreateKotlinClass(BusinessPartnerRepository.class), null, null), (SessionUseCase) scope.c(Reflection.getOrCreateKotlinClass(SessionUseCase.class), null, null));
            }
            case 7: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new RegionAlertsUseCase((RegionAlertSource) scope.c(Reflection.getOrCreateKotlinClass(RegionAlertSource.class), null, null), (LocationUseCase) scope.c(Reflection.getOrCreateKotlinClass(LocationUseCase.class), null, null), (ViewedAlertRepository) scope.c(Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 8: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new SystemParamsUseCase((SystemParamsRepository) scope.c(Reflection.getOrCreateKotlinClass(SystemParamsRepository.class), null, null), (SessionUseCase) scope.c(Reflection.getOrCreateKotlinClass(SessionUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 9: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new MailboxUseCase((MailboxRepository) scope.c(Reflection.getOrCreateKotlinClass(MailboxRepository.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 10: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new BillingManager((ProfileUseCase) scope.c(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 11: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new ViewedAlertRepository((ViewedAlertDao) scope.c(Reflection.getOrCreateKotlinClass(ViewedAlertDao.class), null, null));
            }
            case 12: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // ConfigUseCase is given the result of yo3.a(scope) directly rather than a type
                // looked up with c.
                return new ConfigUseCase(yo3.a(scope));
            }
            case 13: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new PlannedTravelFacade((PlannedTravelStore) scope.c(Reflection.getOrCreateKotlinClass(PlannedTravelStore.class), null, null), (PlannedTravelCheckpointStore) scope.c(Reflection.getOrCreateKotlinClass(PlannedTravelCheckpointStore.class), null, null), (GeofenceUseCase) scope.c(Reflection.getOrCreateKotlinClass(GeofenceUseCase.class), null, null));
            }
            case 14: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new GroupUserManager((RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (LoadGroupsUseCase) scope.c(Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, null), (GroupPartnerUseCase) scope.c(Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), null, null));
            }
            case 15: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new PasswordManager((RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 16: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new RemoteCallService((RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 17: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // ContextApiService needs an Android Context. The scope must therefore have a
                // Context registered, or this case fails.
                return new ContextApiService((RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (Context) scope.c(Reflection.getOrCreateKotlinClass(Context.class), null, null));
            }
            case 18: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new RewardUseCase((SystemParamsUseCase) scope.c(Reflection.getOrCreateKotlinClass(SystemParamsUseCase.class), null, null), (ProfileUseCase) scope.c(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 19: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // This case has no dependencies. The scope is only null-checked, never consulted.
                return new StandaloneService();
            }
            case 20: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // LoadGroupsUseCase needs AvatarUseCase (case 23), which in turn needs
                // PartnerUseCase (case 21). These types must not depend back on LoadGroupsUseCase.
                return new LoadGroupsUseCase((GroupRepository) scope.c(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (AvatarUseCase) scope.c(Reflection.getOrCreateKotlinClass(AvatarUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 21: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new PartnerUseCase((PartnerDataSource) scope.c(Reflection.getOrCreateKotlinClass(PartnerDataSource.class), null, null), (PartnerRemoteSource) scope.c(Reflection.getOrCreateKotlinClass(PartnerRemoteSource.class), null, null));
            }
            case 22: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // This case has no dependencies. The scope is only null-checked, never consulted.
                return new PartnerAvatarVisibilityUseCase();
            }
            case 23: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new AvatarUseCase((GroupRepository) scope.c(Reflection.getOrCreateKotlinClass(GroupRepository.class), null, null), (PartnerUseCase) scope.c(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 24: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new VehicleUseCase((VehicleDao) scope.c(Reflection.getOrCreateKotlinClass(VehicleDao.class), null, null), (VehicleRepository) scope.c(Reflection.getOrCreateKotlinClass(VehicleRepository.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 25: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new PartnerRemoteSource((RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            case 26: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // The value comes from SessionManager.Companion.getInstance instead of a new
                // object, so this case does not construct anything itself.
                return SessionManager.Companion.getInstance(yo3.a(scope));
            }
            case 27: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                // SessionUseCase takes GroupRepository2 (case 28) as well as GroupRepository-based
                // types. These are distinct types, resolved separately.
                return new SessionUseCase((RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null), (VehicleUseCase) scope.c(Reflection.getOrCreateKotlinClass(VehicleUseCase.class), null, null), (GroupPartnerUseCase) scope.c(Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), null, null), (RegionAlertsUseCase) scope.c(Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class), null, null), (LoadGroupsUseCase) scope.c(Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, null), (ProfileUseCase) scope.c(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (GroupRepository2) scope.c(Reflection.getOrCreateKotlinClass(GroupRepository2.class), null, null), (SessionManager) scope.c(Reflection.getOrCreateKotlinClass(SessionManager.class), null, null), (PartnerUseCase) scope.c(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null));
            }
            case 28: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new GroupRepository2((LoadGroupsUseCase) scope.c(Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, null), (AvatarUseCase) scope.c(Reflection.getOrCreateKotlinClass(AvatarUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
            // Besides id 29, this branch catches every unmatched id, so a mistyped id silently
            // builds a GroupChatUseCase.
            default: {
                eo2 scope = (eo2) one;
                a62 parameters = (a62) two;
                scope.getClass();
                parameters.getClass();
                return new GroupChatUseCase((ChatRepository) scope.c(Reflection.getOrCreateKotlinClass(ChatRepository.class), null, null), (PartnerDataSource) scope.c(Reflection.getOrCreateKotlinClass(PartnerDataSource.class), null, null), (ProfileUseCase) scope.c(Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, null), (RestClientService) scope.c(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            }
        }
    }
}
