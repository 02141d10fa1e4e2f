/*
 * Shows a full-screen SOS alert for the partner and group passed in the intent, over the lock
 * screen and with the screen kept on. onCreate registers on the event bus, builds the layout,
 * records the receive time, starts a 60-second countdown and, if the config asks for it, fires the
 * alarm. Bus events then pulse the ripple or close the screen, and onDestroy undoes the
 * registration, the alarm and the countdown.
 */
package io.cynolin.android.app.presentation.sos

import android.animation.ValueAnimator
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.WindowManager

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible

import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.AlarmPulseEvent
import io.cynolin.android.app.bus.events.InitializationFinishedEvent
import io.cynolin.android.app.business.AlarmBusinessLogic
import io.cynolin.android.app.databinding.ActivitySosBinding
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

import unnamed.DispatchingAnimatorUpdateListener
import unnamed.InsetsListener
import unnamed.CountdownEndListener
import unnamed.SosClickListener
import unnamed.TransitionHelper
import unnamed.WindowHelper

class SOSActivity : AppCompatActivity() {
    lateinit var binding: ActivitySosBinding
    private val configUseCase: ConfigUseCase by inject()
    private val groupPartnerUseCase: GroupPartnerUseCase by inject()
    private val alarmBusinessLogic: AlarmBusinessLogic by inject()

    /**
     * Held so that onDestroy can cancel the countdown; it stays null until onCreate starts it.
     */
    private var countdownAnimator: ValueAnimator? = null
    private val eventBus = EventBus.getDefault()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("SOSActivity", "SOS ACTIVITY STARTED")

        // Event bus
        eventBus.register(this)

        // Initialize Binding
        binding = ActivitySosBinding.inflate(layoutInflater)

        // Configure system bars
        enableEdgeToEdge()

        // Content View
        setContentView(binding.root)

        // Apply Insets
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(26))

        // Disable default animation
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // This is an API Level 34 case
            TransitionHelper.disableTransition(this)
        } else {
            // Before API level 34
            @Suppress("DEPRECATION")
            overridePendingTransition(
                NO_ANIMATION, // This will disable the slide-in animation
                NO_ANIMATION
            )
        }

        // Time the SOS was received, in seconds
        CynoLin.sosLastRecvTime = System.currentTimeMillis() / 1000

        // From API 27 the helper calls take the place of the window flags used in the else branch,
        // while the keep-screen-on flag below applies on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WindowHelper.showOnLockScreen(this)
            WindowHelper.turnScreenOn(this)
        } else {
            // This condition checks if the device API level is lower than O_MR1 (27).
            window.addFlags(
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                        WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }
        // keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Set Listeners to SOS Ignore and SOS Banner Clicks
        binding.sosIgnore.setOnClickListener(SosClickListener(this, 0))
        // Both clicks share one listener class and are told apart only by the second argument, 0
        // for the ignore button and 1 here.
        binding.contentSos.sosBanner.setOnClickListener(SosClickListener(this, 1))
        val sourceContainer = binding.contentSos.sourceContainer
        val sourceIcon = binding.contentSos.sourceIcon
        val sourceText = binding.contentSos.sourceText

        // Text Views for real data
        binding.contentSos.partnerName.text = intent.getStringExtra("fullName")
        // A missing extra gives null, which leaves the text view empty.
        binding.contentSos.groupName.text = intent.getStringExtra("groupName")

        // SOS source display
        intent.getStringExtra("source")?.let { source ->
            sourceContainer.isVisible = true
            // Only "floating" and "panikey" show the source row. Any other value, e.g. "manual",
            // hides it again, and so does a missing extra below.
            when (source) {
                "floating" -> {
                    sourceIcon.setImageResource(R.drawable.ic_sos_black)
                    sourceText.text = getString(R.string.sos_source_floating)
                }
                "panikey" -> {
                    sourceIcon.setImageResource(R.drawable.ic_panikey_black)
                    sourceText.text = getString(R.string.sos_source_panikey)
                }
                else -> {
                    sourceContainer.isVisible = false
                }
            }
        } ?: run {
            sourceContainer.isVisible = false
        }

        // Animate Counter
        countdownAnimator = ValueAnimator.ofInt(100, 0).apply {
            // Counts from 100 down to 0, and with the default symmetric interpolator the value is
            // 50 at the 30-second mark.
            duration = 60000 // 60 seconds
            addUpdateListener(
                DispatchingAnimatorUpdateListener(
                    this@SOSActivity,
                    7
                )
            )
            // The end listener runs when the count reaches 0, and also when onDestroy cancels the
            // animator, because cancel() notifies listeners of the end.
            addListener(CountdownEndListener(this@SOSActivity))
            start()
        }

        // Start Alarm if required
        if (configUseCase.getConfig().soundAlarmOnSOS) {
            alarmBusinessLogic.fire("sos")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate so that the bus stops delivering events to this
        // finished activity.
        eventBus.unregister(this)

        // Stop Alarm
        alarmBusinessLogic.stop()

        // Cancel Count Down
        countdownAnimator?.cancel()
    }

    /**
     * Runs on the main thread because it touches views. Every BaseEvent arrives here, and types
     * other than the two checked are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: BaseEvent) {
        if (event is AlarmPulseEvent) {
            binding.contentSos.ripple.pulse()
        } else if (event is InitializationFinishedEvent) {
            // Finishing leads to onDestroy, which stops the alarm and cancels the countdown.
            finish()
        }
    }

    companion object {
        /**
         * Passing 0 as both resource ids tells overridePendingTransition to play no enter or exit
         * animation.
         */
        private const val NO_ANIMATION = 0
    }
}
