/*
 * Implements Function1 once and dispatches on a case id fixed at construction, so each instance
 * acts as a different one-argument callback. Cases cover DAO setup lambdas on an SQLite connection
 * and building descriptors for an instant and for the JSON element kinds. Others are character
 * tests, navigation helpers that step through destinations, contexts and views, and a Koin module
 * that registers four singletons. The argument type depends wholly on the case, and a mismatch
 * throws ClassCastException. Cases run only for side effects return Unit.INSTANCE.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import io.cynolin.android.app.R;
import io.cynolin.android.app.api.websocket.LocationWebSocketWatcher;
import io.cynolin.android.app.data.dao.GroupPartnerDao_Impl;
import io.cynolin.android.app.data.dao.LocationDao_Impl;
import io.cynolin.android.app.data.dao.MailboxDao_Impl;
import io.cynolin.android.app.data.dao.PaniKeyDao_Impl;
import io.cynolin.android.app.model.dto.MyVehicleDao_Impl;
import io.cynolin.android.app.services.RestClientService;

import java.lang.ref.WeakReference;
import java.util.Map;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.json.JsonObject;

public final class MultiCaseFunction implements Function1 {
    /**
     * Fixed per instance; any id outside 0 to 28 falls to the default DAO case.
     */
    public final int caseId;

    public MultiCaseFunction(int id) {
        this.caseId = id;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseId) {
            case 0:
                return GroupPartnerDao_Impl.initLambda0((SQLiteConnection) obj);
            case 1:
                return GroupPartnerDao_Impl.initLambda2((SQLiteConnection) obj);
            case 2:
                DescriptorBuilder instantBuilder = (DescriptorBuilder) obj;
                InstantComponentSerializer instantSerializer = InstantComponentSerializer.INSTANCE;
                KSerializer longDescriptor = LongSerializer.descriptor;
                // Both elements share the long descriptor and differ only in the boolean passed
                // third.
                instantBuilder.addElement("epochSeconds", longDescriptor, false);
                instantBuilder.addElement("nanosecondsOfSecond", longDescriptor, true);
                return Unit.INSTANCE;
            case 3:
                // Cases 3 and 4 run the same hyphen test, as cases 6 and 7 do for the colon.
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 4:
                return Boolean.valueOf(((Character) obj).charValue() == '-');
            case 5:
                char timeSeparator = ((Character) obj).charValue();
                // Accepts the separator letter in either case.
                return Boolean.valueOf(timeSeparator == 'T' || timeSeparator == 't');
            case 6:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 7:
                return Boolean.valueOf(((Character) obj).charValue() == ':');
            case 8:
                // ASCII digit
                char digit = ((Character) obj).charValue();
                // Unicode digits outside this range, such as Arabic-Indic ones, give false.
                return Boolean.valueOf(digit >= '0' && digit <= '9');
            case 9:
                DescriptorBuilder elementBuilder = (DescriptorBuilder) obj;
                ProviderHolder provider = ProviderHolder.INSTANCE;
                // The five JSON element kinds are added in a fixed order, each through a supplier
                // wrapped in DeferredDescriptor rather than a descriptor built here.
                elementBuilder.addElement("JsonPrimitive", new DeferredDescriptor(new DescriptorSupplier(27)), false);
                elementBuilder.addElement("JsonNull", new DeferredDescriptor(new DescriptorSupplier(28)), false);
                elementBuilder.addElement("JsonLiteral", new DeferredDescriptor(new DescriptorSupplier(0)), false);
                elementBuilder.addElement("JsonObject", new DeferredDescriptor(new DescriptorSupplier(29)), false);
                elementBuilder.addElement("JsonArray", new DeferredDescriptor(new ArrayDescriptorSupplier(0)), false);
                return Unit.INSTANCE;
            case 10:
                return JsonObject.a((Map.Entry) obj);
            case 11:
                Throwable error = (Throwable) obj;
                // Only logs at debug level and returns Unit.
                Log.d("KeepAliveServiceImpl", "keepAlive sent.");
                return Unit.INSTANCE;
            case 12:
                return LocationDao_Impl.initLambda0((SQLiteConnection) obj);
            case 13:
                return LocationDao_Impl.initLambda2((SQLiteConnection) obj);
            case 14:
                return MailboxDao_Impl.initLambda0((SQLiteConnection) obj);
            case 15:
                return MailboxDao_Impl.initLambda2((SQLiteConnection) obj);
            case 16:
                return MyVehicleDao_Impl.initLambda0((SQLiteConnection) obj);
            case 17:
                ViewModelEntry entry = (ViewModelEntry) obj;
                // The new view model gets a scope derived from the entry it is created for.
                ViewModelScope viewModelScope = ViewModelScopes.scopeFor(entry);
                return new ScopedViewModel(viewModelScope);
            case 18:
                return NavController.c((Context) obj);
            case 19:
                NavDestination destination = (NavDestination) obj;
                NavGraph parent = destination.getParent();
                // Yields the parent graph only when the parent's a.c equals this destination's id.
                // A root destination, which has no parent, or a mismatch gives null.
                return parent != null && parent.a.c == destination.getId() ? destination.getParent() : null;
            case 20:
                NavDestination otherDestination = (NavDestination) obj;
                NavGraph otherParent = otherDestination.getParent();
                // Same test as case 19, on its own instance.
                return otherParent != null && otherParent.a.c == otherDestination.getId() ? otherDestination.getParent() : null;
            case 21:
                return Integer.valueOf(((NavDestination) obj).getId());
            case 22:
                Context context = (Context) obj;
                ContextWrapper wrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                // Removes one ContextWrapper layer. Applied repeatedly, it steps through nested
                // wrappers and returns null at a context that is not a wrapper.
                return wrapper != null ? wrapper.getBaseContext() : null;
            case 23:
                Context activityContext = (Context) obj;
                // Any context that is not an Activity maps to null.
                return activityContext instanceof Activity ? (Activity) activityContext : null;
            case 24:
                NavDestination child = (NavDestination) obj;
                return child.getParent();
            case 25:
                NavDestination candidate = (NavDestination) obj;
                Object startDestination = null;
                // a graph resolves to its start destination
                if (candidate instanceof NavGraph) {
                    NavGraph graph = (NavGraph) candidate;
                    // A destination that is not a graph leaves the result null.
                    startDestination = graph.b(graph.a.c);
                }
                return startDestination;
            case 26:
                View view = (View) obj;
                ViewParent viewParent = view.getParent();
                // Gives null once the parent is not a View, such as at the view root at the top of
                // the hierarchy.
                return viewParent instanceof View ? (View) viewParent : null;
            case 27:
                View taggedView = (View) obj;
                // The tag may hold the controller directly or inside a WeakReference; a cleared
                // reference gives null.
                Object tag = taggedView.getTag(R.id.nav_controller_view_tag);
                if (tag instanceof WeakReference) {
                    return (NavController) ((WeakReference) tag).get();
                }
                return tag instanceof NavController ? (NavController) tag : null;
            case 28:
                DependencyModule module = (DependencyModule) obj;
                // Each registration pairs a definition id, 17 to 20, with a class under the root
                // qualifier as a singleton. The order is ApiConfig, HttpClient, RestClientService,
                // then the location watcher.
                ServiceDefinitions definition = new ServiceDefinitions(17);
                KClass apiConfigClass = Reflection.getOrCreateKotlinClass(ApiConfig.class);
                KoinQualifier koinQualifier = ScopeHolder.rootQualifier;
                BindingScope bindingScope = BindingScope.Singleton;
                BeanDefinition apiConfigDefinition = new BeanDefinition(koinQualifier, apiConfigClass, definition, bindingScope);
                module.register(new Binding(apiConfigDefinition));
                ServiceDefinitions definition2 = new ServiceDefinitions(18);
                KClass httpClientClass = Reflection.getOrCreateKotlinClass(HttpClient.class);
                BeanDefinition httpClientDefinition = new BeanDefinition(koinQualifier, httpClientClass, definition2, bindingScope);
                module.register(new Binding(httpClientDefinition));
                ServiceDefinitions definition3 = new ServiceDefinitions(19);
                KClass restClientClass = Reflection.getOrCreateKotlinClass(RestClientService.class);
                BeanDefinition restClientDefinition = new BeanDefinition(koinQualifier, restClientClass, definition3, bindingScope);
                module.register(new Binding(restClientDefinition));
                ServiceDefinitions definition4 = new ServiceDefinitions(20);
                KClass watcherClass = Reflection.getOrCreateKotlinClass(LocationWebSocketWatcher.class);
                BeanDefinition watcherDefinition = new BeanDefinition(koinQualifier, watcherClass, definition4, bindingScope);
                module.register(new Binding(watcherDefinition));
                return Unit.INSTANCE;
            default:
                // Every unlisted id, negatives included, lands here and must receive an SQLite
                // connection.
                return PaniKeyDao_Impl.initLambda0((SQLiteConnection) obj);
        }
    }
}
