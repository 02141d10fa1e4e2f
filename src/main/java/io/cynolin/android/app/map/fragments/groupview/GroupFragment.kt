/*
 * Shows a group screen inside a fragment. newInstance puts a DSGroup into the fragment arguments.
 * Once the view exists, initScreen hides the loading screen, shows the content, reads the group
 * back and sets up the day or night bottom navigator. The fragment listens on the default EventBus
 * from onCreate until onDestroy. Each navigation selection posts a ScreenChangedEvent to that bus.
 */
package io.cynolin.android.app.map.fragments.groupview

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.cynolin.android.app.DSGroup
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.ScreenChangedEvent
import io.cynolin.android.app.databinding.FragmentGroupBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class GroupFragment : Fragment(),
    BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Set only in initBottomView, so reading it before onViewCreated throws.
     */
    private lateinit var bottomNavView: BottomNavigationView
    private lateinit var binding: FragmentGroupBinding
    /**
     * Stays null if the arguments lack a "group" entry.
     */
    private var group: DSGroup? = null
    private val eventBus = EventBus.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // start listening to events
        eventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // stop listening to events
        eventBus.unregister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this.binding = FragmentGroupBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Checks CynoLin.isNightTheme on every call, so the result follows the theme at that moment.
     */
    private fun getBottomNavigator(): BottomNavigationView {
        // todo: abstract away i guess
        if ( CynoLin.isNightTheme) return binding.bottomNavViewNight
        return binding.bottomNavViewDay
    }

    private fun initBottomView() {
        bottomNavView = getBottomNavigator()

        bottomNavView.setOnItemSelectedListener(this)
        bottomNavView.bringToFront()
        bottomNavView.visibility = View.VISIBLE
    }

    private fun initScreen() {
        binding.mapLoadingScreen.visibility = View.GONE
        binding.mainContentView.visibility = View.VISIBLE
        binding.bottomNavView.visibility = View.VISIBLE
        binding.bottomNavView.bringToFront()
        // In a shared parent, calling bringToFront in this order leaves mainContentView above
        // bottomNavView.
        binding.mainContentView.bringToFront()

        // group passed in by newInstance
        this.group = arguments?.getParcelable("group")


        initBottomView()

        Log.d("GroupFragment", "Loaded group fragment")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs here because the binding is only set in onCreateView.
        initScreen()

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        eventBus.post(ScreenChangedEvent())
        // Returning true shows the tapped item as selected.
        return true
    }

    companion object {
        fun newInstance(group: DSGroup): GroupFragment {
            val fragment = GroupFragment()
            val args = Bundle()
            args.putParcelable("group", group)
            fragment.arguments = args
            return fragment
        }
    }


}
