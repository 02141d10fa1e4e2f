package io.cynolin.android.app.presentation.account.config

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatActivity
import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.DSCustomNotificationAct
import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.ActivityConfigLayoutBinding
import io.cynolin.android.app.model.UserConfig
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.zaPickup.ZAPickupActivity
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import org.koin.android.ext.android.inject
import unnamed.ActivityDialogClickListener

/**
 * The settings screen. Each switch is a field of the UserConfig that ConfigUseCase keeps in
 * ds_user_configs, saved as soon as it changes. The floating head needs the overlay permission;
 * its heat counter and the spy camera start are premium (a free account is offered the plans).
 */
class ConfigActivity : AppCompatActivity() {
    private lateinit var binding: ActivityConfigLayoutBinding
    private val configUseCase: ConfigUseCase by inject()
    private val sessionUseCase: SessionUseCase by inject()

    companion object {
        private const val OVERLAY_REQUEST = 1

        /** The overlay dialog's OK (ActivityDialogClickListener 1): the system's overlay page. */
        @JvmStatic
        fun onOverlayDialogPositive(activity: ConfigActivity, dialog: DialogInterface, which: Int) {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(
                Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)), OVERLAY_REQUEST)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfigLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val config = configUseCase.getConfig()
        with(binding) {
            bind(soundAlarmOnSOS, config.soundAlarmOnSOS) { it.copy(soundAlarmOnSOS = soundAlarmOnSOS.isChecked) }
            bind(sosBroadcast, config.sosBroadcast) { it.copy(sosBroadcast = sosBroadcast.isChecked) }
            bind(sosConfirm, config.sosConfirm) { it.copy(sosConfirm = sosConfirm.isChecked) }
            bind(sosShare, config.shareSOS) { it.copy(shareSOS = sosShare.isChecked) }
            bind(startOnBoot, config.startOnBoot) { it.copy(startOnBoot = startOnBoot.isChecked) }
            bind(useInaccurateLocation, config.useInaccurateLocation) { it.copy(useInaccurateLocation = useInaccurateLocation.isChecked) }
            bind(chatReceiveNotifications, config.chatReceiveNotifications) { it.copy(chatReceiveNotifications = chatReceiveNotifications.isChecked) }
            bind(chatAlarmNewMessage, config.chatAlarmNewMessage) { it.copy(chatAlarmNewMessage = chatAlarmNewMessage.isChecked) }
            bind(useWazeAsNavigator, config.useWazeAsNavigator) { it.copy(useWazeAsNavigator = useWazeAsNavigator.isChecked) }
            bind(CZEnable, config.CZEnable) { it.copy(CZEnable = CZEnable.isChecked) }
            bind(CZAlarmOnEnter, config.CZAlarmOnEnter) { it.copy(CZAlarmOnEnter = CZAlarmOnEnter.isChecked) }
            bind(CZNotifyOnEnter, config.CZNotifyOnEnter) { it.copy(CZNotifyOnEnter = CZNotifyOnEnter.isChecked) }
            bind(CZAlarmOnZA, config.CZAlarmOnZA) { it.copy(CZAlarmOnZA = CZAlarmOnZA.isChecked) }
            bind(autoOpenLastSelectedGroup, config.autoOpenLastSelectedGroup) { it.copy(autoOpenLastSelectedGroup = autoOpenLastSelectedGroup.isChecked) }
            bind(spyCameraNotification, config.spyCameraNotification) { it.copy(spyCameraNotification = spyCameraNotification.isChecked) }
            bind(spyCameraAutoOpen, config.spyCameraAutoOpen) { it.copy(spyCameraAutoOpen = spyCameraAutoOpen.isChecked) }
            bind(spyCameraStart, config.spyCameraStart, premium = true) { it.copy(spyCameraStart = spyCameraStart.isChecked) }
            bind(heatCounterOnFloat, config.heatCounterOnFloating, premium = true) { it.copy(heatCounterOnFloating = heatCounterOnFloat.isChecked) }
            bind(dsHead, config.dsHeadEnabled) { it.copy(dsHeadEnabled = dsHead.isChecked) }
            // Turning the floating head on asks for the overlay permission while it is missing.
            dsHead.setOnClickListener {
                if (dsHead.isChecked && !Settings.canDrawOverlays(this@ConfigActivity)) {
                    AlertDialog.Builder(this@ConfigActivity).setMessage(R.string.init_permit_overlay)
                        .setPositiveButton("OK", ActivityDialogClickListener(this@ConfigActivity, 1)).show()
                }
            }

            val nightModes = mapOf("automatic" to nightModeAutomatic, "always" to nightModeAlways, "disabled" to nightModeDisabled)
            choose(nightModes, config.nightMode) { c, mode -> c.copy(nightMode = mode) }
            val markerStyles = mapOf("auto" to mapStyleAutomatic, "avatar" to mapStyleAvatarOnly, "vehicle" to mapStyleVehicleOnly)
            choose(markerStyles, config.mapMarkerStyle) { c, style -> c.copy(mapMarkerStyle = style) }

            ncMore.setOnClickListener { startActivity(Intent(this@ConfigActivity, DSCustomNotificationAct::class.java)) }
            // The alert types' configuration mode: a tap there turns a type's alerts off or on.
            czMoreBtn.setOnClickListener {
                startActivity(Intent(this@ConfigActivity, ZAPickupActivity::class.java).putExtra("cfgMode", true))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == OVERLAY_REQUEST) binding.dsHead.isChecked = Settings.canDrawOverlays(this)
    }

    private fun bind(switch: CompoundButton, checked: Boolean, premium: Boolean = false, update: (UserConfig) -> UserConfig) {
        switch.isChecked = checked
        switch.setOnCheckedChangeListener { _, on ->
            if (on && premium && !sessionUseCase.getIsPremium()) {
                switch.isChecked = false
                DSAlert.doAsk(this, null, getString(R.string.general_premium_resource),
                    { startActivity(Intent(this, PremiumSkuListActivity::class.java)) }, null)
            } else {
                configUseCase.saveConfig(update(configUseCase.getConfig()))
            }
        }
    }

    private fun choose(buttons: Map<String, RadioButton>, current: String, update: (UserConfig, String) -> UserConfig) {
        buttons[current]?.isChecked = true
        buttons.forEach { (value, button) ->
            button.setOnCheckedChangeListener { _, on -> if (on) configUseCase.saveConfig(update(configUseCase.getConfig(), value)) }
        }
    }
}
