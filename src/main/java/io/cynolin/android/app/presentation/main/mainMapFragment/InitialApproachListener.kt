package io.cynolin.android.app.presentation.main.mainMapFragment

import unnamed.AnimationCallback

/**
 * Clears the initial-approach flag whether the animation finishes or is cancelled.
 */
class InitialApproachListener(
    private val fragment: MainMapFragment
) : AnimationCallback {
    override fun onCancel() {
        fragment.isInitialApproachRunning = false
    }

    override fun onFinish() {
        fragment.isInitialApproachRunning = false
    }
}
