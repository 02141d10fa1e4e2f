/*
 * Supplies Koin and kotlinx.serialization with small function objects. One class fills many roles,
 * chosen by an integer id fixed at construction. Calling invoke runs the branch for that id. Some
 * branches fill a Koin Module or ScopeDSL with definitions, one sets a Firebase Remote Config
 * option, and the rest map their argument to an iterator, a boolean, itself or a serializer. Id 6
 * declares nine named scopes by creating new instances with ids 7 to 15 and handing each to
 * Module.scope, which calls it back with a ScopeDSL. Id 21 registers repository singletons under
 * both their class and a second type. Instances hold no state besides the id.
 */
package unnamed;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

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

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.ScopedInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.ScopeDSL;
import org.koin.ext.KClassExtKt;

/**
 * Implements the raw Function1 interface so an instance can be passed wherever Koin or
 * kotlinx.serialization expects a one-argument lambda. Each branch casts the argument to the type
 * it needs, so passing the wrong kind of object throws ClassCastException at that cast.
 */
public final class ComponentInitializer implements Function1 {
    /**
     * Selects the branch of invoke and never changes after construction. Ids 6 to 15, 20, 21 and
     * 25 to 28 have their own cases. Every other value, including 0 to 5, 16 to 19, 22 to 24 and
     * anything above 28 or below zero, falls to the default serializer branch.
     */
    public final int id;

    /**
     * No range check is made here. An unlisted id only shows up when invoke runs the default
     * branch and casts its argument to KClass.
     */
    public ComponentInitializer(int i) {
        this.id = i;
    }

