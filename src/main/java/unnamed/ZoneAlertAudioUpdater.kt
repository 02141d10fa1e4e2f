/*
 * Resets the zone alert detail screen's audio button to the play icon, loading the drawable
 * through the fragment's activity.
 */
package unnamed

import io.cynolin.android.app.R
import io.cynolin.android.app.presentation.zoneAlertDetailFragment.ZoneAlertDetailFragment

class ZoneAlertAudioUpdater(
    private val fragment: ZoneAlertDetailFragment
) {
    fun update() {
        with(fragment.binding) {
            audioPlay.setImageDrawable(
                fragment.requireActivity().getDrawable(R.drawable.play_circle)
            )
        }
    }
}
