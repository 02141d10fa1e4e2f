/*
 * Runs one of several small jobs chosen by the integer passed to the constructor, as a
 * one-argument Kotlin function. Selectors 0 to 2 answer a yes/no question about an Android
 * Resources object. Selectors 5 and 6 read results from an androidx.sqlite statement. Selector 7
 * fills a Koin Module with singleton bindings. Any other selector deletes every row of the
 * ZoneAlertResource table through a SQLiteConnection. The instance keeps no state besides the
 * selector, so one object can be invoked many times, and each call depends only on the selector
 * and its argument.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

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

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.ext.KClassExtKt;

/**
 * Implementing Function1 lets an instance be passed wherever Kotlin code expects a one-argument
 * lambda. The raw type means invoke takes and returns plain Object. The caller gets back a
 * Boolean, an ArrayList of Integer or Unit.INSTANCE, depending on the branch, and must know which
 * one to expect from the selector it chose.
 */
public final class TaskDispatcher implements Function1 {
    /**
     * Set once in the constructor and never changed, so every call on one instance takes the same
     * branch of invoke. It is public, so callers can read which job an instance does.
     */
    public final int selector;

    /**
     * No range check is made here. Any int is accepted, including negatives, and every value
     * without its own case falls to the default branch of invoke, which deletes rows. For example,
     * new TaskDispatcher(3) or new TaskDispatcher(-1) both empty ZoneAlertResource when invoked
     * with a connection.
     */
    public TaskDispatcher(int selector) {
        this.selector = selector;
    }

