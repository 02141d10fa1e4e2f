package io.cynolin.android.app.intermediate

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.sos.SOSActivity
import io.cynolin.android.app.testing.AppHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The intermediate SOS alarm screen as the legacy SOS watcher starts it: sender, group and source shown, Ignore in sight closes it. */
@RunWith(RobolectricTestRunner::class)
class SOSActivityTest {

    @After
    fun tearDown() = AppHarness.reset()

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun showsTheSenderOfTheSos() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SOSActivity::class.java)
            .putExtra("uid", "7").putExtra("gid", "g1").putExtra("fullName", "Ann").putExtra("groupName", "Family")
            .putExtra("source", "panikey")
        val activity = Robolectric.buildActivity(SOSActivity::class.java, intent).setup().get()
        assertEquals("Ann", activity.findViewById<TextView>(R.id.partner_name).text.toString())
        assertEquals("Family", activity.findViewById<TextView>(R.id.group_name).text.toString())
        assertEquals(activity.getString(R.string.sos_source_panikey), activity.findViewById<TextView>(R.id.source_text).text.toString())
        // The countdown shows as a bar that fills, not a spinner.
        assertEquals(false, activity.findViewById<android.widget.ProgressBar>(R.id.time_counter).isIndeterminate)
        // Ignore shows within the window of a small phone and closes the alarm.
        val ignore = activity.findViewById<View>(R.id.sos_ignore)
        assertTrue(ignore.isShown && ignore.getGlobalVisibleRect(Rect()))
        ignore.performClick()
        assertTrue(activity.isFinishing)
    }
}
