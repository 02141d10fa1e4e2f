/*
 * Keeps partner markers on a MapLibre map as features of one GeoJSON source, which four symbol
 * layers draw, and animates each marker between position reports. addOrUpdateMarkers keeps only
 * updates inside the visible region (plus the selected uid), removes markers absent from that set,
 * animates existing ones, and queues new or changed ones on an unbounded channel. One
 * Main-dispatched coroutine drains that channel through processSingleUpdate, one update at a time.
 * Animators, fades and force-stops only mutate MarkerState and call requestUpdate, which merges
 * all requests within about 16 ms into one rebuild of the whole source. A cleanup routine every 3
 * s zeroes the speed of markers whose reports stopped and starts sequential downloads of avatars
 * queued by checkHasPhoto.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt

import io.cynolin.android.app.R
import io.cynolin.android.app.databinding.GroupPartnerMarkerViewBinding
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.model.marker.MarkerListener
import io.cynolin.android.app.usecases.AvatarUseCase
import io.cynolin.android.app.usecases.PartnerAvatarVisibilityUseCase
import io.cynolin.android.app.utils.Utils

import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.math.sqrt

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withContext

import org.koin.java.KoinJavaComponent
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.all
import org.maplibre.android.style.expressions.Expression.coalesce
import org.maplibre.android.style.expressions.Expression.eq
import org.maplibre.android.style.expressions.Expression.get
import org.maplibre.android.style.expressions.Expression.gte
import org.maplibre.android.style.expressions.Expression.literal
import org.maplibre.android.style.expressions.Expression.lte
import org.maplibre.android.style.expressions.Expression.neq
import org.maplibre.android.style.expressions.Expression.switchCase
import org.maplibre.android.style.layers.Property.ICON_ANCHOR_BOTTOM
import org.maplibre.android.style.layers.Property.ICON_ANCHOR_CENTER
import org.maplibre.android.style.layers.Property.ICON_PITCH_ALIGNMENT_VIEWPORT
import org.maplibre.android.style.layers.Property.ICON_ROTATION_ALIGNMENT_MAP
import org.maplibre.android.style.layers.Property.ICON_ROTATION_ALIGNMENT_VIEWPORT
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.PropertyValue
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

import unnamed.PositionPredictor

/**
 * The init block adds the source and layers to style and starts the processing coroutine at once,
 * so style must already be usable when the manager is built. listener receives move callbacks with
 * the uid parsed as a Long, or -1 when the uid is not numeric.
 */
