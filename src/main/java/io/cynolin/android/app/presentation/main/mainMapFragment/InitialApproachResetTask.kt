/*
 * Clears the fragment's isInitialApproachRunning flag after a two-second suspending delay.
 */
package io.cynolin.android.app.presentation.main.mainMapFragment

import kotlinx.coroutines.delay

class InitialApproachResetTask(
    private val fragment: MainMapFragment
) {
    suspend fun run() {
        delay(2000)
        fragment.isInitialApproachRunning = false
    }
}