    /**
     * Dispatches on id. Registration and option branches return the shared unit value. The remaining branches transform the argument or look
     * up a serializer for it.
     */
    @Override
    public final Object invoke(Object argument) {
        // Returned by the two serializer branches when no serializer can be found or built, so
        // callers of id 28 and of the default branch must handle a null result.
        KSerializer noSerializer = null;
        // Shared by cases 7 to 15, so every presenter definition they add is scoped and lives as
        // long as the Koin scope instance it was resolved in.
        Kind bindingScope = Kind.Scoped;
        // Fetched on every call, although only cases 6 and 21 use it. It marks definitions that
        // belong to the root scope rather than to one of the named presenter scopes.
        Qualifier koinQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Kotlin's single Unit value. Returning it from the registration and option branches
        // matches a Kotlin lambda whose result is Unit.
        Unit unit = Unit.INSTANCE;
        // For example, new ComponentInitializer(20).invoke(builder) jumps to case 20, while an
        // instance built with id 3 matches no case and runs the default branch with its argument
        // cast to KClass.
        switch (this.id) {
            // Builds the presenter part of a Koin module: nine named scopes and one factory that
            // is not in any named scope.
            case 6:
                // Every definition this branch adds, directly or through the scope callbacks, goes
                // into this one Module object.
                Module module = (Module) argument;
                // Each scope is keyed by a StringQualifier made from a plain string. Resolving a
                // presenter later needs a scope opened with an equal qualifier, so the spelling
                // here must match the spelling used when the scope is created.
                StringQualifier koinQualifier2 = new StringQualifier("GroupPartnerPresenter");
                // Each id passed here must match a case below that casts its argument to ScopeDSL and
                // adds one scoped definition. Names and ids pair as GroupPartnerPresenter→12,
                // GroupListFragmentPresenter→14, GroupChatFragmentPresenter→10,
                // AndroidForegroundServicePresenter→11, ProfileFragmentPresenter→15,
                // AIOHomeFragmentPresenter→7, GroupInfoFragmentPresenter→9,
                // MainMapFragmentPresenter→8 and GroupMemberInfoPresenter→13. Renumbering a case
                // silently binds the wrong type under a name.
                ComponentInitializer componentInitializer = new ComponentInitializer(12);
                // Koin's Module.scope calls the given function with a ScopeDSL whose scope
                // qualifier is koinQualifier2. So case 12 runs with that DSL and places its
                // GroupPartnerRepository2 definition in the "GroupPartnerPresenter" scope.
                module.scope(koinQualifier2, componentInitializer);
                StringQualifier koinQualifier3 = new StringQualifier("GroupListFragmentPresenter");
                ComponentInitializer componentInitializer2 = new ComponentInitializer(14);
                module.scope(koinQualifier3, componentInitializer2);
                StringQualifier koinQualifier4 = new StringQualifier("GroupChatFragmentPresenter");
                ComponentInitializer componentInitializer3 = new ComponentInitializer(10);
                module.scope(koinQualifier4, componentInitializer3);
                StringQualifier koinQualifier5 = new StringQualifier("AndroidForegroundServicePresenter");
                ComponentInitializer componentInitializer4 = new ComponentInitializer(11);
                module.scope(koinQualifier5, componentInitializer4);
                StringQualifier koinQualifier6 = new StringQualifier("ProfileFragmentPresenter");
                ComponentInitializer componentInitializer5 = new ComponentInitializer(15);
                module.scope(koinQualifier6, componentInitializer5);
                StringQualifier koinQualifier7 = new StringQualifier("AIOHomeFragmentPresenter");
                ComponentInitializer componentInitializer6 = new ComponentInitializer(7);
                module.scope(koinQualifier7, componentInitializer6);
                // Unlike its neighbours, this entry is not put in a named scope. Its
                // BeanDefinition uses the root scope qualifier and Kind.Factory, with
                // DaoProviderFactory id 0 as the definition function.
                DaoProviderFactory zoneAlertPickDefinition = new DaoProviderFactory(0);
                // FactoryInstanceFactory makes Koin build a new ZoneAlertPickFragmentPresenter on
                // each request instead of caching one. The third constructor argument, null,
                // leaves the definition without a name qualifier, so it is looked up by type
                // alone.
                module.indexPrimaryType(new FactoryInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertPickFragmentPresenter.class), null, zoneAlertPickDefinition, Kind.Factory, new ArrayList(), null)));
                StringQualifier koinQualifier9 = new StringQualifier("GroupInfoFragmentPresenter");
                ComponentInitializer componentInitializer7 = new ComponentInitializer(9);
                module.scope(koinQualifier9, componentInitializer7);
                StringQualifier koinQualifier10 = new StringQualifier("MainMapFragmentPresenter");
                ComponentInitializer componentInitializer8 = new ComponentInitializer(8);
                module.scope(koinQualifier10, componentInitializer8);
                StringQualifier koinQualifier11 = new StringQualifier("GroupMemberInfoPresenter");
                ComponentInitializer componentInitializer9 = new ComponentInitializer(13);
                // When this line returns, the branch has added nine named scopes and the one
                // root-scope factory above.
                module.scope(koinQualifier11, componentInitializer9);
                return unit;
            // Cases 7 to 15 share one shape. Each is reached only as the callback passed to
            // Module.scope in case 6 and adds exactly one scoped definition to the module behind
            // the DSL.
            case 7:
                // This ScopeDSL is the one Koin built for the "AIOHomeFragmentPresenter" scope.
                // Its qualifier is what ties the new definition to that scope.
                ScopeDSL presenterRegistry = (ScopeDSL) argument;
                // The 26 is an id of ServiceDefinitions, not of this class, so it does not select
                // case 26 below. Koin calls that ServiceDefinitions object to build the
                // AIOHomePresenter. The empty ArrayList gives no secondary types, so the instance
                // can be requested only as AIOHomePresenter.
                BeanDefinition beanDefinition = new BeanDefinition(presenterRegistry.getScopeQualifier(), Reflection.getOrCreateKotlinClass(AIOHomePresenter.class), null, new ServiceDefinitions(26), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding = new ScopedInstanceFactory(beanDefinition, true);
                // The definition is wrapped in a ScopedInstanceFactory before it is handed to the registry's
                // collection. The eight cases that follow repeat this pattern.
                presenterRegistry.getModule().indexPrimaryType(presenterBinding);
                return unit;
            // Runs under the "MainMapFragmentPresenter" scope but registers GroupDataFacade, so
            // lookups inside that scope must ask for GroupDataFacade, not a presenter type.
            case 8:
                ScopeDSL presenterRegistry2 = (ScopeDSL) argument;
                // ServiceDefinitions id 27 builds the GroupDataFacade. Like every scoped entry
                // here, the scope qualifier comes from the DSL rather than from koinQualifier.
                BeanDefinition beanDefinition2 = new BeanDefinition(presenterRegistry2.getScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupDataFacade.class), null, new ServiceDefinitions(27), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding2 = new ScopedInstanceFactory(beanDefinition2, true);
                presenterRegistry2.getModule().indexPrimaryType(presenterBinding2);
                return unit;
            case 9:
                ScopeDSL presenterRegistry3 = (ScopeDSL) argument;
                // Adds GroupInfoFragmentPresenter to the "GroupInfoFragmentPresenter" scope, built
                // by ServiceDefinitions id 21.
                BeanDefinition beanDefinition3 = new BeanDefinition(presenterRegistry3.getScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupInfoFragmentPresenter.class), null, new ServiceDefinitions(21), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding3 = new ScopedInstanceFactory(beanDefinition3, true);
                presenterRegistry3.getModule().indexPrimaryType(presenterBinding3);
                return unit;
            case 10:
                ScopeDSL presenterRegistry4 = (ScopeDSL) argument;
                // The "GroupChatFragmentPresenter" scope gets a ChatInteractor, built by
                // ServiceDefinitions id 24, rather than a type with the scope's own name.
                BeanDefinition beanDefinition4 = new BeanDefinition(presenterRegistry4.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ChatInteractor.class), null, new ServiceDefinitions(24), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding4 = new ScopedInstanceFactory(beanDefinition4, true);
                presenterRegistry4.getModule().indexPrimaryType(presenterBinding4);
                return unit;
            case 11:
                ScopeDSL presenterRegistry5 = (ScopeDSL) argument;
                // The "AndroidForegroundServicePresenter" scope gets a NotificationFactory, built
                // by ServiceDefinitions id 25.
                BeanDefinition beanDefinition5 = new BeanDefinition(presenterRegistry5.getScopeQualifier(), Reflection.getOrCreateKotlinClass(NotificationFactory.class), null, new ServiceDefinitions(25), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding5 = new ScopedInstanceFactory(beanDefinition5, true);
                presenterRegistry5.getModule().indexPrimaryType(presenterBinding5);
                return unit;
            case 12:
                ScopeDSL presenterRegistry6 = (ScopeDSL) argument;
                // The "GroupPartnerPresenter" scope gets GroupPartnerRepository2, built by
                // ServiceDefinitions id 23. It is distinct from the GroupPartnerRepository
                // singleton that case 21 registers in the root scope.
                BeanDefinition beanDefinition6 = new BeanDefinition(presenterRegistry6.getScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupPartnerRepository2.class), null, new ServiceDefinitions(23), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding6 = new ScopedInstanceFactory(beanDefinition6, true);
                presenterRegistry6.getModule().indexPrimaryType(presenterBinding6);
                return unit;
            case 13:
                ScopeDSL presenterRegistry7 = (ScopeDSL) argument;
                // Adds GroupMemberInfoPresenter to its own scope, built by ServiceDefinitions id
                // 28.
                BeanDefinition beanDefinition7 = new BeanDefinition(presenterRegistry7.getScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupMemberInfoPresenter.class), null, new ServiceDefinitions(28), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding7 = new ScopedInstanceFactory(beanDefinition7, true);
                presenterRegistry7.getModule().indexPrimaryType(presenterBinding7);
                return unit;
            case 14:
                ScopeDSL presenterRegistry8 = (ScopeDSL) argument;
                // Adds GroupListFragmentPresenter to its own scope, built by ServiceDefinitions id
                // 29.
                BeanDefinition beanDefinition8 = new BeanDefinition(presenterRegistry8.getScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupListFragmentPresenter.class), null, new ServiceDefinitions(29), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding8 = new ScopedInstanceFactory(beanDefinition8, true);
                presenterRegistry8.getModule().indexPrimaryType(presenterBinding8);
                return unit;
            case 15:
                ScopeDSL presenterRegistry9 = (ScopeDSL) argument;
                // The "ProfileFragmentPresenter" scope gets a ProfileInteractor, built by
                // ServiceDefinitions id 22.
                BeanDefinition beanDefinition9 = new BeanDefinition(presenterRegistry9.getScopeQualifier(), Reflection.getOrCreateKotlinClass(ProfileInteractor.class), null, new ServiceDefinitions(22), bindingScope, new ArrayList(), null);
                ScopedInstanceFactory presenterBinding9 = new ScopedInstanceFactory(beanDefinition9, true);
                presenterRegistry9.getModule().indexPrimaryType(presenterBinding9);
                return unit;
            // Used as the configuration lambda for Firebase Remote Config settings. Only the fetch
            // interval is changed, and every other setting keeps the builder's current value.
            case 20:
                FirebaseRemoteConfigSettings.Builder builder = (FirebaseRemoteConfigSettings.Builder) argument;
                // 3600 seconds is one hour. Remote Config serves its cached values instead of
                // fetching again until an hour has passed since the last fetch.
                builder.setMinimumFetchIntervalInSeconds(3600L);
                return unit;
            case 21:
                // Only the root scope qualifier is used in this branch. So every repository
                // registered here is shared across the whole Koin container instead of being tied
                // to a presenter scope.
                Module repositoryModule = (Module) argument;
                // Kind.Singleton makes Koin create each repository at most once and return that
                // same instance on every later request.
                Kind singletonScope = Kind.Singleton;
                // Each singleton is also bound to its interface and indexed under that type
                DaoProviderFactory daoProviderFactory = new DaoProviderFactory(19);
                // The implementation class is registered first, and then the same definition is
                // also listed under its interface. Every block below repeats these steps with a
                // different pair of classes. The DAOs themselves come from databaseModule; id 0 is
                // used by the factory in case 6.
                SingleInstanceFactory definition = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(GroupPartnerRepositoryImpl.class), null, daoProviderFactory, singletonScope, new ArrayList(), null));
                // indexPrimaryType files the definition under the implementation class, so
                // requesting GroupPartnerRepositoryImpl works even without the second binding that
                // follows.
                repositoryModule.indexPrimaryType(definition);
                KClass boundType = Reflection.getOrCreateKotlinClass(GroupPartnerRepository.class);
                BeanDefinition boundDefinition = definition.getBeanDefinition();
                // Adding the second type to the definition's secondary types records the extra
                // binding on the definition itself. The map entry below is the key that a lookup
                // by that type finds.
                boundDefinition.getSecondaryTypes().add(boundType);
                Qualifier scopeQualifier = boundDefinition.getScopeQualifier();
                StringBuilder keyBuilder = new StringBuilder();
                // The key has three colon-separated parts: the bound type's full name, an empty
                // qualifier part and the scope qualifier's string form. This is the same key shape
                // Koin builds when that type is requested without a name qualifier in the root
                // scope.
                keyBuilder.append(KClassExtKt.getFullName(boundType)).append(':').append("").append(':');
                String key = keyBuilder.append(scopeQualifier).toString();
                // Fetched once and reused by every later block of this branch, so all sixteen
                // extra keys land in the same map.
                Map mappings = repositoryModule.getMappings();
                // Map.put replaces any earlier entry with the same key, so putting this key again
                // would make the later definition win.
                mappings.put(key, definition);
                // The id is the only value given to each DaoProviderFactory. It is therefore all
                // that distinguishes one block's definition function from another's, and swapping
                // ids between blocks would swap how those repositories are built.
                DaoProviderFactory daoProviderFactory2 = new DaoProviderFactory(5);
                SingleInstanceFactory definition2 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(GroupRepositoryImpl.class), null, daoProviderFactory2, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition2);
                KClass boundType2 = Reflection.getOrCreateKotlinClass(GroupRepository.class);
                BeanDefinition boundDefinition2 = definition2.getBeanDefinition();
                boundDefinition2.getSecondaryTypes().add(boundType2);
                Qualifier scopeQualifier2 = boundDefinition2.getScopeQualifier();
                StringBuilder keyBuilder2 = new StringBuilder();
                keyBuilder2.append(KClassExtKt.getFullName(boundType2)).append(':').append("").append(':');
                mappings.put(keyBuilder2.append(scopeQualifier2).toString(), definition2);
                DaoProviderFactory daoProviderFactory3 = new DaoProviderFactory(11);
                SingleInstanceFactory definition3 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(CurrentGroupRepositoryImpl.class), null, daoProviderFactory3, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition3);
                KClass boundType3 = Reflection.getOrCreateKotlinClass(CurrentGroupRepository.class);
                BeanDefinition boundDefinition3 = definition3.getBeanDefinition();
                boundDefinition3.getSecondaryTypes().add(boundType3);
                Qualifier scopeQualifier3 = boundDefinition3.getScopeQualifier();
                StringBuilder keyBuilder3 = new StringBuilder();
                keyBuilder3.append(KClassExtKt.getFullName(boundType3)).append(':').append("").append(':');
                mappings.put(keyBuilder3.append(scopeQualifier3).toString(), definition3);
                DaoProviderFactory daoProviderFactory4 = new DaoProviderFactory(12);
                // Here the implementation is PartnerRepository and the second type is
                // PartnerDataSource. Both keys point at the same SingleInstanceFactory, so asking
                // for either type yields one shared instance.
                SingleInstanceFactory definition4 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(PartnerRepository.class), null, daoProviderFactory4, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition4);
                KClass boundType4 = Reflection.getOrCreateKotlinClass(PartnerDataSource.class);
                BeanDefinition boundDefinition4 = definition4.getBeanDefinition();
                boundDefinition4.getSecondaryTypes().add(boundType4);
                Qualifier scopeQualifier4 = boundDefinition4.getScopeQualifier();
                StringBuilder keyBuilder4 = new StringBuilder();
                keyBuilder4.append(KClassExtKt.getFullName(boundType4)).append(':').append("").append(':');
                mappings.put(keyBuilder4.append(scopeQualifier4).toString(), definition4);
                DaoProviderFactory daoProviderFactory5 = new DaoProviderFactory(13);
                SingleInstanceFactory definition5 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(VehicleRepositoryImpl.class), null, daoProviderFactory5, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition5);
                KClass boundType5 = Reflection.getOrCreateKotlinClass(VehicleRepository.class);
                BeanDefinition boundDefinition5 = definition5.getBeanDefinition();
                boundDefinition5.getSecondaryTypes().add(boundType5);
                Qualifier scopeQualifier5 = boundDefinition5.getScopeQualifier();
                StringBuilder keyBuilder5 = new StringBuilder();
                keyBuilder5.append(KClassExtKt.getFullName(boundType5)).append(':').append("").append(':');
                mappings.put(keyBuilder5.append(scopeQualifier5).toString(), definition5);
                DaoProviderFactory daoProviderFactory6 = new DaoProviderFactory(14);
                SingleInstanceFactory definition6 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(ChatRepositoryImpl.class), null, daoProviderFactory6, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition6);
                KClass boundType6 = Reflection.getOrCreateKotlinClass(ChatRepository.class);
                BeanDefinition boundDefinition6 = definition6.getBeanDefinition();
                boundDefinition6.getSecondaryTypes().add(boundType6);
                Qualifier scopeQualifier6 = boundDefinition6.getScopeQualifier();
                StringBuilder keyBuilder6 = new StringBuilder();
                keyBuilder6.append(KClassExtKt.getFullName(boundType6)).append(':').append("").append(':');
                mappings.put(keyBuilder6.append(scopeQualifier6).toString(), definition6);
                DaoProviderFactory daoProviderFactory7 = new DaoProviderFactory(15);
                // LocationRepository is bound to its own class as the second type. The extra key
                // therefore names the same class the primary index already uses and points to the
                // same factory.
                SingleInstanceFactory definition7 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(LocationRepository.class), null, daoProviderFactory7, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition7);
                KClass boundType7 = Reflection.getOrCreateKotlinClass(LocationRepository.class);
                BeanDefinition boundDefinition7 = definition7.getBeanDefinition();
                boundDefinition7.getSecondaryTypes().add(boundType7);
                Qualifier scopeQualifier7 = boundDefinition7.getScopeQualifier();
                StringBuilder keyBuilder7 = new StringBuilder();
                keyBuilder7.append(KClassExtKt.getFullName(boundType7)).append(':').append("").append(':');
                mappings.put(keyBuilder7.append(scopeQualifier7).toString(), definition7);
                DaoProviderFactory daoProviderFactory10 = new DaoProviderFactory(18);
                SingleInstanceFactory definition10 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(SOSEventRepositoryImpl.class), null, daoProviderFactory10, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition10);
                KClass boundType10 = Reflection.getOrCreateKotlinClass(SOSEventRepository.class);
                BeanDefinition boundDefinition10 = definition10.getBeanDefinition();
                boundDefinition10.getSecondaryTypes().add(boundType10);
                Qualifier scopeQualifier10 = boundDefinition10.getScopeQualifier();
                StringBuilder keyBuilder10 = new StringBuilder();
                keyBuilder10.append(KClassExtKt.getFullName(boundType10)).append(':').append("").append(':');
                mappings.put(keyBuilder10.append(scopeQualifier10).toString(), definition10);
                DaoProviderFactory daoProviderFactory11 = new DaoProviderFactory(20);
                SingleInstanceFactory definition11 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(ProfileRepositoryImpl.class), null, daoProviderFactory11, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition11);
                KClass boundType11 = Reflection.getOrCreateKotlinClass(ProfileRepository.class);
                BeanDefinition boundDefinition11 = definition11.getBeanDefinition();
                boundDefinition11.getSecondaryTypes().add(boundType11);
                Qualifier scopeQualifier11 = boundDefinition11.getScopeQualifier();
                StringBuilder keyBuilder11 = new StringBuilder();
                keyBuilder11.append(KClassExtKt.getFullName(boundType11)).append(':').append("").append(':');
                mappings.put(keyBuilder11.append(scopeQualifier11).toString(), definition11);
                DaoProviderFactory daoProviderFactory16 = new DaoProviderFactory(25);
                SingleInstanceFactory definition16 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(PaniKeyRepositoryImpl.class), null, daoProviderFactory16, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition16);
                KClass boundType16 = Reflection.getOrCreateKotlinClass(PaniKeyRepository.class);
                BeanDefinition boundDefinition16 = definition16.getBeanDefinition();
                boundDefinition16.getSecondaryTypes().add(boundType16);
                Qualifier scopeQualifier16 = boundDefinition16.getScopeQualifier();
                StringBuilder keyBuilder16 = new StringBuilder();
                keyBuilder16.append(KClassExtKt.getFullName(boundType16)).append(':').append("").append(':');
                mappings.put(keyBuilder16.append(scopeQualifier16).toString(), definition16);
                DaoProviderFactory daoProviderFactory17 = new DaoProviderFactory(1);
                SingleInstanceFactory definition17 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(BusinessPartnerRepositoryImpl.class), null, daoProviderFactory17, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition17);
                KClass boundType17 = Reflection.getOrCreateKotlinClass(BusinessPartnerRepository.class);
                BeanDefinition boundDefinition17 = definition17.getBeanDefinition();
                boundDefinition17.getSecondaryTypes().add(boundType17);
                Qualifier scopeQualifier17 = boundDefinition17.getScopeQualifier();
                StringBuilder keyBuilder17 = new StringBuilder();
                keyBuilder17.append(KClassExtKt.getFullName(boundType17)).append(':').append("").append(':');
                mappings.put(keyBuilder17.append(scopeQualifier17).toString(), definition17);
                DaoProviderFactory daoProviderFactory19 = new DaoProviderFactory(3);
                // RegionAlertDaoWrapper becomes reachable both as itself and as RegionAlertSource,
                // through one singleton built with DaoProviderFactory id 3.
                SingleInstanceFactory definition19 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(RegionAlertDaoWrapper.class), null, daoProviderFactory19, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition19);
                KClass boundType19 = Reflection.getOrCreateKotlinClass(RegionAlertSource.class);
                BeanDefinition boundDefinition19 = definition19.getBeanDefinition();
                boundDefinition19.getSecondaryTypes().add(boundType19);
                Qualifier scopeQualifier19 = boundDefinition19.getScopeQualifier();
                StringBuilder keyBuilder19 = new StringBuilder();
                keyBuilder19.append(KClassExtKt.getFullName(boundType19)).append(':').append("").append(':');
                mappings.put(keyBuilder19.append(scopeQualifier19).toString(), definition19);
                DaoProviderFactory daoProviderFactory20 = new DaoProviderFactory(4);
                SingleInstanceFactory definition20 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(SystemParamsRepositoryImpl.class), null, daoProviderFactory20, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition20);
                KClass boundType20 = Reflection.getOrCreateKotlinClass(SystemParamsRepository.class);
                BeanDefinition boundDefinition20 = definition20.getBeanDefinition();
                boundDefinition20.getSecondaryTypes().add(boundType20);
                Qualifier scopeQualifier20 = boundDefinition20.getScopeQualifier();
                StringBuilder keyBuilder20 = new StringBuilder();
                keyBuilder20.append(KClassExtKt.getFullName(boundType20)).append(':').append("").append(':');
                mappings.put(keyBuilder20.append(scopeQualifier20).toString(), definition20);
                DaoProviderFactory daoProviderFactory21 = new DaoProviderFactory(6);
                SingleInstanceFactory definition21 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(MailboxRepositoryImpl.class), null, daoProviderFactory21, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition21);
                KClass boundType21 = Reflection.getOrCreateKotlinClass(MailboxRepository.class);
                BeanDefinition boundDefinition21 = definition21.getBeanDefinition();
                boundDefinition21.getSecondaryTypes().add(boundType21);
                Qualifier scopeQualifier21 = boundDefinition21.getScopeQualifier();
                StringBuilder keyBuilder21 = new StringBuilder();
                keyBuilder21.append(KClassExtKt.getFullName(boundType21)).append(':').append("").append(':');
                mappings.put(keyBuilder21.append(scopeQualifier21).toString(), definition21);
                DaoProviderFactory daoProviderFactory22 = new DaoProviderFactory(7);
                // ViewedAlertRepository, and MyVehicleRepository in the next block, follow the
                // LocationRepository shape and bind a class to itself.
                SingleInstanceFactory definition22 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class), null, daoProviderFactory22, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition22);
                KClass boundType22 = Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class);
                BeanDefinition boundDefinition22 = definition22.getBeanDefinition();
                boundDefinition22.getSecondaryTypes().add(boundType22);
                Qualifier scopeQualifier22 = boundDefinition22.getScopeQualifier();
                StringBuilder keyBuilder22 = new StringBuilder();
                keyBuilder22.append(KClassExtKt.getFullName(boundType22)).append(':').append("").append(':');
                mappings.put(keyBuilder22.append(scopeQualifier22).toString(), definition22);
                DaoProviderFactory daoProviderFactory25 = new DaoProviderFactory(10);
                SingleInstanceFactory definition25 = new SingleInstanceFactory(new BeanDefinition(koinQualifier, Reflection.getOrCreateKotlinClass(MyVehicleRepository.class), null, daoProviderFactory25, singletonScope, new ArrayList(), null));
                repositoryModule.indexPrimaryType(definition25);
                KClass boundType25 = Reflection.getOrCreateKotlinClass(MyVehicleRepository.class);
                BeanDefinition boundDefinition25 = definition25.getBeanDefinition();
                boundDefinition25.getSecondaryTypes().add(boundType25);
                Qualifier scopeQualifier25 = boundDefinition25.getScopeQualifier();
                StringBuilder keyBuilder25 = new StringBuilder();
                keyBuilder25.append(KClassExtKt.getFullName(boundType25)).append(':').append("").append(':');
                mappings.put(keyBuilder25.append(scopeQualifier25).toString(), definition25);
                // At this point the branch has added sixteen singleton definitions, each reachable
                // under its class and under one extra map key.
                return unit;
            // Turns a Kotlin Sequence into its Iterator. A non-Sequence argument fails the cast
            // with ClassCastException.
            case 25:
                Sequence sequence = (Sequence) argument;
                // Nothing is read from the sequence here. The caller walks it through the returned
                // iterator.
                return sequence.iterator();
            case 26:
                // Identity function: the argument comes back unchanged, including null.
                return argument;
            case 27:
                // Gives Boolean.TRUE only for a null argument; any non-null object gives FALSE.
                return Boolean.valueOf(argument == null);
            case 28:
                // Looks up a default serializer for the class and falls back to a PolymorphicSerializer only when
                // the class is an interface.
                KClass kClass = (KClass) argument;
                // serializerOrNull returns null instead of throwing when kotlinx.serialization has
                // no serializer for the class, which lets the fallback below run.
                KSerializer findDefaultSerializer = SerializersKt.serializerOrNull(kClass);
                // The conditional operator is right-associative. A default serializer wins if one
                // exists. Otherwise an interface type gets a new PolymorphicSerializer for that class, and any other
                // type yields noSerializer, which is null.
                return findDefaultSerializer != null ? findDefaultSerializer : JvmClassMappingKt.getJavaClass(kClass).isInterface() ? new PolymorphicSerializer<>(kClass) : noSerializer;
            // Reached by every id that has no case of its own, so an instance with an unlisted id
            // behaves as a nullable-serializer lookup.
            default:
                // This repeats the lookup from case 28, but the serializer that is found or built
                // is then made nullable before being returned.
                KClass kClass2 = (KClass) argument;
                KSerializer findDefaultSerializer2 = SerializersKt.serializerOrNull(kClass2);
                if (findDefaultSerializer2 == null) {
                    if (JvmClassMappingKt.getJavaClass(kClass2).isInterface()) {
                        // The concrete subclass is chosen when the value is serialized, not here.
                        // So interface types get a serializer even though none was found by the
                        // lookup.
                        findDefaultSerializer2 = new PolymorphicSerializer<>(kClass2);
                    } else {
                        // Keeps the missing case explicit so the final check below returns null
                        // without calling getNullable.
                        findDefaultSerializer2 = null;
                    }
                }
                // The nullable serializer is returned only when a serializer was found or built. A
                // missing serializer is returned as null and is never made nullable.
                return findDefaultSerializer2 != null ? BuiltinSerializersKt.getNullable(findDefaultSerializer2) : noSerializer;
        }
    }
}
