package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import io.cynolin.android.app.data.dao.PaniKeyDao_Impl;
import io.cynolin.android.app.data.dao.PartnerDao_Impl;
import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao_Impl;
import io.cynolin.android.app.data.dao.PlannedTravelDao_Impl;
import io.cynolin.android.app.data.dao.ProfileDao_Impl;
import io.cynolin.android.app.data.dao.RegionAlertDao_Impl;
import io.cynolin.android.app.data.dao.SOSEventDao_Impl;
import io.cynolin.android.app.data.repository.BusinessPartnerRepository;
import io.cynolin.android.app.data.repository.ChatRepository;
import io.cynolin.android.app.data.repository.CurrentGroupRepository;
import io.cynolin.android.app.data.repository.GroupPartnerRepository;
import io.cynolin.android.app.data.repository.GroupRepository;
import io.cynolin.android.app.data.repository.MailboxRepository;
import io.cynolin.android.app.data.repository.ProfileRepository;
import io.cynolin.android.app.data.repository.SOSEventRepository;
import io.cynolin.android.app.data.repository.SystemParamsRepository;
import io.cynolin.android.app.presentation.main.groupListFragment.GroupListFragmentPresenter;
import io.cynolin.android.app.presentation.zoneAlertPickFragment.ZoneAlertPickFragmentPresenter;

import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * A single callable that holds many unrelated actions and picks one by the id given at
 * construction. Each branch casts the argument to the type that branch needs, so an id must only
 * be paired with the matching argument type.
 */
public final class ComponentInitializer implements hu0 {
    /**
     * This selects the branch run by invoke. It is fixed at construction, so one instance always
     * performs the same action.
     */
    public final int id;

    public ComponentInitializer(int i) {
        this.id = i;
    }

