/*
 * Wraps one of twelve static library calls as a Callable, with the call chosen by type and
 * receiver and argument passed through. Types 0 to 5 reach Firebase Remote Config's cache client
 * and config, Media3's bitmap loader with bytes or a Uri, and Firebase messaging's broadcast
 * processor. Types 6 to 10, and any higher value, reach Lottie with a string second argument. The
 * receiver and argument must have the types the chosen case casts to, or call throws
 * ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.media3.datasource.DataSourceBitmapLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.InputStream;
import java.util.concurrent.Callable;
import java.util.zip.ZipInputStream;

import org.json.JSONObject;

public final class StaticCallable implements Callable {
    public final int type;
    public final Object receiver;
    public final Object argument;

    public StaticCallable(int type, Object receiver, Object argument) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        switch (this.type) {
            case 0:
                return ConfigCacheClient.b((ConfigCacheClient) this.receiver, (ConfigContainer) this.argument);
            case 1:
                return DataSourceBitmapLoader.a((DataSourceBitmapLoader) this.receiver, (byte[]) this.argument);
            case 2:
                return DataSourceBitmapLoader.c((DataSourceBitmapLoader) this.receiver, (Uri) this.argument);
            case 3:
                return FcmBroadcastProcessor.b((Context) this.receiver, (Intent) this.argument);
            case 4:
                return FirebaseRemoteConfig.c((FirebaseRemoteConfig) this.receiver, (CustomSignals) this.argument);
            case 5:
                return FirebaseRemoteConfig.a((FirebaseRemoteConfig) this.receiver, (FirebaseRemoteConfigSettings) this.argument);
            case 6:
                // Type 6 is the only Lottie case that takes a view as receiver; the others pass a
                // source to the composition factory.
                return LottieAnimationView.b((LottieAnimationView) this.receiver, (String) this.argument);
            case 7:
                return LottieCompositionFactory.k((ZipInputStream) this.receiver, (String) this.argument);
            case 8:
                return LottieCompositionFactory.e((InputStream) this.receiver, (String) this.argument);
            case 9:
                return LottieCompositionFactory.f((JSONObject) this.receiver, (String) this.argument);
            case 10:
                return LottieCompositionFactory.b((String) this.receiver, (String) this.argument);
            default:
                return LottieCompositionFactory.g((JsonReader) this.receiver, (String) this.argument);
        }
    }
}