class SymbolMarkerManager(
    private val context: Context,
    private val map: MapLibreMap,
    internal var style: Style,
    private val listener: MarkerListener? = null
) {
    /**
     * setupLayers adds a source or layer only when no object with that id exists, so these ids are
     * how the manager finds its own objects again after injectStyle.
     */
    private val sourceId = "partner-source"
    private val layerAvatarId = "partner-layer-avatar"
    private val layerVehicleId = "partner-layer-vehicle"
    private val layerVehicleSelectedId = "partner-layer-vehicle-selected"
    private val layerLabelId = "partner-layer-labels"

    companion object {
        private const val TAG = "SymbolMarkerManager"
    }

    /**
     * latLng, bearing, currentSpeed and opacity are the values currently drawn, written frame by
     * frame by animators; the target fields hold the last report so that animateMarker can skip an
     * identical one. lastTargetTimestamp is the arrival time of the last report (0 after
     * forceStopMarker), lastErraticTimestamp marks the start of a run of implausible jumps (0 when
     * none), and presentationHash is the hash the current icon was rendered for.
     */
    internal class MarkerState(
        val id: String, var latLng: LatLng, var bearing: Float,
        var currentSpeed: Float, var lastTargetTimestamp: Long,
        var lastErraticTimestamp: Long = 0L, var lastMovingTimestamp: Long = 0L,
        var opacity: Float = 1f,
        var iconId: String, var presentationHash: Int,
        val isVehicle: Boolean, val predictor: PositionPredictor? = null,
        var targetLatLng: LatLng? = null, var targetBearing: Float? = null, var targetSpeed: Float? = null
    )

    /**
     * Keyed by uid string; findMarkerBearing and findMarkerLatLng look up id.toString(), so they
     * only find uids written as plain decimal Longs.
     */
    internal val markers = ConcurrentHashMap<String, MarkerState>()
    /**
     * At most one movement animator per uid: every new animation or removal cancels the stored one
     * first.
     */
    private val animators = mutableMapOf<String, ValueAnimator>()
    /**
     * Latest hash requested per uid. processSingleUpdate returns early when a uid has no entry
     * here, so removing a marker also drops any render still queued for it.
     */
    internal val pendingHashes = mutableMapOf<String, Int>()
    private val pendingUpdates = mutableMapOf<String, MarkerUpdate>()
    /**
     * Avatar hashes already confirmed as cached, so checkHasPhoto calls isCached only once per
     * hash until clear().
     */
    private val verifiedAvatars = ConcurrentHashMap.newKeySet<String>()
    /**
     * Uids with a render queued or running; add() returning false stops a second enqueue of the
     * same uid, and awaitPendingUpdates waits for this set to empty.
     */
    private val processingUids = ConcurrentHashMap.newKeySet<String>()
    /**
     * Both use cases are resolved lazily from the global Koin container on first access, so Koin
     * must be started before the first update.
     */
    internal val avatarUseCase: AvatarUseCase by KoinJavaComponent.getKoin().inject()
    private val visibilityUseCase: PartnerAvatarVisibilityUseCase by KoinJavaComponent.getKoin().inject()
    /**
     * SupervisorJob keeps one failing child from cancelling the processing loop or the cleanup
     * routine; after destroy() cancels this scope, launches here no longer run.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    
    // Не более 2 одновременных отрисовок маркеров
    internal val renderSemaphore = Semaphore(2)
    
    /**
     * Unbounded, so trySend never fails for lack of capacity; items are consumed in send order by
     * startProcessingLoop.
     */
    private val processingChannel = Channel<MarkerUpdate>(Channel.UNLIMITED)
    /**
     * uid to avatar hash still waiting for download. A newer hash for the same uid replaces the
     * older one, so only the latest hash per uid is fetched.
     */
    private val avatarDownloadCache = ConcurrentHashMap<Long, String>()
    /**
     * uid to the last hash fetched in this session; checkHasPhoto and the downloader skip a hash
     * already recorded here.
     */
    private val avatarDownloadedCache = ConcurrentHashMap<Long, String>()
    /**
     * Pending or running source rebuild; requestUpdate uses it to merge bursts of requests.
     */
    private var updateJob: Job? = null
    
    /**
     * Selection changes the visibility filter, the presentation hash, the is-selected feature
     * property and the glow drawn by renderAvatarBitmap.
     */
    private var selectedUid: String? = null

    /**
     * Wiped and recreated on every construction, so injectStyle can only find icon files written
     * by this instance.
     */
    internal val markerCacheDir: File = File(context.cacheDir, "symbol_markers").apply {
        if (exists()) {
            deleteRecursively()
        }
        mkdirs()
    }
    /**
     * Unfiltered input of the last call, kept so onCameraIdle can filter it again against the new
     * viewport and show markers that were off screen.
     */
    private var lastFullUpdates: List<MarkerUpdate> = emptyList()
    private var lastMyUid: String? = null

    /**
     * A non-null vehicleBitmap is folded into the presentation hash, so adding or dropping it
     * forces a re-render.
     */
    data class MarkerUpdate(
        val presentation: GroupPartnerPresentation,
        val vehicleBitmap: Bitmap?
    )

    /**
     * Layers must exist before the loop starts, because processed updates end in source rebuilds.
     */
    init {
        setupLayers()
        startProcessingLoop()
    }

    /**
     * Uses style, ValueAnimator and plain maps shared with the Main-dispatched processing loop, so
     * it runs on the main thread. Every call replaces the full marker set: any uid not in the
     * filtered list is removed.
     */
    fun addOrUpdateMarkers(updates: List<MarkerUpdate>, myUid: String? = null) {
        this.lastFullUpdates = updates
        this.lastMyUid = myUid
        val now = System.currentTimeMillis()
        
        // 1. Получаем границы видимой области
        val projection = map.projection
        // Bounds come from the camera at call time; markers revealed by a later pan appear only
        // when onCameraIdle replays the last list.
        val mapBounds = projection.visibleRegion.latLngBounds

        // 2. Фильтруем апдейты: берем только те, что на экране, ИЛИ это выбранный маркер
        val visibleUpdates = updates.filter { update ->
            val lat = update.presentation.partnerData.latitude ?: 0.0
            // A missing coordinate becomes 0.0, so such a marker survives the filter only if that
            // point is on screen or the marker is selected.
            val lon = update.presentation.partnerData.longitude ?: 0.0
            val latLng = LatLng(lat, lon)
            
            // The selected marker is kept even off screen, so it keeps animating and stays
            // findable.
            mapBounds.contains(latLng) || update.presentation.uid == selectedUid
        }

        // Duplicate uids in one call collapse here; in the loop below the last duplicate wins in
        // pendingHashes and pendingUpdates, and processingUids stops a second enqueue.
        val receivedUids = visibleUpdates.map { it.presentation.uid }.toSet()
        
        // 3. Удаляем маркеры, которые вышли за границы или пришли не в новом списке
        val toRemove = markers.keys.filter { uid ->
            !receivedUids.contains(uid)
        }

        // Removal drops the style image before the state, then stops any running animation so no
        // frame writes to a removed marker.
        toRemove.forEach { uid ->
            val state = markers[uid]
            state?.let { try { style.removeImage(it.iconId) } catch (_: Exception) {} }
            markers.remove(uid); pendingHashes.remove(uid)
            animators[uid]?.cancel()
            animators.remove(uid)
        }

        // 4. Обрабатываем оставшиеся видимые маркеры
        visibleUpdates.forEach { update ->
            val uid = update.presentation.uid
            val hasUpdatedVehicleBitmap = update.vehicleBitmap != null
            
            // Any failure of the visibility use case, including first() on an empty result, falls
            // back to the raw presentation, so one bad update never stops the loop.
            val updatedPresentation = try {
                visibilityUseCase.loadAvatarVisibilityPresentation(listOf(update.presentation), myUid).first()
            } catch (e: Exception) {
                update.presentation
            }
            
            val avatarHash = updatedPresentation.partnerData.avatarHash
            // The bearing is normalised into [0, 360): -30 gives (-30 + 360) % 360 = 330, and 725
            // gives (5 + 360) % 360 = 5.
            val targetBearing = (updatedPresentation.partnerData.bearing?.toFloat() ?: 0f).let { (it % 360 + 360) % 360 }
            val targetSpeed = updatedPresentation.speed.toFloat()
            // May queue an avatar download as a side effect; the result is part of the hash, so a
            // finished download changes the hash on a later call and triggers a re-render with the
            // photo.
            val hasPhotoDownloaded = checkHasPhoto(updatedPresentation.partnerData.uid.toLong(), avatarHash)

            // The hash covers appearance only, not position, so a pure move animates without
            // re-rendering the icon.
            val newHash = calculatePresentationHash(updatedPresentation, hasUpdatedVehicleBitmap, hasPhotoDownloaded)
            val state = markers[uid]
            val targetLatLng = LatLng(updatedPresentation.partnerData.latitude ?: 0.0, updatedPresentation.partnerData.longitude ?: 0.0)

            // Only the newest hash and presentation per uid are kept; processSingleUpdate reads both
            // when the update is dequeued, so older queued work renders the latest presentation
            // under the latest hash.
            pendingHashes[uid] = newHash
            pendingUpdates[uid] = update.copy(presentation = updatedPresentation)

            // The previous report time is read before being overwritten, so animateMarker receives
            // the real gap between the two reports.
            if (state != null) {
                val lastTimestamp = state.lastTargetTimestamp
                state.lastTargetTimestamp = now
                animateMarker(state, targetLatLng, targetBearing, targetSpeed, newHash, lastTimestamp)
                
                // Only a changed appearance is re-rendered; the queued item is a fallback, since
                // processSingleUpdate prefers pendingUpdates.
                if (state.presentationHash != newHash) {
                    if (processingUids.add(uid)) processingChannel.trySend(update.copy(presentation = updatedPresentation))
                }
            } else {
                // A new uid gets no MarkerState here; it appears on the map only after
                // processSingleUpdate has rendered its icon.
                if (processingUids.add(uid)) processingChannel.trySend(update.copy(presentation = updatedPresentation))
            }
        }
        // One rebuild covers the removals above even if no animation started.
        requestUpdate()
    }

    /**
     * Chooses one of three motions for a new report: a fade teleport for implausible jumps, an
     * animation toward a predicted point for moving markers with a mature predictor, or a straight
     * animation to the reported point. lastUpdateTimestamp of 0 means no previous report.
     */
    private fun animateMarker(
        state: MarkerState, targetLL: LatLng, targetB: Float,
        targetSpeed: Float, newHash: Int, lastUpdateTimestamp: Long = 0L
    ) {
        // ПРЕДСКАЗАНИЕ
        state.predictor?.update(targetLL.latitude, targetLL.longitude, targetB, newHash, targetSpeed)
        
        // The predictor is fed before this early return, so repeated identical reports still count
        // toward its timing.
        if (state.targetLatLng == targetLL && state.targetBearing == targetB && state.targetSpeed == targetSpeed && state.presentationHash == newHash) return
        
        state.targetLatLng = targetLL; state.targetBearing = targetB; state.targetSpeed = targetSpeed
        val now = System.currentTimeMillis()
        
        val avg = state.predictor?.averageInterval
        val dt = state.predictor?.lastUpdateDt
        // Time between this report and the previous one: reports 3 s apart give 3000 ms, and a
        // first report (or one after forceStopMarker) uses 2500 ms.
        val duration = if (lastUpdateTimestamp > 0) {
            now - lastUpdateTimestamp
        } else {
            2500L
        }

        // ЛОГИКА СГЛАЖИВАНИЯ (Anti-Jitter)
        val metersPerDegreeLat = 111111.0
        // cos(latitude) turns longitude degrees into latitude-equivalent degrees; the 0.01 floor
        // keeps the scale from reaching zero near the poles.
        val lngScale = cos(Math.toRadians(targetLL.latitude)).coerceAtLeast(0.01)
        val dlat = (targetLL.latitude - state.latLng.latitude)
        val dlng = (targetLL.longitude - state.latLng.longitude) * lngScale
        // Straight-line jump from the drawn position to the report, in latitude degrees.
        val jumpDegrees = sqrt((dlng * dlng) + (dlat * dlat))
        
        val isStoppedOrSlow = targetSpeed <= 2.0f
        val avgSpeed = state.currentSpeed.coerceAtLeast(targetSpeed)
        // Distance the marker could plausibly cover in that gap, plus 150 m slack: 36 km/h over
        // 3000 ms gives 10 m/s × 3 s + 150 = 180 m, about 0.00162°.
        val expectedMeters = (avgSpeed / 3.6) * (duration / 1000.0) + 150.0
        // The threshold never drops below 0.00045°, about 50 m.
        val threshold = max(0.00045, expectedMeters / metersPerDegreeLat)

        // Slow or stopped markers (2 km/h or less) count as erratic beyond 0.00015°, about 17 m,
        // however long the gap.
        if (jumpDegrees > threshold || (isStoppedOrSlow && jumpDegrees > 0.00015)) {
            // Set only at the first erratic report, so the 5 s limit below measures the whole run.
            if (state.lastErraticTimestamp == 0L) {
                state.lastErraticTimestamp = now
            }
            
            // Teleport if the jump is extreme (> 0.009 deg ~ 1 km) or the marker stays erratic for more than 5 s
            if (jumpDegrees > 0.009 || now - state.lastErraticTimestamp > 5000L) {
                performSmoothTeleport(state, targetLL, targetB)
                return
            }
        } else {
            // One plausible report ends the run, so the next erratic jump starts a new 5 s window.
            state.lastErraticTimestamp = 0L
        }

        val startLatLng = state.latLng; val startBearing = state.bearing
        
        val isMoving = targetSpeed > 2.0f
        var endLatLng: LatLng
        var endBearing = targetB
        var animDuration: Long
        
        val p = state.predictor
        // Prediction is used only for moving non-vehicle markers with a mature predictor
        if (!state.isVehicle && p != null && p.isMature && isMoving) {
            val predInterval = p.predictionInterval.toDouble()
            // Predicts 1.5 intervals ahead and animates for that long: a 2000 ms prediction
            // interval gives a 3000 ms animation toward the predicted point. The next report
            // cancels it and starts again from the drawn position.
            animDuration = (1.5 * predInterval).toLong()
            val pos = p.predict(animDuration)
            var predLat = pos.first
            var predLng = pos.second
            
            // Current heading of the marker
            val targetHeading = Math.toRadians(startBearing.toDouble())
            // dx is the heading's north component on the latitude axis and dy its east component
            // on the longitude axis: bearing 0 gives (1, 0), bearing 90 gives (0, 1).
            val dx = cos(targetHeading)
            val dy = sin(targetHeading)
            
            // Projections of the current and the predicted position onto the heading, relative to the target
            val modelDot = ((startLatLng.latitude - targetLL.latitude) * dx) + ((startLatLng.longitude - targetLL.longitude) * lngScale * dy)
            // Both dot products are measured from the reported point along the marker's heading,
            // with longitude scaled as in the jump test.
            val predDot = ((predLat - targetLL.latitude) * dx) + ((predLng - targetLL.longitude) * lngScale * dy)
            
            // If the marker is already ahead of the prediction, only step slightly forward
            if (modelDot > predDot) {
                // Steps 1e-5 degrees along the heading, so the marker keeps creeping forward
                // instead of moving backward toward the prediction.
                predLat = dx * 1e-5 + startLatLng.latitude
                predLng = dy * 1e-5 + startLatLng.longitude
                animDuration = (predInterval * 1.2).toLong()
            }
            endLatLng = LatLng(predLat, predLng)
            endBearing = pos.third.toFloat()
        } else {
            endLatLng = targetLL
            val avgInterval = state.predictor?.averageInterval ?: 2500L
            // Without prediction a moving marker animates over its average interval clamped to
            // 2500–10000 ms (1800 becomes 2500, 12000 becomes 10000); a stopped one settles in
            // 1000 ms.
            animDuration = if (isMoving) avgInterval.coerceIn(2500L, 10000L) else 1000L
            if (!isMoving) {
                // No prediction while moving slowly
                state.predictor?.resetVelocity()
            }
        }

        // startLatLng was captured before this cancel, so the new animation starts where the old
        // one left the marker.
        animators[state.id]?.cancel()
        
        // Signed shortest turn in [-180, 180): going from 350 to 10 gives ((10 - 350 + 180) % 360
        // + 360) % 360 - 180 = 20, a 20° turn instead of -340°.
        val shortestAngle = ((endBearing - startBearing + 180) % 360 + 360) % 360 - 180
        
        var startSpeed = state.currentSpeed
        // A marker that was at rest takes the target speed at once, so the label does not count up
        // from zero.
        if (startSpeed <= 1.0f && targetSpeed > 1.0f) startSpeed = targetSpeed
        
        val markerId = state.id.toLongOrNull() ?: -1L
        listener?.onMarkerWillMove(markerId)

        animators[state.id] = ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = animDuration; interpolator = LinearInterpolator()
            addUpdateListener { animator ->
                val f = animator.animatedValue as Float
                
                val rawLat = startLatLng.latitude + (endLatLng.latitude - startLatLng.latitude) * f
                val rawLng = startLatLng.longitude + (endLatLng.longitude - startLatLng.longitude) * f
                state.latLng = LatLng(rawLat, rawLng)
                
                // Adding 360 before the modulo keeps the bearing non-negative: start 350 plus 20
                // at f = 1 gives 730 % 360 = 10.
                state.bearing = (startBearing + shortestAngle * f + 360) % 360
                state.currentSpeed = startSpeed + (targetSpeed - startSpeed) * f
                
                Log.d("SymbolMarkerManager", "f: $f latLng: ${state.latLng} bearing: ${state.bearing}, currentSpeed: ${state.currentSpeed}")

                // Called on every frame; requestUpdate merges these calls, so many markers
                // animating at once still cause one rebuild per window.
                requestUpdate()
                listener?.onMarkerDidMove(markerId)

            }
            start()
        }
    }

    /**
     * Fades the marker out over 300 ms from its current opacity; MoveAnimatorListener then moves
     * it and fades it back in. Zeroing currentSpeed hides the speed label until a later animation
     * raises it.
     */
    private fun performSmoothTeleport(state: MarkerState, targetLL: LatLng, targetB: Float) {
        val uid = state.id
        animators[uid]?.cancel()
        
        // Reset predictor for absolute jumps
        state.predictor?.resetLearning(targetLL.latitude, targetLL.longitude, targetB)
        
        state.lastErraticTimestamp = 0L
        state.currentSpeed = 0.0f
        state.targetLatLng = targetLL
        state.targetBearing = targetB
        
        val markerId = uid.toLongOrNull() ?: -1L
        
        // Fade sequence
        val fadeAnim = ValueAnimator.ofFloat(state.opacity, 0f).apply {
            duration = 300
            addUpdateListener { 
                state.opacity = it.animatedValue as Float
                requestUpdate()
            }
            // The fade is not stored in animators, so a later animateMarker for this uid does not
            // cancel it.
            addListener(MoveAnimatorListener(state, targetLL, targetB, this@SymbolMarkerManager, markerId))
        }
        fadeAnim.start()
    }

    /**
     * Combines the fields that change the icon's look, including whether the uid is selected; the
     * result also names the cached icon file that injectStyle reloads.
     */
    private fun calculatePresentationHash(p: GroupPartnerPresentation, isV: Boolean, hasP: Boolean): Int {
        var h = p.uid.hashCode(); h = 31 * h + p.pinTintColor.defaultColor; h = 31 * h + p.partnerData.avatarHash.hashCode()
        h = 31 * h + isV.hashCode(); h += hasP.hashCode(); h += p.statusBadgeColor.hashCode()
        h = 31 * h + (p.uid == selectedUid).hashCode(); h = 31 * h + p.isSOSVisibility.hashCode()
        h = 31 * h + p.isPremiumVisibility.hashCode(); h = 31 * h + p.isAdminVisibility.hashCode()
        h = 31 * h + p.isOwnerVisibility.hashCode(); h = 31 * h + p.isSilenced.hashCode(); h = 31 * h + p.isNotRespondingVisibility.hashCode(); return h
    }

    /**
     * Idempotent: existing source and layers are left alone, so it can run again after
     * injectStyle. Layers are added in order avatar, vehicle, selected vehicle, labels, so labels
     * draw on top.
     */
    private fun setupLayers() {
        if (style.getSource(sourceId) == null) style.addSource(GeoJsonSource(sourceId))
        // Overlap is allowed and placement ignored, so markers never hide each other; opacity
        // comes from each feature's opacity property, which the fades drive.
        val commonProperties = arrayOf<PropertyValue<*>>(
            PropertyFactory.iconAllowOverlap(true), PropertyFactory.iconIgnorePlacement(true),
            PropertyFactory.iconOptional(false), PropertyFactory.iconPadding(0f),
            PropertyFactory.iconAnchor(ICON_ANCHOR_BOTTOM), PropertyFactory.iconPitchAlignment(ICON_PITCH_ALIGNMENT_VIEWPORT),
            PropertyFactory.iconOpacity(get("opacity"))
        )

        // Avatars keep the bottom anchor, so the pin's tip sits on the coordinate, and stay
        // upright on screen.
        if (style.getLayer(layerAvatarId) == null) {
            style.addLayer(SymbolLayer(layerAvatarId, sourceId).withProperties(
                *commonProperties,
                PropertyFactory.iconImage(get("icon-id")), PropertyFactory.iconRotationAlignment(ICON_ROTATION_ALIGNMENT_VIEWPORT)
            ).withFilter(all(eq(get("is-vehicle"), false))))
        }

        // Unselected vehicles are centred on the coordinate and rotated with the map by their
        // bearing.
        if (style.getLayer(layerVehicleId) == null) {
            style.addLayer(SymbolLayer(layerVehicleId, sourceId).withProperties(
                *commonProperties,
                PropertyFactory.iconImage(get("icon-id")), PropertyFactory.iconRotate(get("bearing")),
                PropertyFactory.iconRotationAlignment(ICON_ROTATION_ALIGNMENT_MAP),
                PropertyFactory.iconAnchor(ICON_ANCHOR_CENTER)
            ).withFilter(all(eq(get("is-vehicle"), true), neq(get("is-selected"), true))))
        }

        // The selected vehicle is drawn upright and 1.2× larger; the is-selected filters split
        // vehicles between the two vehicle layers.
        if (style.getLayer(layerVehicleSelectedId) == null) {
            style.addLayer(SymbolLayer(layerVehicleSelectedId, sourceId).withProperties(
                *commonProperties,
                PropertyFactory.iconImage(get("icon-id")), PropertyFactory.iconRotate(0f),
                PropertyFactory.iconSize(1.2f),
                PropertyFactory.iconRotationAlignment(ICON_ROTATION_ALIGNMENT_VIEWPORT),
                PropertyFactory.iconAnchor(ICON_ANCHOR_CENTER)
            ).withFilter(all(eq(get("is-vehicle"), true), eq(get("is-selected"), true))))
        }

        // The label shows speed-label, or nothing when the property is missing; the font names
        // must exist in the style's glyph set.
        if (style.getLayer(layerLabelId) == null) {
            style.addLayer(SymbolLayer(layerLabelId, sourceId).withProperties(
                PropertyFactory.textField(coalesce(get("speed-label"), literal(""))),
                PropertyFactory.textSize(12f),
                PropertyFactory.textFont(arrayOf("Klokantech Noto Sans Bold", "Klokantech Noto Sans Regular")),
                PropertyFactory.textColor(Color.WHITE), PropertyFactory.textHaloColor(Color.BLACK), PropertyFactory.textHaloWidth(2f),
                PropertyFactory.textAnchor(
                    // Невыбранная машина с курсом 90-270 градусов - привязка "bottom", иначе "top"
                    switchCase(
                        all(
                            get("is-vehicle"),
                            neq(get("is-selected"), true),
                            gte(get("bearing"), 90),
                            lte(get("bearing"), 270)
                        ),
                        literal("bottom"),
                        literal("top")
                    )
                ),
                // Смещение подписи: при привязке "bottom" - выше (-0.8), при "top" - ниже (0.8)
                PropertyFactory.textOffset(
                    switchCase(
                        all(
                            get("is-vehicle"),
                            neq(get("is-selected"), true),
                            gte(get("bearing"), 90),
                            lte(get("bearing"), 270)
                        ),
                        literal(arrayOf(0f, -0.8f)),
                        literal(arrayOf(0f, 0.8f))
                    )
                ),
                PropertyFactory.textAllowOverlap(true), PropertyFactory.textIgnorePlacement(true), PropertyFactory.textOptional(true)
            ))
        }
    }

    /**
     * A pending or running rebuild absorbs the request; otherwise a rebuild runs after 16 ms. All
     * frames asking within that window share the one rebuild.
     */
    fun requestUpdate() {
        if (updateJob?.isActive == true) return
        updateJob = scope.launch { delay(16); updateSource() }
    }

    /**
     * Rebuilds the full feature collection from every marker on each call; an exception is logged
     * and the source keeps its previous data.
     */
    private fun updateSource() {
        val now = System.currentTimeMillis()
        try {
            val features = markers.values.map { state ->
                Feature.fromGeometry(Point.fromLngLat(state.latLng.longitude, state.latLng.latitude), null, state.id).apply {
                    addStringProperty("icon-id", state.iconId)
                    
                    // Icon is rotated only for vehicles; other markers stay upright.
                    val isVehicle = state.isVehicle
                    addNumberProperty("bearing", if (isVehicle) state.bearing else 0f)
                    
                    addStringProperty("uid", state.id)
                    addBooleanProperty("is-vehicle", state.isVehicle)
                    addBooleanProperty("is-selected", state.id == selectedUid)
                    addNumberProperty("opacity", state.opacity)
                    
                    // Логика скорости и таймаута
                    val interval = (state.predictor?.averageInterval ?: 2500L) + 
                                  (state.predictor?.lastUpdateDt ?: 2500L) + 5000L // Плюс запас 5с
                    
                    // isTimeout is true while the last report is younger than interval: without a
                    // predictor that is 2500 + 2500 + 5000 = 10000 ms. After forceStopMarker
                    // lastTargetTimestamp is 0, so it is false.
                    val isTimeout = (now - state.lastTargetTimestamp) < interval
                    val isActuallyMoving = state.currentSpeed >= 10f // Показываем только от 10 км/ч
                    
                    // Если скорость ниже порога или произошел таймаут - очищаем поле
                    if (isActuallyMoving && isTimeout) {
                        // The speed is truncated, so 59.9 shows as "59 km/h".
                        addStringProperty("speed-label", "${state.currentSpeed.toInt()} km/h")
                    } else {
                        addStringProperty("speed-label", "")
                    }

                    // lastMovingTimestamp is written only here, on rebuilds where the marker is at
                    // or above 10 km/h.
                    if (isActuallyMoving) state.lastMovingTimestamp = now
                }
            }
            (style.getSourceAs<GeoJsonSource>(sourceId))?.setGeoJson(FeatureCollection.fromFeatures(features))
        } catch (e: Exception) { Log.e(TAG, "Error updating source: ${e.message}") }
    }

    /**
     * Returns true only once the avatar is cached. Otherwise it queues one download per uid, and a
     * hash already downloaded for that uid in this session is not queued again.
     */
    internal fun checkHasPhoto(uid: Long, avatarHash: String): Boolean {
        // The literal text "null" is treated like a missing hash.
        if (avatarHash.isBlank() || avatarHash == "null") return false
        if (verifiedAvatars.contains(avatarHash)) return true
        val isCached = avatarUseCase.isCached(avatarHash)
        if (isCached) { verifiedAvatars.add(avatarHash); return true }
        if (avatarDownloadCache[uid] == avatarHash) return false
        // Example: uid 7 with new hash H, not cached: neither map holds H for 7, so H is queued;
        // after the downloader records H, later calls return false without queueing until isCached
        // reports it.
        if (avatarDownloadedCache[uid] != avatarHash) avatarDownloadCache[uid] = avatarHash
        return false
    }

    /**
     * Polls every 100 ms; the finally block in processSingleUpdate guarantees each queued uid
     * eventually leaves the set.
     */
    suspend fun awaitPendingUpdates() { while (processingUids.isNotEmpty()) delay(100) }

    /**
     * Removes every marker image and empties the marker, hash, verification and processing sets;
     * the final requestUpdate publishes an empty collection if the scope is still alive.
     */
    fun clear() {
        animators.values.forEach { it.cancel() }; animators.clear()
        markers.values.forEach { try { style.removeImage(it.iconId) } catch (_: Exception) {} }
        markers.clear(); pendingHashes.clear(); verifiedAvatars.clear(); processingUids.clear()
        requestUpdate()
    }
    /**
     * Stopping the routines and cancelling the scope first ends the processing loop and pending
     * rebuilds before state is cleared.
     */
    fun destroy() { stopCleanupRoutine(); scope.cancel(); clear() }

    /**
     * jobRunning guards startAvatarDownload while a download pass runs; stopCleanupRoutine resets
     * it.
     */
    private var jobRunning: Boolean = false
    private var avatarDownloaderJob: Job? = null
    private var cleanupJob: Job? = null
    private var isCleanupRoutineRunning = false

    /**
     * Only redraws; the selection glow in the icon appears after the next addOrUpdateMarkers,
     * whose hash then includes the new selection.
     */
    fun selectMarker(uid: String?) { if (selectedUid == uid) return; selectedUid = uid; requestUpdate() }

    fun findMarkerBearing(id: Long): Float? = markers[id.toString()]?.bearing
    fun findMarkerLatLng(id: Long): LatLng? = markers[id.toString()]?.latLng

    /**
     * Downloads queued hashes one after another on the IO dispatcher, waiting 500 ms after each
     * success; a failed hash is logged and skipped. The queue is cleared at the end, so a skipped
     * uid is queued again only when checkHasPhoto sees it.
     */
    private fun startAvatarDownload() {
        if (jobRunning) return
        jobRunning = true
        avatarDownloaderJob = scope.launch(Dispatchers.IO) {
            val downloadedFiles = mutableListOf<Long>()
            for ((uid, hash) in avatarDownloadCache) {
                if (avatarDownloadedCache[uid] == hash) continue
                try {
                    avatarUseCase.loadAvatarAsync(hash)
                    downloadedFiles.add(uid)
                    avatarDownloadedCache[uid] = hash
                    delay(500)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Log.e(TAG, "error downloading $hash for $uid")
                }
            }
            avatarDownloadCache.clear()
            jobRunning = false
        }
    }

    /**
     * Runs once at start and then every 3 s: each pass force-stops stale markers, then starts a
     * download pass if avatars are queued and none is running.
     */
    fun startCleanupRoutine() {
        if (isCleanupRoutineRunning) return
        isCleanupRoutineRunning = true
        // The flag is set before this check, so a still-active job left from an earlier start
        // keeps serving.
        if (cleanupJob?.isActive == true) return
        cleanupJob = scope.launch {
            if (!isCleanupRoutineRunning) return@launch
            if (hasAvatarToDownload() && !isAvatarDownloaderRunning()) startAvatarDownload()
            delay(3000)
            while (true) {
                val now = System.currentTimeMillis()
                var anyForceStop = false
                markers.values.forEach { state ->
                    val stopAfter = state.predictor?.let { (it.predictionInterval * 1.6).toLong() } ?: 5000L
                    // A moving marker is stale after 1.6 prediction intervals (2000 ms gives 3200
                    // ms) or after 5000 ms without a predictor; forceStopMarker zeroes its speed,
                    // so it is not stopped twice.
                    if (state.currentSpeed > 0f && (now - state.lastTargetTimestamp > stopAfter)) {
                        forceStopMarker(state.id)
                        anyForceStop = true
                    }
                }
                if (anyForceStop) requestUpdate()
                if (!isCleanupRoutineRunning) return@launch
                if (hasAvatarToDownload() && !isAvatarDownloaderRunning()) startAvatarDownload()
                delay(3000)
            }
        }
    }

    /**
     * Leaves the marker where its animation was cut off. The zero timestamp makes the next report
     * use the 2500 ms default gap and hides the speed label.
     */
    fun forceStopMarker(uid: String) {
        animators[uid]?.cancel()
        animators.remove(uid)
        val state = markers[uid] ?: return
        state.currentSpeed = 0f
        state.lastTargetTimestamp = 0L
        requestUpdate()
    }

    /**
     * Queued downloads are dropped but avatarDownloadedCache is kept, so hashes already fetched
     * are not fetched again.
     */
    fun stopCleanupRoutine() {
        isCleanupRoutineRunning = false
        avatarDownloaderJob?.cancel(); avatarDownloadCache.clear(); avatarDownloaderJob = null
        jobRunning = false
        cleanupJob?.cancel(); cleanupJob = null
    }

    /**
     * Replaying the last list brings in markers that panned into view; unchanged markers keep
     * their hash, so only their report time is refreshed.
     */
    fun onCameraIdle() {
        if (lastFullUpdates.isNotEmpty()) {
            addOrUpdateMarkers(lastFullUpdates, lastMyUid)
        }
    }

    /**
     * Uses the same removal steps as addOrUpdateMarkers but leaves remaining markers untouched; a
     * rebuild is requested only when something was removed.
     */
    fun retainOnly(uids: Set<String>) {
        val toRemove = markers.keys.filter { uid ->
            !uids.contains(uid)
        }
        if (toRemove.isNotEmpty()) {
            toRemove.forEach { uid ->
                val state = markers[uid]
                state?.let { try { style.removeImage(it.iconId) } catch (_: Exception) {} }
                markers.remove(uid); pendingHashes.remove(uid)
                animators[uid]?.cancel()
                animators.remove(uid)
            }
            requestUpdate()
        }
    }

    /**
     * Renders one marker icon (loadMarkerIcon) and applies it, creating the MarkerState if needed.
     */
    private suspend fun processSingleUpdate(update: MarkerUpdate) {
        val uid = update.presentation.uid
        try {
            // The newest presentation for the uid replaces the queued one, so several queued items
            // render only the latest state.
            val latest = pendingUpdates.remove(uid) ?: update
            val targetHash = pendingHashes[uid] ?: return
            val state = markers[uid]
            // Skipped when the icon already matches, e.g. a second queued item after the first
            // already rendered the same hash.
            if (state != null && state.presentationHash == targetHash) return

            // The icon is drawn on the main thread: the avatar pin is a data-binding layout,
            // which can't be inflated on a background thread.
            loadMarkerIcon(latest, targetHash, uid)
        } finally { 
            // Freeing the uid even on failure lets a later change enqueue it again and lets
            // awaitPendingUpdates finish.
            processingUids.remove(uid) 
        }
    }

    /**
     * Renders a 74 dp square pin: optional selection glow, the layout's pin shell, the photo or
     * initials circle, then badges. The binding is inflated per call and released at the end.
     */
    internal fun renderAvatarBitmap(p: GroupPartnerPresentation, avatarBitmap: Bitmap?): Bitmap {
        val binding = GroupPartnerMarkerViewBinding.inflate(LayoutInflater.from(context)).apply { setUserPresentation(p) }
        // Set before executePendingBindings; only pinShell is drawn to the canvas, and the avatar
        // circle is painted by hand below.
        binding.userAvatar.findViewById<View>(R.id.fragment_avatar_view)?.visibility = View.INVISIBLE
        binding.executePendingBindings()
        val size = Utils.convertDpToPixel(74)
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY))
        binding.root.layout(0, 0, size, size)
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp).apply { drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG) }
        
        if (p.uid == selectedUid) {
            val radius = Utils.convertDpToPixel(20).toFloat()
            val cx = size / 2f
            // Немного приподнимаем и оставляем зазор от нижнего края
            val cy = size - Utils.convertDpToPixel(6).toFloat()
            
            // Яркий желтый центр, который плавно исчезает к краям
            val glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { 
                shader = RadialGradient(cx, cy, radius, intArrayOf(0xC8FFEB3B.toInt(), Color.TRANSPARENT), null, Shader.TileMode.CLAMP)
                isDither = true
            }
            canvas.drawCircle(cx, cy, radius, glowPaint)
        }
        binding.pinShell.draw(canvas)
        val avatarSize = Utils.convertDpToPixel(58).toFloat()
        // The avatar circle is centred horizontally and raised 3 dp: at density 1, size 74 and
        // avatar 58 give outX 8 and outY 5.
        val outX = (size - avatarSize) / 2f
        val outY = outX - Utils.convertDpToPixel(3)
        // An unparsable badge colour falls back to a white outline.
        val colorOutline = try { Color.parseColor(p.statusBadgeColor) } catch (_: Exception) { Color.WHITE }
        if (avatarBitmap != null) drawCircularAvatar(canvas, avatarBitmap, outX, outY, avatarSize, colorOutline, Utils.convertDpToPixel(2).toFloat())
        else {
            // The first letters of up to two non-empty words, upper-cased: "ab cd ef" gives "AC";
            // an empty name gives no text.
            val initials = p.partnerData.fullName.split(" ").filter { it.isNotEmpty() }.take(2).map { it[0] }.joinToString("").uppercase(Locale.ROOT)
            drawInitialsAvatar(canvas, initials, outX, outY, avatarSize, colorOutline, Utils.convertDpToPixel(2).toFloat())
        }
        drawBadges(canvas, p, outX, outY, avatarSize, 1f)
        // Releases the avatar view and clears the presentation so the inflated binding keeps no
        // reference to it.
        binding.userAvatar.release(false); binding.setUserPresentation(null); binding.executePendingBindings()
        return bmp
    }

    /**
     * Copies the vehicle bitmap at its own size; a not-responding partner is drawn at alpha 128 of
     * 255.
     */
    internal fun renderVehicleBitmap(p: GroupPartnerPresentation, v: Bitmap): Bitmap {
        val res = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        Canvas(res).apply {
            drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            paint.isDither = true
            // isNotRespondingVisibility is a View visibility constant; only VISIBLE dims the icon.
            if (p.isNotRespondingVisibility == View.VISIBLE) paint.alpha = 128
            drawBitmap(v, 0f, 0f, paint)
        }
        return res
    }

    /**
     * Badge slots around the avatar square: top-left shows at most one of SOS, owner or admin, in
     * that order of priority; top-right shows premium, bottom-right not responding, bottom-left
     * silenced.
     */
    private fun drawBadges(canvas: Canvas, p: GroupPartnerPresentation, aLeft: Float, aTop: Float, aSize: Float, scale: Float) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { isDither = true }
        val smallSize = Utils.convertDpToPixel(15) * scale
        val largeSize = Utils.convertDpToPixel(20) * scale
        val cYellow = "#EDBD0F".toColorInt()
        if (p.isSOSVisibility == View.VISIBLE) ContextCompat.getDrawable(context, R.drawable.vector_ic_traffic_light)?.let { drawCircularBadge(canvas, it, aLeft, aTop, largeSize, Color.WHITE, null, paint) }
        else if (p.isOwnerVisibility == View.VISIBLE) ContextCompat.getDrawable(context, R.drawable.ic_stars)?.let { drawCircularBadge(canvas, it, aLeft, aTop, largeSize, Color.TRANSPARENT, cYellow, paint) }
        else if (p.isAdminVisibility == View.VISIBLE) ContextCompat.getDrawable(context, R.drawable.vector_shield)?.let { drawCircularBadge(canvas, it, aLeft, aTop, smallSize, "#009688".toColorInt(), Color.WHITE, paint) }
        // The right-hand badges are placed by subtracting their size from the avatar's right edge,
        // so they stay inside the square.
        if (p.isPremiumVisibility == View.VISIBLE) ContextCompat.getDrawable(context, R.drawable.ic_stars_black)?.let { drawCircularBadge(canvas, it, aLeft + aSize - largeSize, aTop, largeSize, Color.TRANSPARENT, cYellow, paint) }
        if (p.isNotRespondingVisibility == View.VISIBLE) ContextCompat.getDrawable(context, R.drawable.vector_ic_devices)?.let { drawCircularBadge(canvas, it, aLeft + aSize - smallSize, aTop + aSize - smallSize, smallSize, "#ff0000".toColorInt(), Color.WHITE, paint) }
        if (p.isSilenced == View.VISIBLE) ContextCompat.getDrawable(context, R.drawable.ic_no_signal)?.let { drawCircularBadge(canvas, it, aLeft, aTop + aSize - smallSize, smallSize, "#AAAAAA".toColorInt(), null, paint) }
    }

    /**
     * With a background it fills a circle and adds a 1 dp white ring; a transparent background
     * draws only the icon.
     */
    private fun drawCircularBadge(canvas: Canvas, drawable: Drawable, x: Float, y: Float, size: Float, bg: Int, iconTint: Int?, paint: Paint) {
        val r = size / 2f; val cx = x + r; val cy = y + r
        if (bg != Color.TRANSPARENT) {
            paint.style = Paint.Style.FILL; paint.color = bg; canvas.drawCircle(cx, cy, r, paint)
            paint.style = Paint.Style.STROKE; paint.color = Color.WHITE; paint.strokeWidth = Utils.convertDpToPixel(1).toFloat(); canvas.drawCircle(cx, cy, r, paint)
        }
        if (iconTint != null) drawable.setTint(iconTint)
        // With a background the icon is inset 15% on each side: a 20 px badge leaves a 14 px icon.
        val p = if (bg != Color.TRANSPARENT) size * 0.15f else 0f
        drawable.setBounds((x + p).toInt(), (y + p).toInt(), (x + size - p).toInt(), (y + size - p).toInt()); drawable.draw(canvas)
    }
    private fun drawInitialsAvatar(canvas: Canvas, initials: String, left: Float, top: Float, size: Float, outColor: Int, outWidth: Float) {
        val rect = RectF(left, top, left + size, top + size)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG).apply { color = Color.parseColor("#999999"); style = Paint.Style.FILL }
        canvas.drawOval(rect, paint)
        paint.color = Color.WHITE; paint.textSize = size * 0.4f; paint.textAlign = Paint.Align.CENTER; paint.typeface = Typeface.DEFAULT_BOLD
        paint.isAntiAlias = true
        paint.isSubpixelText = true
        // Subtracting half of descent plus ascent moves the baseline so the text is centred
        // vertically.
        canvas.drawText(initials, left + size / 2f, (top + size / 2f) - ((paint.descent() + paint.ascent()) / 2f), paint)
        // Insetting by half the stroke keeps the whole outline inside the circle.
        val out = RectF(rect); out.inset(outWidth / 2f, outWidth / 2f); paint.color = outColor; paint.style = Paint.Style.STROKE; paint.strokeWidth = outWidth
        canvas.drawOval(out, paint)
    }
    /**
     * Fills a grey disc, then draws the bitmap centre-cropped and clipped to the circle, then the
     * outline.
     */
    private fun drawCircularAvatar(canvas: Canvas, bitmap: Bitmap, left: Float, top: Float, size: Float, outColor: Int, outWidth: Float) {
        val rect = RectF(left, top, left + size, top + size)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG).apply { color = Color.parseColor("#E0E0E0"); style = Paint.Style.FILL }
        canvas.drawOval(rect, paint)
        canvas.save()
        val clip = Path().apply { addOval(rect, Path.Direction.CW) }
        canvas.clipPath(clip); val s: Float
        var dx = 0f; var dy = 0f
        // Scales so the shorter side fills the circle and centres the overflow: a 200×100 bitmap
        // in a 58 px circle scales by 0.58 to 116×58, so dx = (58 - 116) / 2 = -29.
        if (bitmap.width * rect.height() > bitmap.height * rect.width()) { s = rect.height() / bitmap.height; dx = (rect.width() - bitmap.width * s) * 0.5f }
        else { s = rect.width() / bitmap.width; dy = (rect.height() - bitmap.height * s) * 0.5f }
        // save and restore limit the oval clip to the bitmap, so the outline drawn next is not
        // clipped.
        canvas.drawBitmap(bitmap, Matrix().apply { setScale(s, s); postTranslate(left + dx, top + dy) }, paint); canvas.restore()
        paint.color = outColor; paint.style = Paint.Style.STROKE; paint.strokeWidth = outWidth
        val out = RectF(rect); out.inset(outWidth / 2f, outWidth / 2f); canvas.drawOval(out, paint)
    }

    private fun isAvatarDownloaderRunning() = avatarDownloaderJob?.isActive == true
    private fun hasAvatarToDownload() = avatarDownloadCache.isNotEmpty()
    /**
     * Lossless WebP on API 30 and later, PNG before; both keep the .webp name injectStyle expects.
     * Write errors are ignored.
     */
    internal fun saveToDisk(bitmap: Bitmap, file: File) { try { FileOutputStream(file).use { bitmap.compress(if (Build.VERSION.SDK_INT >= 30) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.PNG, 100, it) } } catch (_: Exception) {} }

    /**
     * A single consumer on the main thread, so queued renders run strictly one after another in
     * queue order.
     */
    private fun startProcessingLoop() {
        scope.launch {
            for (update in processingChannel) {
                processSingleUpdate(update)
            }
        }
    }

    /**
     * A new style has none of the old images, so each marker's icon is reloaded from its cache
     * file, named by type and presentationHash; markers without a file keep their icon id
     * unchanged.
     */
    fun injectStyle(newStyle: Style) {
        this.style = newStyle
        setupLayers()
        markers.values.forEach { st ->
            val file = File(markerCacheDir, "m_${if (st.isVehicle) "vehicle" else "avatar"}_${st.presentationHash}.webp")
            // A missing or undecodable file is skipped and the other markers still get their
            // images.
            if (file.exists()) {
                try {
                    BitmapFactory.decodeFile(file.absolutePath)?.let { bmp ->
                        style.addImage(st.iconId, bmp)
                    }
                } catch (_: Exception) {}
            }
        }
        requestUpdate()
    }

    /**
     * Returns the shortest prediction interval among markers faster than 1 km/h with a mature
     * predictor, or 2500 ms when there are none.
     */
    fun getRecommendedNextUpdateDelay(): Long {
        val moving = markers.values.filter { it.currentSpeed > 1.0f && it.predictor?.isMature == true }
        if (moving.isEmpty()) return 2500L
        // The !! cannot throw here, because the filter kept only markers whose predictor is
        // non-null.
        return moving.minOf { it.predictor!!.predictionInterval }
    }

    // Moves the faded-out marker to the target and fades it back in
    private class MoveAnimatorListener(
        private val state: MarkerState,
        private val targetLL: LatLng,
        private val targetB: Float,
        private val manager: SymbolMarkerManager,
        private val markerId: Long
    ) : AnimatorListenerAdapter() {
        /**
         * Called when the fade-out ends; the marker jumps to the target while invisible, listeners
         * hear the move, then a 300 ms fade-in from 0 to 1 starts.
         */
        override fun onAnimationEnd(animation: Animator) {
            state.latLng = targetLL
            state.bearing = targetB
            manager.listener?.onMarkerDidMove(markerId)
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
                addUpdateListener {
                    state.opacity = it.animatedValue as Float
                    manager.requestUpdate()
                }
                start()
            }
        }
    }
}
