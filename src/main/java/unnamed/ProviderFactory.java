package unnamed;

import io.cynolin.android.app.data.dao.CriticalZoneDao;
import io.cynolin.android.app.data.dao.CriticalZoneEventDao;
import io.cynolin.android.app.data.repository.ProfileRepository;
import io.cynolin.android.app.services.RestClientService;
import io.cynolin.android.app.usecases.AvatarUseCase;
import io.cynolin.android.app.usecases.LocationUseCase;
import io.cynolin.android.app.usecases.ProfileUseCase;
import io.cynolin.android.app.usecases.SessionUseCase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.koin.ModuleExtKt;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

/**
 * The definitions of useCaseModule that TaskDispatcher registers with ProviderFactory ids 0 to 4,
 * written like DependencyFactory: each id builds one type from the scope it is resolved in.
 */
public final class ProviderFactory implements Function2 {
    public final int id;

    public ProviderFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object one, Object two) {
        Scope scope = (Scope) one;
        ParametersHolder parameters = (ParametersHolder) two;
        switch (this.id) {
            case 0:
                return new CriticalZoneRepository((CriticalZoneDao) scope.get(Reflection.getOrCreateKotlinClass(CriticalZoneDao.class), null, null), (CriticalZoneEventDao) scope.get(Reflection.getOrCreateKotlinClass(CriticalZoneEventDao.class), null, null));
            case 1:
                return new PushMessageProcessor();
            case 2:
                return new LocationUseCase((LocationRepository) scope.get(Reflection.getOrCreateKotlinClass(LocationRepository.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            case 3:
                return new ProfileUseCase((ProfileRepository) scope.get(Reflection.getOrCreateKotlinClass(ProfileRepository.class), null, null), (PartnerUseCase) scope.get(Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, null), (AvatarUseCase) scope.get(Reflection.getOrCreateKotlinClass(AvatarUseCase.class), null, null), (RestClientService) scope.get(Reflection.getOrCreateKotlinClass(RestClientService.class), null, null));
            default:
                return new LogoffUseCase((SessionUseCase) scope.get(Reflection.getOrCreateKotlinClass(SessionUseCase.class), null, null), ModuleExtKt.androidContext(scope));
        }
    }
}
