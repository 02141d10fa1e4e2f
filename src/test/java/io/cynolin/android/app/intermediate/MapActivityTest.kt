package io.cynolin.android.app.intermediate

import android.graphics.Rect
import android.view.View
import androidx.appcompat.widget.Toolbar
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

/** The intermediate map screen: its group view opens on the stored group, no group opens no view. */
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
        // The background location warning lies below the view's own "learn more" button, its "App info" button in sight.
        val (info, more) = listOf(R.id.appInfoBtn, R.id.bgLocationMore).map { fragment.requireView().findViewById<View>(it) }
        assertTrue(info.isShown && !Rect.intersects(Rect().also { info.getGlobalVisibleRect(it) }, Rect().also { more.getGlobalVisibleRect(it) }))
    }

    @Test
    fun withoutGroupsOpensNoGroupView() {
        val activity = Robolectric.buildActivity(MapActivity::class.java).setup().get()
        assertNull(activity.supportFragmentManager.findFragmentById(R.id.container))
    }
}
