/*
 * Keeps a marker's map coordinates together with the Android view that draws it, and places that
 * view by projecting the coordinates to screen pixels. A projection must be set with setProjection
 * before any positioning call. Moves announce themselves to an optional MarkerListener by marker
 * id, and subclasses supply the presentation, setup and movement behaviour through the open hooks.
 */
package io.cynolin.android.app.model.marker

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import io.cynolin.android.app.model.GroupPartnerPresentation
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Projection

abstract class BaseMarker(var coords: LatLng, var partnerView: View, val id: Long) {
    var listener: MarkerListener? = null
    /**
     * Reading this before setProjection throws UninitializedPropertyAccessException, so every
     * positioning method depends on that call coming first.
     */
    lateinit var proj: Projection
    private var onPositionUpdateListener: OnPositionUpdateListener? = null

    open val yAnchor: Int
        get() = 0

    val view: View
        get() = this.partnerView

    interface OnPositionUpdateListener {
        fun onUpdate(pointF: PointF): PointF
    }

    open fun setup() {}

    abstract fun updatePresentation(presenter: GroupPartnerPresentation)

    open fun setMarkerListener(markerListener: MarkerListener) {
        this.listener = markerListener
    }

    fun setProjection(projection: Projection) {
        this.proj = projection
    }

    open fun setBearing(bearing: Double) {}

    open fun setBitmap(bitmap: Bitmap) {}

    fun updateLatLng(latLng: LatLng) {
        update(latLng)
    }

    /**
     * Reports only the will-move event; the did-move event is left to subclass overrides or to
     * setLatLng.
     */
    open fun update(latLng: LatLng) {
        if (this.listener != null) {
            this.listener!!.onMarkerWillMove(this.id)
        }
        this.coords = latLng
        fastUpdate()
    }

    open fun fastUpdate() {
        val point = this.proj.toScreenLocation(this.coords)
        val onPositionUpdateListener = this.onPositionUpdateListener
        // A position-update listener, when set, may replace the projected point before it is
        // applied to the view.
        val placed = if (onPositionUpdateListener != null) onPositionUpdateListener.onUpdate(point) else point
        this.partnerView.setX(placed.x)
        this.partnerView.setY(placed.y)
    }

    /**
     * Moves at once and reports both events around the move; it writes x and y itself instead of
     * calling fastUpdate, so subclass overrides of fastUpdate do not change where this places the
     * view.
     */
    fun setLatLng(latLng: LatLng) {
        if (this.listener != null) {
            this.listener!!.onMarkerWillMove(this.id)
        }
        this.coords = latLng
        val point = this.proj.toScreenLocation(this.coords)
        val onPositionUpdateListener = this.onPositionUpdateListener
        val placed = if (onPositionUpdateListener != null) onPositionUpdateListener.onUpdate(point) else point
        this.partnerView.setX(placed.x)
        this.partnerView.setY(placed.y)
        if (this.listener != null) {
            this.listener!!.onMarkerDidMove(this.id)
        }
    }
}
