package io.cynolin.android.app.vehicles

import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import io.cynolin.android.app.R
import io.cynolin.android.app.groups.GroupsTest
import io.cynolin.android.app.presentation.account.AccountLandingFragment
import io.cynolin.android.app.presentation.groupMemberInfoFragment.GroupMemberInfoFragment
import io.cynolin.android.app.presentation.vehicles.MemberVehicleActivity
import io.cynolin.android.app.presentation.vehicles.MyVehiclesActivity
import io.cynolin.android.app.presentation.vehicles.VehiclePropsActivity
import io.cynolin.android.app.sos.MainScreen
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.Member
import stubs.server.StandInServer
import stubs.server.Vehicle
import java.time.Duration

/** My vehicles from the account screen (add, list with icons, rename, select, delete). */
@RunWith(RobolectricTestRunner::class)
class VehiclesTest {
    private val server = StandInServer()

    @Before
    fun start() {
        server.start()
        AppHarness.pointAt(server)
        server.seed { createAccount("ann@example.com", "secret1", "Ann") }
    }

    @After
    fun stop() {
        server.stop()
        AppHarness.reset()
    }

    @Test
    fun newUserAddsListsRenamesSelectsAndDeletesVehicles() {
        val main = MainScreen.logIn("ann@example.com", "secret1").get()
        main.binding.bottomNavigationView.selectedItemId = R.id.aio_nav_settings
        AppHarness.waitUntil({ MainScreen.visible(main) is AccountLandingFragment }, Duration.ofSeconds(10))
        MainScreen.visible(main)!!.requireView().findViewById<View>(R.id.edit_my_vehicles).performClick()
        val list = MainScreen.open(MyVehiclesActivity::class.java)

        list.binding.addNewVehicle.performClick()
        val first = form()
        first.binding.content.vehicleSubmitButton.performClick()
        assertNotNull(first.binding.content.vehicleModel.error)
        fill(first, "Car", "Red", "Civic", "ABC1234")
        list.binding.addNewVehicle.performClick()
        fill(form(), "Truck", "Black", "Actros", "XYZ9876")
        AppHarness.waitUntil({ server.seed { vehicles.size } == 2 }, Duration.ofSeconds(10))
        assertEquals(listOf("car red Civic", "truck black Actros"), server.seed { vehicles.map { "${it.type} ${it.color} ${it.model}" } })

        AppHarness.waitUntil({ MainScreen.texts(list.binding.content.vehiclesList).containsAll(listOf("Civic", "Actros")) }, Duration.ofSeconds(10))
        AppHarness.waitUntil({ icons(list).size == 2 && icons(list).all { it.drawable is BitmapDrawable } }, Duration.ofSeconds(10))

        row(list, "Civic").performClick()
        val edit = form()
        edit.binding.content.vehicleModel.setText("Civic LX")
        edit.binding.content.vehicleSelect.isChecked = true
        edit.binding.content.vehicleSubmitButton.performClick()
        AppHarness.waitUntil({ server.seed { vehicles.any { it.model == "Civic LX" && it.selected } } }, Duration.ofSeconds(10))

        AppHarness.waitUntil({ MainScreen.texts(list.binding.content.vehiclesList).contains("Actros") }, Duration.ofSeconds(10))
        row(list, "Actros").performClick()
        val delete = form()
        shadowOf(delete).clickMenuItem(R.id.m_delete)
        val ask = delete.supportFragmentManager.findFragmentByTag("DSAlert") as DialogFragment
        ask.requireView().findViewById<View>(R.id.positive).performClick()
        AppHarness.waitUntil({ server.seed { vehicles.map { it.model } } == listOf("Civic LX") }, Duration.ofSeconds(10))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aMemberSeesTheSelectedVehicleOfAnotherFromTheGroupsMap() {
        val bob = server.seed {
            val bob = createAccount("bob@example.com", "secret1", "Bob")
            vehicles += Vehicle(id(), bob.uid, "car", "red", "BOB1234", "Civic", "Roof rack", true)
            bob
        }
        val gid = server.seed { createGroup(accounts.values.single { it.email == "ann@example.com" }.uid, "Hikers").also { it.members[bob.uid] = Member(bob.uid, "1") }.gid }
        val (aio, list) = GroupsTest.openGroups(server.seed { accounts.values.single { it.email == "ann@example.com" } })
        val (_, members) = GroupsTest.enterGroup(aio, list, gid, bob)

        val screen = GroupsTest.openMember(aio, members, bob)
        val info = screen.supportFragmentManager.fragments.filterIsInstance<GroupMemberInfoFragment>().single()
        val button = info.binding.usrVehicle
        AppHarness.waitUntil({ button.isShown && button.isEnabled && !button.isLayoutRequested }, Duration.ofSeconds(20))
        // Loaded: the avatar's loading skeleton is gone; the user scrolls down to the vehicle button.
        assertEquals(false, info.binding.skeletonAvatar.isShown)
        button.requestRectangleOnScreen(Rect(0, 0, button.width, button.height), true)
        assertTrue(button.getGlobalVisibleRect(Rect()))
        button.performClick()

        val vehicle = MainScreen.open(MemberVehicleActivity::class.java)
        AppHarness.waitUntil({ MainScreen.texts(vehicle.window.decorView).containsAll(listOf("BOB1234", "Roof rack")) &&
            MainScreen.texts(vehicle.window.decorView).any { "Civic" in it } }, Duration.ofSeconds(10))
        // The type's icon fills its view in the vehicle's colour (red, #b71c1c).
        AppHarness.waitUntil({ vehicle.binding.ivVehicleIcon.drawable is BitmapDrawable }, Duration.ofSeconds(10))
        val icon = (vehicle.binding.ivVehicleIcon.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(icon.width * icon.height).also { icon.getPixels(it, 0, icon.width, 0, 0, icon.width, icon.height) }
        assertTrue(pixels.count { it == 0xFFB71C1C.toInt() } > pixels.size / 3)
    }

    /** The form the list opened, its type and colour definitions loaded. */
    private fun form(): VehiclePropsActivity {
        val form = MainScreen.open(VehiclePropsActivity::class.java)
        AppHarness.waitUntil({ (form.binding.content.vehicleType.adapter?.count ?: 0) > 0 }, Duration.ofSeconds(10))
        return form
    }

    private fun fill(form: VehiclePropsActivity, type: String, color: String, model: String, plate: String) {
        form.binding.content.vehicleType.setText(type, false)
        form.binding.content.vehicleColor.setText(color, false)
        form.updatePlateVisibility()
        form.binding.content.vehicleModel.setText(model)
        form.binding.content.vehicleLicPlate.setText(plate)
        form.binding.content.vehicleSubmitButton.performClick()
        AppHarness.waitUntil({ form.isFinishing }, Duration.ofSeconds(10))
    }

    private fun rows(list: MyVehiclesActivity) = (0 until list.binding.content.vehiclesList.childCount).map { list.binding.content.vehiclesList.getChildAt(it) }
    private fun row(list: MyVehiclesActivity, model: String) = rows(list).first { model in MainScreen.texts(it) }
    private fun icons(list: MyVehiclesActivity) = rows(list).map { it.findViewById<ImageView>(R.id.ivVehicleIcon) }
}
