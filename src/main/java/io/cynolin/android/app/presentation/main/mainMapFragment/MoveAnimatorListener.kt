/*
 * Finishes a marker move. When the move animation ends, it sets the marker state to the target
 * position and bearing, notifies the manager's listener with the move's timestamp, requests a
 * redraw and starts a 300 ms fade-in from 0 to 1.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import io.cynolin.android.app.presentation.main.mainMapFragment.SymbolMarkerManager.MarkerState
import org.maplibre.android.geometry.LatLng

internal class MoveAnimatorListener(
    private val markerState: MarkerState,
    private val latLng: LatLng,
    private val bearing: Float,
    private val manager: SymbolMarkerManager,
    private val timestamp: Long
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        markerState.latLng = latLng
        markerState.bearing = bearing
        
        // With no listener set, notification is skipped but the redraw and fade still run.
        manager.listener?.onMarkerDidMove(timestamp)
        manager.requestUpdate()

        // Fade the marker in
        val fadeIn = ValueAnimator.ofFloat(0f, 1f)
        fadeIn.duration = 300
        fadeIn.addUpdateListener { SymbolMarkerManager.setOpacityFromAnimation(markerState, manager, it) }
        fadeIn.start()
    }
}
