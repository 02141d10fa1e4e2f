/*
 * Shows a chosen group on a drawer screen. onCreate inflates the layout and navigation header,
 * then asks the group manager for the selected group, falling back to the first listed group, then
 * to DSUpdateGroupsListTask, or to openFriends when there are no groups. The group becomes a
 * GroupFragment in the content container, and its name becomes the activity title. From onCreate
 * to onDestroy the activity listens on the default EventBus, and each onResume may switch
 * AppCompat to night mode.
 */
package io.cynolin.android.app.map

import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.google.android.material.navigation.NavigationView

import io.cynolin.android.app.DSGroup
import io.cynolin.android.app.DSGroupManagerDb
import io.cynolin.android.app.DSUpdateGroupsListTask
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ScreenChangedEvent
import io.cynolin.android.app.databinding.ActivityMapBinding
import io.cynolin.android.app.databinding.NavHeaderDsmainBinding
import io.cynolin.android.app.map.fragments.groupview.GroupFragment

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MapActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {
    /**
     * Assigned first thing in onCreate; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityMapBinding
    private lateinit var navBinding: NavHeaderDsmainBinding

    private val groupManager = DSGroupManagerDb.getInstance()
    private val eventBus = EventBus.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapBinding.inflate(layoutInflater)
        navBinding = NavHeaderDsmainBinding.inflate(layoutInflater)
        binding.header.addHeaderView(navBinding.root)
        // The content view must hold binding.content.container before openGroup replaces a
        // fragment into it by id.
        setContentView(binding.root)

        // Count and list are read separately, so a positive count can still yield no group: a
        // count of 2, no selection and an empty groupList start the refresh task.
        if (groupsCount() > 0) {
            val group = getLastSelectedGroup()
            if (group != null) {
                openGroup(group)
            } else {
                val task = DSUpdateGroupsListTask()
                task.execute()
                // When the task calls back, the lookup repeats and falls to openFriends if the
                // list is still empty.
                task.setOnGetGroupsTaskListener {
                    val group = getLastSelectedGroup()
                    if (group == null) {
                        openFriends()
                    } else {
                        openGroup(group)
                    }
                }
            }
        } else {
            openFriends()
        }

        binding.header.setNavigationItemSelectedListener(this)

        // Registering needs at least one @Subscribe method, here onMessageEvent; onDestroy
        // unregisters so the bus drops this activity.
        eventBus.register(this)

        // The layout may draw under the status bar, and the display stays on while this window is
        // visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setToolbars()
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
    }

    /**
     * Returns the stored selection, or else saves the first group's gid as selected so later calls
     * agree. With no selection and a list of [A, B], it stores A.gid and returns A; an empty list
     * returns null.
     */
    private fun getLastSelectedGroup(): DSGroup? {
        return groupManager.selectedGroup ?: run {
            val groups = groupManager.groupList
            if (groups.isNotEmpty()) {
                groupManager.setSelectedGroup(groups[0].gid)
                groups[0]
            } else {
                null
            }
        }
    }

    private fun groupsCount(): Int {
        return groupManager.groupCount
    }

    private fun setToolbars() {
        // The strings describe the drawer button for accessibility; syncState, called last,
        // matches the toggle icon to the drawer's open or closed state.
        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.content.groupToolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.bringToFront()
        setSupportActionBar(binding.content.groupToolbar)
        showGroupBar()
        toggle.syncState()
    }

    /**
     * Each bar helper makes one bar visible and the other GONE, which also frees the hidden bar's
     * layout space.
     */
    private fun showGroupBar() {
        binding.content.groupToolbar.visibility = View.VISIBLE
        binding.content.partnersAppBarLayout.visibility = View.GONE
    }

    private fun showPartnersBar() {
        binding.content.groupToolbar.visibility = View.GONE
        binding.content.partnersAppBarLayout.visibility = View.VISIBLE
    }

    private fun setTitle(title: String) {
        binding.content.groupToolbar.title = title
    }

    private fun openGroup(group: DSGroup) {
        Log.d("MapActivity", "Going to group view: ${group.groupName}")
        val transaction = supportFragmentManager.beginTransaction()
        val groupFragment = GroupFragment.newInstance(group)
        transaction.replace(binding.content.container.id, groupFragment)
        // Not on the back stack, so Back won't pop it. replace removes any fragment already in
        // the container.
        transaction.disallowAddToBackStack()
        transaction.commit()
        // Activity title, not the private toolbar overload
        setTitle(group.groupName as CharSequence?)
    }

    private fun openFriends() {
        Log.d("MapActivity", "Going to friends view")
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        TODO("Not yet implemented")
    }

    /**
     * With the bus's default event inheritance, every posted BaseEvent subclass arrives here on
     * the main thread; only ScreenChangedEvent is acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is ScreenChangedEvent -> {
                Log.d("MapActivity", "Screen changed")
            }
        }
    }

    private fun setNightTheme() {
        // Only a day reading changes the default to night; once that is applied, later checks read
        // night and make no call.
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when(nightModeFlags) {
            Configuration.UI_MODE_NIGHT_NO -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }
        }
    }

    private fun setDayTheme() {
        val nightModeFlags = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when(nightModeFlags) {
            Configuration.UI_MODE_NIGHT_YES -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    private fun setThemes() {
        setNightTheme()
    }

    override fun onResume() {
        super.onResume()

        setThemes()
    }
}
