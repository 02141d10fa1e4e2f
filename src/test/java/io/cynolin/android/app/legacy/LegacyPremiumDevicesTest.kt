package io.cynolin.android.app.legacy

import android.Manifest
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.DSDevice
import io.cynolin.android.app.DSDeviceDb
import io.cynolin.android.app.DSDevicesService
import io.cynolin.android.app.DSDevicesAct
import io.cynolin.android.app.DSPaniKeyAct
import io.cynolin.android.app.DSPremiumSkuListAct
import io.cynolin.android.app.DSRewardedAct
import io.cynolin.android.app.DSSvcTable
import io.cynolin.android.app.R
import io.cynolin.android.app.legacy.LegacyJobsTest.Companion.logIn
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import stubs.server.Device
import stubs.server.StandInServer
import stubs.server.offerReward
import java.time.Duration

/** The legacy premium, reward and PaniKey screens, opened from DSMainAct as a user does, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class LegacyPremiumDevicesTest {
    private val server = StandInServer()
    private val ann = server.seed { createAccount("ann@example.com", "secret1", "Ann").also { createGroup(it.uid, "Family") } }

    @Before
    fun start() {
        DSSvcTable.getInstance().serviceTable.clear()
        CynoLin.isDSMainActive = false
        server.start()
        AppHarness.pointAt(server)
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun headerPremiumListsTheServersPlansAndAStorePlanStaysUnpaid() {
        val main = logIn("ann@example.com", "secret1")
        main.findViewById<View>(R.id.nav_premium).performClick()
        val plans = MainScreen.open(DSPremiumSkuListAct::class.java)
        val list = plans.findViewById<ViewGroup>(R.id.skuList)
        AppHarness.waitUntil({ list.isShown && list.childCount == 3 }, Duration.ofSeconds(10))
        assertEquals(listOf("Premium monthly", "Premium yearly", "Premium monthly (Pix)"),
            (0..2).map { list.getChildAt(it).findViewById<TextView>(R.id.skuItemTitle).text.toString() })
        // Google Play has no store here: the plan is not bought and the list shows again.
        list.getChildAt(0).performClick()
        AppHarness.waitUntil({ list.isShown }, Duration.ofSeconds(10))
        server.seed { assertTrue(pendingPurchases.isEmpty() && !ann.isPremium) }
    }

    @Test
    fun anOfferedRewardOpensAfterLoginAndAgainFromTheFabAndTheMissingAdClosesIt() {
        val reward = server.seed { offerReward(ann.uid, "premium_monthly", 30) }
        val main = logIn("ann@example.com", "secret1")
        // Frames run on the test's clock: left to advance it themselves, the offer's day-long countdown would run out at once.
        ShadowChoreographer.setPaused(true)
        for (opened in 1..2) {
            if (opened == 2) main.findViewById<View>(R.id.fabReward).performClick()
            val rewarded = MainScreen.open(DSRewardedAct::class.java)
            val title = rewarded.findViewById<TextView>(R.id.sku_title)
            AppHarness.waitUntil({ title.isShown && title.text == "Premium monthly" }, Duration.ofSeconds(10))
            // No ad fills: the screen closes and the reward stays offered.
            assertTrue(rewarded.isFinishing)
        }
        assertEquals("offered", server.seed { reward.state })
    }

    @Test
    fun twoConnectedKeysOfferTheDevicesAndPanikeyFromTheHeaderAndFabListsTheServersKeys() {
        val keys = mapOf("AA:BB:CC:DD:EE:01" to "Keychain", "AA:BB:CC:DD:EE:02" to "Bag", "AA:BB:CC:DD:EE:03" to "Car")
        server.seed { keys.forEach { (mac, label) -> devices[mac] = Device(mac, "panikey", "PaniKey", label).apply { ownerUid = ann.uid } } }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
        // This phone left two of them connected, more than a free account may; it does not know the third yet.
        DSDeviceDb().apply {
            keys.entries.take(2).forEach { (mac, label) -> addDeviceToCache(DSDevice(mac, "panikey", "PaniKey", label)); setDevicePaired(mac); setDeviceConnected(mac, true) }
        }
        val main = logIn("ann@example.com", "secret1")
        MainScreen.confirm(main)
        val devices = MainScreen.open(DSDevicesAct::class.java)
        val paired = devices.findViewById<View>(R.id.pairedDevicesList)
        AppHarness.waitUntil({ paired.isShown && MainScreen.texts(paired).containsAll(keys.values) }, Duration.ofSeconds(10))
        assertEquals(listOf(true, true), listOf(androidx.appcompat.R.id.action_bar, R.id.notConnectedTv).map { devices.findViewById<View>(it).isShown })

        for (entry in listOf(R.id.nav_panikey, R.id.fabPanikey)) {
            main.findViewById<View>(entry).performClick()
            val panikey = MainScreen.open(DSPaniKeyAct::class.java)
            val list = panikey.findViewById<View>(R.id.available_panikey)
            AppHarness.waitUntil({ list.isShown && MainScreen.texts(list).containsAll(keys.values) }, Duration.ofSeconds(10))
            assertEquals("CynoLin PaniKey", panikey.supportActionBar!!.title)
        }
    }

    @Test
    fun keysThatDidNotConnectAreReleasedWhenTurnedOffAndWhenTheServiceStops() {
        val macs = listOf("AA:BB:CC:DD:EE:01", "AA:BB:CC:DD:EE:02")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(adapter).setEnabled(true)
        val db = DSDeviceDb().apply {
            macs.forEach { addDeviceToCache(DSDevice(it, "panikey", "PaniKey", it)); setDevicePaired(it); setDeviceConnected(it, true) }
        }
        val service = Robolectric.buildService(DSDevicesService::class.java).create()
        // Both keys are out of reach: the first's attempt fails, the second is still connecting.
        val gatts = macs.map { shadowOf(shadowOf(adapter.getRemoteDevice(it)).bluetoothGatts.single()) }
        shadowOf(adapter.getRemoteDevice(macs[0])).simulateGattConnectionChange(BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED)
        // The user turns the first key off, then the service stops.
        db.setDeviceConnected(macs[0], false)
        app.sendBroadcast(Intent("io.cynolin.CYNOLIN_DEVICE_STATE_CHANGE").putExtra("connected", false).putExtra("mac", macs[0]))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), gatts.map { it.isClosed })
        service.destroy()
        assertEquals(listOf(true, true), gatts.map { it.isClosed })
    }
}
