/*
 * Holds many unrelated jobs behind one two-argument function, chosen by kind. Most kinds are Koin
 * definitions: they take a Scope and a ParametersHolder, resolve dependencies from the scope by
 * class, and construct a presenter or repository. Kind 26 and the default branch act as counting
 * operations over coroutine context elements. Kinds 27 and 28 look up a parametrized serializer
 * for a class and its type arguments. The argument types depend entirely on kind, and any kind
 * without its own case, such as 2, 8 or 16, reaches the default branch.
 */
package unnamed;

import io.cynolin.android.app.data.dao.AirportScheduleDao;
import io.cynolin.android.app.data.dao.BusinessPartnersDao;
import io.cynolin.android.app.data.dao.ChatDao;
import io.cynolin.android.app.data.dao.CriticalZoneDao;
import io.cynolin.android.app.data.dao.CriticalZoneEventDao;
import io.cynolin.android.app.data.dao.GeofenceDao;
import io.cynolin.android.app.data.dao.GroupDao;
import io.cynolin.android.app.data.dao.GroupPartnerDao;
import io.cynolin.android.app.data.dao.LocationDao;
import io.cynolin.android.app.data.dao.MailboxDao;
import io.cynolin.android.app.data.dao.PaniKeyDao;
import io.cynolin.android.app.data.dao.PartnerDao;
import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao;
import io.cynolin.android.app.data.dao.PlannedTravelDao;
import io.cynolin.android.app.data.dao.RegionAlertDao;
import io.cynolin.android.app.data.dao.SOSEventDao;
import io.cynolin.android.app.data.dao.SystemParamsDao;
import io.cynolin.android.app.data.dao.VehicleDao;
import io.cynolin.android.app.data.dao.ViewedAlertDao;
import io.cynolin.android.app.data.dao.ZoneAlertDao;
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao;
import io.cynolin.android.app.data.repository.impl.ZoneAlertResourceDao;
import io.cynolin.android.app.model.dto.MyVehicleDao;
import io.cynolin.android.app.presentation.zoneAlertPickFragment.ZoneAlertPickFragmentPresenter;
import io.cynolin.android.app.usecases.GroupPartnerUseCase;

