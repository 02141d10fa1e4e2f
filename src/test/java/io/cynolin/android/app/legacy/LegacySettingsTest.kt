package io.cynolin.android.app.legacy

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.navigation.NavigationView
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.DSConfigAct
import io.cynolin.android.app.DSConfigManager
import io.cynolin.android.app.DSMapPickupAct
import io.cynolin.android.app.DSSvcTable
import io.cynolin.android.app.DSZAPickupAct
import io.cynolin.android.app.R
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.time.Duration

/** The legacy settings (DSConfigAct) from DSMainAct's drawer, the alert types (DSZAPickupAct) and their map pickup. */
@RunWith(RobolectricTestRunner::class)
class LegacySettingsTest {
    private val server = StandInServer()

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
    fun settingsStoreTheirSwitchesAndAnAlertTypeGoesOnToTheMapPickup() {
        server.seed { createGroup(createAccount("ann@example.com", "secret1", "Ann").uid, "Family") }
        val main = LegacyJobsTest.logIn("ann@example.com", "secret1")
        AppHarness.waitUntil({ main.findViewById<Toolbar>(R.id.toolbar).title == "Family" }, Duration.ofSeconds(10))
        main.findViewById<NavigationView>(R.id.header).menu.performIdentifierAction(R.id.nav_config, 0)
        val settings = MainScreen.open(DSConfigAct::class.java)
        // Places on the map are on by default; the user turns them off.
        val places = settings.findViewById<CompoundButton>(R.id.showPOI)
        assertEquals(listOf(true, true), listOf(places.isShown, places.isChecked))
        places.performClick()
        // Settings' alert types: a tap turns a type off, stored at once.
        settings.findViewById<View>(R.id.czMoreBtn).performClick()
        val types = MainScreen.open(DSZAPickupAct::class.java)
        firstType(types).performClick()
        assertEquals(true, config().getJSONObject("za_disabled_types").has("robbery"))
        types.findViewById<View>(R.id.zaFinish).apply { assertEquals(true, isShown) }.performClick()
        // Up saves the settings.
        shadowOf(settings).clickMenuItem(android.R.id.home)
        assertEquals("false", config().getString("showPOI"))

        // With places off, the main screen's add button opens the alert types at once; a type opens the
        // map pickup, whose place posts the alert.
        AppHarness.settle(Duration.ofSeconds(1))
        main.findViewById<View>(R.id.fabAdd).performClick()
        val pickup = MainScreen.open(DSZAPickupAct::class.java)
        firstType(pickup).performClick()
        val request = MainScreen.next(DSMapPickupAct::class.java)
        val map = AppHarness.launch(request) as DSMapPickupAct
        assertEquals("Robbery", map.supportActionBar!!.title)
        AppHarness.waitUntil({ map.findViewById<View>(R.id.tvSelectedAddr).isShown }, Duration.ofSeconds(10))
        map.findViewById<View>(R.id.pickupBtn).performClick()
        shadowOf(pickup).receiveResult(request, shadowOf(map).resultCode, shadowOf(map).resultIntent)
        AppHarness.waitUntil({ server.seed { alerts.values.map { it.type } } == listOf("robbery") }, Duration.ofSeconds(10))
    }

    /** The first alert type's tile, once its name shows. */
    private fun firstType(types: DSZAPickupAct): View {
        val rows = types.findViewById<ViewGroup>(R.id.DSLinearContainer)
        AppHarness.waitUntil({ rows.childCount > 0 }, Duration.ofSeconds(10))
        val tile = (rows.getChildAt(0) as ViewGroup).getChildAt(0)
        assertEquals(listOf("Robbery", true), tile.findViewById<TextView>(R.id.za_type_label).let { listOf(it.text.toString(), it.isShown) })
        return tile
    }

    private fun config() = DSConfigManager.getInstance(RuntimeEnvironment.getApplication()).config
}
