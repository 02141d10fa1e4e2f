package io.cynolin.android.app.panikey

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.panikey.PaniKeyActivity
import io.cynolin.android.app.presentation.panikey.PaniKeyListFragment
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.Device
import stubs.server.StandInServer
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import unnamed.PaniKeyUseCase

/**
 * PaniKeys from the tools sheet (its PaniKey option). Robolectric's Bluetooth shadows are the keys: a scan
 * result carries the new key's address, and the app's own GATT callback hears the connection and
 * the presses, as the Bluetooth stack would deliver them.
 */
@RunWith(RobolectricTestRunner::class)
class PaniKeyTest {
    private val server = StandInServer()
    private val newKey = "AA:BB:CC:DD:EE:01"
    private val oldKey = "AA:BB:CC:DD:EE:02"

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        server.seed {
            val ann = createAccount("ann@example.com", "secret1", "Ann").apply { lat = -23.55; lng = -46.63 }
            createGroup(ann.uid, "Family")
            devices[newKey] = Device(newKey, "panikey", "PaniKey 01", "Keychain")
            devices[oldKey] = Device(oldKey, "panikey", "PaniKey 02", "Bag").apply { ownerUid = ann.uid }
        }
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(app.getSystemService(BluetoothManager::class.java).adapter).setEnabled(true)
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun freeAccountPairsAScannedKeyConnectsOneAndItsPressSendsAnSos() {
        val main = MainScreen.logIn("ann@example.com", "secret1").get()
        MainScreen.startForegroundService()
        MainScreen.tap(MainScreen.openTools(main), main.getString(R.string.str_label_aio_item_panikey_label))
        val keys = MainScreen.open(PaniKeyActivity::class.java)
        val list = shown(keys) as PaniKeyListFragment
        AppHarness.waitUntil({ "Bag" in MainScreen.texts(list.requireView()) }, Duration.ofSeconds(10))

        list.binding!!.addPanikey.performClick()
        AppHarness.waitUntil({ shown(keys).let { it != null && it !is PaniKeyListFragment && it.view != null } }, Duration.ofSeconds(10))
        val add = shown(keys)!!.requireView()
        // Next leads from the intro to "Wake the key"; there the key's press turns the pager.
        val next = add.findViewById<TextView>(R.id.btnNext)
        repeat(2) {
            assertTrue("Next shown with its word", next.isShown && next.text == "Next")
            next.performClick()
        }
        // On "Wake the key" the pager has made the Pair page ahead: Next stays and the screen may sleep.
        assertTrue("Next shown, screen not kept on", next.isShown && (keys.window.attributes.flags and FLAG_KEEP_SCREEN_ON) == 0)
        val scanner = shadowOf(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner)
        val key = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(newKey)
        // The key advertises while the app scans: heard once, the app looks it up on the server and
        // stores it; heard again, it knows the key and offers it. The user taps Pair once.
        val advertise = { scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(key, null, -50, 0)) } }
        advertise()
        val paniKeys = KoinJavaComponent.get<PaniKeyUseCase>(PaniKeyUseCase::class.java)
        AppHarness.waitUntil({ runBlocking { paniKeys.getPaniKey(newKey) } != null }, Duration.ofSeconds(20))
        // The app stops scanning at the first key it knows.
        AppHarness.waitUntil({ advertise(); scanner.scanCallbacks.isEmpty() }, Duration.ofSeconds(10))
        val pager = add.findViewById<ViewPager>(R.id.view_pager)
        val pair = pager.findViewById<TextView>(R.id.btn_next)
        // The found key shows the Pair page, its button drawn whole so that its word reads.
        assertTrue("Pair page shown, its button whole", pager.currentItem == 3 && pair.isShown && pair.text == "Pair" && pair.height >= pair.minimumHeight)
        assertTrue("Next hidden, screen kept on", !next.isShown && (keys.window.attributes.flags and FLAG_KEEP_SCREEN_ON) != 0)
        pair.performClick()
        AppHarness.waitUntil({ server.seed { devices.getValue(newKey).ownerUid } != null }, Duration.ofSeconds(20))
        AppHarness.waitUntil({ shown(keys) is PaniKeyListFragment }, Duration.ofSeconds(10))
        val paired = shown(keys) as PaniKeyListFragment
        AppHarness.waitUntil({ MainScreen.texts(paired.requireView()).containsAll(listOf("Keychain", "Bag")) }, Duration.ofSeconds(10))

        switch(paired, "Keychain").performClick()
        AppHarness.waitUntil({ shadowOf(key).bluetoothGatts.isNotEmpty() }, Duration.ofSeconds(10))
        val gatt = shadowOf(key).bluetoothGatts.first()
        val callback = shadowOf(gatt).gattCallback
        callback.onMtuChanged(gatt, 23, BluetoothGatt.GATT_SUCCESS)
        AppHarness.waitUntil({ paired.viewModelLazy.value.connectedDevices.size == 1 }, Duration.ofSeconds(10))

        switch(paired, "Bag").performClick()
        val refusal = keys.supportFragmentManager.findFragmentByTag("DSAlert") as DialogFragment
        assertEquals(keys.getString(2132017389), refusal.requireArguments().getString("mMessage"))
        assertEquals(1, paired.viewModelLazy.value.connectedDevices.size)

        val press = BluetoothGattCharacteristic(UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        callback.onCharacteristicChanged(gatt, press)
        val confirmation = MainScreen.sosConfirmation()
        callback.onCharacteristicChanged(gatt, press)
        AppHarness.waitUntil({ server.seed { sos.size } == 1 }, Duration.ofSeconds(10))
        assertEquals("panikey", server.seed { sos.single().source })
        AppHarness.waitUntil({ confirmation.isFinishing }, Duration.ofSeconds(10))

        row(paired, "Keychain").performLongClick()
        MainScreen.confirm(keys)
        AppHarness.waitUntil({ server.seed { devices.getValue(newKey).ownerUid } == null }, Duration.ofSeconds(10))
        AppHarness.waitUntil({ "Keychain" !in MainScreen.texts(paired.requireView()) }, Duration.ofSeconds(10))
    }

    private fun shown(activity: PaniKeyActivity) =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment

    private fun row(list: PaniKeyListFragment, label: String): View {
        val rows = list.binding!!.recyclerView
        return (0 until rows.childCount).map { rows.getChildAt(it) }.first { label in MainScreen.texts(it) }.findViewById(R.id.deviceItem)
    }

    private fun switch(list: PaniKeyListFragment, label: String): View = row(list, label).findViewById(R.id.on_off_switch)
}
