/*
 * Sets the map's bottom padding to bottomHeight minus a 100dp offset, leaving the other three
 * sides at zero.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import io.cynolin.android.app.utils.Utils
import org.maplibre.android.maps.MapLibreMap

internal fun applyMapBottomPadding(map: MapLibreMap, bottomHeight: Int) {
    val topPadding = Utils.convertDpToPixel(100)

    map.setPadding(
        0,
        0,
        0,
        bottomHeight - topPadding
    )
}
