package io.cynolin.android.app.presentation.sos

import com.skyfishjy.library.RippleBackground

/**
 * One pulse of the SOS screen's ripple, on each beat of the alarm: the ripple restarts from its
 * first wave.
 */
fun RippleBackground.pulse() {
    stopRippleAnimation()
    startRippleAnimation()
}
