/*
 * Shows a full-screen incoming SOS or monitoring alert over the lock screen, filling it from the
 * launching intent's extras. onCreate sets up the screen in order: it joins the default EventBus,
 * sets the layout and window flags, loads the avatar on a background coroutine, styles the views
 * by alert type, shows the source badge, attaches the button listeners, starts a 60-second
 * countdown and sounds the alarm. onDestroy undoes the bus registration, the alarm and the
 * countdown. While registered, an InitializationFinishedEvent closes the activity.
 */
package io.cynolin.android.app.presentation.alert

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.InitializationFinishedEvent
import io.cynolin.android.app.business.AlarmBusinessLogic
import io.cynolin.android.app.databinding.ActivityIncomingAlertBinding
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import unnamed.AlertAvatarLoader
import unnamed.AlertClickListener
import unnamed.CountdownEndListener
import unnamed.DispatchingAnimatorUpdateListener
import unnamed.MediaUtils
import unnamed.PartnerUseCase
import unnamed.WindowHelper
import unnamed.InsetsListener

class IncomingAlertActivity : AppCompatActivity() {
    /**
     * Internal rather than private, so code elsewhere in the module can reach it; assigned in
     * onCreate before any listener or coroutine that receives this activity is created.
     */
    internal lateinit var binding: ActivityIncomingAlertBinding

    private val configUseCase by inject<ConfigUseCase>()
    private val groupPartnerUseCase by inject<GroupPartnerUseCase>()
    private val alarmBusinessLogic by inject<AlarmBusinessLogic>()
    /**
     * Internal like binding, so these two use cases are reachable from outside the class within
     * the module.
     */
    internal val partnerUseCase by inject<PartnerUseCase>()
    internal val avatarUseCase by inject<AvatarUseCase>()
    private val restClientService by inject<RestClientService>()

    private val eventBus = EventBus.getDefault()

    /**
     * Anything other than "monitoring", including a missing extra, is handled as an SOS alert in
     * both branches below.
     */
    private var alertType = "sos"
    /**
     * Nullable so onDestroy can cancel it with a safe call, even if it was never assigned.
     */
    private var countdownAnimator: ValueAnimator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Log.d("IncomingAlertActivity", "INCOMING ALERT ACTIVITY STARTED")

        // Registered first so an InitializationFinishedEvent posted during setup is not missed; it
        // must be paired with the unregister in onDestroy, or the default bus keeps a reference to
        // the destroyed activity.
        eventBus.register(this)

