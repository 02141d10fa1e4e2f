/*
 * Shows a group partner on the map as a view that fades in on setup, glides to new coordinates on
 * update, and shows or hides status badges from a GroupPartnerPresentation. Positioning goes
 * through the inherited projection, so setProjection must run before update or fastUpdate. The
 * instant path in fastUpdate and the per-frame path in onSmoothMoveUpdate subtract the same dp
 * offsets, so a marker lands on the same pixel either way. A set MarkerListener receives the
 * marker id on click, before each move, and when the glide animation ends.
 */
package io.cynolin.android.app.model.marker

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import io.cynolin.android.app.R
import io.cynolin.android.app.model.GroupPartnerPresentation
import io.cynolin.android.app.utils.Utils
import org.maplibre.android.geometry.LatLng

class GroupPartnerMarker(coords: LatLng, partnerView: View, id: Long) : BaseMarker(coords,partnerView,id) {

    override fun setMarkerListener(markerListener: MarkerListener) {
        super.setMarkerListener(markerListener)

        val view = view
        // Setting a new click listener replaces the previous one, so calling this again also moves
        // clicks to the new listener.
        view?.setOnClickListener { handleMarkerClick(markerListener, this, it) }
    }

    /**
     * Linear 0-to-1 fraction over 3500 ms that drives the glide between the old and new positions.
     */
    private fun carAnimator(): ValueAnimator {
        val carAnimator = ValueAnimator()
        carAnimator.setFloatValues(0.0f, 1.0f)
        carAnimator.setDuration(3500L)
        carAnimator.setInterpolator(LinearInterpolator())
        return carAnimator
    }

    /**
     * Linear 0-to-1 fraction over 300 ms that is used directly as the alpha during the fade-in.
     */
    private fun markerPresenterAnimator(): ValueAnimator {
        val markerAnimator = ValueAnimator()
        markerAnimator.setFloatValues(0.0f, 1.0f)
        markerAnimator.setDuration(300L)
        markerAnimator.setInterpolator(LinearInterpolator())
        return markerAnimator
    }

    /**
     * Forces the view to a 68 dp square, converted to pixels, before it is shown.
     */
    private fun resizeView(view: View) {
        val params = view.layoutParams
        params.width = Utils.convertDpToPixel(68)
        params.height = Utils.convertDpToPixel(68)
        view.layoutParams = params
    }

    /**
     * Each badge copies its visibility from the presenter only when the value differs, so repeated
     * calls with an unchanged presentation write nothing; the presenter values are assigned
     * directly as View visibility constants.
     */
    override fun updatePresentation(presenter: GroupPartnerPresentation) {
        val view = view
        if (view != null) {
            val premiumImageView = view.findViewById<ImageView>(R.id.premiumImageView)
            val presentation = premiumImageView.visibility
            val visibility = presenter.isPremiumVisibility
            if (presentation != visibility) {
                premiumImageView.visibility = visibility
            }

            val notRespondingVisibility = presenter.isNotRespondingVisibility
            val notRespondingImageView = view.findViewById<ImageView>(R.id.notRespondingImageView)
            if (notRespondingImageView.visibility != notRespondingVisibility) {
                notRespondingImageView.visibility = notRespondingVisibility
            }

            val silenced = presenter.isSilenced
            val silencedImageView = view.findViewById<ImageView>(R.id.silencedImageView)
            if (silencedImageView.visibility != silenced) {
                silencedImageView.visibility = silenced
            }
            val ownerVisibility = presenter.isOwnerVisibility
            val ownerImageView = view.findViewById<ImageView>(R.id.ownerImageView)
            if (ownerImageView.visibility != ownerVisibility) {
                ownerImageView.visibility = ownerVisibility
            }

            val adminVisibility = presenter.isAdminVisibility
            val adminImageView = view.findViewById<ImageView>(R.id.adminImageView)
            if (adminImageView.visibility != adminVisibility) {
                adminImageView.visibility = adminVisibility
            }
        }
    }

    override fun setup() {

        if (view != null) {
            resizeView(view)
            // The view starts transparent and GONE; the first animation frame makes it VISIBLE,
            // and alpha then follows the fraction up to 1.
            view.alpha = 0.0f
            view.visibility = View.GONE

            val animator = markerPresenterAnimator()
            animator.addUpdateListener { fadeInOnUpdate(this, it) }

            animator.start()
        }
    }

    override fun update(latLng: LatLng) {
        listener?.onMarkerWillMove(id)
        // smoothMove receives coords before the next line overwrites them, so the glide starts
        // from where the marker was.
        view?.let { smoothMove(latLng, coords, it) }
        coords = latLng
    }

    private fun smoothMove(newLatLng: LatLng, oldLatLng: LatLng, view: View) {
        val animator = carAnimator()

        animator.addUpdateListener { onSmoothMoveUpdate(this, newLatLng, oldLatLng, view, it) }
        // Did-move is reported from onAnimationEnd, about 3.5 seconds after update reported
        // will-move; a second update before then starts another animator alongside this one, and
        // each reports did-move when it ends.
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                listener?.let {
                    it.onMarkerDidMove(id)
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
        val point = proj.toScreenLocation(coords)
        view?.let {
            // Anchor the marker at its bottom centre
            val yAdjusted = Utils.convertDpToPixel(80F)
            // If 80 dp converts to 160 px, xAdjusted is 80 px, and a projected point at (500, 900)
            // puts the view's top-left corner at (420, 740).
            val xAdjusted = yAdjusted / 2
            it.x = (point.x - xAdjusted)
            it.y = (point.y - yAdjusted)
        }
    }

    companion object {
        /**
         * The clicked view is not used; only the marker id reaches the listener.
         */
        fun handleMarkerClick(listener: MarkerListener, marker: GroupPartnerMarker, view: View) {
            listener.onMarkerClick(marker.id)
        }

        fun fadeInOnUpdate(
            marker: GroupPartnerMarker, animator: ValueAnimator) {
            // Visibility is written only on the first frame, because after that it is already
            // VISIBLE.
            if(marker.view.visibility != View.VISIBLE) {
                marker.view.visibility = View.VISIBLE
            }
            // Alpha equals the animated fraction, for example 0.5 at 150 ms of the 300 ms fade.
            marker.view.alpha = animator.animatedFraction

        }

        /**
         * Both endpoints are re-projected on every frame, so the motion follows camera changes
         * during the animation. At fraction = 0.25, x = 0.25 * new.x + 0.75 * old.x.
         */
        private fun onSmoothMoveUpdate(
            marker: GroupPartnerMarker, newLatLng: LatLng, oldLatLng: LatLng, view: View, animator: ValueAnimator) {
            val fraction = animator.animatedFraction
            val newPoint = marker.proj.toScreenLocation(newLatLng)
            val oldPoint = marker.proj.toScreenLocation(oldLatLng)
            val yAdjusted = Utils.convertDpToPixel(80F)
            val xAdjusted = yAdjusted / 2
            val x = (newPoint.x * fraction) + (1.0f - fraction) * oldPoint.x
            val y = (fraction * newPoint.y) + (1.0f - fraction) * oldPoint.y
            view.x = (x - xAdjusted)
            view.y = (y - yAdjusted)
        }
    }
}
