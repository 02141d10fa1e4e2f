/*
 * Loads interstitial ads and decides when one may be shown, for non-premium users only.
 * preloadInterstitial starts an asynchronous load whose callback object receives this factory.
 * showInterstitial asks getAvailableInterstitial, which needs a loaded ad and two passing
 * mayAdBePlayed checks, then shows the ad and records the show. Timing state lives in shared
 * CynoLin fields as epoch seconds, so every gap here is measured in seconds.
 */
package io.cynolin.android.app.factory

import android.app.Activity
import android.content.pm.ApplicationInfo
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.data.repository.SOSEventRepository
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import unnamed.InterstitialFullScreenCallback
import unnamed.InterstitialLoadCallback

class AdsFactory(
    private val sosEventRepository: SOSEventRepository,
    private val locationUseCase: LocationUseCase,
    private val sessionUseCase: SessionUseCase
) {
    private var loadedAppOpenAd: AppOpenAd? = null
    /**
     * A non-null value means an ad is ready to be offered.
     */
    var loadedInterstitialAd: InterstitialAd? = null

    /**
     * All intervals below are seconds and are compared against differences of epoch seconds.
     */
    private val appLoadMinInterval=360
    private val interstitialMinInterval = 180
    private val openAppMinInterval = 180
    private val locationMinInterval = 3
    private val sosMinInterval = 5 * 60
    private val generalMinimalInterval = 180

    // An ad may only be shown to non-premium users once enough seconds have passed since the
    // last ad, the last location fix and the last SOS; a zero elapsed time means "never happened".
    private fun mayAdBePlayed(lastShown: Long, minInterval: Int): Boolean {
        // Premium returns before any repository or location lookups.
        if (sessionUseCase.getIsPremium()) {
            return false
        } else {
            val lastSOS = sosEventRepository.getLastSOS()
            val location = locationUseCase.get()
            val now = System.currentTimeMillis().div(1000)
            val generalTimeSpend = if(CynoLin.generalLastLaunched > 0) now - CynoLin.generalLastLaunched else 0L
            val timeSpend = if (lastShown > 0) now - lastShown else 0L
            val locationFixSpend = if (location != null) now - location.lastUpdate else 0L
            val timeSpendSinceLastSOS = if (lastSOS != null) now - lastSOS.dateTime.toLong() else 0L
            val appLoadSpend = System.currentTimeMillis().div(1000) - CynoLin.appLoadTime.toLong()
            // General gate: it blocks when the last recorded ad was under 180 s ago. If no ad has
            // been recorded yet, it blocks only during the first 360 s after app load; e.g.
            // generalLastLaunched 0 and app loaded 100 s ago gives generalTimeSpend 0 and
            // appLoadSpend 100 < 360, so false.
            if(generalTimeSpend < generalMinimalInterval && (generalTimeSpend != 0L || appLoadSpend < appLoadMinInterval)){
                return false
            }else {
                // Refuses if any recorded event is too recent: the previous show within
                // minInterval, a location fix within 3 s, or an SOS within 300 s. For example, an
                // SOS 200 s ago blocks even if the last ad was hours ago.
                return !(timeSpend != 0L && timeSpend < minInterval || (locationFixSpend != 0L && locationFixSpend < locationMinInterval) || (timeSpendSinceLastSOS != 0L && timeSpendSinceLastSOS < sosMinInterval))
            }
        }
    }

    fun preloadInterstitial(){
        // Clears any previous ad first, so getAvailableInterstitial returns null until
        // loadedInterstitialAd is set again.
        loadedInterstitialAd = null
        val appInfo: ApplicationInfo =
            CynoLin.getAppContext().getApplicationInfo()
        // Debuggable builds request the test ad unit, and other builds the production unit.
        val isDebuggable: Boolean = 0 != appInfo.flags.and(ApplicationInfo.FLAG_DEBUGGABLE)

        val adRequest = AdRequest.Builder().build()
        val adUnitId = if(isDebuggable)  CynoLin.AD_INTERSTITIAL_UNIT_TEST_ID else CynoLin.AD_INTERSTITIAL_UNIT_PRODUCTION_ID


        // The load is asynchronous, and its result goes to InterstitialLoadCallback, which is
        // given this factory.
        InterstitialAd.load(CynoLin.getAppContext(), adUnitId, adRequest, InterstitialLoadCallback(this))
    }

    fun destroy(){
        // Detaches callbacks before dropping the references.
        loadedInterstitialAd?.fullScreenContentCallback = null
        loadedInterstitialAd = null
        loadedAppOpenAd?.fullScreenContentCallback = null
        loadedAppOpenAd = null
    }

    /**
     * Checks both the interstitial and the open-app last-shown times, each against its own 180 s
     * interval.
     */
    fun getAvailableInterstitial(): InterstitialAd? {
        return if(loadedInterstitialAd != null &&
            mayAdBePlayed(CynoLin.lastTimeInterstitialShown, interstitialMinInterval) &&
            mayAdBePlayed(CynoLin.lastTimeOpenAppShown, openAppMinInterval)
        ) loadedInterstitialAd else null
    }

    fun initialize() {
        // Premium users skip ad SDK setup and preloading entirely.
        if(!sessionUseCase.getIsPremium()) {
            CynoLin.initializeAds()
            preload()
        }
    }

    fun preload() {
        preloadInterstitial()
    }

    fun registerInterstitialPlayed() {
        // Clears the ad so the same one is not offered again, and stamps now into both timestamps,
        // which starts the 180 s gaps checked in mayAdBePlayed.
        loadedInterstitialAd = null
        CynoLin.lastTimeInterstitialShown = System.currentTimeMillis().div(1000)
        CynoLin.generalLastLaunched = System.currentTimeMillis().div(1000)
    }

    /**
     * Returns true only when an ad was available and shown; onDismissed is handed to the
     * full-screen callback.
     */
    fun showInterstitial(activity: Activity, onDismissed: (()->Unit)? = null): Boolean {
        getAvailableInterstitial()?.let { interstitialAd ->
            interstitialAd.fullScreenContentCallback = InterstitialFullScreenCallback(interstitialAd,this,onDismissed)
            interstitialAd.show(activity)
            // The show is recorded right after show() is called, not when the ad is dismissed.
            registerInterstitialPlayed()
            return true
        }
        return false
    }
}
