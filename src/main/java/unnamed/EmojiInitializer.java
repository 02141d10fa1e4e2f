/*
 * Holds a Context and uses it for several separate jobs: starting an initialization task on a
 * one-thread background executor, wiring a graph of value providers, mapping screen size to a
 * bucket number, reading the action bar height, and producing a service object through a factory
 * call. The methods other than create read the context field, so it must be set first, by
 * fromContext or the two-argument constructor; the no-argument constructor leaves it null, and
 * buildComponent then throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.airbnb.lottie.R;
import com.google.android.gms.internal.playcore_hsdp.zzg;
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class EmojiInitializer implements Initializer2, zzg {
    public Context context;

    public static EmojiInitializer fromContext(Context context) {
        EmojiInitializer emojiInitializer = new EmojiInitializer();
        emojiInitializer.context = context;
        return emojiInitializer;
    }

    public EmojiInitializer() {
    }

    /**
     * Mode 3 keeps the given context as is; any other value stores its application context, which
     * lives as long as the app rather than one Activity.
     */
    public EmojiInitializer(Context context, int i) {
        switch (i) {
            case 3:
                this.context = context;
                return;
            default:
                this.context = context.getApplicationContext();
                return;
        }
    }

    @Override
    public void create(LoaderCallback on) {
        NamedThreadFactory threadFactory = new NamedThreadFactory("EmojiCompatInitializer", 0);
        // At most one worker thread runs; with a core size of zero the executor still starts one
        // when a task arrives and none is running, and the unbounded deque queues any further
        // tasks, so they run one at a time. An idle worker ends after 15 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new DispatchRunnable(this, on, 12, threadPoolExecutor));
    }

    // Wires the graph's providers; shared ones are wrapped once so their values are cached.
    public ComponentGraph buildComponent() {
        Context context = this.context;
        // Fails fast with IllegalStateException when no context was set, before any provider is
        // built.
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        ComponentGraph componentGraph = new ComponentGraph();
        componentGraph.sharedProvider = CachedProvider.wrap(DefaultProvider.INSTANCE);
        ContextHolder contextHolder = new ContextHolder(context);
        componentGraph.contextHolder = contextHolder;
        CacheHolder cacheHolder = new CacheHolder(contextHolder, 1);
        componentGraph.holderProvider = CachedProvider.wrap(new CompassHolder(5, contextHolder, cacheHolder));
        // Each graph field is assigned before it is read back, so the providers built next receive
        // the instances created just above; the context component provider is the one left
        // unwrapped.
        ContextHolder graphContext = componentGraph.contextHolder;
        componentGraph.contextComponentProvider = new ComponentProvider(graphContext, 1);
        ValueProvider cachedComponentProvider = componentGraph.cachedComponentProvider = CachedProvider.wrap(new ComponentProvider(graphContext, 0));
        ComponentProvider contextComponentProvider = componentGraph.contextComponentProvider;
        ValueProvider compassProvider = CachedProvider.wrap(new CompassHolder(12, contextComponentProvider, cachedComponentProvider));
        componentGraph.compassProvider = compassProvider;
        IndexedFactory indexedFactory = new IndexedFactory(20);
        ContextHolder builderContext = componentGraph.contextHolder;
        ComponentSet componentSet = new ComponentSet(builderContext, compassProvider, indexedFactory, 1);
        ValueProvider sharedProvider = componentGraph.sharedProvider;
        ValueProvider holderProvider = componentGraph.holderProvider;
        // The same compassProvider fills several slots here and in the builder and channel holder
        // below, so all of them share one cached instance.
        OverlayRenderer overlayRenderer = new OverlayRenderer(sharedProvider, holderProvider, componentSet, compassProvider, compassProvider);
        ComponentBuilder componentBuilder = new ComponentBuilder(0);
        componentBuilder.contextHolder = builderContext;
        componentBuilder.holderProvider = holderProvider;
        componentBuilder.compassProvider = compassProvider;
        componentBuilder.componentSet = componentSet;
        componentBuilder.sharedProvider = sharedProvider;
        componentBuilder.secondaryProvider = compassProvider;
        componentBuilder.tertiaryProvider = compassProvider;
        ChannelHolder channelHolder = new ChannelHolder(21, sharedProvider, compassProvider, componentSet, compassProvider);
        // The top-level provider that combines the renderer, builder and channel holder is cached
        // as well.
        componentGraph.graphProvider = CachedProvider.wrap(new ComponentSet(overlayRenderer, componentBuilder, channelHolder, 6));
        return componentGraph;
    }

    public int getScreenSizeBucket() {
        Configuration configuration = this.context.getResources().getConfiguration();
        // Checks run largest first: a smallest or current width over 600dp gives 5; otherwise a
        // width of at least 500dp gives 4; at least 360dp gives 3; anything smaller gives 2. For
        // example a 411dp-wide phone fails the first two tests and returns 3, while a 540dp width
        // returns 4.
        return (configuration.smallestScreenWidthDp > 600 || configuration.screenWidthDp > 600 || (configuration.screenWidthDp > 960 && configuration.screenHeightDp > 720) || (configuration.screenWidthDp > 720 && configuration.screenHeightDp > 960)) ? 5 : ((configuration.screenWidthDp >= 500 || (configuration.screenWidthDp > 640 && configuration.screenHeightDp > 480) || (configuration.screenWidthDp > 480 && configuration.screenHeightDp > 640)) ? 4 : configuration.screenWidthDp >= 360 ? 3 : 2);
    }

    public int getActionBarHeight() {
        Context context = this.context;
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(null, Styleables.ACTION_BAR, R.attr.actionBarStyle, 0);
        // Falls back to 0 when the attribute at that index is not set.
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getLayoutDimension(13, 0);
        Resources resources = context.getResources();
        // When tabs are not embedded the height is capped at the stacked maximum, so a 64px bar
        // with a 48px cap returns 48.
        if (!context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            dimensionPixelSize = Math.min(dimensionPixelSize, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // Recycled only after both reads, since a TypedArray must not be used after recycle.
        typedArrayObtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    @Override // com.google.android.gms.internal.playcore_hsdp.zzg
    public Object zza() {
        // Produces the interface's object by passing the stored context to the factory.
        return HsdpDeepLinkServiceFactory._lambda$createInternal$1(this.context);
    }
}
