package io.cynolin.android.app.premium

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.gms.ads.AdView
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.home.Home
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragmentDirections
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.premiumAccountInfoFragment.PremiumAccountInfoFragment
import io.cynolin.android.app.presentation.rewarded.RewardedActivity
import io.cynolin.android.app.spycam.SpyCamTest.Companion.openDashboard
import io.cynolin.android.app.testing.AppHarness
import io.cynolin.android.app.usecases.ConfigUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import stubs.server.Account
import unnamed.BillingPurchaseListener
import stubs.server.StandInServer
import stubs.server.Voucher
import stubs.server.now
import stubs.server.offerReward
import java.time.Duration

/** Premium plans, vouchers, rewarded ads and ads, as a free account meets them. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val server = StandInServer()
    private lateinit var ann: Account

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        ann = server.seed { createAccount("ann@example.com", "secret1", "Ann") }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun theServersPlansAreListedAndAStorePurchaseEndsUnpaid() {
        val (aio, dashboard) = openDashboard("ann@example.com")
        dashboard.requireView().findViewById<View>(R.id.account_status_card).performClick()
        val plans = AppHarness.launch(LoginTest.waitForStart(aio)) as PremiumSkuListActivity
        val list = plans.findViewById<RecyclerView>(R.id.sku_recycler_view)
        AppHarness.waitUntil({ list.adapter?.itemCount == 3 }, Duration.ofSeconds(10))

        // Google Play has no store here: the library answers without the plan, and nothing is bought.
        plan(list, 0).performClick()
        AppHarness.settle(Duration.ofSeconds(1))
        assertNull(AppHarness.nextStarted(plans))
        assertFalse(plans.isFinishing)
        server.seed { assertTrue(pendingPurchases.isEmpty() && !ann.isPremium) }

        // A plan paid outside the store opens the checkout page the server names.
        plan(list, 2).performClick()
        val checkout = LoginTest.waitForStart(plans)
        assertEquals(Intent.ACTION_VIEW, checkout.action)
        assertEquals(server.baseUrl + "checkout/premium_pix_monthly/${ann.uid}", checkout.dataString)
        assertTrue(plans.isFinishing)
    }

    @Test
    fun aPurchaseTheStoreReportsIsSentToTheServerAsPending() {
        val (aio, dashboard) = openDashboard("ann@example.com")
        dashboard.requireView().findViewById<View>(R.id.account_status_card).performClick()
        val plans = AppHarness.launch(LoginTest.waitForStart(aio)) as PremiumSkuListActivity

        // With no store under Robolectric, the test plays the store: it pays and reports the
        // purchase to the listener the app hands the billing library.
        val purchase = Purchase("""{"orderId":"GPA.1","packageName":"io.cynolin.android.app","productId":"premium_monthly","purchaseTime":1,"purchaseState":0,"purchaseToken":"tok1"}""", "sig")
        val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        BillingPurchaseListener(CynoLin.getInstance().billingUseCase).onPurchasesUpdated(ok, mutableListOf(purchase))

        AppHarness.waitUntil({ server.seed { pendingPurchases.isNotEmpty() } }, Duration.ofSeconds(10))
        val (uid, sent) = server.seed { pendingPurchases.single() }
        assertEquals(ann.uid, uid)
        assertEquals("premium_monthly" to "tok1", sent["subscriptionId"] to sent["purchaseToken"])
        AppHarness.waitUntil({ plans.findViewById<View>(R.id.sku_wait).isShown }, Duration.ofSeconds(5))
        server.seed { assertFalse(ann.isPremium) }
    }

    @Test
    fun aVoucherMakesTheAccountPremiumAndTheStatusShowsItsExpiry() {
        server.seed { vouchers += Voucher(ann.uid, 30, "reward") }
        val (aio, _) = openDashboard("ann@example.com")
        val info = openPremiumInfo(aio)

        val activate = info.binding.btnActivateNow
        AppHarness.waitUntil({ activate.isShown }, Duration.ofSeconds(10))
        tap(activate)
        AppHarness.waitUntil({ server.seed { ann.isPremium } }, Duration.ofSeconds(10))

        // The recreated main screen learns the new status; its account card opens the status.
        val main = waitFor { resumed<AIOActivity>()?.takeIf { CynoLin.getAppContext().getSharedPreferences("DS_SESSION_PREFS", 0).getBoolean("IS_PREMIUM", false) } }
        val dashboard = waitFor { dashboardOf(main)?.takeIf { it.isResumed } }
        dashboard.requireView().findViewById<View>(R.id.account_status_card).performClick()
        val status = waitFor { current(main) as? PremiumAccountInfoFragment }
        val daysLeft = server.seed { (ann.premiumUntil - now()) / 86_400 }
        AppHarness.waitUntil({ status.binding.premiumProps.isShown }, Duration.ofSeconds(10))
        // Whole days left, counted when the screen showed them (a day's turn may fall in between).
        val (shown, unit) = status.binding.remainingTv.text.split(" - ")
        assertTrue(shown.toLong() in daysLeft..daysLeft + 1)
        assertEquals(main.getString(R.string.dias_restantes), unit)
        assertEquals(main.getString(R.string.tipo_interno), status.binding.premiumType.text.toString())
    }

    @Test
    fun aVoucherAlreadyUsedIsRefusedWithTheAppsMessage() {
        val voucher = Voucher(ann.uid, 30, "reward")
        server.seed { vouchers += voucher }
        val (aio, _) = openDashboard("ann@example.com")
        val info = openPremiumInfo(aio)
        AppHarness.waitUntil({ info.binding.pendingPremiumAction.isShown }, Duration.ofSeconds(10))
        server.seed { voucher.usedAt = now() }

        info.binding.pendingPremiumAction.performClick()

        assertEquals(aio.getString(R.string.premium_activation_process_error_inapp_purchase) + "NO_VOUCHER", LoginTest.alertMessage(aio))
        server.seed { assertFalse(ann.isPremium) }
    }

    @Test
    fun theRewardedScreenShowsTheRewardAndReportsTheMissingAd() {
        val reward = server.seed { offerReward(ann.uid, "premium_monthly", 30) }
        val (aio, dashboard) = openDashboard("ann@example.com")
        val banner = dashboard.requireView().findViewById<View>(R.id.rewarded_premium_banner)
        AppHarness.waitUntil({ banner.isShown }, Duration.ofSeconds(10))
        banner.performClick()

        val rewarded = AppHarness.launch(LoginTest.waitForStart(aio)) as RewardedActivity
        AppHarness.waitUntil({ rewarded.findViewById<TextView>(R.id.sku_title).text == "Premium monthly" }, Duration.ofSeconds(10))
        assertEquals("Falha ao carregar anúncio (3 - No fill.).", LoginTest.alertMessage(rewarded))
        LoginTest.pressAlert(rewarded)
        assertTrue(rewarded.isFinishing)
        assertEquals("offered", server.seed { reward.state })
    }

    @Test
    fun aFreeAccountAsksForAdsAndGetsNone() {
        val (aio, _) = openDashboard("ann@example.com")
        val banner = aio.findViewById<ViewGroup>(R.id.aio_adView)
        assertTrue(banner.isShown && banner.getChildAt(0) is AdView)

        // Leaving the dashboard is where an interstitial would show; none was filled.
        aio.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = R.id.aio_nav_settings
        AppHarness.settle(Duration.ofSeconds(1))
        assertNull(aio.adsFactory.loadedInterstitialAd)
        assertFalse(aio.isFinishing)
    }

    @Test
    fun aPremiumAccountSeesNoBanner() {
        server.seed { grantPremium(ann.uid, 30, "Internal") }
        openDashboard("ann@example.com")
        AppHarness.waitUntil({ CynoLin.getAppContext().getSharedPreferences("DS_SESSION_PREFS", 0).getBoolean("IS_PREMIUM", false) }, Duration.ofSeconds(10))

        // The next start of the app knows the account is premium from its first screen.
        LoginTest.restartApp(server)
        val splash = AppHarness.launch(AppHarness.launcherIntent())
        val aio = AppHarness.launch(AppHarness.nextStarted(splash)) as AIOActivity
        AppHarness.settle(Duration.ofSeconds(1))
        // The container itself is shown on most destinations (checkAioLayout); a premium account's stays empty.
        assertEquals(0, aio.findViewById<ViewGroup>(R.id.aio_adView).childCount)
    }

    @Test
    fun theToolsSheetSwitchesTheFloatingButtonOffWithoutTheOverlayPermissionAndNotOn() {
        val (aio, _) = openDashboard("ann@example.com")
        val config = KoinJavaComponent.get<ConfigUseCase>(ConfigUseCase::class.java)
        // On by default; the device has not granted drawing over other apps.
        Home.tapOption(Home.openTools(aio), R.string.str_label_aio_item_floating_button_label)
        assertFalse(config.getConfig().dsHeadEnabled)
        Home.tapOption(Home.openTools(aio), R.string.str_label_aio_item_floating_button_label)
        assertEquals(aio.getString(R.string.not_enable_overlay_permission), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertFalse(config.getConfig().dsHeadEnabled)
    }

    /** A finger's tap on the middle of the view, as the window hands it to the views under it. */
    private fun tap(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
    }

    private fun <T> waitFor(find: () -> T?): T {
        var found: T? = null
        AppHarness.waitUntil({ found = find(); found != null }, Duration.ofSeconds(20))
        return found!!
    }

    /** The card of the plan at position, scrolled into view. */
    private fun plan(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        return waitFor { list.findViewHolderForAdapterPosition(position)?.itemView }
    }

    private inline fun <reified T> resumed(): T? =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<T>().firstOrNull()

    private fun current(aio: AIOActivity) =
        (aio.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun dashboardOf(aio: AIOActivity) = current(aio) as? io.cynolin.android.app.presentation.home.dashboard.HomeDashboardFragment

    /** The status screen, through the dashboard's action to it (the current program shows no button for it). */
    private fun openPremiumInfo(aio: AIOActivity): PremiumAccountInfoFragment {
        androidx.navigation.Navigation.findNavController(aio, R.id.nav_host_fragment).navigate(HomeDashboardFragmentDirections.actionAioHomeFragmentToPremiumAccountInfoFragment())
        return waitFor { current(aio) as? PremiumAccountInfoFragment }
    }
}
