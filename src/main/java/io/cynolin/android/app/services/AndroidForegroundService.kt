/*
 * Runs the app's long-lived foreground service. onStartCommand first starts a notification module.
 * When the system parameters say the app is online, it then starts a location module tied to a
 * foreground notification, followed by the zone, panic key, messaging, mailbox, keep-alive and
 * media modules; onDestroy stops them again. EventBus events reach two subscriber methods that
 * both take BaseEvent, so each posted event goes to both, and each ignores the types it does not
 * handle. Location events feed a geofence check guarded by an atomic busy flag and the shared
 * lastLocation field, and every finished check is followed by a critical zone check. Other events
 * become notifications, toasts or short sounds, and the sounds share one MediaPlayer field so only
 * one plays at a time.
 */
package io.cynolin.android.app.services

import android.app.Service
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
import android.content.pm.ServiceInfo
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import android.os.IBinder
import android.util.Log
import android.widget.Toast
import io.cynolin.android.app.DSSvcTable
import io.cynolin.android.app.CynoLin
import io.cynolin.android.app.R
import io.cynolin.android.app.bus.BaseEvent
import io.cynolin.android.app.bus.events.AlertNoticeEvent
import io.cynolin.android.app.bus.events.ChatDataReceivedEvent
import io.cynolin.android.app.bus.events.CriticalZonesUpdatedEvent
import io.cynolin.android.app.bus.events.ForegroundServiceStartedEvent
import io.cynolin.android.app.bus.events.ForegroundServiceStoppedEvent
import io.cynolin.android.app.bus.events.GeofenceEnterEvent
import io.cynolin.android.app.bus.events.HideFloatingHeadEvent
import io.cynolin.android.app.bus.events.MonitoringAcceptedNoticeEvent
import io.cynolin.android.app.bus.events.MonitoringRequestNoticeEvent
import io.cynolin.android.app.bus.events.NewLocationEvent
import io.cynolin.android.app.bus.events.PaniKeyConfiguredEvent
import io.cynolin.android.app.bus.events.PaniKeyConfiguringEvent
import io.cynolin.android.app.bus.events.PaniKeyConnectedEvent
import io.cynolin.android.app.bus.events.PaniKeyConnectingEvent
import io.cynolin.android.app.bus.events.PaniKeyDisconnectedEvent
import io.cynolin.android.app.bus.events.PaniKeyPressedEvent
import io.cynolin.android.app.bus.events.PaniKeyTriggerCancelEvent
import io.cynolin.android.app.bus.events.SOSDispatchEvent
import io.cynolin.android.app.bus.events.ShowFloatingHeadEvent
import io.cynolin.android.app.bus.events.SpyCamNotificationEvent
import io.cynolin.android.app.bus.events.UpdateLocalGroupListEvent
import io.cynolin.android.app.model.CriticalZone
import io.cynolin.android.app.model.Location
import io.cynolin.android.app.model.Profile
import io.cynolin.android.app.presentation.spyCameraViewer.SpyCameraViewerActivity
import io.cynolin.android.app.usecases.ConfigUseCase
import io.cynolin.android.app.usecases.GroupPartnerUseCase
import io.cynolin.android.app.usecases.ProfileUseCase
import io.cynolin.android.app.usecases.SystemParamsUseCase
import io.cynolin.android.app.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent
import unnamed.CriticalZonesService
import unnamed.FloatingHeadService
import unnamed.GeofenceUseCase
import unnamed.GroupChatUseCase
import unnamed.KeepAliveService
import unnamed.LocationService
import unnamed.MailboxService
import unnamed.MessagingService
import unnamed.NotificationFactory
import unnamed.NotificationService
import unnamed.PaniKeyService
import unnamed.PartnerUseCase
import unnamed.PushMessageProcessor
import unnamed.ZoneAlertService
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds

class AndroidForegroundService : Service() {
    /**
     * Registry where the service marks itself running in onStartCommand and not running in
     * onDestroy, under the key "AndroidBackgroundService" in both places, so the two calls must
     * keep using the same key.
     */
    private val svcTable: DSSvcTable = DSSvcTable.getInstance()