        binding = ActivityIncomingAlertBinding.inflate(layoutInflater)
        // Called between inflate and setContentView, so the root is drawn edge to edge and the
        // insets listener below supplies the padding.
        enableEdgeToEdge()
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsListener(21))

        // Both branches turn off the enter transition, so the alert appears at once instead of
        // animating in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            MediaUtils.disableActivityTransition(this)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(0, 0)
        }

        // Show over lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            WindowHelper.showOnLockScreen(this)
            WindowHelper.turnScreenOn(this)
        } else {
            // Before API 27 the lock-screen behaviour comes from window flags; unlike the helper
            // path, this one also asks for the keyguard to be dismissed.
            @Suppress("DEPRECATION")
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
            )
        }

        // Keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        alertType = intent.getStringExtra("type") ?: "sos"
        // Missing names become empty strings, so the text views show blank rather than "null"; uid
        // and avatarHash stay nullable and go to the loader as they are.
        val fullName = intent.getStringExtra("fullName") ?: ""
        val groupName = intent.getStringExtra("groupName") ?: ""
        val uid = intent.getStringExtra("uid")
        val avatarHash = intent.getStringExtra("avatarHash")

        binding.requesterName.text = fullName
        binding.groupNameText.text = groupName

        // Runs on the IO dispatcher to keep the main thread free; lifecycleScope cancels the load
        // if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            AlertAvatarLoader(avatarHash, uid, this@IncomingAlertActivity).loadAvatar()
        }

        if (alertType == "monitoring") {
            val monitorColor = Color.parseColor("#00BCD4")

            binding.alertTitle.text = getString(R.string.panic_alert_monitoring_title)
            binding.alertTitle.setTextColor(monitorColor)
            binding.avatarRingCard.strokeColor = monitorColor
            binding.alertTypeIcon.setImageResource(R.drawable.ic_monitor)
            binding.alertTypeIcon.imageTintList = ColorStateList.valueOf(monitorColor)
            binding.primaryActionButton.setText(getString(R.string.alert_action_disable_monitoring))
            binding.primaryActionButton.backgroundTintList = ColorStateList.valueOf(monitorColor)
            binding.timeCounter.progressTintList = ColorStateList.valueOf(monitorColor)
        } else {
            val sosColor = Color.parseColor("#FF5252")
            // Stored in whole seconds: integer division drops the remainder, so 12,345,678 ms
            // becomes 12,345.
            CynoLin.sosLastRecvTime = System.currentTimeMillis() / 1000

            binding.alertTitle.text = getString(R.string.panic_alert_sos_title)
            binding.alertTitle.setTextColor(sosColor)
            binding.avatarRingCard.strokeColor = sosColor
            binding.alertTypeIcon.setImageResource(R.drawable.ic_offline)
            binding.alertTypeIcon.imageTintList = ColorStateList.valueOf(sosColor)
            binding.primaryActionButton.text = getString(R.string.alert_action_dismiss_sos)
            binding.primaryActionButton.backgroundTintList = ColorStateList.valueOf(sosColor)
            binding.timeCounter.progressTintList = ColorStateList.valueOf(sosColor)
        }

        // Show the alert source (floating button or panikey) if present
        val alertSource = intent.getStringExtra("source")
        // A missing, empty or unrecognised source hides the badge, so only "panikey" and
        // "floating" ever show it.
        if (!alertSource.isNullOrEmpty()) {
            binding.sourceContainer.visibility = View.VISIBLE
            when (alertSource) {
                "panikey" -> {
                    binding.sourceIcon.setImageResource(R.drawable.ic_lightning)
                    binding.sourceText.text = getString(R.string.source_panikey)
                }
                "floating" -> {
                    binding.sourceIcon.setImageResource(R.drawable.ic_floating)
                    binding.sourceText.text = getString(R.string.source_floating)
                }
                else -> binding.sourceContainer.visibility = View.GONE
            }
        } else {
            binding.sourceContainer.visibility = View.GONE
        }

        binding.secondaryActionButton.setOnClickListener(AlertClickListener(this@IncomingAlertActivity, 0))
        binding.primaryActionButton.setOnClickListener(AlertClickListener(this@IncomingAlertActivity, 1))

        // Start countdown timer (60 seconds)
        countdownAnimator = ValueAnimator.ofInt(100, 0).apply {
            duration = 60000
            addUpdateListener(DispatchingAnimatorUpdateListener(this@IncomingAlertActivity, 3))
            addListener(CountdownEndListener(this@IncomingAlertActivity))
            start()
        }

        // Monitoring alerts always sound the alarm; SOS alerts sound it only when the config's
        // soundAlarmOnSOS flag is set.
        if (alertType == "monitoring") {
            alarmBusinessLogic.fire("monitoring")
        } else {
            if (configUseCase.getConfig().soundAlarmOnSOS) {
                alarmBusinessLogic.fire("sos")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventBus.unregister(this)
        alarmBusinessLogic.stop()
        // cancel() also sends the end callback to the animator's listeners, so the
        // CountdownEndListener added in onCreate can be notified while the activity is being
        // destroyed.
        countdownAnimator?.cancel()
    }

    /**
     * MAIN delivery means finish() runs on the UI thread, whatever thread posted the event; every
     * BaseEvent subtype arrives here, but only InitializationFinishedEvent has any effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(event: BaseEvent) {
        when (event) {
            is InitializationFinishedEvent -> {
                finish()
            }
        }
    }
}
