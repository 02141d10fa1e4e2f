package unnamed;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import io.cynolin.android.app.factory.AdsFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Set on an interstitial just before AdsFactory shows it: once the ad is closed, or fails to show,
 * it is detached, the next one is loaded and onDismissed (may be null) runs.
 */
public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final AdsFactory factory;
    public final Function0<Unit> onDismissed;

    public InterstitialFullScreenCallback(InterstitialAd ad, AdsFactory factory, Function0<Unit> onDismissed) {
        this.ad = ad;
        this.factory = factory;
        this.onDismissed = onDismissed;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        finish();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        finish();
    }

    private void finish() {
        this.ad.setFullScreenContentCallback(null);
        this.factory.preload();
        if (this.onDismissed != null) this.onDismissed.invoke();
    }
}
