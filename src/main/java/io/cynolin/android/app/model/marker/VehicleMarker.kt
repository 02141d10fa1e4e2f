/*
 * Draws a vehicle bitmap as a map marker that fades in on setup, glides to new coordinates over
 * 3.5 seconds, and turns to a bearing either animated or at once. The vehicle image takes the
 * width and height in dp from sizes, while the outer marker view is fixed at 50 dp. fastUpdate and
 * every glide frame subtract the same fixed pixel offsets, 70 and 90, so both paths place the view
 * alike. The inherited projection must be set before moving, and a set MarkerListener hears
 * will-move in update and did-move when the glide ends.
 */
package io.cynolin.android.app.model.marker

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import io.cynolin.android.app.R
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.utils.Utils
import org.maplibre.android.geometry.LatLng

class VehicleMarker(coords: LatLng, partnerView: View, id: Long, val vehicleImage: Bitmap, val sizes: List<Int>) : BaseMarker(coords,partnerView,id) {

    private fun carAnimator(): ValueAnimator {
        val carAnimator = ValueAnimator()
        carAnimator.setFloatValues(0.0f, 1.0f)
        carAnimator.setDuration(3500L)
        carAnimator.setInterpolator(LinearInterpolator())
        return carAnimator
    }

    private fun markerPresenterAnimator(): ValueAnimator {
        val markerAnimator = ValueAnimator()
        markerAnimator.setFloatValues(0.0f, 1.0f)
        markerAnimator.setDuration(300L)
        markerAnimator.setInterpolator(LinearInterpolator())
        return markerAnimator
    }

    private fun resizeView(view: View, vehicleView: View) {
        val params = vehicleView.layoutParams
        // sizes needs at least two entries, with width at index 0 and height at index 1; otherwise
        // get throws IndexOutOfBoundsException.
        params.width = Utils.convertDpToPixel(sizes.get(0))
        params.height = Utils.convertDpToPixel(sizes.get(1))
        Log.d(TAG, "width: ${params.width}, height: ${params.height}")
        vehicleView.layoutParams = params

        val markerParams = view.layoutParams
        markerParams.width = Utils.convertDpToPixel(50)
        markerParams.height = Utils.convertDpToPixel(50)
        view.layoutParams = markerParams
    }

    /**
     * Dims the marker while the partner is not responding
     */
    override fun updatePresentation(presentation: GroupPartnerPresentation) {
        val notResponding = presentation.isNotRespondingVisibility
        // Only the value 1 dims the marker to half alpha; any other value restores full opacity.
        if (notResponding == 1) {
            partnerView.setAlpha(0.5f)
        } else {
            partnerView.setAlpha(1.0f)
        }
    }

    override fun setup() {
        super.setup();

        val view = view
        if (view != null) {
            val vehicleView = view.findViewById<ImageView>(R.id.marker_vehicle)
            vehicleView.setImageBitmap(vehicleImage);

            resizeView(view, vehicleView);

            val animator = markerPresenterAnimator()
            view.alpha = 0.0f

            animator.addUpdateListener { fadeInOnUpdate(view, it) }

            animator.start()
        }
    }

    override fun update(latLng: LatLng) {
        if(listener != null) {
            listener!!.onMarkerWillMove(id)
        }
        // coords still holds the old position when smoothMove reads it, and is replaced only
        // afterwards.
        view?.let { smoothMove(latLng, coords, it) }
        coords = latLng
    }

    private fun smoothMove(newLatLng: LatLng, oldLatLng: LatLng, view: View) {
        val animator = carAnimator()

        animator.addUpdateListener { onSmoothMoveUpdate(this, newLatLng, oldLatLng, view, it) }
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                if(listener != null) {
                        listener!!.onMarkerDidMove(id)
                }
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animator.start()
    }

    override fun fastUpdate() {
        val projectedLatLng = proj.toScreenLocation(coords)
        view?.let {
            // The offsets are raw pixels, not converted from dp: a point at (300, 500) puts the
            // view's top-left corner at (230, 410).
            it.x = (projectedLatLng.x - 70f)
            it.y = (projectedLatLng.y - 90f)
        }
    }

    /**
     * Rotates from the view's current rotation to the bearing over 3500 ms by blending the two
     * numbers linearly; for example, halfway from 90 to 270 gives 180.
     */
    override fun setBearing(bearing: Double) {
        view?.let {
            val oldBearing = it.rotation
            val carAnimator = carAnimator()

            carAnimator.addUpdateListener { animation ->
                val fraction: Float = animation.animatedFraction
                it.rotation = ((bearing * fraction) +  ((1.0f - fraction) * oldBearing)).toFloat()
            }

            carAnimator.start()
        }
    }

    fun setFastBearing(bearing: Double) {
        // Sets the rotation without animation, but a setBearing animation that is still running
        // keeps overwriting it on each frame until it ends.
        view?.let { it.rotation = bearing.toFloat() }
    }

    companion object {
        private const val TAG = "VehicleMarker"

        fun fadeInOnUpdate(view: View, animator: ValueAnimator) {
            val fraction = animator.animatedFraction
            // Blends toward 1 from the alpha already on the view: from 0, a frame at fraction 0.5
            // gives 0.5, and a next frame at 0.75 gives 0.75 + 0.5 × 0.25 = 0.875, so the view
            // reaches exactly 1 only on the final frame.
            view.alpha = (fraction * 1.0 + view.alpha * (1.0f - fraction)).toFloat()
        }

        private fun onSmoothMoveUpdate(marker: VehicleMarker, newLatLng: LatLng, oldLatLng: LatLng, parentView: View, animator: ValueAnimator) {
            val fraction = animator.animatedFraction
            val projectedLatLng = marker.proj.toScreenLocation(newLatLng)
            val projectedOldLatLng = marker.proj.toScreenLocation(oldLatLng)

            // Both endpoints are re-projected on each frame; at fraction 0.5 the view sits midway
            // between the two projected points before the pixel offsets are subtracted.
            val xCord = (projectedLatLng.x * fraction) + (1.0f - fraction) * projectedOldLatLng.x
            val yCord = (fraction * projectedLatLng.y) + (1.0f - fraction) * projectedOldLatLng.y

            parentView.x = (xCord - 70f)
            parentView.y = (yCord - 90f)
        }
    }
}