    var lastKnownZone: CriticalZone? = null
    private val eventBus: EventBus = EventBus.getDefault()
    /**
     * Single player shared by all three sound methods; while it is non-null a new sound is
     * skipped, and releaseSoundFile sets it back to null once a sound completes.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Id of the foreground location notification, set only when notificationService.add returns
     * one; stopLocationService removes that notification by this id.
     */
    private var locationNotificationId: Int? = null
    private val systemParamsUseCase: SystemParamsUseCase by inject()
    internal val notificationService: NotificationService by inject()
    private val locationService: LocationService by inject()
    private val messagingService: MessagingService by inject()
    private val partnerUseCase: PartnerUseCase by inject()
    /**
     * Receives this service as its context in onStartCommand, right after initBasicServices has
     * been called.
     */
    private val foregroundServiceWatcher: PushMessageProcessor by inject()
    internal val criticalZonesService: CriticalZonesService by inject()
    internal val groupChatUseCase: GroupChatUseCase by inject()
    internal val groupPartnerUseCase: GroupPartnerUseCase by inject()
    private val zoneAlertService: ZoneAlertService by inject()
    private val paniKeyService: PaniKeyService by inject()
    internal val profileUseCase: ProfileUseCase by inject()
    private val mailboxService: MailboxService by inject()
    private val keepAliveService: KeepAliveService by inject()
    private val floatingHeadService: FloatingHeadService by inject()
    private val configUseCase: ConfigUseCase by inject()

    /**
     * Koin scope created for each service instance; presenter below is resolved from it, so the
     * scope must be built first, and onDestroy closes it as its last step.
     */
    private val scopeForPresenter = KoinJavaComponent.getKoin().createScope(
        "AndroidForegroundServicePresenter",
        named("AndroidForegroundServicePresenter")
    )

    private val geofenceUseCase: GeofenceUseCase by inject()

    /**
     * Builds the notifications and channels this service posts directly, for the location,
     * monitoring and spy camera cases.
     */
    val presenter: NotificationFactory =
        scopeForPresenter.get(NotificationFactory::class, null, null)

    /**
     * Hash of the last spy camera event from another user that was accepted; a following event
     * carrying the same hash is ignored.
     */
    private var lastLiveHash: String = ""

    /**
     * Set while checkFences runs; onNewMessage reads it to route a location past the fence check,
     * and checkFences claims it with compareAndSet so two checks never overlap.
     */
    private val isFenceCheckBusy = AtomicBoolean(false)
    /**
     * Starts at latitude and longitude 0.0, which checkFences treats as no location yet, so the
     * first location event never checks fences and only becomes the reference for the next one.
     */
    private var lastLocation = Location(0, 0.0, 0.0, 0f, false, System.currentTimeMillis() / 1000, 0f)

