/*
 * Produces the map icon for one partner marker. It reuses a cached WebP from disk, or else renders
 * a fresh avatar or vehicle bitmap on the main thread and saves it. Then, on the main thread, it
 * installs the image in the map style and updates or creates the marker's state. The manager's
 * render semaphore bounds concurrent work, and a result is applied only while the name's pending
 * hash still matches.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.graphics.BitmapFactory
import io.cynolin.android.app.presentation.main.mainMapFragment.SymbolMarkerManager.MarkerState
import io.cynolin.android.app.presentation.main.mainMapFragment.SymbolMarkerManager.MarkerUpdate
import kotlinx.coroutines.withContext
import unnamed.PositionPredictor
import java.io.File

internal suspend fun SymbolMarkerManager.loadMarkerIcon(update: MarkerUpdate, hash: Int, name: String) {
    // Limit concurrent rendering
    renderSemaphore.acquire()
    try {
        // Cache file name depends on the marker type
        val vehicleBmp = update.vehicleBitmap
        // The hash is part of the name, so a changed presentation misses the cache, and vehicle
        // and avatar icons with the same hash stay apart.
        val fileName = if (vehicleBmp != null) "m_vehicle_$hash.webp" else "m_avatar_$hash.webp"
        val cachedFile = File(markerCacheDir, fileName)

        // Try to load from disk first
        var image = try {
            if (cachedFile.exists()) {
                BitmapFactory.decodeFile(cachedFile.absolutePath)
            } else null
        } catch (e: Exception) { null }

        if (image == null) {
            val avatarHash = update.presentation.partnerData.avatarHash
            // The photo is fetched only for non-vehicle markers whose partner checkHasPhoto
            // accepts; a failed load renders without it.
            val avatarBmp = if (update.vehicleBitmap != null) null else if (
                checkHasPhoto(update.presentation.partnerData.uid.toLong(), avatarHash)
            ) {
                try {
                    avatarUseCase.loadAvatarAsync(avatarHash).bitmap
                } catch (e: Exception) {
                    null
                }
            } else null

            image = withContext(kotlinx.coroutines.Dispatchers.Main) {
                if (update.vehicleBitmap != null) {
                    renderVehicleBitmap(update.presentation, update.vehicleBitmap)
                } else {
                    renderAvatarBitmap(update.presentation, avatarBmp)
                }
            }

            // Save to disk for future reuse
            saveToDisk(image, cachedFile)
        }
        
        withContext(kotlinx.coroutines.Dispatchers.Main) {
            // Only update if the hash hasn't changed since we scheduled this task
            if (pendingHashes[name] == hash) {
                // Embedding the hash gives each presentation its own style image, so the previous
                // image is removed only when the id really changed.
                val newIconId = "icon-$name-$hash"
                try {
                    style.addImage(newIconId, image)
                } catch (e: Exception) {
                    // Ignore
                }

                val state = markers[name]
                if (state != null) {
                    if (state.iconId != newIconId) {
                        try {
                            style.removeImage(state.iconId)
                        } catch (e: Exception) { /* Ignore */ }
                    }
                    state.iconId = newIconId
                    state.presentationHash = hash
                } else {
                    val now = System.currentTimeMillis()
                    val p = update.presentation
                    val lat = p.partnerData.latitude ?: 0.0
                    val lon = p.partnerData.longitude ?: 0.0
                    // Wraps the bearing into [0, 360): -90 gives -90 % 360 = -90, then +360 = 270,
                    // then % 360 = 270, while 450 gives 90.
                    val bearing = (((p.partnerData.bearing?.toFloat() ?: 0f) % 360f) + 360f) % 360f
                    markers[name] = MarkerState(
                        id = name,
                        latLng = org.maplibre.android.geometry.LatLng(lat, lon),
                        bearing = bearing,
                        currentSpeed = p.speed.toFloat(),
                        lastTargetTimestamp = now,
                        lastErraticTimestamp = if (p.speed >= 10) now else 0,
                        opacity = 1f,
                        iconId = newIconId,
                        presentationHash = hash,
                        isVehicle = update.vehicleBitmap != null,
                        predictor = PositionPredictor(lat, lon, bearing),
                        targetLatLng = org.maplibre.android.geometry.LatLng(lat, lon),
                        targetBearing = bearing,
                        targetSpeed = p.speed.toFloat()
                    )
                }
                requestUpdate()
            }
            image?.recycle()
        }
    } finally {
        renderSemaphore.release()
    }
}