    /**
     * Dispatches on id. DAO branches return what the helper returns. Registration and option
     * branches return the shared unit value. The remaining branches transform the argument or look
     * up a serializer for it.
     */
    @Override
    public final Object invoke(Object obj) {
        // This stays null for the whole call. The serializer branches return it when no serializer
        // can be found or built.
        ab1 observableEventSink = null;
        yc1 bindingScope = yc1.Scoped;
        // This is the default qualifier shared by the ZoneAlertPickFragmentPresenter factory in
        // case 6 and every singleton in case 21.
        iy2 koinQualifier = io2.e;
        // Branches that only register definitions or set options return this shared value rather
        // than a result of their own.
        f93 unit = f93.a;
        switch (this.id) {
            case 0:
                // Cases 0 through 5, 16 through 19 and 22 through 24 only forward the argument to
                // a DAO helper. Passing anything other than a bm2 fails at the cast.
                return PaniKeyDao_Impl.getAllLabelsAction((bm2) obj);
            case 1:
                return PaniKeyDao_Impl.deleteAllLabelsAction((bm2) obj);
            case 2:
                return PartnerDao_Impl.partnerQueryAction((bm2) obj);
            case 3:
                return PartnerDao_Impl.partnerStatementAction((bm2) obj);
            case 4:
                return PlannedTravelCheckpointDao_Impl.queryAllCheckpoints((bm2) obj);
            case 5:
                return PlannedTravelDao_Impl.queryAllTravels((bm2) obj);
            case 6:
                // Registers the presenter definitions for one module. Each named entry gets a
                // callback that is another ComponentInitializer, so these ids are part of the
                // wiring.
                vr1 module = (vr1) obj;
                iy2 koinQualifier2 = new iy2("GroupPartnerPresenter");
                // Each id passed here must match a case below that casts its argument to go2 and
                // adds one scoped definition. Names and ids pair as GroupPartnerPresenter→12,
                // GroupListFragmentPresenter→14, GroupChatFragmentPresenter→10,
                // AndroidForegroundServicePresenter→11, ProfileFragmentPresenter→15,
                // AIOHomeFragmentPresenter→7, GroupInfoFragmentPresenter→9,
                // MainMapFragmentPresenter→8 and GroupMemberInfoPresenter→13. Renumbering a case
                // silently binds the wrong type under a name.
                ComponentInitializer componentInitializer = new ComponentInitializer(12);
                module.b(koinQualifier2, componentInitializer);
                iy2 koinQualifier3 = new iy2("GroupListFragmentPresenter");
                ComponentInitializer componentInitializer2 = new ComponentInitializer(14);
                module.b(koinQualifier3, componentInitializer2);
                iy2 koinQualifier4 = new iy2("GroupChatFragmentPresenter");
                ComponentInitializer componentInitializer3 = new ComponentInitializer(10);
                module.b(koinQualifier4, componentInitializer3);
                iy2 koinQualifier5 = new iy2("AndroidForegroundServicePresenter");
                ComponentInitializer componentInitializer4 = new ComponentInitializer(11);
                module.b(koinQualifier5, componentInitializer4);
                iy2 koinQualifier6 = new iy2("ProfileFragmentPresenter");
                ComponentInitializer componentInitializer5 = new ComponentInitializer(15);
                module.b(koinQualifier6, componentInitializer5);
                iy2 koinQualifier7 = new iy2("AIOHomeFragmentPresenter");
                ComponentInitializer componentInitializer6 = new ComponentInitializer(7);
                module.b(koinQualifier7, componentInitializer6);
                DaoProviderFactory zoneAlertPickDefinition = new DaoProviderFactory(0);
                // This presenter is not given a name and is not scoped. It is added directly as a
                // Factory definition under the default qualifier, so each lookup builds a new
                // instance. Changing it to the named pattern above would change how long each
                // instance lives.
                module.a(new em0(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertPickFragmentPresenter.class), zoneAlertPickDefinition, yc1.Factory)));
                iy2 koinQualifier9 = new iy2("GroupInfoFragmentPresenter");
                ComponentInitializer componentInitializer7 = new ComponentInitializer(9);
                module.b(koinQualifier9, componentInitializer7);
                iy2 koinQualifier10 = new iy2("MainMapFragmentPresenter");
                ComponentInitializer componentInitializer8 = new ComponentInitializer(8);
                module.b(koinQualifier10, componentInitializer8);
                iy2 koinQualifier11 = new iy2("GroupMemberInfoPresenter");
                ComponentInitializer componentInitializer9 = new ComponentInitializer(13);
                module.b(koinQualifier11, componentInitializer9);
                return unit;
            case 7:
                go2 presenterRegistry = (go2) obj;
                // The scope qualifier comes from the registry that is passed in, so this
                // definition only exists inside that scope. The ServiceDefinitions id selects how
                // the instance is built. Cases 7 through 15 use ids 21 through 29, each once.
                qm beanDefinition = new qm(presenterRegistry.a, Reflection.getOrCreateKotlinClass(AIOHomePresenter.class), new ServiceDefinitions(26), bindingScope);
                jo2 presenterBinding = new jo2(beanDefinition);
                // The definition is wrapped in jo2 before it is handed to the registry's
                // collection. The eight cases that follow repeat this pattern.
                presenterRegistry.b.a(presenterBinding);
                return unit;
            case 8:
                go2 presenterRegistry2 = (go2) obj;
                qm beanDefinition2 = new qm(presenterRegistry2.a, Reflection.getOrCreateKotlinClass(GroupDataFacade.class), new ServiceDefinitions(27), bindingScope);
                jo2 presenterBinding2 = new jo2(beanDefinition2);
                presenterRegistry2.b.a(presenterBinding2);
                return unit;
            case 9:
                go2 presenterRegistry3 = (go2) obj;
                qm beanDefinition3 = new qm(presenterRegistry3.a, Reflection.getOrCreateKotlinClass(GroupInfoFragmentPresenter.class), new ServiceDefinitions(21), bindingScope);
                jo2 presenterBinding3 = new jo2(beanDefinition3);
                presenterRegistry3.b.a(presenterBinding3);
                return unit;
            case 10:
                go2 presenterRegistry4 = (go2) obj;
                qm beanDefinition4 = new qm(presenterRegistry4.a, Reflection.getOrCreateKotlinClass(ChatInteractor.class), new ServiceDefinitions(24), bindingScope);
                jo2 presenterBinding4 = new jo2(beanDefinition4);
                presenterRegistry4.b.a(presenterBinding4);
                return unit;
            case 11:
                go2 presenterRegistry5 = (go2) obj;
                qm beanDefinition5 = new qm(presenterRegistry5.a, Reflection.getOrCreateKotlinClass(NotificationFactory.class), new ServiceDefinitions(25), bindingScope);
                jo2 presenterBinding5 = new jo2(beanDefinition5);
                presenterRegistry5.b.a(presenterBinding5);
                return unit;
            case 12:
                go2 presenterRegistry6 = (go2) obj;
                qm beanDefinition6 = new qm(presenterRegistry6.a, Reflection.getOrCreateKotlinClass(GroupPartnerRepository2.class), new ServiceDefinitions(23), bindingScope);
                jo2 presenterBinding6 = new jo2(beanDefinition6);
                presenterRegistry6.b.a(presenterBinding6);
                return unit;
            case 13:
                go2 presenterRegistry7 = (go2) obj;
                qm beanDefinition7 = new qm(presenterRegistry7.a, Reflection.getOrCreateKotlinClass(GroupMemberInfoPresenter.class), new ServiceDefinitions(28), bindingScope);
                jo2 presenterBinding7 = new jo2(beanDefinition7);
                presenterRegistry7.b.a(presenterBinding7);
                return unit;
            case 14:
                go2 presenterRegistry8 = (go2) obj;
                qm beanDefinition8 = new qm(presenterRegistry8.a, Reflection.getOrCreateKotlinClass(GroupListFragmentPresenter.class), new ServiceDefinitions(29), bindingScope);
                jo2 presenterBinding8 = new jo2(beanDefinition8);
                presenterRegistry8.b.a(presenterBinding8);
                return unit;
            case 15:
                go2 presenterRegistry9 = (go2) obj;
                qm beanDefinition9 = new qm(presenterRegistry9.a, Reflection.getOrCreateKotlinClass(ProfileRepository2.class), new ServiceDefinitions(22), bindingScope);
                jo2 presenterBinding9 = new jo2(beanDefinition9);
                presenterRegistry9.b.a(presenterBinding9);
                return unit;
            case 16:
                return ProfileDao_Impl.deleteAllProfiles((bm2) obj);
            case 17:
                return ProfileDao_Impl.loadProfile((bm2) obj);
            case 18:
                return RegionAlertDao_Impl.deleteAllRegionAlerts((bm2) obj);
            case 19:
                return RegionAlertDao_Impl.loadRegionAlerts((bm2) obj);
            case 20:
                // Only the minimum fetch interval is set here. All other settings on the builder
                // are left as the caller configured them.
                FirebaseRemoteConfigSettings.Builder builder = (FirebaseRemoteConfigSettings.Builder) obj;
                // The value is in seconds, so 3600 means one hour. Remote Config fetches made
                // within an hour of the last successful fetch are served from the cached values
                // instead of going back to the service.
                builder.setMinimumFetchIntervalInSeconds(3600L);
                return unit;
            case 21:
                vr1 repositoryModule = (vr1) obj;
                // Unlike the Scoped presenters in cases 7 through 15, every repository and DAO in
                // this branch is a Singleton, so one instance is shared for the whole container.
                yc1 singletonScope = yc1.Singleton;
                // Each singleton is also bound to its interface and indexed under that type
                DaoProviderFactory daoProviderFactory = new DaoProviderFactory(19);
                // The implementation class is registered first, and then the same definition is
                // also listed under its interface. Every block below repeats these steps with a
                // different pair of classes. Each DaoProviderFactory id from 1 through 25 is used
                // exactly once in this branch, and id 0 is used by the factory in case 6.
                q51 definition = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(GroupPartnerRepositoryImpl.class), daoProviderFactory, singletonScope), repositoryModule);
                KClass boundType = Reflection.getOrCreateKotlinClass(GroupPartnerRepository.class);
                qm boundDefinition = definition.a;
                // The interface must be added to the definition's type list before the key is
                // built. Otherwise the definition can be found by its key but does not declare the
                // interface as one of its types.
                boundDefinition.e.add(boundType);
                vd2 scopeQualifier = boundDefinition.a;
                StringBuilder keyBuilder = new StringBuilder();
                or0.y(boundType, keyBuilder, ':', "", ':');
                // The key is the bound interface type, written with ':' separators, followed by
                // the definition's scope qualifier. A second put with the same key replaces the
                // earlier definition in the map, so two implementations bound to one interface
                // under one qualifier leave only the later one.
                String key = keyBuilder.append(scopeQualifier).toString();
                // All twenty-five interface keys go into this one map, so the order of the blocks
                // decides which one wins if two of them ever produce the same key.
                Map mappings = repositoryModule.c;
                mappings.put(key, definition);
                DaoProviderFactory daoProviderFactory2 = new DaoProviderFactory(5);
                q51 definition2 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(GroupRepositoryImpl.class), daoProviderFactory2, singletonScope), repositoryModule);
                KClass boundType2 = Reflection.getOrCreateKotlinClass(GroupRepository.class);
                qm boundDefinition2 = definition2.a;
                boundDefinition2.e.add(boundType2);
                vd2 scopeQualifier2 = boundDefinition2.a;
                StringBuilder keyBuilder2 = new StringBuilder();
                or0.y(boundType2, keyBuilder2, ':', "", ':');
                mappings.put(keyBuilder2.append(scopeQualifier2).toString(), definition2);
                DaoProviderFactory daoProviderFactory3 = new DaoProviderFactory(11);
                q51 definition3 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(CurrentGroupRepositoryImpl.class), daoProviderFactory3, singletonScope), repositoryModule);
                KClass boundType3 = Reflection.getOrCreateKotlinClass(CurrentGroupRepository.class);
                qm boundDefinition3 = definition3.a;
                boundDefinition3.e.add(boundType3);
                vd2 scopeQualifier3 = boundDefinition3.a;
                StringBuilder keyBuilder3 = new StringBuilder();
                or0.y(boundType3, keyBuilder3, ':', "", ':');
                mappings.put(keyBuilder3.append(scopeQualifier3).toString(), definition3);
                DaoProviderFactory daoProviderFactory4 = new DaoProviderFactory(12);
                q51 definition4 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(PartnerRepository.class), daoProviderFactory4, singletonScope), repositoryModule);
                KClass boundType4 = Reflection.getOrCreateKotlinClass(PartnerDataSource.class);
                qm boundDefinition4 = definition4.a;
                boundDefinition4.e.add(boundType4);
                vd2 scopeQualifier4 = boundDefinition4.a;
                StringBuilder keyBuilder4 = new StringBuilder();
                or0.y(boundType4, keyBuilder4, ':', "", ':');
                mappings.put(keyBuilder4.append(scopeQualifier4).toString(), definition4);
                DaoProviderFactory daoProviderFactory5 = new DaoProviderFactory(13);
                q51 definition5 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(VehicleRepositoryImpl.class), daoProviderFactory5, singletonScope), repositoryModule);
                KClass boundType5 = Reflection.getOrCreateKotlinClass(VehicleRepository.class);
                qm boundDefinition5 = definition5.a;
                boundDefinition5.e.add(boundType5);
                vd2 scopeQualifier5 = boundDefinition5.a;
                StringBuilder keyBuilder5 = new StringBuilder();
                or0.y(boundType5, keyBuilder5, ':', "", ':');
                mappings.put(keyBuilder5.append(scopeQualifier5).toString(), definition5);
                DaoProviderFactory daoProviderFactory6 = new DaoProviderFactory(14);
                q51 definition6 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ChatRepositoryImpl.class), daoProviderFactory6, singletonScope), repositoryModule);
                KClass boundType6 = Reflection.getOrCreateKotlinClass(ChatRepository.class);
                qm boundDefinition6 = definition6.a;
                boundDefinition6.e.add(boundType6);
                vd2 scopeQualifier6 = boundDefinition6.a;
                StringBuilder keyBuilder6 = new StringBuilder();
                or0.y(boundType6, keyBuilder6, ':', "", ':');
                mappings.put(keyBuilder6.append(scopeQualifier6).toString(), definition6);
                DaoProviderFactory daoProviderFactory7 = new DaoProviderFactory(15);
                q51 definition7 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ChatDataSourceImpl.class), daoProviderFactory7, singletonScope), repositoryModule);
                KClass boundType7 = Reflection.getOrCreateKotlinClass(ChatDataSource.class);
                qm boundDefinition7 = definition7.a;
                boundDefinition7.e.add(boundType7);
                vd2 scopeQualifier7 = boundDefinition7.a;
                StringBuilder keyBuilder7 = new StringBuilder();
                or0.y(boundType7, keyBuilder7, ':', "", ':');
                mappings.put(keyBuilder7.append(scopeQualifier7).toString(), definition7);
                DaoProviderFactory daoProviderFactory8 = new DaoProviderFactory(16);
                q51 definition8 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(CriticalZoneDaoImpl.class), daoProviderFactory8, singletonScope), repositoryModule);
                KClass boundType8 = Reflection.getOrCreateKotlinClass(CriticalZoneDao2.class);
                qm boundDefinition8 = definition8.a;
                boundDefinition8.e.add(boundType8);
                vd2 scopeQualifier8 = boundDefinition8.a;
                StringBuilder keyBuilder8 = new StringBuilder();
                or0.y(boundType8, keyBuilder8, ':', "", ':');
                mappings.put(keyBuilder8.append(scopeQualifier8).toString(), definition8);
                DaoProviderFactory daoProviderFactory9 = new DaoProviderFactory(17);
                q51 definition9 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(CriticalZoneEventDaoImpl.class), daoProviderFactory9, singletonScope), repositoryModule);
                KClass boundType9 = Reflection.getOrCreateKotlinClass(CriticalZoneEventDao2.class);
                qm boundDefinition9 = definition9.a;
                boundDefinition9.e.add(boundType9);
                vd2 scopeQualifier9 = boundDefinition9.a;
                StringBuilder keyBuilder9 = new StringBuilder();
                or0.y(boundType9, keyBuilder9, ':', "", ':');
                mappings.put(keyBuilder9.append(scopeQualifier9).toString(), definition9);
                DaoProviderFactory daoProviderFactory10 = new DaoProviderFactory(18);
                q51 definition10 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(SOSEventRepositoryImpl.class), daoProviderFactory10, singletonScope), repositoryModule);
                KClass boundType10 = Reflection.getOrCreateKotlinClass(SOSEventRepository.class);
                qm boundDefinition10 = definition10.a;
                boundDefinition10.e.add(boundType10);
                vd2 scopeQualifier10 = boundDefinition10.a;
                StringBuilder keyBuilder10 = new StringBuilder();
                or0.y(boundType10, keyBuilder10, ':', "", ':');
                mappings.put(keyBuilder10.append(scopeQualifier10).toString(), definition10);
                DaoProviderFactory daoProviderFactory11 = new DaoProviderFactory(20);
                q51 definition11 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ProfileRepositoryImpl.class), daoProviderFactory11, singletonScope), repositoryModule);
                KClass boundType11 = Reflection.getOrCreateKotlinClass(ProfileRepository.class);
                qm boundDefinition11 = definition11.a;
                boundDefinition11.e.add(boundType11);
                vd2 scopeQualifier11 = boundDefinition11.a;
                StringBuilder keyBuilder11 = new StringBuilder();
                or0.y(boundType11, keyBuilder11, ':', "", ':');
                mappings.put(keyBuilder11.append(scopeQualifier11).toString(), definition11);
                DaoProviderFactory daoProviderFactory12 = new DaoProviderFactory(21);
                q51 definition12 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(GeofenceDaoImpl.class), daoProviderFactory12, singletonScope), repositoryModule);
                KClass boundType12 = Reflection.getOrCreateKotlinClass(GeofenceDao2.class);
                qm boundDefinition12 = definition12.a;
                boundDefinition12.e.add(boundType12);
                vd2 scopeQualifier12 = boundDefinition12.a;
                StringBuilder keyBuilder12 = new StringBuilder();
                or0.y(boundType12, keyBuilder12, ':', "", ':');
                mappings.put(keyBuilder12.append(scopeQualifier12).toString(), definition12);
                DaoProviderFactory daoProviderFactory13 = new DaoProviderFactory(22);
                q51 definition13 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertDataSourceImpl.class), daoProviderFactory13, singletonScope), repositoryModule);
                KClass boundType13 = Reflection.getOrCreateKotlinClass(ZoneAlertDataSource.class);
                qm boundDefinition13 = definition13.a;
                boundDefinition13.e.add(boundType13);
                vd2 scopeQualifier13 = boundDefinition13.a;
                StringBuilder keyBuilder13 = new StringBuilder();
                or0.y(boundType13, keyBuilder13, ':', "", ':');
                mappings.put(keyBuilder13.append(scopeQualifier13).toString(), definition13);
                DaoProviderFactory daoProviderFactory14 = new DaoProviderFactory(23);
                q51 definition14 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertTypeDaoImpl.class), daoProviderFactory14, singletonScope), repositoryModule);
                KClass boundType14 = Reflection.getOrCreateKotlinClass(ZoneAlertTypeDao2.class);
                qm boundDefinition14 = definition14.a;
                boundDefinition14.e.add(boundType14);
                vd2 scopeQualifier14 = boundDefinition14.a;
                StringBuilder keyBuilder14 = new StringBuilder();
                or0.y(boundType14, keyBuilder14, ':', "", ':');
                mappings.put(keyBuilder14.append(scopeQualifier14).toString(), definition14);
                DaoProviderFactory daoProviderFactory15 = new DaoProviderFactory(24);
                q51 definition15 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertResourceDaoImpl.class), daoProviderFactory15, singletonScope), repositoryModule);
                KClass boundType15 = Reflection.getOrCreateKotlinClass(ZoneAlertResourceDao2.class);
                qm boundDefinition15 = definition15.a;
                boundDefinition15.e.add(boundType15);
                vd2 scopeQualifier15 = boundDefinition15.a;
                StringBuilder keyBuilder15 = new StringBuilder();
                or0.y(boundType15, keyBuilder15, ':', "", ':');
                mappings.put(keyBuilder15.append(scopeQualifier15).toString(), definition15);
                DaoProviderFactory daoProviderFactory16 = new DaoProviderFactory(25);
                q51 definition16 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(PaniKeyRepositoryImpl.class), daoProviderFactory16, singletonScope), repositoryModule);
                KClass boundType16 = Reflection.getOrCreateKotlinClass(PaniKeyRepository.class);
                qm boundDefinition16 = definition16.a;
                boundDefinition16.e.add(boundType16);
                vd2 scopeQualifier16 = boundDefinition16.a;
                StringBuilder keyBuilder16 = new StringBuilder();
                or0.y(boundType16, keyBuilder16, ':', "", ':');
                mappings.put(keyBuilder16.append(scopeQualifier16).toString(), definition16);
                DaoProviderFactory daoProviderFactory17 = new DaoProviderFactory(1);
                q51 definition17 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(BusinessPartnerRepositoryImpl.class), daoProviderFactory17, singletonScope), repositoryModule);
                KClass boundType17 = Reflection.getOrCreateKotlinClass(BusinessPartnerRepository.class);
                qm boundDefinition17 = definition17.a;
                boundDefinition17.e.add(boundType17);
                vd2 scopeQualifier17 = boundDefinition17.a;
                StringBuilder keyBuilder17 = new StringBuilder();
                or0.y(boundType17, keyBuilder17, ':', "", ':');
                mappings.put(keyBuilder17.append(scopeQualifier17).toString(), definition17);
                DaoProviderFactory daoProviderFactory18 = new DaoProviderFactory(2);
                q51 definition18 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(AirportScheduleDaoImpl.class), daoProviderFactory18, singletonScope), repositoryModule);
                KClass boundType18 = Reflection.getOrCreateKotlinClass(AirportScheduleDao2.class);
                qm boundDefinition18 = definition18.a;
                boundDefinition18.e.add(boundType18);
                vd2 scopeQualifier18 = boundDefinition18.a;
                StringBuilder keyBuilder18 = new StringBuilder();
                or0.y(boundType18, keyBuilder18, ':', "", ':');
                mappings.put(keyBuilder18.append(scopeQualifier18).toString(), definition18);
                DaoProviderFactory daoProviderFactory19 = new DaoProviderFactory(3);
                q51 definition19 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(RegionAlertDaoWrapper.class), daoProviderFactory19, singletonScope), repositoryModule);
                KClass boundType19 = Reflection.getOrCreateKotlinClass(RegionAlertSource.class);
                qm boundDefinition19 = definition19.a;
                boundDefinition19.e.add(boundType19);
                vd2 scopeQualifier19 = boundDefinition19.a;
                StringBuilder keyBuilder19 = new StringBuilder();
                or0.y(boundType19, keyBuilder19, ':', "", ':');
                mappings.put(keyBuilder19.append(scopeQualifier19).toString(), definition19);
                DaoProviderFactory daoProviderFactory20 = new DaoProviderFactory(4);
                q51 definition20 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(SystemParamsRepositoryImpl.class), daoProviderFactory20, singletonScope), repositoryModule);
                KClass boundType20 = Reflection.getOrCreateKotlinClass(SystemParamsRepository.class);
                qm boundDefinition20 = definition20.a;
                boundDefinition20.e.add(boundType20);
                vd2 scopeQualifier20 = boundDefinition20.a;
                StringBuilder keyBuilder20 = new StringBuilder();
                or0.y(boundType20, keyBuilder20, ':', "", ':');
                mappings.put(keyBuilder20.append(scopeQualifier20).toString(), definition20);
                DaoProviderFactory daoProviderFactory21 = new DaoProviderFactory(6);
                q51 definition21 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(MailboxRepositoryImpl.class), daoProviderFactory21, singletonScope), repositoryModule);
                KClass boundType21 = Reflection.getOrCreateKotlinClass(MailboxRepository.class);
                qm boundDefinition21 = definition21.a;
                boundDefinition21.e.add(boundType21);
                vd2 scopeQualifier21 = boundDefinition21.a;
                StringBuilder keyBuilder21 = new StringBuilder();
                or0.y(boundType21, keyBuilder21, ':', "", ':');
                mappings.put(keyBuilder21.append(scopeQualifier21).toString(), definition21);
                DaoProviderFactory daoProviderFactory22 = new DaoProviderFactory(7);
                q51 definition22 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(MailboxSourceImpl.class), daoProviderFactory22, singletonScope), repositoryModule);
                KClass boundType22 = Reflection.getOrCreateKotlinClass(MailboxSource.class);
                qm boundDefinition22 = definition22.a;
                boundDefinition22.e.add(boundType22);
                vd2 scopeQualifier22 = boundDefinition22.a;
                StringBuilder keyBuilder22 = new StringBuilder();
                or0.y(boundType22, keyBuilder22, ':', "", ':');
                mappings.put(keyBuilder22.append(scopeQualifier22).toString(), definition22);
                DaoProviderFactory daoProviderFactory23 = new DaoProviderFactory(8);
                q51 definition23 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(PlannedTravelStoreImpl.class), daoProviderFactory23, singletonScope), repositoryModule);
                KClass boundType23 = Reflection.getOrCreateKotlinClass(PlannedTravelStore.class);
                qm boundDefinition23 = definition23.a;
                boundDefinition23.e.add(boundType23);
                vd2 scopeQualifier23 = boundDefinition23.a;
                StringBuilder keyBuilder23 = new StringBuilder();
                or0.y(boundType23, keyBuilder23, ':', "", ':');
                mappings.put(keyBuilder23.append(scopeQualifier23).toString(), definition23);
                DaoProviderFactory daoProviderFactory24 = new DaoProviderFactory(9);
                q51 definition24 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(PlannedTravelCheckpointStoreImpl.class), daoProviderFactory24, singletonScope), repositoryModule);
                KClass boundType24 = Reflection.getOrCreateKotlinClass(PlannedTravelCheckpointStore.class);
                qm boundDefinition24 = definition24.a;
                boundDefinition24.e.add(boundType24);
                vd2 scopeQualifier24 = boundDefinition24.a;
                StringBuilder keyBuilder24 = new StringBuilder();
                or0.y(boundType24, keyBuilder24, ':', "", ':');
                mappings.put(keyBuilder24.append(scopeQualifier24).toString(), definition24);
                DaoProviderFactory daoProviderFactory25 = new DaoProviderFactory(10);
                q51 definition25 = or0.f(new qm(koinQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertTypeStoreImpl.class), daoProviderFactory25, singletonScope), repositoryModule);
                KClass boundType25 = Reflection.getOrCreateKotlinClass(ZoneAlertTypeStore.class);
                qm boundDefinition25 = definition25.a;
                boundDefinition25.e.add(boundType25);
                vd2 scopeQualifier25 = boundDefinition25.a;
                StringBuilder keyBuilder25 = new StringBuilder();
                or0.y(boundType25, keyBuilder25, ':', "", ':');
                mappings.put(keyBuilder25.append(scopeQualifier25).toString(), definition25);
                return unit;
            case 22:
                return SOSEventDao_Impl.queryLastSOS((bm2) obj);
            case 23:
                return SOSEventDao_Impl.queryAll((bm2) obj);
            case 24:
                return SOSEventDao_Impl.runDeleteAll((bm2) obj);
            case 25:
                oq2 sequence = (oq2) obj;
                // Each call returns a new iterator from the sequence. This branch does not consume
                // the sequence itself.
                return sequence.iterator();
            case 26:
                // This is the identity function: it returns the argument unchanged, including
                // null.
                return obj;
            case 27:
                // Returns true only for a null argument. Any non-null value, even an empty one,
                // gives false.
                return Boolean.valueOf(obj == null);
            case 28:
                // Looks up a default serializer for the class and falls back to a y82 only when
                // the class is an interface.
                KClass kClass = (KClass) obj;
                ab1 findDefaultSerializer = qr2.c(kClass);
                // The conditional operator is right-associative. A default serializer wins if one
                // exists. Otherwise an interface type gets a new y82 for that class, and any other
                // type yields observableEventSink, which is null.
                return findDefaultSerializer != null ? findDefaultSerializer : wa1.G(kClass).isInterface() ? new y82<>(kClass) : observableEventSink;
            // Every id outside 0 through 28, including negative ones, lands here. This branch
            // casts its argument to KClass, so an unexpected id fails with ClassCastException
            // unless the caller passes a class.
            default:
                // This repeats the lookup from case 28, but the serializer that is found or built
                // is then passed through hp.b before being returned.
                KClass kClass2 = (KClass) obj;
                ab1 findDefaultSerializer2 = qr2.c(kClass2);
                if (findDefaultSerializer2 == null) {
                    if (wa1.G(kClass2).isInterface()) {
                        findDefaultSerializer2 = new y82<>(kClass2);
                    } else {
                        findDefaultSerializer2 = null;
                    }
                }
                // The result of hp.b is returned only when a serializer was found or built. A
                // missing serializer is returned as null and is never passed to hp.b.
                return findDefaultSerializer2 != null ? hp.b(findDefaultSerializer2) : observableEventSink;
        }
    }
}