    /**
     * The argument type must match the selector: Resources for 0 to 2, SQLiteStatement for 5
     * and 6, Module for 7, and SQLiteConnection for everything else. A mismatch fails with
     * ClassCastException at the cast.
     */
    @Override
    public final Object invoke(Object obj) {
        // Only 0, 1, 2, 5, 6 and 7 have their own cases. The switch has no fall-through because
        // each case ends in a return, so adding a case needs its own return or it would run into
        // the next label's code.
        switch (this.selector) {
            // Returns false whatever the resources hold. The getClass call still performs the cast
            // and dereferences the argument, so a null argument throws NullPointerException and a
            // non-Resources argument throws ClassCastException before the constant is returned.
            case 0:
                ((Resources) obj).getClass();
                return Boolean.FALSE;
            // Same as selector 0 but the constant answer is true. The configuration is never read,
            // so changing the device's mode has no effect on this branch.
            case 1:
                ((Resources) obj).getClass();
                return Boolean.TRUE;
            // Worked example for the night check below: uiMode 0x21 masked with 0x30
            // (UI_MODE_NIGHT_MASK) gives 0x20 (UI_MODE_NIGHT_YES), so the result is true. uiMode 0x11 masks to 0x10 and gives false.
            // A value whose night bits are 0 also gives false.
            case 2:
                // true when the night-mode bits of uiMode say "night"
                return Boolean.valueOf((((Resources) obj).getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
            // Advances the statement by one step and reports whether it produced a row. For a
            // query with rows the first call gives true, and for an empty result it gives false.
            // The statement is not closed here, so the caller that prepared it must close it, and
            // a second call continues from the current position rather than restarting.
            case 5: {
                SQLiteStatement statement = (SQLiteStatement) obj;
                return Boolean.valueOf(statement.step());
            }
            // Collects column 0 of every remaining row into a new list, in the order the statement
            // returns them. Rows holding 3 and 7 give [3, 7], and no rows give an empty list,
            // never null. As with selector 5, the statement stays open for the caller to close.
            case 6: {
                SQLiteStatement statement = (SQLiteStatement) obj;
                ArrayList<Integer> list = new ArrayList<>();
                while (statement.step()) {
                    // getLong reads the column as a 64-bit value, and the cast to int keeps only
                    // the low 32 bits. A stored 4294967297 (2 to the 32nd plus 1) becomes 1, so
                    // values outside the int range come back changed without any error.
                    list.add((int) statement.getLong(0));
                }
                return list;
            }
            // The argument must be a Koin Module; the branch only adds to it and returns
            // Unit.INSTANCE. The full block registers 32 singleton definitions in the root scope,
            // and 31 of them also get an explicit entry in the module's mappings.
            case 7: {
                // Registers the singletons of this module, each indexed under its class key
                Module module = (Module) obj;
                // Each binding takes the same four steps. First, a SingleInstanceFactory wraps a
                // Singleton definition. Second, the class is added to the definition's secondary
                // types. Third, the key is built from the class's full name, followed by the
                // definition's scope qualifier. Fourth, the result is put into mappings. Map.put
                // replaces an existing value, so two bindings that produce the same key text
                // overwrite each other and only the later one survives.
                SingleInstanceFactory bindingResultProvider = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ConfigUseCase.class), null, new DependencyFactory(12), Kind.Singleton, new ArrayList(), null));
                // Kind.Singleton with a SingleInstanceFactory is Koin's single binding: the
                // DependencyFactory(12) lambda builds one shared instance on first request, and
                // Koin hands back that instance afterwards. The factory is indexed by its primary
                // type right after it is built, and before the secondary type and the explicit key
                // are added below.
                module.indexPrimaryType(bindingResultProvider);
                // A second lookup for the same Java class. Kotlin compares KClass objects by their
                // underlying Java class, so this value equals the primary type given to the
                // BeanDefinition even if it is a different object.
                KClass orCreateKotlinClass = Reflection.getOrCreateKotlinClass(ConfigUseCase.class);
                // The class added here must be the same one passed to the BeanDefinition two lines
                // up. If the bound type is changed in only one of the two places, the key and the
                // definition describe different classes.
                bindingResultProvider.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass);
                // Read back from the definition rather than recomputed, so the key always carries
                // the scope qualifier the definition was actually built with, here the root scope
                // qualifier passed as the first constructor argument.
                Qualifier kScopeQualifier = bindingResultProvider.getBeanDefinition().getScopeQualifier();
                StringBuilder sb = new StringBuilder();
                // Builds the key text. For the first binding it starts as the full class name
                // io.cynolin.android.app.usecases.ConfigUseCase, then a colon, then an empty
                // middle segment, then a second colon. The empty middle matches the null qualifier
                // passed as the third BeanDefinition argument, so no named qualifier is part of
                // any key built here.
                sb.append(KClassExtKt.getFullName(orCreateKotlinClass)).append(':').append("").append(':');
                // StringBuilder.append(Object) adds the qualifier's toString text, so the key ends
                // with the string form of the scope qualifier. A null qualifier would add the
                // literal text null instead of failing.
                sb.append(kScopeQualifier);
                // The map is fetched once and the same reference is used for every later put in
                // this branch, so all 31 explicit keys go into one map.
                Map mappings = module.getMappings();
                // The value returned by put is ignored, so an earlier entry replaced by a matching
                // key is dropped without any sign.
                mappings.put(sb.toString(), bindingResultProvider);
                // The same four steps repeat for every type below. Only the class and the factory
                // change; the scope is always Singleton and the qualifier is always
                // ScopeRegistry.rootScopeQualifier.
                SingleInstanceFactory scopedProvider = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class), null, new DependencyFactory(4), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider);
                KClass orCreateKotlinClass2 = Reflection.getOrCreateKotlinClass(GroupPartnerUseCase.class);
                scopedProvider.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass2);
                Qualifier kScopeQualifier2 = scopedProvider.getBeanDefinition().getScopeQualifier();
                StringBuilder sb2 = new StringBuilder();
                sb2.append(KClassExtKt.getFullName(orCreateKotlinClass2)).append(':').append("").append(':');
                sb2.append(kScopeQualifier2);
                mappings.put(sb2.toString(), scopedProvider);
                // LiveStreamService has no import line, so by Java's rules it is resolved from
                // this file's own package, unnamed. The same holds for every other class named in
                // this branch that is missing from the import list.
                SingleInstanceFactory scopedProvider2 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LiveStreamService.class), null, new DependencyFactory(16), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider2);
                KClass orCreateKotlinClass3 = Reflection.getOrCreateKotlinClass(LiveStreamService.class);
                scopedProvider2.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass3);
                Qualifier kScopeQualifier3 = scopedProvider2.getBeanDefinition().getScopeQualifier();
                StringBuilder sb3 = new StringBuilder();
                sb3.append(KClassExtKt.getFullName(orCreateKotlinClass3)).append(':').append("").append(':');
                sb3.append(kScopeQualifier3);
                mappings.put(sb3.toString(), scopedProvider2);
                SingleInstanceFactory scopedProvider3 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class), null, new DependencyFactory(20), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider3);
                KClass orCreateKotlinClass4 = Reflection.getOrCreateKotlinClass(LoadGroupsUseCase.class);
                scopedProvider3.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass4);
                Qualifier kScopeQualifier4 = scopedProvider3.getBeanDefinition().getScopeQualifier();
                StringBuilder sb4 = new StringBuilder();
                sb4.append(KClassExtKt.getFullName(orCreateKotlinClass4)).append(':').append("").append(':');
                sb4.append(kScopeQualifier4);
                mappings.put(sb4.toString(), scopedProvider3);
                // PartnerUseCase is also resolved from the unnamed package, not from the usecases
                // package the other use cases come from, so moving it to that package would need a
                // new import here.
                SingleInstanceFactory scopedProvider4 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PartnerUseCase.class), null, new DependencyFactory(21), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider4);
                KClass orCreateKotlinClass5 = Reflection.getOrCreateKotlinClass(PartnerUseCase.class);
                scopedProvider4.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass5);
                Qualifier kScopeQualifier5 = scopedProvider4.getBeanDefinition().getScopeQualifier();
                StringBuilder sb5 = new StringBuilder();
                sb5.append(KClassExtKt.getFullName(orCreateKotlinClass5)).append(':').append("").append(':');
                sb5.append(kScopeQualifier5);
                mappings.put(sb5.toString(), scopedProvider4);
                SingleInstanceFactory scopedProvider5 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PartnerAvatarVisibilityUseCase.class), null, new DependencyFactory(22), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider5);
                KClass orCreateKotlinClass6 = Reflection.getOrCreateKotlinClass(PartnerAvatarVisibilityUseCase.class);
                scopedProvider5.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass6);
                Qualifier kScopeQualifier6 = scopedProvider5.getBeanDefinition().getScopeQualifier();
                StringBuilder sb6 = new StringBuilder();
                sb6.append(KClassExtKt.getFullName(orCreateKotlinClass6)).append(':').append("").append(':');
                sb6.append(kScopeQualifier6);
                mappings.put(sb6.toString(), scopedProvider5);
                SingleInstanceFactory scopedProvider6 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(VehicleUseCase.class), null, new DependencyFactory(24), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider6);
                KClass orCreateKotlinClass7 = Reflection.getOrCreateKotlinClass(VehicleUseCase.class);
                scopedProvider6.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass7);
                Qualifier kScopeQualifier7 = scopedProvider6.getBeanDefinition().getScopeQualifier();
                StringBuilder sb7 = new StringBuilder();
                sb7.append(KClassExtKt.getFullName(orCreateKotlinClass7)).append(':').append("").append(':');
                sb7.append(kScopeQualifier7);
                mappings.put(sb7.toString(), scopedProvider6);
                // PartnerRemoteSource takes selector 25, and the SessionManager definition below
                // takes 26, so these two consecutive bindings also use consecutive selectors.
                SingleInstanceFactory scopedProvider7 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PartnerRemoteSource.class), null, new DependencyFactory(25), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider7);
                KClass orCreateKotlinClass8 = Reflection.getOrCreateKotlinClass(PartnerRemoteSource.class);
                scopedProvider7.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass8);
                Qualifier kScopeQualifier8 = scopedProvider7.getBeanDefinition().getScopeQualifier();
                StringBuilder sb8 = new StringBuilder();
                sb8.append(KClassExtKt.getFullName(orCreateKotlinClass8)).append(':').append("").append(':');
                sb8.append(kScopeQualifier8);
                mappings.put(sb8.toString(), scopedProvider7);
                // Only SessionManager is indexed alone in this method: its definition gets no
                // secondary type and no mappings entry, so edits to the key building used by the
                // other bindings do not reach it.
                BeanDefinition sessionManagerDefinition = new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionManager.class), null, new DependencyFactory(26), Kind.Singleton, new ArrayList(), null);
                // The factory is created inline and not kept in a local variable, so nothing later
                // in this branch can add types to it or read its definition back.
                module.indexPrimaryType(new SingleInstanceFactory(sessionManagerDefinition));
                // The four-step pattern resumes here with selector 27. Session bindings use 26 and
                // 27 back to back, while AvatarUseCase below jumps back to 23.
                SingleInstanceFactory bindingResultProvider2 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SessionUseCase.class), null, new DependencyFactory(27), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(bindingResultProvider2);
                KClass orCreateKotlinClass9 = Reflection.getOrCreateKotlinClass(SessionUseCase.class);
                bindingResultProvider2.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass9);
                Qualifier kScopeQualifier9 = bindingResultProvider2.getBeanDefinition().getScopeQualifier();
                StringBuilder sb9 = new StringBuilder();
                sb9.append(KClassExtKt.getFullName(orCreateKotlinClass9)).append(':').append("").append(':');
                sb9.append(kScopeQualifier9);
                mappings.put(sb9.toString(), bindingResultProvider2);
                // Selector 23 sits between the 22 used for PartnerAvatarVisibilityUseCase and the
                // 24 used for VehicleUseCase earlier, even though this binding comes later in the
                // block.
                SingleInstanceFactory scopedProvider8 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(AvatarUseCase.class), null, new DependencyFactory(23), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider8);
                KClass orCreateKotlinClass10 = Reflection.getOrCreateKotlinClass(AvatarUseCase.class);
                scopedProvider8.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass10);
                Qualifier kScopeQualifier10 = scopedProvider8.getBeanDefinition().getScopeQualifier();
                StringBuilder sb10 = new StringBuilder();
                sb10.append(KClassExtKt.getFullName(orCreateKotlinClass10)).append(':').append("").append(':');
                sb10.append(kScopeQualifier10);
                mappings.put(sb10.toString(), scopedProvider8);
                // GroupRepository2 is not imported either, so it comes from the unnamed package
                // like LiveStreamService.
                SingleInstanceFactory scopedProvider9 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupRepository2.class), null, new DependencyFactory(28), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider9);
                KClass orCreateKotlinClass11 = Reflection.getOrCreateKotlinClass(GroupRepository2.class);
                scopedProvider9.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass11);
                Qualifier kScopeQualifier11 = scopedProvider9.getBeanDefinition().getScopeQualifier();
                StringBuilder sb11 = new StringBuilder();
                sb11.append(KClassExtKt.getFullName(orCreateKotlinClass11)).append(':').append("").append(':');
                sb11.append(kScopeQualifier11);
                mappings.put(sb11.toString(), scopedProvider9);
                SingleInstanceFactory scopedProvider10 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupChatUseCase.class), null, new DependencyFactory(29), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider10);
                KClass orCreateKotlinClass12 = Reflection.getOrCreateKotlinClass(GroupChatUseCase.class);
                scopedProvider10.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass12);
                Qualifier kScopeQualifier12 = scopedProvider10.getBeanDefinition().getScopeQualifier();
                StringBuilder sb12 = new StringBuilder();
                sb12.append(KClassExtKt.getFullName(orCreateKotlinClass12)).append(':').append("").append(':');
                sb12.append(kScopeQualifier12);
                mappings.put(sb12.toString(), scopedProvider10);
                // From here, the next five types take their factories from ProviderFactory with
                // selectors 0 to 4. The rest of this block uses DependencyFactory selectors 2 to
                // 29 but 17, each exactly once. No selector is used twice within the same factory class.
                SingleInstanceFactory scopedProvider11 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(CriticalZoneRepository.class), null, new ProviderFactory(0), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider11);
                KClass orCreateKotlinClass13 = Reflection.getOrCreateKotlinClass(CriticalZoneRepository.class);
                scopedProvider11.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass13);
                Qualifier kScopeQualifier13 = scopedProvider11.getBeanDefinition().getScopeQualifier();
                StringBuilder sb13 = new StringBuilder();
                sb13.append(KClassExtKt.getFullName(orCreateKotlinClass13)).append(':').append("").append(':');
                sb13.append(kScopeQualifier13);
                mappings.put(sb13.toString(), scopedProvider11);
                // PushMessageProcessor takes ProviderFactory selector 1, one higher than the
                // CriticalZoneRepository binding just above.
                SingleInstanceFactory scopedProvider12 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PushMessageProcessor.class), null, new ProviderFactory(1), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider12);
                KClass orCreateKotlinClass14 = Reflection.getOrCreateKotlinClass(PushMessageProcessor.class);
                scopedProvider12.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass14);
                Qualifier kScopeQualifier14 = scopedProvider12.getBeanDefinition().getScopeQualifier();
                StringBuilder sb14 = new StringBuilder();
                sb14.append(KClassExtKt.getFullName(orCreateKotlinClass14)).append(':').append("").append(':');
                sb14.append(kScopeQualifier14);
                mappings.put(sb14.toString(), scopedProvider12);
                // LocationUseCase and ProfileUseCase come from the imported usecases package but
                // get their instances from ProviderFactory selectors 2 and 3, not from
                // DependencyFactory like the other imported use cases.
                SingleInstanceFactory scopedProvider13 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LocationUseCase.class), null, new ProviderFactory(2), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider13);
                KClass orCreateKotlinClass15 = Reflection.getOrCreateKotlinClass(LocationUseCase.class);
                scopedProvider13.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass15);
                Qualifier kScopeQualifier15 = scopedProvider13.getBeanDefinition().getScopeQualifier();
                StringBuilder sb15 = new StringBuilder();
                sb15.append(KClassExtKt.getFullName(orCreateKotlinClass15)).append(':').append("").append(':');
                sb15.append(kScopeQualifier15);
                mappings.put(sb15.toString(), scopedProvider13);
                SingleInstanceFactory scopedProvider14 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ProfileUseCase.class), null, new ProviderFactory(3), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider14);
                KClass orCreateKotlinClass16 = Reflection.getOrCreateKotlinClass(ProfileUseCase.class);
                scopedProvider14.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass16);
                Qualifier kScopeQualifier16 = scopedProvider14.getBeanDefinition().getScopeQualifier();
                StringBuilder sb16 = new StringBuilder();
                sb16.append(KClassExtKt.getFullName(orCreateKotlinClass16)).append(':').append("").append(':');
                sb16.append(kScopeQualifier16);
                mappings.put(sb16.toString(), scopedProvider14);
                // The last ProviderFactory binding, with selector 4. Every binding after this one
                // goes back to DependencyFactory.
                SingleInstanceFactory scopedProvider15 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(LogoffUseCase.class), null, new ProviderFactory(4), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider15);
                KClass orCreateKotlinClass17 = Reflection.getOrCreateKotlinClass(LogoffUseCase.class);
                scopedProvider15.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass17);
                Qualifier kScopeQualifier17 = scopedProvider15.getBeanDefinition().getScopeQualifier();
                StringBuilder sb17 = new StringBuilder();
                sb17.append(KClassExtKt.getFullName(orCreateKotlinClass17)).append(':').append("").append(':');
                sb17.append(kScopeQualifier17);
                mappings.put(sb17.toString(), scopedProvider15);
                // DependencyFactory numbering restarts at 2 here. The low selectors 2, 3 and 5 to
                // 11 appear only in this later stretch, while 4 was used for GroupPartnerUseCase
                // near the top of the branch.
                SingleInstanceFactory scopedProvider16 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GeofenceUseCase.class), null, new DependencyFactory(2), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider16);
                KClass orCreateKotlinClass18 = Reflection.getOrCreateKotlinClass(GeofenceUseCase.class);
                scopedProvider16.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass18);
                Qualifier kScopeQualifier18 = scopedProvider16.getBeanDefinition().getScopeQualifier();
                StringBuilder sb18 = new StringBuilder();
                sb18.append(KClassExtKt.getFullName(orCreateKotlinClass18)).append(':').append("").append(':');
                sb18.append(kScopeQualifier18);
                mappings.put(sb18.toString(), scopedProvider16);
                SingleInstanceFactory scopedProvider17 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ZoneAlertUseCase.class), null, new DependencyFactory(3), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider17);
                KClass orCreateKotlinClass19 = Reflection.getOrCreateKotlinClass(ZoneAlertUseCase.class);
                scopedProvider17.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass19);
                Qualifier kScopeQualifier19 = scopedProvider17.getBeanDefinition().getScopeQualifier();
                StringBuilder sb19 = new StringBuilder();
                sb19.append(KClassExtKt.getFullName(orCreateKotlinClass19)).append(':').append("").append(':');
                sb19.append(kScopeQualifier19);
                mappings.put(sb19.toString(), scopedProvider17);
                // PaniKeyUseCase takes selector 5. The order of registration inside the branch
                // does not matter for the keys, because each key depends only on its class and
                // scope qualifier.
                SingleInstanceFactory scopedProvider18 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PaniKeyUseCase.class), null, new DependencyFactory(5), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider18);
                KClass orCreateKotlinClass20 = Reflection.getOrCreateKotlinClass(PaniKeyUseCase.class);
                scopedProvider18.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass20);
                Qualifier kScopeQualifier20 = scopedProvider18.getBeanDefinition().getScopeQualifier();
                StringBuilder sb20 = new StringBuilder();
                sb20.append(KClassExtKt.getFullName(orCreateKotlinClass20)).append(':').append("").append(':');
                sb20.append(kScopeQualifier20);
                mappings.put(sb20.toString(), scopedProvider18);
                // ResumeBundleUseCase and RegionAlertsUseCase are imported from the usecases
                // package and take the consecutive selectors 6 and 7.
                SingleInstanceFactory scopedProvider19 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ResumeBundleUseCase.class), null, new DependencyFactory(6), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider19);
                KClass orCreateKotlinClass21 = Reflection.getOrCreateKotlinClass(ResumeBundleUseCase.class);
                scopedProvider19.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass21);
                Qualifier kScopeQualifier21 = scopedProvider19.getBeanDefinition().getScopeQualifier();
                StringBuilder sb21 = new StringBuilder();
                sb21.append(KClassExtKt.getFullName(orCreateKotlinClass21)).append(':').append("").append(':');
                sb21.append(kScopeQualifier21);
                mappings.put(sb21.toString(), scopedProvider19);
                SingleInstanceFactory scopedProvider20 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class), null, new DependencyFactory(7), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider20);
                KClass orCreateKotlinClass22 = Reflection.getOrCreateKotlinClass(RegionAlertsUseCase.class);
                scopedProvider20.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass22);
                Qualifier kScopeQualifier22 = scopedProvider20.getBeanDefinition().getScopeQualifier();
                StringBuilder sb22 = new StringBuilder();
                sb22.append(KClassExtKt.getFullName(orCreateKotlinClass22)).append(':').append("").append(':');
                sb22.append(kScopeQualifier22);
                mappings.put(sb22.toString(), scopedProvider20);
                SingleInstanceFactory scopedProvider21 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(SystemParamsUseCase.class), null, new DependencyFactory(8), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider21);
                KClass orCreateKotlinClass23 = Reflection.getOrCreateKotlinClass(SystemParamsUseCase.class);
                scopedProvider21.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass23);
                Qualifier kScopeQualifier23 = scopedProvider21.getBeanDefinition().getScopeQualifier();
                StringBuilder sb23 = new StringBuilder();
                sb23.append(KClassExtKt.getFullName(orCreateKotlinClass23)).append(':').append("").append(':');
                sb23.append(kScopeQualifier23);
                mappings.put(sb23.toString(), scopedProvider21);
                SingleInstanceFactory scopedProvider22 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MailboxUseCase.class), null, new DependencyFactory(9), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider22);
                KClass orCreateKotlinClass24 = Reflection.getOrCreateKotlinClass(MailboxUseCase.class);
                scopedProvider22.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass24);
                Qualifier kScopeQualifier24 = scopedProvider22.getBeanDefinition().getScopeQualifier();
                StringBuilder sb24 = new StringBuilder();
                sb24.append(KClassExtKt.getFullName(orCreateKotlinClass24)).append(':').append("").append(':');
                sb24.append(kScopeQualifier24);
                mappings.put(sb24.toString(), scopedProvider22);
                // BillingManager takes selector 10. Selectors 8 and 9 sit just above it for
                // SystemParamsUseCase and MailboxUseCase, so the numbers in this stretch rise one
                // by one with the line order.
                SingleInstanceFactory scopedProvider23 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(BillingManager.class), null, new DependencyFactory(10), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider23);
                KClass orCreateKotlinClass25 = Reflection.getOrCreateKotlinClass(BillingManager.class);
                scopedProvider23.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass25);
                Qualifier kScopeQualifier25 = scopedProvider23.getBeanDefinition().getScopeQualifier();
                StringBuilder sb25 = new StringBuilder();
                sb25.append(KClassExtKt.getFullName(orCreateKotlinClass25)).append(':').append("").append(':');
                sb25.append(kScopeQualifier25);
                mappings.put(sb25.toString(), scopedProvider23);
                SingleInstanceFactory scopedProvider24 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class), null, new DependencyFactory(11), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider24);
                KClass orCreateKotlinClass26 = Reflection.getOrCreateKotlinClass(ViewedAlertRepository.class);
                scopedProvider24.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass26);
                Qualifier kScopeQualifier26 = scopedProvider24.getBeanDefinition().getScopeQualifier();
                StringBuilder sb26 = new StringBuilder();
                sb26.append(KClassExtKt.getFullName(orCreateKotlinClass26)).append(':').append("").append(':');
                sb26.append(kScopeQualifier26);
                mappings.put(sb26.toString(), scopedProvider24);
                // Selector 13 follows 11 because 12 was taken by ConfigUseCase at the very start
                // of the branch.
                SingleInstanceFactory scopedProvider25 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PlannedTravelFacade.class), null, new DependencyFactory(13), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider25);
                KClass orCreateKotlinClass27 = Reflection.getOrCreateKotlinClass(PlannedTravelFacade.class);
                scopedProvider25.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass27);
                Qualifier kScopeQualifier27 = scopedProvider25.getBeanDefinition().getScopeQualifier();
                StringBuilder sb27 = new StringBuilder();
                sb27.append(KClassExtKt.getFullName(orCreateKotlinClass27)).append(':').append("").append(':');
                sb27.append(kScopeQualifier27);
                mappings.put(sb27.toString(), scopedProvider25);
                SingleInstanceFactory scopedProvider26 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(GroupUserManager.class), null, new DependencyFactory(14), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider26);
                KClass orCreateKotlinClass28 = Reflection.getOrCreateKotlinClass(GroupUserManager.class);
                scopedProvider26.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass28);
                Qualifier kScopeQualifier28 = scopedProvider26.getBeanDefinition().getScopeQualifier();
                StringBuilder sb28 = new StringBuilder();
                sb28.append(KClassExtKt.getFullName(orCreateKotlinClass28)).append(':').append("").append(':');
                sb28.append(kScopeQualifier28);
                mappings.put(sb28.toString(), scopedProvider26);
                // PasswordManager takes 15. The next binding, RewardUseCase, takes 18, because 16
                // was already used for LiveStreamService.
                SingleInstanceFactory scopedProvider27 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(PasswordManager.class), null, new DependencyFactory(15), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider27);
                KClass orCreateKotlinClass29 = Reflection.getOrCreateKotlinClass(PasswordManager.class);
                scopedProvider27.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass29);
                Qualifier kScopeQualifier29 = scopedProvider27.getBeanDefinition().getScopeQualifier();
                StringBuilder sb29 = new StringBuilder();
                sb29.append(KClassExtKt.getFullName(orCreateKotlinClass29)).append(':').append("").append(':');
                sb29.append(kScopeQualifier29);
                mappings.put(sb29.toString(), scopedProvider27);
                SingleInstanceFactory scopedProvider29 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(RewardUseCase.class), null, new DependencyFactory(18), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider29);
                KClass orCreateKotlinClass31 = Reflection.getOrCreateKotlinClass(RewardUseCase.class);
                scopedProvider29.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass31);
                Qualifier kScopeQualifier31 = scopedProvider29.getBeanDefinition().getScopeQualifier();
                StringBuilder sb31 = new StringBuilder();
                sb31.append(KClassExtKt.getFullName(orCreateKotlinClass31)).append(':').append("").append(':');
                sb31.append(kScopeQualifier31);
                mappings.put(sb31.toString(), scopedProvider29);
                // MediaManager takes 19, the last DependencyFactory selector in the block.
                // Selectors 20 to 29 were all used by bindings earlier in the branch.
                SingleInstanceFactory scopedProvider30 = new SingleInstanceFactory(new BeanDefinition(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MediaManager.class), null, new DependencyFactory(19), Kind.Singleton, new ArrayList(), null));
                module.indexPrimaryType(scopedProvider30);
                KClass orCreateKotlinClass32 = Reflection.getOrCreateKotlinClass(MediaManager.class);
                scopedProvider30.getBeanDefinition().getSecondaryTypes().add(orCreateKotlinClass32);
                Qualifier kScopeQualifier32 = scopedProvider30.getBeanDefinition().getScopeQualifier();
                StringBuilder sb32 = new StringBuilder();
                sb32.append(KClassExtKt.getFullName(orCreateKotlinClass32)).append(':').append("").append(':');
                sb32.append(kScopeQualifier32);
                mappings.put(sb32.toString(), scopedProvider30);
                // The puts above change the module in place and are never undone. If any
                // binding step throws partway through, the bindings already written stay
                // registered and the ones after it are missing.
                return Unit.INSTANCE;
            }
            // 18, and every selector not listed above.
            default: {
                // Any argument that is not a SQLiteConnection fails here with ClassCastException,
                // and nothing is deleted.
                SQLiteConnection db = (SQLiteConnection) obj;
                // A DELETE with no WHERE clause removes every row of the table. For example, a
                // table holding 5 alerts holds 0 after the step. The table itself and its schema
                // stay in place.
                SQLiteStatement statement = db.prepare("DELETE FROM ZoneAlertResource");
                try {
                    // The boolean from step is ignored, because a DELETE returns no rows to read.
                    // Any SQL error thrown here still reaches the caller after the finally block
                    // runs.
                    statement.step();
                } finally {
                    // Closing in finally releases the prepared statement both on success and when
                    // step throws, so the connection is not left holding an open statement.
                    statement.close();
                }
                // Unit.INSTANCE is returned as Kotlin's equivalent of void, so callers get no
                // count of the deleted rows.
                return Unit.INSTANCE;
            }
        }
    }
}
