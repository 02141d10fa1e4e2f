/*
 * Camera callback that clears the fragment's isInitialApproachRunning flag both when the animation
 * finishes and when it is cancelled, so neither outcome leaves it set.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import org.maplibre.android.maps.MapLibreMap

class InitialApproachListener(
    private val fragment: MainMapFragment
) : MapLibreMap.CancelableCallback {
    override fun onCancel() {
        fragment.isInitialApproachRunning = false
    }

    override fun onFinish() {
        fragment.isInitialApproachRunning = false
    }
}
