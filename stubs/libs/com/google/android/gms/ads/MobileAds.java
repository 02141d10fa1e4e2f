// Stand-in for play-services-ads' MobileAds (not served by any registry). No ad network is reached:
// initialization completes with no adapters, and every load is answered on the main thread with
// "no fill", so the app's code for a missing ad runs.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus(Collections.emptyMap());
        if (listener != null) {
            postToMain(() -> listener.onInitializationComplete(status));
        }
    }

    /** Runs the task on the main thread after the current call returns, as the SDK answers. */
    public static void postToMain(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Answers a full-screen ad load with "no fill". */
    public static <AdT> void answerNoFill(AdLoadCallback<AdT> callback) {
        if (callback != null) {
            postToMain(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
