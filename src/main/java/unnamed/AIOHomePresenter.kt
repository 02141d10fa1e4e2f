package unnamed

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import io.cynolin.android.app.DSAlert
import io.cynolin.android.app.DSSpyCamOnboardingAct
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.events.RewardedPremiumAvailableEvent
import io.cynolin.android.app.data.repository.BusinessPartnerRepository
import io.cynolin.android.app.model.AIOOptionsPresentation
import io.cynolin.android.app.model.BaseOptionsPresentation
import io.cynolin.android.app.model.BusinessPartners
import io.cynolin.android.app.model.CurrentGroup
import io.cynolin.android.app.model.Option
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.model.RegionAlert
import io.cynolin.android.app.model.SystemParams
import io.cynolin.android.app.model.dto.SummaryDTO
import io.cynolin.android.app.model.dto.ZoneAlertTypeDTO
import io.cynolin.android.app.presentation.premium.PremiumSkuListActivity
import io.cynolin.android.app.presentation.rewarded.RewardedActivity
import io.cynolin.android.app.services.RestClientService
import io.cynolin.android.app.services.SpyCameraService
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.LoadGroupsUseCase
import io.cynolin.android.app.usecases.LocationUseCase
import io.cynolin.android.app.usecases.MailboxUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.RegionAlertsUseCase
import io.cynolin.android.app.usecases.SessionUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent

