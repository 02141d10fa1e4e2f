/*
 * Draws critical zones from a GeoJSON object as a circle layer under the style's "water" layer,
 * replacing any zones drawn before. It then adds a zone-events circle layer beneath the zones when
 * the presenter has events with features. The fragment's zonesSourceAdded and
 * zonesEventsSourceAdded flags record what is already on the style. They let each render remove
 * the old zone layer and source before re-adding them under the same ids.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import org.json.JSONObject
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.PropertyValue
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.FeatureCollection

class CriticalZonesRenderer(
    private val style: Style,
    private val fragment: MainMapFragment,
    private val json: JSONObject
) {
    suspend fun render() {
        // Returns early, drawing nothing, while the style is not fully loaded or the fragment is
        // not added.
        if (!style.isFullyLoaded || !fragment.isAdded) return
        // The layer is removed before its source because MapLibre will not remove a source that a
        // layer still uses, and the old source must go before a new one can reuse the id.
        if (fragment.zonesSourceAdded) {
            style.removeLayer("critical-zones-layer")
            style.removeSource("critical-zones")
            fragment.zonesSourceAdded = false
        }
        val jsonStr = json.toString()
        val featureCollection = FeatureCollection.fromJson(jsonStr)
        style.addSource(GeoJsonSource("critical-zones", featureCollection))
        val layer = CircleLayer("critical-zones-layer", "critical-zones")
        // Radius interpolates with base 2 from 0 at zoom 0 to the computed value at zoom 19, so it
        // halves for each level zoomed out; without a location, latitude 0.0 is used. Opacity
        // fades linearly from 0.5 at zoom 10 to 0.1 at zoom 18, for example 0.3 at zoom 14.
        layer.withProperties(
            // The radius at zoom 19 depends on the latitude of the current location
            PropertyValue(
                "circle-radius",
                Expression.interpolate(
                    Expression.exponential(2), Expression.zoom(),
                    Expression.stop(0, 0), Expression.stop(19, fragment.getRadius(1000.0, fragment.presenter.getCurrentLocation()?.latitude ?: 0.0))
                )
            ),
            PropertyValue("circle-color", "#ff7043"),
            PropertyValue(
                "circle-opacity",
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.stop(10, 0.5), Expression.stop(18, 0.1)
                )
            ),
            PropertyValue(
                "circle-stroke-width",
                Expression.interpolate(
                    Expression.linear(), Expression.zoom(),
                    Expression.stop(10, 0.6), Expression.stop(18, 2.0)
                )
            ),
            PropertyValue(
                "circle-blur",
                Expression.interpolate(Expression.linear(), Expression.zoom(), Expression.stop(18, 0.4))
            ),
            PropertyValue("circle-stroke-color", "#880e4f")
        ).let {
            // Inserted beneath the style's "water" layer, so the zones draw under it.
            style.addLayerBelow(it, "water")
        }
        fragment.zonesSourceAdded = true

        // Events are drawn only when the presenter returns an object whose "features" array is
        // non-empty; null, missing or empty features skip this part.
        val eventsJson = fragment.presenter.getCriticalZonesEvents()
        if (eventsJson != null && eventsJson.has("features") && eventsJson.getJSONArray("features").length() != 0) {
            // This flag is never cleared here, so the events source and layer are added once, and
            // later renders keep the first events data.
            if (!fragment.zonesEventsSourceAdded) {
                style.addSource(
                    GeoJsonSource(
                        "zone-events",
                        FeatureCollection.fromJson(eventsJson.toString())
                    )
                )
                // Event circles have radius 0 up to zoom 12 and grow linearly to 10 at zoom 13 and
                // 100 at zoom 18, so the radius is 55 at zoom 15.5.
                CircleLayer("zone-events-layer", "zone-events").withProperties(
                    PropertyValue(
                        "circle-radius",
                        Expression.interpolate(
                            Expression.linear(), Expression.zoom(),
                            Expression.stop(12, 0), Expression.stop(13, 10), Expression.stop(18, 100)
                        )
                    ),
                    PropertyValue("circle-color", "red"),
                    PropertyValue("circle-stroke-color", "blue"),
                    PropertyValue(
                        "circle-opacity",
                        Expression.interpolate(
                            Expression.linear(), Expression.zoom(),
                            Expression.stop(15, 0.5), Expression.stop(18, 1)
                        )
                    ),
                    PropertyValue(
                        "circle-stroke-width",
                        Expression.interpolate(
                            Expression.linear(), Expression.zoom(),
                            Expression.stop(15, 0.6), Expression.stop(18, 1.0)
                        )
                    ),
                    PropertyValue(
                        "circle-blur",
                        Expression.interpolate(
                            Expression.linear(), Expression.zoom(),
                            Expression.stop(15, 0.4), Expression.stop(18, 1.0)
                        )
                    )
                ).let {
                    // Placed under the zones layer added above, so events draw beneath the zones.
                    style.addLayerBelow(it, "critical-zones-layer")
                }
                fragment.zonesEventsSourceAdded = true
            }
        }
    }
}
