/*
 * Receives the result of an interstitial ad load and records it on the ads factory, storing the
 * loaded ad on success and null on failure, and logs each outcome with the error's message and
 * code.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import io.cynolin.android.app.factory.AdsFactory;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final AdsFactory factory;

    public InterstitialLoadCallback(AdsFactory factory) {
        super();
        this.factory = factory;
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        // getClass() throws NullPointerException on a null error, before any state changes.
        loadAdError.getClass();
        super.onAdFailedToLoad(loadAdError);
        // Clearing the stored ad means the factory holds no ad after a failed load.
        this.factory.setLoadedInterstitialAd(null);
        Log.e("AdsUseCase", "Interstitial load ERROR: " + loadAdError.getMessage() + " (" + loadAdError.getCode() + ")");
    }

    @Override // com.google.android.gms.ads.AdLoadCallback
    public final void onAdLoaded(InterstitialAd obj) {
        InterstitialAd interstitialAd = obj;
        // Same null check as on failure; the factory receives the ad only after the superclass
        // call.
        interstitialAd.getClass();
        super.onAdLoaded(interstitialAd);
        this.factory.setLoadedInterstitialAd(interstitialAd);
        Log.e("AdsUseCase", "Interstitial loaded");
    }
}