class AIOHomePresenter(
    val groupPartnerUseCase: GroupPartnerUseCase,
    val businessPartnerRepository: BusinessPartnerRepository,
    val avatarUseCase: AvatarUseCase,
    val profileUseCase: ProfileUseCase,
    val systemParamsUseCase: SystemParamsUseCase,
    val mailboxUseCase: MailboxUseCase,
    val loadGroupsUseCase: LoadGroupsUseCase,
    val zoneAlertTypeUseCase: ZoneAlertUseCase,
    val regionAlertsUseCase: RegionAlertsUseCase,
    val sessionUseCase: SessionUseCase,
    private val configUseCase: ConfigUseCase
    ) {

    private val restClientService: RestClientService by KoinJavaComponent.inject<RestClientService>(RestClientService::class.java)

    /**
     * The REST client is resolved from the injected service on first use, not at construction.
     */
    private val restClient by lazy {
        restClientService
            .service
    }

    val currentGroup: CurrentGroup?
        get() = groupPartnerUseCase
        .getCurrentGroup()

    fun getOnlineGroupsCount(): Int {
        // runBlocking blocks the calling thread until the groups have loaded, so calling this from
        // the main thread stalls the UI for the whole request.
        return runBlocking {
            val list = loadGroupsUseCase.loadGroupsAsync()

            list.size
        }
    }

    suspend fun getActiveNearRegionAlerts():List<RegionAlert>{
        return regionAlertsUseCase.getNearNotViewedAlerts()
    }

    suspend fun getBusinessPartners(): List<BusinessPartners> {
        return businessPartnerRepository.getAll()
    }

    suspend fun getProfileAsync(): Profile? {
        return profileUseCase.getProfileAsync()
    }

    fun getProfileSync(): Profile? {
        return profileUseCase.getProfileSync()
    }

    suspend fun getSummary (): SummaryDTO? {
        // execute() is a blocking call, so it runs on the IO dispatcher. Any exception or non-2xx
        // response yields null.
        return withContext(Dispatchers.IO) {
            try {
                val idk = restClient
                    .getSummary()
                    .execute()

                if (idk.isSuccessful) {
                    idk.body()
                } else {
                    // Closing the unread error body releases the underlying connection.
                    idk.errorBody()?.close()
                    null
                }
            } catch (e:Exception) {
                e.printStackTrace()
                null
            }
        }
    }

    suspend fun getSystemParams(): SystemParams {
        return systemParamsUseCase
            .getSystemParams()
    }

    suspend fun getUnreadMailboxes(): Int {
        return mailboxUseCase
            .getUnreadCount()
    }

    suspend fun getZoneAlertTypesCount(): Int {
        return zoneAlertTypeUseCase
            .getAll()
            .size
    }

    fun isCameraPermissionGranted(context: Context): Boolean {
        // Each check returns 0 when granted and -1 when denied, so the sum is 0 only if both
        // CAMERA and RECORD_AUDIO are granted. One denial gives -1, two give -2.
        val idk = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            .plus(
                ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO)
            )

        return idk == PackageManager.PERMISSION_GRANTED
    }

    val isFloatingButtonEnabled: Boolean
        get() {
            return configUseCase
                .getConfig()
                .dsHeadEnabled
        }

    fun isSystemOnline(): Boolean {
        // Blocks the caller until the system params are fetched, like getOnlineGroupsCount.
        return runBlocking {
            val isOnline = systemParamsUseCase
                .getSystemParams()
                .isOnline

            isOnline == true
        }
    }

    suspend fun loadBusinessPartnerPresentation(list: List<BusinessPartners>): List<BaseOptionsPresentation> {
        val presentations = mutableListOf<BaseOptionsPresentation>()

        // Icons load one at a time, so the total time grows with the size of the list.
        list.forEach { partner ->
            val icon = avatarUseCase
                .loadExternalSVGImage(partner.partnerIconUrl)

            // Business partners carry their text in labelStr, so the numeric label stays 0. The
            // badge is hidden but still keeps its layout space.
            presentations += BaseOptionsPresentation(
                optionData = Option(
                    id = partner.id,
                    category = "business-partner",
                    label = 0
                ),
                optionLabel = partner.partnerMenuName,
                optionIcon = icon,
                badge = 0,
                badgeVisibility = View.INVISIBLE,
                enabled = View.INVISIBLE
            )
        }

        return presentations
    }

    fun loadPresentation(list: List<Option>, context: Context): List<AIOOptionsPresentation> {
        return list
            .mapNotNull { option ->
                option.run {
                    val labelText: String = context.getString(option.label)

                    val badgeVisibility = if (option.badgeCount > 0) {
                        View.VISIBLE
                    } else {
                        // INVISIBLE keeps the badge's space in the layout. The enabled marker
                        // below uses GONE, which removes it from the layout.
                        View.INVISIBLE
                    }

                    val inUseVisibility = if (option.inUse) {
                        View.VISIBLE
                    } else View.GONE

                    // Icons are looked up by option id under aioIcons. A missing or unreadable
                    // asset gives a null icon instead of dropping the option.
                    val bitmap = try {
                        context.assets
                            .open("aioIcons/${option.id}.png")
                            .use { stream ->
                                BitmapFactory.decodeStream(stream)
                            }
                    } catch (e:Exception) {
                        null
                    }

                    // A descriptionRes of 0 means no description. An id that fails to resolve also
                    // falls back to an empty string.
                    val description = if (option.descriptionRes != 0) {
                        try {
                            context.getString(option.descriptionRes)
                        } catch (e:Exception) { "" }
                    } else ""

                    AIOOptionsPresentation(
                        optionData = option,
                        optionLabel = labelText,
                        optionIcon = bitmap,
                        badge = option.badgeCount,
                        badgeVisibility = badgeVisibility,
                        enabled = inUseVisibility,
                        alpha = if (option.isOptionUsable) 1.0f else 0.5f,
                        textColor = option.textColor,
                        optionDescription = description
                    )
                }
            }
    }

    suspend fun loadProfileAvatar(imageView: ImageView) {
        val profile = profileUseCase.getProfileAsync()

        avatarUseCase
            .loadAvatarAsync(
                hash = profile?.avatarHash ?: "",
                view = imageView
            )
    }

    suspend fun refreshFromServer() {
        profileUseCase
            .updateFromServer()
    }

    fun requestMonitoring(activity: AppCompatActivity) {
        DSAlert.doAsk(
            activity,
            null,
            activity.getString(R.string.ds_aio_monitoring_dialog),
            {
                activity.lifecycleScope.launch {
                    // Only the request runs on IO. The toast after it runs on lifecycleScope's
                    // main dispatcher, and the job is cancelled if the activity is destroyed.
                    val reply = withContext(Dispatchers.IO) {
                        try {
                            val response = restClient
                                .sendMonitoringRequest()
                                .execute()

                            if (response.isSuccessful) {
                                response.body()
                            } else {
                                response.errorBody()?.close()
                                null
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                            null
                        }
                    }

                    // The toast appears only when the body reports result == true. Failures and a
                    // null body end silently.
                    if (reply?.result == true) {
                        val msg = activity.getString(R.string.ds_aio_monitoring_toast)
                        activity.showMessage(msg, false)
                    }
                }
            },
            null
        )
    }

    /**
     * Opens the rewarded-ad screen for the reward the event announces.
     */
    fun showRewardedAd(activity: AppCompatActivity, event: RewardedPremiumAvailableEvent) {
        val intent = Intent(activity, RewardedActivity::class.java)
        intent.putExtra("idHash", event.idHash)
        activity.startActivity(intent)
    }

    fun toggleFloatingButton(activity: Activity) {
        val config = configUseCase
            .getConfig()

        // When the floating button is disabled, it is switched on only if overlay drawing is
        // allowed or the restriction flag is set. Otherwise the user is sent to this app's
        // settings page and the config stays unchanged.
        if(config.dsHeadEnabled) {
            val locationUseCase = KoinJavaComponent.get<LocationUseCase>(LocationUseCase::class.java)
            // toastInfo is reset whenever the button is currently enabled.
            locationUseCase.toastInfo = mutableMapOf()

            configUseCase
                .saveConfig(
                    config.copy(dsHeadEnabled = false)
                )

            activity.showMessage(activity.getString(R.string.monitorin_deactivated), false)

        } else if (!Settings.canDrawOverlays(activity) && !CynoLin.isRestrictionEnabled) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage(activity.getString(R.string.not_enable_overlay_permission))
            builder.setPositiveButton("OK") { dialog, which ->
                val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                // The package URI makes the settings screen open this app's own details page.
                intent.data = Uri.fromParts("package", activity.getPackageName(), null)
                activity.startActivity(intent)
            }
            val dialog = builder.create()
            dialog.show()
        } else {

                configUseCase
                    .saveConfig(
                        config.copy(dsHeadEnabled = true)
                    )

                activity.showMessage(activity.getString(R.string.monitoring_activated), false)
            }
        }

    /**
     * The whole body runs on IO because execute() blocks. Toasts and dialogs switch to Main.
     */
    suspend fun togglePrivateMode(activity: AppCompatActivity, presentation: AIOOptionsPresentation): Unit = withContext(Dispatchers.IO) {
        // View.VISIBLE is 0, and loadPresentation sets enabled to VISIBLE only for options in use,
        // so 0 means private mode is on and this branch turns it off.
        if (presentation.enabled == 0) {
            try {
                val idk = restClient
                    .disablePrivateMode()
                    .execute()

                if (idk.isSuccessful) {
                    withContext(Dispatchers.Main) {
                        activity.showMessage(
                            activity.getString(R.string.aiohome_toast_disable_private_mode),
                            false
                        )
                    }
                } else idk.errorBody()?.close()

            } catch (e:Exception) {
                e.printStackTrace()
            }
        } else {
            // Non-premium users get a subscription prompt instead of the enable request.
            if (!sessionUseCase.getIsPremium()) {
                withContext(Dispatchers.Main) {
                    DSAlert.doAsk(
                        activity,
                        activity.getString(R.string.dialog_attention_txt),
                        activity.getString(R.string.private_mode_dialog),
                        {
                            val inte = Intent(activity, PremiumSkuListActivity::class.java)
                            activity.startActivity(inte)
                        },
                        null
                    )
                }
            } else {
                try {
                    val idk = restClient.enablePrivateMode()
                        .execute()

                    if (idk.isSuccessful) {
                        withContext(Dispatchers.Main) {
                            activity.showMessage(
                                activity.getString(R.string.aiohome_toast_enable_private_mode),
                                false
                            )
                        }
                    } else idk.errorBody()?.close()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun toggleSpyCamera(activity: AppCompatActivity, presentation: AIOOptionsPresentation) {
        // enabled == 0 (View.VISIBLE) means the spy camera is in use, so this branch stops it. The
        // broadcast goes out before the service is stopped.
        if (presentation.enabled == 0) {
            val inte = Intent()
            inte.action = "io.cynolin.android.app.SPY_CAM_STOP"
            activity.sendBroadcast(inte)

            val idk = Intent(activity, SpyCameraService::class.java)
            activity.stopService(idk)
            CynoLin.spyCamDoNotResume = true

        } else {
            // Non-premium users may start the camera only while the option's badge count is
            // positive. Otherwise they are offered the subscription screen.
            if (presentation.badge > 0 || sessionUseCase.getIsPremium()) {
                if (!isCameraPermissionGranted(activity)) {
                    activity.startActivity(
                        Intent(activity, DSSpyCamOnboardingAct::class.java)
                    )
                } else {
                    DSAlert.doAsk(
                        activity,
                        null,
                        activity.getString(R.string.ds_aio_monitoring_dialog),
                        {
                            activity.startService(Intent(activity, SpyCameraService::class.java))
                        },
                        null
                    )
                }
            } else DSAlert.doAsk(
                activity,
                activity.getString(R.string.dialog_attention_txt),
                activity.getString(R.string.spy_camera_dialog),
                {
                    activity.lifecycleScope.launch {
                        val intent = Intent(activity, PremiumSkuListActivity::class.java)
                        activity.startActivity(intent)
                    }
                }, null
            )
        }
    }

    suspend fun toggleSystemStatus() {
        val idk = systemParamsUseCase
            .getSystemParams()

        Log.d("AIOHomeFragmentPresenter", "toggleSystemStatus(): isOnline: ${idk.isOnline}")

        // Sends the opposite of the current online flag, so each call flips the status.
        if (idk.isOnline) {
            systemParamsUseCase
                .setSystemStatus(false)
        } else {
            systemParamsUseCase
                .setSystemStatus(true)
        }
    }

    suspend fun updateAlertTypes(): List<ZoneAlertTypeDTO>? {
        return zoneAlertTypeUseCase
            .updateAlertTypes()
    }
}
