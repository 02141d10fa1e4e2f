package io.cynolin.android.app.map

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.PowerManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.cynolin.android.app.groups.GroupsTest
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.grouppartner.GroupPartnerFragment
import io.cynolin.android.app.presentation.networkViewerFragment.NetworkViewerFragment
import io.cynolin.android.app.services.AndroidForegroundService
import org.robolectric.Robolectric
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import io.cynolin.android.app.R
import io.cynolin.android.app.account.LoginTest
import io.cynolin.android.app.presentation.aio.AIOActivity
import io.cynolin.android.app.presentation.main.mainMapFragment.MainMapFragment
import io.cynolin.android.app.testing.AppHarness
import io.cynolin.android.app.testing.MapLibreStandIn
import io.cynolin.android.app.model.Location as StoredLocation
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.koin.java.KoinJavaComponent
import unnamed.LocationRepository
import org.maplibre.android.maps.MapView
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Point
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import stubs.server.Alert
import stubs.server.StandInServer
import stubs.server.Vehicle
import stubs.server.join
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import kotlin.math.abs

/** Two members of one group; B's device reports positions, A watches them on the map. */
@RunWith(RobolectricTestRunner::class)
class LiveMapTest {
    private val server = StandInServer()

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    /** Ann and Bob in one group; Bob's device reports under the session "bob-device". */
    private fun annAndBob() = server.seed {
        val ann = createAccount("ann@example.com", "secret1", "Ann")
        val bob = createAccount("bob@example.com", "secret2", "Bob")
        join(createGroup(ann.uid, "Family"), bob.uid)
        sessions["bob-device"] = bob.uid
        ann to bob.uid
    }

    @Test
    fun aMembersReportedPositionsMoveItsMarkerOnTheGroupMap() {
        val (ann, bob) = annAndBob()
        report(server, "bob-device", -23.551, -46.631)
        val aio = logIn("ann@example.com", "secret1")
        startForegroundService(aio, fix(-23.55, -46.63))
        // A's own fix reaches the server through LocationServiceImpl -> LocationUseCase.
        AppHarness.waitUntil({ server.seed { ann.lat == -23.55 && ann.lng == -46.63 } }, Duration.ofSeconds(20))
        val map = openGroupMap(aio)

        waitForMarker(map, bob, -23.551, -46.631)
        report(server, "bob-device", -23.553, -46.628)
        waitForMarker(map, bob, -23.553, -46.628)
    }