import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.coroutines.ThreadContextElement;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.modules.SerializersModuleKt;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class DaoProviderFactory implements Function2 {

    // Selects which dependency or fold step this function performs.
    public final int kind;

    /**
     * The kind is fixed at construction, so one instance always performs the same job.
     */
    public DaoProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Koin cases resolve their dependencies at the moment invoke runs, so the scope must
        // already hold the needed definitions by then, or resolution fails.
        switch (this.kind) {
            case 0: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                // Each get passes a null qualifier and null parameters, so the scope resolves the
                // unqualified definition registered for that exact class.
                ZoneAlertUseCase zoneAlertUseCase = (ZoneAlertUseCase) koinScope.get(Reflection.getOrCreateKotlinClass(ZoneAlertUseCase.class), null, null);
                GroupPartnerUseCase groupPartnerUseCase = (GroupPartnerUseCase) koinScope.get(Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), null, null);
                // Both use cases are resolved before the presenter is constructed, so a failure to
                // resolve either one means no presenter is built.
                return new ZoneAlertPickFragmentPresenter(zoneAlertUseCase, groupPartnerUseCase);
            }
            case 1: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                // Kinds 1, 3 to 7, 10, 13 to 15, 18, 19 and 25 all follow this pattern: resolve
                // one DAO from the scope and wrap it in the matching repository.
                BusinessPartnersDao businessPartnersDao = (BusinessPartnersDao) koinScope.get(Reflection.getOrCreateKotlinClass(BusinessPartnersDao.class), null, null);
                return new BusinessPartnerRepositoryImpl(businessPartnersDao);
            }
            case 3: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                RegionAlertDao regionAlertDao = (RegionAlertDao) koinScope.get(Reflection.getOrCreateKotlinClass(RegionAlertDao.class), null, null);
                return new RegionAlertDaoWrapper(regionAlertDao);
            }
            case 4: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                SystemParamsDao sysParamsDao = (SystemParamsDao) koinScope.get(Reflection.getOrCreateKotlinClass(SystemParamsDao.class), null, null);
                return new SystemParamsRepositoryImpl(sysParamsDao);
            }
            case 5: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                GroupDao groupDao = (GroupDao) koinScope.get(Reflection.getOrCreateKotlinClass(GroupDao.class), null, null);
                return new GroupRepositoryImpl(groupDao);
            }
            case 6: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                MailboxDao mailboxDao = (MailboxDao) koinScope.get(Reflection.getOrCreateKotlinClass(MailboxDao.class), null, null);
                return new MailboxRepositoryImpl(mailboxDao);
            }
            case 7: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                ViewedAlertDao viewedAlertDao = (ViewedAlertDao) koinScope.get(Reflection.getOrCreateKotlinClass(ViewedAlertDao.class), null, null);
                return new ViewedAlertRepository(viewedAlertDao);
            }
            case 10: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                MyVehicleDao myVehicleDao = (MyVehicleDao) koinScope.get(Reflection.getOrCreateKotlinClass(MyVehicleDao.class), null, null);
                return new MyVehicleRepository(myVehicleDao);
            }
            case 11: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                // Kinds 11 and 20 take no dependencies, so they need nothing registered in the
                // scope; each invocation constructs a new instance.
                return new CurrentGroupRepositoryImpl();
            }
            case 12: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                PartnerDao partnerDao = (PartnerDao) koinScope.get(Reflection.getOrCreateKotlinClass(PartnerDao.class), null, null);
                // Apart from kind 0, this is the only Koin case needing two dependencies, and both
                // must be resolvable.
                PartnerRemoteSource partnerRemoteSource = (PartnerRemoteSource) koinScope.get(Reflection.getOrCreateKotlinClass(PartnerRemoteSource.class), null, null);
                return new PartnerRepository(partnerDao, partnerRemoteSource);
            }
            case 13: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                VehicleDao vehicleDao = (VehicleDao) koinScope.get(Reflection.getOrCreateKotlinClass(VehicleDao.class), null, null);
                return new VehicleRepositoryImpl(vehicleDao);
            }
            case 14: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                ChatDao chatDao = (ChatDao) koinScope.get(Reflection.getOrCreateKotlinClass(ChatDao.class), null, null);
                return new ChatRepositoryImpl(chatDao);
            }
            case 15: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                LocationDao locationDao = (LocationDao) koinScope.get(Reflection.getOrCreateKotlinClass(LocationDao.class), null, null);
                return new LocationRepository(locationDao);
            }
            case 18: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                SOSEventDao sosEventDao = (SOSEventDao) koinScope.get(Reflection.getOrCreateKotlinClass(SOSEventDao.class), null, null);
                return new SOSEventRepositoryImpl(sosEventDao);
            }
            case 19: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                GroupPartnerDao groupPartnerDao = (GroupPartnerDao) koinScope.get(Reflection.getOrCreateKotlinClass(GroupPartnerDao.class), null, null);
                return new GroupPartnerRepositoryImpl(groupPartnerDao);
            }
            case 20: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                return new ProfileRepositoryImpl();
            }
            case 25: {
                Scope koinScope = (Scope) first;
                ParametersHolder parametersHolder = (ParametersHolder) second;
                PaniKeyDao paniKeyDao = (PaniKeyDao) koinScope.get(Reflection.getOrCreateKotlinClass(PaniKeyDao.class), null, null);
                return new PaniKeyRepositoryImpl(paniKeyDao);
            }
            case 26: {
                // Used as a fold step, the first argument is the running count and the context
                // element is not inspected, so folding three elements from 0 gives 1, 2 and then
                // 3. A null count throws on unboxing.
                int count = (Integer) first;
                CoroutineContext coroutineContext = (CoroutineContext) second;
                return Integer.valueOf(count + 1);
            }
            case 27: {
                KClass kClass = (KClass) first;
                List list = (List) second;
                // These getClass() calls act as null checks on the class and on the type-argument
                // list.
                kClass.getClass();
                list.getClass();
                // Serializers for the type arguments are looked up in an empty module, so none of
                // them can come from contextual registrations.
                List elementDescriptors = SerializersKt.serializersForParameters(SerializersModuleKt.getEmptySerializersModule(), list, true);

                elementDescriptors.getClass();
                // The result is null when no serializer for the class accepts these argument
                // serializers. The provider is built from the same type-argument list.
                return SerializersKt.parametrizedSerializerOrNull(kClass, elementDescriptors, (Function0) new SwitchProvider(list, 27));
            }
            case 28: {
                KClass kClass = (KClass) first;
                List list = (List) second;
                kClass.getClass();
                list.getClass();
                List elementDescriptors = SerializersKt.serializersForParameters(SerializersModuleKt.getEmptySerializersModule(), list, true);

                elementDescriptors.getClass();
                KSerializer serializer = SerializersKt.parametrizedSerializerOrNull(kClass, elementDescriptors, (Function0) new SwitchProvider(list, 27));
                // Kind 28 repeats kind 27, then wraps a found serializer so that it also accepts
                // null. A failed lookup stays null instead of being wrapped.
                return serializer != null ? BuiltinSerializersKt.getNullable(serializer) : null;
            }
            default: {
                CoroutineContext coroutineContext = (CoroutineContext) second;
                // Only ThreadContextElement instances are counted; the first argument is the
                // accumulator from the previous step.
                if (coroutineContext instanceof ThreadContextElement) {
                    Integer counted = null;
                    if (first instanceof Integer) {
                        counted = (Integer) first;
                    }
                    // A non-Integer accumulator counts as 1, such as a context element returned by
                    // an earlier zero-count step. So after 0 yields element E, the next thread
                    // context element turns E into 2.
                    int inCount = 1;
                    if (counted != null) {
                        inCount = counted;
                    }
                    // A zero count yields the element itself instead of a number.
                    if (inCount == 0) {
                        return coroutineContext;
                    } else {
                        // Any other count increments; for example 2 becomes 3, and -1 becomes 0.
                        return Integer.valueOf(inCount + 1);
                    }
                } else {
                    // Elements that are not ThreadContextElement pass the accumulator through
                    // unchanged, whatever its type.
                    return first;
                }
            }
        }
    }
}
