package unnamed;

import android.content.res.Resources;

import io.cynolin.android.app.data.dao.SystemParamsDao_Impl;
import io.cynolin.android.app.data.dao.VehicleDao_Impl;
import io.cynolin.android.app.data.dao.ViewedAlertDao_Impl;
import io.cynolin.android.app.data.dao.ZoneAlertDao_Impl;
import io.cynolin.android.app.data.dao.ZoneAlertTypeDao_Impl;
import io.cynolin.android.app.data.session.SessionManager;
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

import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * This is a single-method dispatcher whose behaviour is chosen by selector. Each selector value
 * fixes both the type the argument is cast to and the operation run on it.
 */
public final class TaskDispatcher implements ContextElement {
    /**
     * The selector is final and set only in the constructor, so one instance always runs the same
     * branch of invoke for its whole life.
     */
    public final int selector;

    /**
     * Any int is accepted here. Values outside 0 to 19 are not rejected; they all reach the
     * default branch of invoke.
     */
    public TaskDispatcher(int i) {
        this.selector = i;
    }

    /**
     * The argument type must match the selector: Resources for 0 to 2, ResettableCloseable for 5
     * and 6, DependencyModule for 7, and DaoDatabase for everything else. A mismatch fails with
     * ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.selector) {
            // Selectors 0 and 1 return a fixed Boolean no matter what the Resources hold. The
            // getClass() call only makes a null argument throw NullPointerException, and the cast
            // makes a non-Resources argument throw ClassCastException, before the value is
            // returned.
            case 0:
                ((Resources) obj).getClass();
                return Boolean.FALSE;
            case 1:
                ((Resources) obj).getClass();
                return Boolean.TRUE;
            // Worked example for the night check below: uiMode 0x21 masked with 0x30 (48) gives
            // 0x20, which is 32, so the result is true. uiMode 0x11 masks to 0x10 and gives false.
            // A value whose night bits are 0 also gives false.
            case 2:
                // true when the night-mode bits of uiMode say "night"
                return Boolean.valueOf((((Resources) obj).getConfiguration().uiMode & 48) == 32);
            // Selectors 3, 4, 8 to 17 and 19 only cast the argument to DaoDatabase and return the
            // DAO helper's result unchanged.
            case 3:
                return SystemParamsDao_Impl.querySystemParams((DaoDatabase) obj);
            case 4:
                return SystemParamsDao_Impl.runDeleteAll((DaoDatabase) obj);
            case 5: {
                // This branch returns the result of a single step() call. It neither resets nor
                // closes the statement, so the caller keeps ownership of it and must close it.
                ResettableCloseable statement = (ResettableCloseable) obj;
                return Boolean.valueOf(statement.step());
            }
            case 6: {
                ResettableCloseable statement = (ResettableCloseable) obj;
                wr2 list = new wr2();
                // The loop steps until step() returns false. A statement with no rows yields an
                // empty list, not null.
                while (statement.step()) {
                    // The long in column 0 is narrowed with an int cast, which keeps only the low
                    // 32 bits. A value outside the int range therefore changes without any error:
                    // 4294967297 becomes 1, and 2147483648 becomes -2147483648.
                    list.add((int) statement.getLong(0));
                }
                // Only the result of passing the wr2 built above to toImmutableList leaves this
                // method.
                return CoroutineScopes.toImmutableList(list);
            }
            case 7: {
                // Registers the singletons of this module, each indexed under its class key
                DependencyModule module = (DependencyModule) obj;
                // Each binding takes the same four steps. First, provider() builds a Singleton
                // definition. Second, the class is added to definition.e. Third, the key is built
                // from the text getQualifiedName writes for the class, followed by the
                // definition's qualifier a. Fourth, the result is put into mappings. Map.put
                // replaces an existing value, so two bindings that produce the same key text
                // overwrite each other and only the later one survives.
                BindingResult bindingResultProvider = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ConfigUseCase.class), new DependencyFactory(12), BindingScope.Singleton), module);
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(ConfigUseCase.class);
                // The class added here must be the same one passed to qm two lines up. If the
                // bound type is changed in only one of the two places, the key and the definition
                // describe different classes.
                bindingResultProvider.definition.e.add(orCreateKotlinClass);
                vd2 kScopeQualifier = bindingResultProvider.definition.a;
                StringBuilder sb = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass, sb, ':', "", ':');
                sb.append(kScopeQualifier);
                // mappings is the module's own map, read once here and reused for every put below,
                // so every key is written straight into the module.
                Map mappings = module.mappings;
                mappings.put(sb.toString(), bindingResultProvider);
                // The same four steps repeat for every type below. Only the class and the factory
                // change; the scope is always Singleton and the qualifier is always
                // ScopeHolder.rootScopeQualifier.
                BindingResult scopedProvider = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), new DependencyFactory(4), BindingScope.Singleton), module);
                KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class);
                scopedProvider.definition.e.add(orCreateKotlinClass2);
                vd2 kScopeQualifier2 = scopedProvider.definition.a;
                StringBuilder sb2 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass2, sb2, ':', "", ':');
                sb2.append(kScopeQualifier2);
                mappings.put(sb2.toString(), scopedProvider);
                BindingResult scopedProvider2 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LiveStreamService.class), new DependencyFactory(16), BindingScope.Singleton), module);
                KClass orCreateKotlinClass3 = Reflection.getOrCreateKotlinClass(LiveStreamService.class);
                scopedProvider2.definition.e.add(orCreateKotlinClass3);
                vd2 kScopeQualifier3 = scopedProvider2.definition.a;
                StringBuilder sb3 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass3, sb3, ':', "", ':');
                sb3.append(kScopeQualifier3);
                mappings.put(sb3.toString(), scopedProvider2);
                BindingResult scopedProvider3 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), new DependencyFactory(20), BindingScope.Singleton), module);
                KClass orCreateKotlinClass4 = Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class);
                scopedProvider3.definition.e.add(orCreateKotlinClass4);
                vd2 kScopeQualifier4 = scopedProvider3.definition.a;
                StringBuilder sb4 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass4, sb4, ':', "", ':');
                sb4.append(kScopeQualifier4);
                mappings.put(sb4.toString(), scopedProvider3);
                BindingResult scopedProvider4 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PartnerUseCase.class), new DependencyFactory(21), BindingScope.Singleton), module);
                KClass orCreateKotlinClass5 = Reflection.getOrCreateKotlinClass(PartnerUseCase.class);
                scopedProvider4.definition.e.add(orCreateKotlinClass5);
                vd2 kScopeQualifier5 = scopedProvider4.definition.a;
                StringBuilder sb5 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass5, sb5, ':', "", ':');
                sb5.append(kScopeQualifier5);
                mappings.put(sb5.toString(), scopedProvider4);
                BindingResult scopedProvider5 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PartnerAvatarVisibilityUseCase.class), new DependencyFactory(22), BindingScope.Singleton), module);
                KClass orCreateKotlinClass6 = Reflection.getOrCreateKotlinClass(PartnerAvatarVisibilityUseCase.class);
                scopedProvider5.definition.e.add(orCreateKotlinClass6);
                vd2 kScopeQualifier6 = scopedProvider5.definition.a;
                StringBuilder sb6 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass6, sb6, ':', "", ':');
                sb6.append(kScopeQualifier6);
                mappings.put(sb6.toString(), scopedProvider5);
                BindingResult scopedProvider6 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(VehicleUseCase.class), new DependencyFactory(24), BindingScope.Singleton), module);
                KClass orCreateKotlinClass7 = Reflection.getOrCreateKotlinClass(VehicleUseCase.class);
                scopedProvider6.definition.e.add(orCreateKotlinClass7);
                vd2 kScopeQualifier7 = scopedProvider6.definition.a;
                StringBuilder sb7 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass7, sb7, ':', "", ':');
                sb7.append(kScopeQualifier7);
                mappings.put(sb7.toString(), scopedProvider6);
                BindingResult scopedProvider7 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ServiceTypeK.class), new DependencyFactory(25), BindingScope.Singleton), module);
                KClass orCreateKotlinClass8 = Reflection.getOrCreateKotlinClass(ServiceTypeK.class);
                scopedProvider7.definition.e.add(orCreateKotlinClass8);
                vd2 kScopeQualifier8 = scopedProvider7.definition.a;
                StringBuilder sb8 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass8, sb8, ':', "", ':');
                sb8.append(kScopeQualifier8);
                mappings.put(sb8.toString(), scopedProvider7);
                // Only SessionManager skips provider() and mappings in this method. It is wrapped
                // in an InstanceProvider and handed to module.register, so edits to the key
                // building used by the other bindings do not reach it.
                qm sessionManagerDefinition = new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SessionManager.class), new DependencyFactory(26), BindingScope.Singleton);
                module.register(new InstanceProvider(sessionManagerDefinition));
                BindingResult bindingResultProvider2 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SessionUseCase.class), new DependencyFactory(27), BindingScope.Singleton), module);
                KClass orCreateKotlinClass9 = Reflection.getOrCreateKotlinClass(SessionUseCase.class);
                bindingResultProvider2.definition.e.add(orCreateKotlinClass9);
                vd2 kScopeQualifier9 = bindingResultProvider2.definition.a;
                StringBuilder sb9 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass9, sb9, ':', "", ':');
                sb9.append(kScopeQualifier9);
                mappings.put(sb9.toString(), bindingResultProvider2);
                BindingResult scopedProvider8 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(AvatarUseCase.class), new DependencyFactory(23), BindingScope.Singleton), module);
                KClass orCreateKotlinClass10 = Reflection.getOrCreateKotlinClass(AvatarUseCase.class);
                scopedProvider8.definition.e.add(orCreateKotlinClass10);
                vd2 kScopeQualifier10 = scopedProvider8.definition.a;
                StringBuilder sb10 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass10, sb10, ':', "", ':');
                sb10.append(kScopeQualifier10);
                mappings.put(sb10.toString(), scopedProvider8);
                BindingResult scopedProvider9 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GroupRepository2.class), new DependencyFactory(28), BindingScope.Singleton), module);
                KClass orCreateKotlinClass11 = Reflection.getOrCreateKotlinClass(GroupRepository2.class);
                scopedProvider9.definition.e.add(orCreateKotlinClass11);
                vd2 kScopeQualifier11 = scopedProvider9.definition.a;
                StringBuilder sb11 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass11, sb11, ':', "", ':');
                sb11.append(kScopeQualifier11);
                mappings.put(sb11.toString(), scopedProvider9);
                BindingResult scopedProvider10 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GroupChatUseCase.class), new DependencyFactory(29), BindingScope.Singleton), module);
                KClass orCreateKotlinClass12 = Reflection.getOrCreateKotlinClass(GroupChatUseCase.class);
                scopedProvider10.definition.e.add(orCreateKotlinClass12);
                vd2 kScopeQualifier12 = scopedProvider10.definition.a;
                StringBuilder sb12 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass12, sb12, ':', "", ':');
                sb12.append(kScopeQualifier12);
                mappings.put(sb12.toString(), scopedProvider10);
                // From here, the next five types take their factories from ProviderFactory with
                // selectors 0 to 4. The rest of this block uses DependencyFactory selectors 2 to
                // 29, each exactly once. No selector is used twice within the same factory class.
                BindingResult scopedProvider11 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(CriticalZoneRepository.class), new ProviderFactory(0), BindingScope.Singleton), module);
                KClass orCreateKotlinClass13 = Reflection.getOrCreateKotlinClass(CriticalZoneRepository.class);
                scopedProvider11.definition.e.add(orCreateKotlinClass13);
                vd2 kScopeQualifier13 = scopedProvider11.definition.a;
                StringBuilder sb13 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass13, sb13, ':', "", ':');
                sb13.append(kScopeQualifier13);
                mappings.put(sb13.toString(), scopedProvider11);
                BindingResult scopedProvider12 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PushMessageProcessor.class), new ProviderFactory(1), BindingScope.Singleton), module);
                KClass orCreateKotlinClass14 = Reflection.getOrCreateKotlinClass(PushMessageProcessor.class);
                scopedProvider12.definition.e.add(orCreateKotlinClass14);
                vd2 kScopeQualifier14 = scopedProvider12.definition.a;
                StringBuilder sb14 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass14, sb14, ':', "", ':');
                sb14.append(kScopeQualifier14);
                mappings.put(sb14.toString(), scopedProvider12);
                BindingResult scopedProvider13 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LocationUseCase.class), new ProviderFactory(2), BindingScope.Singleton), module);
                KClass orCreateKotlinClass15 = Reflection.getOrCreateKotlinClass(LocationUseCase.class);
                scopedProvider13.definition.e.add(orCreateKotlinClass15);
                vd2 kScopeQualifier15 = scopedProvider13.definition.a;
                StringBuilder sb15 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass15, sb15, ':', "", ':');
                sb15.append(kScopeQualifier15);
                mappings.put(sb15.toString(), scopedProvider13);
                BindingResult scopedProvider14 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ProfileUseCase.class), new ProviderFactory(3), BindingScope.Singleton), module);
                KClass orCreateKotlinClass16 = Reflection.getOrCreateKotlinClass(ProfileUseCase.class);
                scopedProvider14.definition.e.add(orCreateKotlinClass16);
                vd2 kScopeQualifier16 = scopedProvider14.definition.a;
                StringBuilder sb16 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass16, sb16, ':', "", ':');
                sb16.append(kScopeQualifier16);
                mappings.put(sb16.toString(), scopedProvider14);
                BindingResult scopedProvider15 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(LogoffUseCase.class), new ProviderFactory(4), BindingScope.Singleton), module);
                KClass orCreateKotlinClass17 = Reflection.getOrCreateKotlinClass(LogoffUseCase.class);
                scopedProvider15.definition.e.add(orCreateKotlinClass17);
                vd2 kScopeQualifier17 = scopedProvider15.definition.a;
                StringBuilder sb17 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass17, sb17, ':', "", ':');
                sb17.append(kScopeQualifier17);
                mappings.put(sb17.toString(), scopedProvider15);
                BindingResult scopedProvider16 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GeofenceUseCase.class), new DependencyFactory(2), BindingScope.Singleton), module);
                KClass orCreateKotlinClass18 = Reflection.getOrCreateKotlinClass(GeofenceUseCase.class);
                scopedProvider16.definition.e.add(orCreateKotlinClass18);
                vd2 kScopeQualifier18 = scopedProvider16.definition.a;
                StringBuilder sb18 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass18, sb18, ':', "", ':');
                sb18.append(kScopeQualifier18);
                mappings.put(sb18.toString(), scopedProvider16);
                BindingResult scopedProvider17 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ZoneAlertUseCase.class), new DependencyFactory(3), BindingScope.Singleton), module);
                KClass orCreateKotlinClass19 = Reflection.getOrCreateKotlinClass(ZoneAlertUseCase.class);
                scopedProvider17.definition.e.add(orCreateKotlinClass19);
                vd2 kScopeQualifier19 = scopedProvider17.definition.a;
                StringBuilder sb19 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass19, sb19, ':', "", ':');
                sb19.append(kScopeQualifier19);
                mappings.put(sb19.toString(), scopedProvider17);
                BindingResult scopedProvider18 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PaniKeyUseCase.class), new DependencyFactory(5), BindingScope.Singleton), module);
                KClass orCreateKotlinClass20 = Reflection.getOrCreateKotlinClass(PaniKeyUseCase.class);
                scopedProvider18.definition.e.add(orCreateKotlinClass20);
                vd2 kScopeQualifier20 = scopedProvider18.definition.a;
                StringBuilder sb20 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass20, sb20, ':', "", ':');
                sb20.append(kScopeQualifier20);
                mappings.put(sb20.toString(), scopedProvider18);
                BindingResult scopedProvider19 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ResumeBundleUseCase.class), new DependencyFactory(6), BindingScope.Singleton), module);
                KClass orCreateKotlinClass21 = Reflection.getOrCreateKotlinClass(ResumeBundleUseCase.class);
                scopedProvider19.definition.e.add(orCreateKotlinClass21);
                vd2 kScopeQualifier21 = scopedProvider19.definition.a;
                StringBuilder sb21 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass21, sb21, ':', "", ':');
                sb21.append(kScopeQualifier21);
                mappings.put(sb21.toString(), scopedProvider19);
                BindingResult scopedProvider20 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class), new DependencyFactory(7), BindingScope.Singleton), module);
                KClass orCreateKotlinClass22 = Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class);
                scopedProvider20.definition.e.add(orCreateKotlinClass22);
                vd2 kScopeQualifier22 = scopedProvider20.definition.a;
                StringBuilder sb22 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass22, sb22, ':', "", ':');
                sb22.append(kScopeQualifier22);
                mappings.put(sb22.toString(), scopedProvider20);
                BindingResult scopedProvider21 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(SystemParamsUseCase.class), new DependencyFactory(8), BindingScope.Singleton), module);
                KClass orCreateKotlinClass23 = Reflection.getOrCreateKotlinClass(SystemParamsUseCase.class);
                scopedProvider21.definition.e.add(orCreateKotlinClass23);
                vd2 kScopeQualifier23 = scopedProvider21.definition.a;
                StringBuilder sb23 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass23, sb23, ':', "", ':');
                sb23.append(kScopeQualifier23);
                mappings.put(sb23.toString(), scopedProvider21);
                BindingResult scopedProvider22 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(MailboxUseCase.class), new DependencyFactory(9), BindingScope.Singleton), module);
                KClass orCreateKotlinClass24 = Reflection.getOrCreateKotlinClass(MailboxUseCase.class);
                scopedProvider22.definition.e.add(orCreateKotlinClass24);
                vd2 kScopeQualifier24 = scopedProvider22.definition.a;
                StringBuilder sb24 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass24, sb24, ':', "", ':');
                sb24.append(kScopeQualifier24);
                mappings.put(sb24.toString(), scopedProvider22);
                BindingResult scopedProvider23 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(BillingManager.class), new DependencyFactory(10), BindingScope.Singleton), module);
                KClass orCreateKotlinClass25 = Reflection.getOrCreateKotlinClass(BillingManager.class);
                scopedProvider23.definition.e.add(orCreateKotlinClass25);
                vd2 kScopeQualifier25 = scopedProvider23.definition.a;
                StringBuilder sb25 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass25, sb25, ':', "", ':');
                sb25.append(kScopeQualifier25);
                mappings.put(sb25.toString(), scopedProvider23);
                BindingResult scopedProvider24 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class), new DependencyFactory(11), BindingScope.Singleton), module);
                KClass orCreateKotlinClass26 = Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class);
                scopedProvider24.definition.e.add(orCreateKotlinClass26);
                vd2 kScopeQualifier26 = scopedProvider24.definition.a;
                StringBuilder sb26 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass26, sb26, ':', "", ':');
                sb26.append(kScopeQualifier26);
                mappings.put(sb26.toString(), scopedProvider24);
                BindingResult scopedProvider25 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PlannedTravelFacade.class), new DependencyFactory(13), BindingScope.Singleton), module);
                KClass orCreateKotlinClass27 = Reflection.getOrCreateKotlinClass(PlannedTravelFacade.class);
                scopedProvider25.definition.e.add(orCreateKotlinClass27);
                vd2 kScopeQualifier27 = scopedProvider25.definition.a;
                StringBuilder sb27 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass27, sb27, ':', "", ':');
                sb27.append(kScopeQualifier27);
                mappings.put(sb27.toString(), scopedProvider25);
                BindingResult scopedProvider26 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(GroupUserManager.class), new DependencyFactory(14), BindingScope.Singleton), module);
                KClass orCreateKotlinClass28 = Reflection.getOrCreateKotlinClass(GroupUserManager.class);
                scopedProvider26.definition.e.add(orCreateKotlinClass28);
                vd2 kScopeQualifier28 = scopedProvider26.definition.a;
                StringBuilder sb28 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass28, sb28, ':', "", ':');
                sb28.append(kScopeQualifier28);
                mappings.put(sb28.toString(), scopedProvider26);
                BindingResult scopedProvider27 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(PasswordManager.class), new DependencyFactory(15), BindingScope.Singleton), module);
                KClass orCreateKotlinClass29 = Reflection.getOrCreateKotlinClass(PasswordManager.class);
                scopedProvider27.definition.e.add(orCreateKotlinClass29);
                vd2 kScopeQualifier29 = scopedProvider27.definition.a;
                StringBuilder sb29 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass29, sb29, ':', "", ':');
                sb29.append(kScopeQualifier29);
                mappings.put(sb29.toString(), scopedProvider27);
                BindingResult scopedProvider28 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ServiceTypeP.class), new DependencyFactory(17), BindingScope.Singleton), module);
                KClass orCreateKotlinClass30 = Reflection.getOrCreateKotlinClass(ServiceTypeP.class);
                scopedProvider28.definition.e.add(orCreateKotlinClass30);
                vd2 kScopeQualifier30 = scopedProvider28.definition.a;
                StringBuilder sb30 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass30, sb30, ':', "", ':');
                sb30.append(kScopeQualifier30);
                mappings.put(sb30.toString(), scopedProvider28);
                BindingResult scopedProvider29 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(RewardUseCase.class), new DependencyFactory(18), BindingScope.Singleton), module);
                KClass orCreateKotlinClass31 = Reflection.getOrCreateKotlinClass(RewardUseCase.class);
                scopedProvider29.definition.e.add(orCreateKotlinClass31);
                vd2 kScopeQualifier31 = scopedProvider29.definition.a;
                StringBuilder sb31 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass31, sb31, ':', "", ':');
                sb31.append(kScopeQualifier31);
                mappings.put(sb31.toString(), scopedProvider29);
                BindingResult scopedProvider30 = DefinitionHelper.provider(new qm(ScopeHolder.rootScopeQualifier, Reflection.getOrCreateKotlinClass(ServiceTypeL.class), new DependencyFactory(19), BindingScope.Singleton), module);
                KClass orCreateKotlinClass32 = Reflection.getOrCreateKotlinClass(ServiceTypeL.class);
                scopedProvider30.definition.e.add(orCreateKotlinClass32);
                vd2 kScopeQualifier32 = scopedProvider30.definition.a;
                StringBuilder sb32 = new StringBuilder();
                DefinitionHelper.getQualifiedName(orCreateKotlinClass32, sb32, ':', "", ':');
                sb32.append(kScopeQualifier32);
                mappings.put(sb32.toString(), scopedProvider30);
                // The puts above change the module in place and are never undone. If any
                // provider() or put throws partway through, the bindings already written stay
                // registered and the ones after it are missing.
                return f93.a;
            }
            case 8:
                return VehicleDao_Impl.queryAllVehicles((DaoDatabase) obj);
            case 9:
                return VehicleDao_Impl.runDeleteAllVehicleColors((DaoDatabase) obj);
            case 10:
                return VehicleDao_Impl.runDeleteAllVehicleTypes((DaoDatabase) obj);
            case 11:
                return VehicleDao_Impl.queryVehicleColors((DaoDatabase) obj);
            case 12:
                return VehicleDao_Impl.runDeleteAllVehicles((DaoDatabase) obj);
            case 13:
                return VehicleDao_Impl.runDeleteDuplicateVehicles((DaoDatabase) obj);
            case 14:
                return VehicleDao_Impl.queryVehicleTypes((DaoDatabase) obj);
            case 15:
                return ViewedAlertDao_Impl.selectAll((DaoDatabase) obj);
            case 16:
                return ZoneAlertDao_Impl.deleteAllAlerts((DaoDatabase) obj);
            case 17:
                return ZoneAlertDao_Impl.queryAllAlerts((DaoDatabase) obj);
            case 18: {
                DaoDatabase db = (DaoDatabase) obj;
                ZoneAlertResourceDaoImpl.Companion companion = ZoneAlertResourceDaoImpl.Companion;
                // The statement is compiled again on every call and stepped exactly once, which
                // runs the delete of every ZoneAlertResource row. The finally block closes it even
                // when step() throws, and that exception still propagates after the close.
                ResettableCloseable resettableCloseableCompileStatement = db.compileStatement("DELETE FROM ZoneAlertResource");
                try {
                    resettableCloseableCompileStatement.step();
                } finally {
                    resettableCloseableCompileStatement.close();
                }
                return f93.a;
            }
            case 19:
                return ZoneAlertTypeDao_Impl.deleteAllTypes((DaoDatabase) obj);
            // Every selector not listed above lands here, including negative values and anything
            // above 19. The argument is cast to DaoDatabase, so a bad selector shows up as this
            // query running or as a ClassCastException, never as an error about the selector
            // itself.
            default:
                return ZoneAlertTypeDao_Impl.queryAllTypes((DaoDatabase) obj);
        }
    }
}