    @Test
    fun aTapOnAMembersMarkerMakesTheCameraFollowIt() {
        val bob = annAndBob().second
        report(server, "bob-device", -23.551, -46.631)
        val aio = logIn("ann@example.com", "secret1")
        startForegroundService(aio, fix(-23.55, -46.63))
        val map = openGroupMap(aio)
        waitForMarker(map, bob, -23.551, -46.631)

        // Ann taps Bob's marker (again while it was still gliding in): the camera closes in on him.
        val view = map.requireView().findViewById<MapView>(R.id.mapView)
        AppHarness.waitUntil({
            val at = map.mapboxMap!!.projection.toScreenLocation(map.symbolMarkerManager!!.findMarkerLatLng(bob)!!)
            val time = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at.x, at.y, 0))
            AppHarness.settle(Duration.ofSeconds(1))
            map.mapViewLock == bob
        }, Duration.ofSeconds(20))
        waitForCamera(map, -23.551, -46.631)
        report(server, "bob-device", -23.553, -46.628)
        waitForCamera(map, -23.553, -46.628)

        // Ann drags the sheet up to Bob's panel and closes it: the members list is back, and Bob's row opens him.
        val viewer = map.parentFragment as NetworkViewerFragment
        val members = viewer.childFragmentManager.findFragmentById(R.id.navViewerFragPlaceHolder) as GroupPartnerFragment
        val sheet = BottomSheetBehavior.from(viewer.requireView().findViewById<View>(R.id.map_bottom_sheet))
        sheet.state = BottomSheetBehavior.STATE_EXPANDED
        val close = { viewer.childFragmentManager.fragments.filterIsInstance<GroupMemberInfoFragment>().singleOrNull()?.view?.findViewById<View>(R.id.btn_back_global) }
        AppHarness.waitUntil({ sheet.state == BottomSheetBehavior.STATE_EXPANDED && close()?.isShown == true }, Duration.ofSeconds(20))
        close()!!.performClick()
        // The panel fades out and the sheet eases back while the list reloads: frames at a device's pace, one task each 16 ms.
        repeat(60) { shadowOf(Looper.getMainLooper()).runOneTask(); Thread.sleep(16) }
        assertEquals(null, map.mapViewLock)
        AppHarness.settle(Duration.ofSeconds(2))
        AppHarness.waitUntil({ members.binding.listView.isShown }, Duration.ofSeconds(20))
        val opened = GroupsTest.openMember(aio, members, server.seed { accounts.getValue(bob) }).intent
        assertEquals(bob.toString(), opened.getBundleExtra("bundle")!!.getString("uid"))
    }

    @Test
    fun theGroupMapDrawsAMembersVehicleAndTheCriticalZones() {
        val bob = annAndBob().second
        server.seed {
            vehicles += Vehicle(id(), bob, "car", "red", "BOB1234", "Civic", "", true)
            // Two alerts in one ~1 km cell: the server's critical zone around (-23.545, -46.635).
            Alert(id(), "robbery", -23.5440, -46.6360, 0, bob, false).also { alerts[it.id] = it }
            Alert(id(), "flood", -23.5460, -46.6340, 0, bob, false).also { alerts[it.id] = it }
        }
        report(server, "bob-device", -23.551, -46.631)
        val aio = logIn("ann@example.com", "secret1")
        startForegroundService(aio, fix(-23.55, -46.63))
        val map = openGroupMap(aio)

        waitForMarker(map, bob, -23.551, -46.631)
        AppHarness.waitUntil({ map.symbolMarkerManager!!.markers[bob.toString()]!!.isVehicle }, Duration.ofSeconds(30))
        AppHarness.waitUntil({
            val zones = map.mapboxMap!!.style!!.getSourceAs<GeoJsonSource>("critical-zones")
            zones != null && MapLibreStandIn.ShadowGeoJsonSource.of(zones).data.features()!!.map { it.geometry() as Point }
                .any { abs(it.latitude() + 23.545) < 1e-6 && abs(it.longitude() + 46.635) < 1e-6 }
        }, Duration.ofSeconds(30))
    }

    @Test
    fun aPhoneLyingStillSinceItsLastUploadKeepsItsUserOnline() {
        val (ann, _) = annAndBob()
        // Ann's phone uploaded its position 5 minutes ago and has not moved since: the foreground
        // service's keep-alive (KeepAliveServiceImpl, due once the last upload is 240 s old) tells the server.
        runBlocking {
            KoinJavaComponent.get<LocationRepository>(LocationRepository::class.java)
                .updateTransaction(StoredLocation(latitude = -23.55, longitude = -46.63, bearing = 0f, isMock = false, lastUpdate = System.currentTimeMillis() / 1000 - 300))
        }
        val aio = logIn("ann@example.com", "secret1")
        startForegroundService(aio, fix(-23.55, -46.63))
        AppHarness.waitUntil({ server.seed { ann.lastKeepAlive > 0 } }, Duration.ofSeconds(20))
    }

    private fun waitForCamera(map: MainMapFragment, lat: Double, lng: Double) = AppHarness.waitUntil({
        val at = map.mapboxMap!!.cameraPosition.target!!
        abs(at.latitude - lat) < 1e-6 && abs(at.longitude - lng) < 1e-6
    }, Duration.ofSeconds(30))

    companion object {
        /** Launcher -> login -> the main screen, on a device where the user granted what the app asks for. */
        fun logIn(email: String, password: String): AIOActivity {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION, POST_NOTIFICATIONS)
            shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
            ShadowSettings.setCanDrawOverlays(true)
            val login = LoginTest.openLogin()
            LoginTest.logIn(login, email, password)
            // The main screen; a screen an earlier test's background work opened late is passed over.
            var main: Intent? = null
            AppHarness.waitUntil({ main = AppHarness.nextStarted(login); main?.component?.className == AIOActivity::class.java.name }, Duration.ofSeconds(20))
            return AppHarness.launch(main) as AIOActivity
        }

        fun fix(lat: Double, lng: Double) = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis()
        }

        /**
         * The device's part: the GPS has a fix, and the foreground service the main screen asked
         * for (AIOActivity.checkServices) is created and started.
         */
        fun startForegroundService(aio: AIOActivity, at: Location): AndroidForegroundService {
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(at)
            var intent: Intent? = null
            AppHarness.waitUntil({
                intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == AndroidForegroundService::class.java.name }
                intent != null
            }, Duration.ofSeconds(20))
            val service = Robolectric.buildService(AndroidForegroundService::class.java, intent).create().startCommand(0, 1).get()
            AppHarness.settle(Duration.ofSeconds(1))
            return service
        }

        /** What a member's device sends: POST user/location under its session. */
        fun report(server: StandInServer, session: String, lat: Double, lng: Double) {
            val connection = URL(server.baseUrl + "api/v1/user/location").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("X-Authorization", session)
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write("""{"latLng":{"lat":$lat,"lng":$lng},"bearing":0}""".toByteArray()) }
            assertEquals(200, connection.responseCode)
        }

        /** The dashboard's card of the current group, tapped: the network viewer with the map. */
        fun openGroupMap(aio: AIOActivity): MainMapFragment {
            val carousel = aio.findViewById<RecyclerView>(R.id.active_groups_carousel)
            AppHarness.waitUntil({ carousel != null && carousel.childCount > 0 }, Duration.ofSeconds(20))
            // The card opens the map once the dashboard has made the group current; until then a tap does nothing.
            var map: MainMapFragment? = null
            AppHarness.waitUntil({
                carousel.getChildAt(0)?.performClick()
                AppHarness.settle(Duration.ofSeconds(2))
                map = findMap(aio)
                map != null
            }, Duration.ofSeconds(60))
            return map!!
        }

        private fun findMap(aio: AIOActivity): MainMapFragment? {
            fun walk(fragments: List<Fragment>): MainMapFragment? = fragments.firstNotNullOfOrNull {
                (it as? MainMapFragment)?.takeIf { map -> map.id == R.id.main_map } ?: walk(it.childFragmentManager.fragments)
            }
            return walk(aio.supportFragmentManager.fragments)
        }

        fun waitForMarker(map: MainMapFragment, uid: Long, lat: Double, lng: Double) {
            AppHarness.waitUntil({
                val at = map.symbolMarkerManager?.markers?.get(uid.toString())?.let { it.targetLatLng ?: it.latLng }
                at != null && abs(at.latitude - lat) < 1e-6 && abs(at.longitude - lng) < 1e-6
            }, Duration.ofSeconds(30))
        }
    }
}
