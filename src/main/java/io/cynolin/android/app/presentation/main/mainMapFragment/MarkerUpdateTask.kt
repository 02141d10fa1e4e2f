/*
 * Brings the fragment's symbol markers in line with the given presentations. Markers whose keys
 * are absent from the map are removed first, and then the updates are added or applied along with
 * the current user's uid.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.model.GroupPartnerPresentation

class MarkerUpdateTask(
    private val fragment: MainMapFragment,
    private val presentations: Map<String, GroupPartnerPresentation>,
    private val markerUpdates: List<SymbolMarkerManager.MarkerUpdate>,
    private val myUid: String?
) {
    suspend fun run() {
        // Nothing changes while the fragment is detached or in the background, and nothing happens
        // when it has no marker manager.
        if (fragment.isAdded && fragment.isInForeground) {
            fragment.symbolMarkerManager?.retainOnly(presentations.keys)
            fragment.symbolMarkerManager?.addOrUpdateMarkers(markerUpdates, myUid)
        }
    }
}