    /**
     * Scope for fence checks, SOS, group and chat work; SupervisorJob keeps one failing child from
     * cancelling the others, and onDestroy cancels the whole scope.
     */
    private val serviceScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * The service is only started, never bound, so binding yields no binder.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("AndroidForegroundService", "destroying foreground service...")
        // Unregistering first keeps new events from reaching the handlers while the modules shut
        // down.
        eventBus.unregister(this)
        stopBasicServices()
        svcTable.setServiceNotRunning("AndroidBackgroundService")
        CynoLin.setIsForegroundServiceRunning(false)
        // A separate scope is used because serviceScope is cancelled right below, which would
        // cancel these calls before they finish.
        CoroutineScope(Dispatchers.IO).launch {
            systemParamsUseCase.setSystemStatus(false)
            systemParamsUseCase.finishSession()
        }
        serviceScope.cancel()
        scopeForPresenter.close()
    }

    /**
     * Delivered on the main thread; only the show and hide events act, and any other BaseEvent
     * falls through the when.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFloatingHeadEvent(event: BaseEvent) {
        when (event) {
            is ShowFloatingHeadEvent -> {
                Log.d("AndroidForegroundService", "Showing Floating Head")
                floatingHeadService.start()
            }
            is HideFloatingHeadEvent -> {
                Log.d("AndroidForegroundService", "Hiding Floating Head")
                floatingHeadService.stop()
            }
        }
    }

    /**
     * ASYNC mode delivers each event on a background thread from EventBus's pool, so the poster is
     * never blocked, and UI work such as toasts and the SOS notification is switched to the main
     * thread below.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onNewMessage(event: BaseEvent) {
        Log.d("AndroidForegroundService", "event: $event")
        when (event) {
            is NewLocationEvent -> {
                // While a check runs, the new location replaces lastLocation and only the critical
                // zone check runs for it. Example: locations A then B, with A still checking: B is
                // stored, critical zones are checked at B, and A's check then leaves lastLocation
                // at B.
                if (isFenceCheckBusy.get()) {
                    // keeping only most recent coords
                    lastLocation = event.location
                    checkHasCriticalZoneAlert(lastLocation)
                    return
                }

                serviceScope.launch {
                    val loc = event.location
                    // previous is captured so that, after the check, loc becomes the new reference
                    // only if no location came in through the busy path meanwhile; the comparison
                    // is by identity, not by coordinates.
                    val previous = lastLocation
                    checkFences(loc)
                    if (lastLocation === previous) lastLocation = loc
                }.invokeOnCompletion {
                    recheckCriticalZoneOnError(this, it)
                }
            }
            is GeofenceEnterEvent -> {
                // A geofence entry skips the distance filter and goes straight to the alert check
                // for that one fence.
                serviceScope.launch {
                    reactiveFenceCheck(event.geofence.fenceId)
                }
            }
            is SOSDispatchEvent -> {
                serviceScope.launch {
                    // If no profile is loaded, myProfile?.uid is null, so an SOS event with a uid
                    // counts as someone else's and is notified; only the user's own SOS events are
                    // skipped.
                    val myProfile: Profile? = profileUseCase.getProfileAsync()
                    if (event.sosEvent.uid != myProfile?.uid) {
                        withContext(Dispatchers.Main) {
                            SosNotificationCoroutine(this@AndroidForegroundService, event)()
                        }
                    }
                }
            }
            is AlertNoticeEvent -> {
                showAlertNotification(event.uid)
            }
            is UpdateLocalGroupListEvent -> {
                serviceScope.launch {
                    groupPartnerUseCase.getOnlineBuddiesFromServer(event.gid)
                }
            }
            is CriticalZonesUpdatedEvent -> checkHasCriticalZoneAlert(lastLocation)
            is PaniKeyPressedEvent -> {
                // A panic key press triggers only while paniKeyService reports it active;
                // otherwise the press is dropped.
                if (paniKeyService.isActive()) {
                    paniKeyService.paniKeyTriggered()
                }
            }
            is PaniKeyTriggerCancelEvent -> paniKeyService.resetTrigger()
            is MonitoringRequestNoticeEvent -> {
                // Built on the main thread; the accepted notice below is built directly on the
                // EventBus background thread.
                CoroutineScope(Dispatchers.Main).launch {
                    val notification = presenter.getMonitoringRequestNotification(
                        event.gid,
                        event.uid
                    )
                    val channel = presenter.getMonitoringChannel()

                    notificationService.add(channel, notification)
                }
            }
            is MonitoringAcceptedNoticeEvent -> {
                val notification = presenter.getMonitoringAcceptedNotification(event.fullName)
                val channel = presenter.getMonitoringChannel()
                notificationService.add(channel, notification)
            }
            is PaniKeyConfiguringEvent -> {
                // Toasts need the main thread, so each panic key state change posts its message
                // there.
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(CynoLin.getAppContext(), getString(R.string.pani_key_connecting), Toast.LENGTH_SHORT).show()
                }
            }
            is PaniKeyConnectingEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(CynoLin.getAppContext(), getString(R.string.pani_key_ready_to_configure), Toast.LENGTH_SHORT).show()
                }
            }
            is PaniKeyDisconnectedEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(CynoLin.getAppContext(), getString(R.string.pani_key_disconnected), Toast.LENGTH_SHORT).show()
                }
            }
            is PaniKeyConfiguredEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(CynoLin.getAppContext(), getString(R.string.pani_key_connected), Toast.LENGTH_SHORT).show()
                }
            }
            is PaniKeyConnectedEvent -> {
                CoroutineScope(Dispatchers.Main).launch {
                    Toast.makeText(CynoLin.getAppContext(), getString(R.string.pani_key_ready), Toast.LENGTH_SHORT).show()
                }
            }
            is ChatDataReceivedEvent -> {
                // Config is read on the EventBus thread and passed in, so the coroutine uses the
                // settings as they were when the message arrived.
                val userConfig = configUseCase.getConfig()

                serviceScope.launch {
                    ChatMessageNotificationCoroutine(this@AndroidForegroundService, event, userConfig)(this)
                }
            }
            is SpyCamNotificationEvent -> {
                val userConfig = configUseCase.getConfig()

                // Profile is read synchronously; without one the event is dropped.
                val profile = profileUseCase.getProfileSync()
                if (profile != null) {
                    // Events are taken once per hash and only from other users; the hash is
                    // recorded even when spy camera notifications are off.
                    if (event.hash != lastLiveHash) {
                        if (event.uid != profile.uid) {
                            lastLiveHash = event.hash

                            if (userConfig.spyCameraNotification) {
                                val notification = presenter.getSpyCamNotification(event.gid, event.uid, event.groupName, event.fullName)
                                val channel = presenter.getSpyCamNotificationChannel()
                                notificationService.add(channel, notification)

                                val autoOpen = userConfig.spyCameraAutoOpen

                                if (autoOpen) {
                                    val specifiedIntent = Intent(this, SpyCameraViewerActivity::class.java)
                                    specifiedIntent.putExtra("gid", event.gid)
                                    specifiedIntent.putExtra("uid", event.uid)
                                    specifiedIntent.putExtra("rtmp", event.rtmp)

                                    // Assigning flags replaces any existing ones with
                                    // REORDER_TO_FRONT, then NEW_TASK is added, which Android
                                    // requires when an activity is started from a Service context.
                                    specifiedIntent.flags =
                                        FLAG_ACTIVITY_REORDER_TO_FRONT
                                    specifiedIntent.addFlags(FLAG_ACTIVITY_NEW_TASK)

                                    // The pending follow is recorded before the delayed launch, so
                                    // it is already set when the viewer can start.
                                    CynoLin.setPendingFollow(event.gid, event.uid)
                                    specifiedIntent.putExtra("refreshOnStart", true)
                                    CoroutineScope(Dispatchers.IO).launch {
                                        DelayedOpenActivityCoroutine(this@AndroidForegroundService, event, specifiedIntent)(this)
                                    }
                                }
                            }

                            // The alert sound plays whenever these notifications are on, whether
                            // or not the viewer was auto-opened.
                            if (userConfig.spyCameraNotification) {
                                playLiveNotification()
                            }
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    /**
     * Reads the config on the calling thread, then runs the zone entry check in a new IO scope
     * with the given location; that scope is not tied to serviceScope, so onDestroy's cancel does
     * not stop it.
     */
    private fun checkHasCriticalZoneAlert(lastLocation: Location) {
        val userConfig = configUseCase.getConfig()

        CoroutineScope(Dispatchers.IO).launch {
            CriticalZoneEnterCoroutine(this@AndroidForegroundService, lastLocation, userConfig)(this)
        }
    }

    private suspend fun checkFences(loc: Location) {
        // A call finding the flag set returns at once; the finally block clears it on every other
        // path, including the early return and exceptions.
        if (!isFenceCheckBusy.compareAndSet(false, true)) {
            return
        }

        try {
            // Either coordinate being exactly 0.0 counts as no reference yet, so nothing is
            // checked; onNewMessage still stores loc as the reference afterwards.
            if (lastLocation.latitude == 0.0 || lastLocation.longitude == 0.0) return

            // check fences only once the distance from the last location reaches 10
            val dist = Utils.haversineDistance(loc.latitude, loc.longitude, lastLocation.latitude, lastLocation.longitude)
            Log.d("AndroidForegroundService", "distance: $dist")
            if (dist >= 10) {
                Log.d("AndroidForegroundService", "checking fences ($dist dist. diff)")
                geofenceUseCase.checkMyFences(loc.latitude, loc.longitude)
                // Passive checks run only if checkMyFences left triggered fences in
                // geofenceUseCase.
                if (hasTriggeredFences()) {
                    Log.d("AndroidForegroundService", "Found triggered fences, doing passive checks...")
                    passiveFenceCheck()
                    // The pause keeps the busy flag set longer, so locations arriving in these 300
                    // ms take the busy path in onNewMessage.
                    delay(300.milliseconds)
                    Log.d("AndroidForegroundService", "Found triggered fences, doing passive checks...done")
                }
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        } finally {
            isFenceCheckBusy.set(false)
        }
    }

    private fun hasTriggeredFences(): Boolean {
        return geofenceUseCase.getTriggeredFences().isNotEmpty()
    }

    /**
     * Filters the triggered fences down to those zoneAlertService marks as alerts and triggers
     * each in turn. Example: triggered A, B and C with only B an alert: one fence is checked and
     * only B's alert fires.
     */
    private suspend fun passiveFenceCheck() {
        val triggered = geofenceUseCase.getTriggeredFences()
        if (triggered.isEmpty()) return
        Log.d("AndroidForegroundService", "passively checking ${triggered.size} triggered fences")
        val alertRelated = mutableListOf<String>()
        triggered.forEach { fenceId ->
            if (zoneAlertService.isGeofenceAnAlert(fenceId)) {
                alertRelated.add(fenceId)
            }
        }

        Log.d("AndroidForegroundService", "detected ${alertRelated.size} alert related fences")

        if (alertRelated.isEmpty() == false) {
            // do active checking
            Log.d("AndroidForegroundService", "moving to active fence checking...")

            // Fences are handled one after another in list order, each reactiveFenceCheck call
            // returning before the next starts.
            alertRelated.forEach { fenceId ->
                Log.d("AndroidForegroundService", "checking fence: $fenceId")
                reactiveFenceCheck(fenceId)
            }
            Log.d("AndroidForegroundService", "moving to active fence checking...done")
        }
    }

    /**
     * Also called straight from a GeofenceEnterEvent; the alert test is repeated here so that path
     * only triggers alert fences.
     */
    private suspend fun reactiveFenceCheck(fenceId: String) {
        if (zoneAlertService.isGeofenceAnAlert(fenceId)) {
            zoneAlertService.triggerAlert(fenceId)
        }
    }

    /**
     * The partner lookup runs on IO; an unknown uid yields no notification, otherwise the
     * notification coroutine runs on the main thread.
     */
    private fun showAlertNotification(uid: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val partner = partnerUseCase.getPartner(uid)
            if (partner != null) {
                Log.d("AndroidBackgroundService", "partner: $partner")
                withContext(Dispatchers.Main) {
                    AlertNotificationCoroutine(this@AndroidForegroundService, partner)()
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Marks the registry entry running before anything else, also on the restart path below.
        svcTable.setServiceRunning("AndroidBackgroundService")

        // A start while the flag is set stops this instance, clears the flag and starts the
        // service again; the next onStartCommand finds the flag cleared and goes through the full
        // setup.
        if (CynoLin.getIsForegroundServiceRunning()) {
            Log.e(
                "AndroidForegroundService",
                "this service is already running, restarting..."
            )
            stopSelf()
            CynoLin.setIsForegroundServiceRunning(false)
            startService(Intent(this, AndroidForegroundService::class.java))
            return START_STICKY
        }

        Log.w("AndroidForegroundService", "foreground service is starting...")

        initBasicServices()
        foregroundServiceWatcher.context = this

        Log.w("AndroidForegroundService", "service started")
        // The flag is set as soon as initBasicServices returns, while its online check is still
        // running in a coroutine.
        CynoLin.setIsForegroundServiceRunning(true)
        try {
            // onStartCommand can run more than once for a sticky service, and EventBus throws when
            // the same subscriber registers twice, so registration is guarded and any failure is
            // only printed.
            if (!eventBus.isRegistered(this)) {
                eventBus.register(this)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // START_STICKY asks the system to recreate the service after it is killed and call
        // onStartCommand again, possibly with a null intent.
        return START_STICKY
    }

    private fun updateLocationNotification() {
        if (locationNotificationId != null) {
            val notification = presenter.getBackgroundLocationListeningNotification()

            notificationService.update(locationNotificationId!!, notification)
        }
    }

    private fun initBasicServices() {
        Log.d("AndroidForegroundService", "initializing basic modules...")

        // The notification module starts synchronously first because startLocationService adds its
        // foreground notification through notificationService.
        val notificationServiceResult = startNotificationService()
        Log.d("AndroidForegroundService", "notification service is started: $notificationServiceResult")

        // The rest runs in a main-thread coroutine, so this method returns before the modules are
        // up; when offline nothing else starts, no started event is posted and the service is not
        // stopped here.
        CoroutineScope(Dispatchers.Main).launch {
            val systemParams = systemParamsUseCase.getSystemParams()
            val isOnline = systemParams.isOnline

            if (isOnline) {
                // Location is the gate: the later modules start only if it succeeded, their own
                // start results are ignored, and ForegroundServiceStartedEvent reports the
                // location outcome as true or false.
                val locationResult = startLocationService()
                if (locationResult) {
                    startCriticalZonesServices()
                    startZoneAlertService()
                    startPaniKeyService()
                    startMessagingService()
                    startMailboxService()
                    startKeepAliveService()
                    startMediaService()

                    eventBus.post(ForegroundServiceStartedEvent(true))
                } else {
                    eventBus.post(ForegroundServiceStartedEvent(false))

                    Log.e(
                        "AndroidForegroundService",
                        "location service error, stopping foreground service."
                    )
                    stopSelf()
                }
            } else {
                Log.e(
                    "AndroidForegroundService",
                    "system is not online, stopping foreground service."
                )
            }
        }
    }

    private fun startNotificationService(): Boolean {
        return notificationService.start()
    }

    /**
     * Returns true once location starts, also when notificationService.add gives no id, in which
     * case startForeground is not called; if startForeground throws, the notification is removed,
     * location is stopped and false makes initBasicServices stop the service.
     */
    private fun startLocationService(): Boolean {
        if (locationService.start()) {
            val notification = presenter.getBackgroundLocationListeningNotification()
            val channel = presenter.getBackgroundLocationListeningNotificationChannel()

            val notificationId = notificationService.add(channel, notification)

            if (notificationId != null) {
                locationNotificationId = notificationId.toInt()

                try {
                    // From Android 14 the foreground service type must be passed and match the
                    // manifest declaration; older versions use the two-argument form.
                    if (android.os.Build.VERSION.SDK_INT >=
                        android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                    ) {
                        startForeground(
                            locationNotificationId!!,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        )
                    } else {
                        startForeground(locationNotificationId!!, notification)
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    stopForeground(true)

                    locationService.stop()
                    return false
                }
            }

            return true
        }

        return false
    }

    private fun startCriticalZonesServices(): Boolean {
        return criticalZonesService.start()
    }

    private fun startZoneAlertService() {
        zoneAlertService.start()
    }

    private fun startPaniKeyService(): Boolean {
        return paniKeyService.start()
    }

    private fun startMessagingService(): Boolean {
        return messagingService.start()
    }

    private fun startMailboxService(): Boolean {
        return mailboxService.start()
    }

    private fun startKeepAliveService(): Boolean {
        return keepAliveService.start()
    }

    /**
     * The voice-message player: MediaService plays what waits in MediaManager's queue.
     */
    private fun startMediaService() {
        startService(Intent(this, MediaService::class.java))
    }

    private fun stopBasicServices() {
        // Location stops before the notification module because stopLocationService removes its
        // notification through notificationService.
        stopLocationService()
        stopNotificationService()
        stopCriticalZonesService()
        stopZoneAlertService()
        stopPaniKeyService()
        stopMailboxService()
        stopKeepAliveService()
        stopMediaService()

        stopMessagingService()

        floatingHeadService.stop()

        // Posted after all modules are stopped; onDestroy has already unregistered this service,
        // so its own handlers do not receive it.
        eventBus.post(ForegroundServiceStoppedEvent())
    }

    private fun stopLocationService() {
        locationService.stop()

        // If the foreground notification never got an id, there is nothing to remove.
        if (locationNotificationId != null) {
            notificationService.remove(locationNotificationId!!)
        }
    }

    private fun stopNotificationService() {
        notificationService.stop()
    }

    private fun stopCriticalZonesService() {
        criticalZonesService.stop()
    }

    private fun stopZoneAlertService() {
        zoneAlertService.stop()
    }

    private fun stopMessagingService() {
        messagingService.stop()
    }

    private fun stopPaniKeyService() {
        paniKeyService.stop()
    }

    private fun stopMailboxService() {
        mailboxService.stop()
    }

    private fun stopKeepAliveService() {
        keepAliveService.stop()
    }

    private fun stopMediaService() {
        stopService(Intent(this, MediaService::class.java))
    }

    private fun startChatSound(mediaPlayer: MediaPlayer) {
        this.mediaPlayer?.start()
    }

    private fun releaseChatSound(fd: AssetFileDescriptor, mediaPlayer: MediaPlayer) {
        releaseSoundFile(fd)
    }

    fun playNewMessageReceived() {
        // The asset is opened before the player is checked, so when a sound is already playing the
        // new descriptor is closed and this sound is skipped; once the sound completes, the
        // completion listener releases the player and closes the descriptor.
        val afd = assets.openFd("chat.wav")
        try {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setVolume(1.0f, 1.0f)
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                mediaPlayer?.prepare()

                mediaPlayer?.setOnPreparedListener { _mp -> startChatSound(_mp) }
                mediaPlayer?.setOnCompletionListener { _mp -> releaseChatSound(afd, _mp) }
            } else {
                afd.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            afd.close()
        }
    }

    /**
     * Same pattern as playNewMessageReceived, for the critical zone warning sound.
     */
    fun playEnterCriticalZoneAlarm() {
        try {
            val afd = assets.openFd("czwarn.wav")
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setVolume(1.0f, 1.0f)
                mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
                mediaPlayer?.prepare()

                mediaPlayer?.setOnPreparedListener { _mp -> startCriticalZoneSound(_mp) }
                mediaPlayer?.setOnCompletionListener { _mp -> releaseCriticalZoneSound(afd, _mp) }
            } else {
                afd.close()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun releaseCriticalZoneSound(fd: AssetFileDescriptor, mediaPlayer: MediaPlayer) {
        releaseSoundFile(fd)
    }

    private fun startCriticalZoneSound(mediaPlayer: MediaPlayer) {
        this.mediaPlayer?.start()
    }

    /**
     * Same pattern for the spy camera alert sound, but without an exception handler, so a failure
     * here propagates out of the EventBus handler.
     */
    private fun playLiveNotification() {
        val afd = assets.openFd("spycam_alert.wav")
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
            mediaPlayer!!.setVolume(1.0f, 1.0f)
            mediaPlayer?.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
            mediaPlayer?.prepare()

            mediaPlayer?.setOnPreparedListener { mp -> startLiveSound(mp) }
            mediaPlayer?.setOnCompletionListener { mp -> releaseLiveSound(afd, mp) }
        } else {
            afd.close()
        }
    }

    private fun startLiveSound(mediaPlayer: MediaPlayer) {
        this.mediaPlayer?.start()
    }

    private fun releaseLiveSound(fd: AssetFileDescriptor, mediaPlayer: MediaPlayer) {
        releaseSoundFile(fd)
    }

    /**
     * Releasing and nulling the shared player is what lets the next sound method create a new one;
     * an IOException on closing is only printed.
     */
    private fun releaseSoundFile(fd: AssetFileDescriptor) {
        if (mediaPlayer != null) {
            mediaPlayer!!.release()
            mediaPlayer = null
        }

        try {
            fd.close()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    companion object {
        /**
         * Runs when a location's fence check ends, also when it failed: the critical zone check
         * still runs on the last location.
         */
        @JvmStatic
        fun recheckCriticalZoneOnError(service: AndroidForegroundService, error: Throwable?) {
            // Uses lastLocation as it is when the check ends, which may be newer than the location
            // that was checked.
            service.checkHasCriticalZoneAlert(service.lastLocation)
        }
    }
}
