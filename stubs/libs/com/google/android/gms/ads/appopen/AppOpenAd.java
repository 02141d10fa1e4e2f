// Stand-in for play-services-ads' AppOpenAd (not served by any registry). No ad is ever served, so no
// instance is created.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class AppOpenAd {
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback);
}
