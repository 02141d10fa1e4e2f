package io.cynolin.android.app.intermediate

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.cynolin.android.app.DSGroupManagerDb
import io.cynolin.android.app.R
import io.cynolin.android.app.map.MapActivity
import io.cynolin.android.app.map.fragments.groupview.GroupFragment
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The intermediate map screen: its group view opens on the stored group, laid out with its bar at the foot; no group opens no view. */
@RunWith(RobolectricTestRunner::class)
class MapActivityTest {

    @After
    fun tearDown() = AppHarness.reset()

    @Test
    fun opensTheStoredGroupInItsGroupView() {
        DSGroupManagerDb.getInstance().db.execSQL(
            "INSERT INTO groups (gid, groupName, status) VALUES (?, ?, '1')", arrayOf("g1", "Family"))
        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as GroupFragment
        assertEquals("g1", fragment.requireArguments().getParcelable<io.cynolin.android.app.DSGroup>("group")!!.gid)
        assertEquals("Family", activity.findViewById<Toolbar>(R.id.group_toolbar).title)
        // The background location warning shows its "App info" and one "LEARN MORE"; the bottom bar, with its tabs, at the foot.
        val root = fragment.requireView()
        assertTrue(root.findViewById<View>(R.id.appInfoBtn).isShown)
        val more = ArrayList<View>().also { root.findViewsWithText(it, activity.getString(R.string.bg_location_more), View.FIND_VIEWS_WITH_TEXT) }
        assertEquals(1, more.count { it.isShown })
        val bar = root.findViewById<BottomNavigationView>(R.id.bottomNavViewDay)
        val bottom = { view: View -> Rect().also { view.getGlobalVisibleRect(it) }.bottom }
        assertEquals(listOf(true, 2, true), listOf(bar.isShown, bar.menu.size(), bottom(activity.findViewById(android.R.id.content)) - bottom(bar) < bar.height))
    }

    @Test
    fun withoutGroupsOpensNoGroupView() {
        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
    }
}
