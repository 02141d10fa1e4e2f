/*
 * Walks the user through adding a PaniKey in a four-page pager while a scan runs for new keys.
 * Scanning starts in onResume and on the last page once permissions are granted. It stops in
 * onPause, in onDestroyView and when a key is detected. A detected key arrives as an EventBus
 * event, registered in onViewCreated and unregistered in onDestroyView, which stores it and jumps
 * to the last page, whose own button pairs it.
 */
package io.cynolin.android.app.presentation.panikey

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.PagerAdapter
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityDsPanikeyAddBinding
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.NewPaniKeyDetectedEvent
import io.cynolin.android.app.model.PaniKey
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import unnamed.PaniKeyUseCase
import unnamed.addPaniKey

class PaniKeyAddFragment : Fragment() {

    private var binding: ActivityDsPanikeyAddBinding? = null

    private val eventBus = EventBus.getDefault()

    internal val paniKeyUseCase: PaniKeyUseCase by inject()

    private var detectedPaniKey: PaniKey? = null

    /**
     * Asks only for the permissions not yet granted and runs fu at once when none are missing;
     * after a request fu is not kept, and onRequestPermissionsResult starts the scan itself, which
     * matches what both callers pass.
     */
    private fun requestPermissionsThen(fu: () -> Unit) {
        // ajusta por versión
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        } else {
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

        // filtra sólo los no otorgados
        val notGranted = permissions.filter { ContextCompat.checkSelfPermission(requireContext(),it) != PackageManager.PERMISSION_GRANTED }

        if(notGranted.isEmpty()) fu()
        else requestPermissions(notGranted.toTypedArray(), 102)
    }

    private fun pairDevice(paniKey: PaniKey) {
        lifecycleScope.launch {
            addPaniKey(paniKey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityDsPanikeyAddBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopped here as well as in onPause, and the bus is unregistered so no event reaches the
        // subscriber after binding is cleared below.
        paniKeyUseCase.stopScan()
        eventBus.unregister(this)
        binding = null
    }

    /**
     * Receives every BaseEvent on the main thread and acts only on NewPaniKeyDetectedEvent; each
     * detection stops the scan, replaces any key stored before and animates to page 3, the last
     * page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewPaniKey(event: BaseEvent) {
        if (event is NewPaniKeyDetectedEvent) {
            val paniKey = event.paniKey

            paniKeyUseCase.stopScan()

            detectedPaniKey = paniKey

            binding!!.viewPager.apply {
                setCurrentItem(3, true)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Scanning starts only when request 102 comes back with every permission granted; an empty
        // result or any denial leaves it stopped.
        if (requestCode == 102 && grantResults.isNotEmpty()) {
            if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                paniKeyUseCase.startScan()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        requestPermissionsThen {
            paniKeyUseCase.startScan()
        }
    }

    override fun onPause() {
        super.onPause()
        paniKeyUseCase.stopScan()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        eventBus.register(this)

        val adapter = PaniKeyPagerAdapter()
        binding!!.viewPager.adapter = adapter

        binding!!.dotsIndicator.setViewPager(binding!!.viewPager)

        binding!!.btnNext.setOnClickListener {
            // Advances one page and stops at the last: from page 2, next is 3, below the count of
            // 4, so it moves; from page 3, next would be 4 and nothing happens.
            val next = binding!!.viewPager.currentItem + 1
            if (next < adapter.count) {
                binding!!.viewPager.currentItem = next
            }
        }

        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right)?.also {
            it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        }
        binding!!.btnNext.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Builds the four pages in the order intro, connect, instructions and try, and uses each
     * page's view as its own key.
     */
    inner class PaniKeyPagerAdapter: PagerAdapter() {

        override fun getCount(): Int {
            return 4
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        /**
         * ViewPager may create a page before that page is shown, so the page's side effects run in
         * setPrimaryItem, when the page is shown.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val layoutId = when (position) {
                1 -> R.layout.ds_panikey_add_connect // pantalla 2
                2 -> R.layout.ds_panikey_add_instructions // pantalla 3
                3 -> R.layout.ds_panikey_add_try // pantalla 4
                else -> R.layout.ds_panikey_add_intro // pantalla 1
            }

            val view = inflater.inflate(layoutId, container, false)

            // Only the last page's own button pairs, and it does nothing until a key has been
            // detected.
            if (position == 3) {
                view.findViewById<View>(R.id.btn_next)?.setOnClickListener {
                    detectedPaniKey?.let { pairDevice(it) }
                }
            }

            container.addView(view)
            return view
        }

        // The page whose side effects ran last: the pager sets its primary item on every layout.
        private var shownPosition = -1

        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            super.setPrimaryItem(container, position, `object`)
            if (position == shownPosition) return
            shownPosition = position

            // Pages 0 to 2 let the screen sleep and show the outer Next button; page 3 keeps the
            // screen on, hides that button since the page has its own, and asks for permissions
            // before starting the scan.
            when (position) {
                in 0..2 -> {
                    this@PaniKeyAddFragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding!!.btnNext.visibility = View.VISIBLE
                }

                3 -> {
                    this@PaniKeyAddFragment.activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    binding!!.btnNext.visibility = View.GONE

                    requestPermissionsThen {
                        paniKeyUseCase.startScan()
                    }
                }
            }
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

    }

}
