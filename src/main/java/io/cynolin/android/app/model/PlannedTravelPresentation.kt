/*
 * Bundles a planned trip and its checkpoints with display state; unless set, the status is hidden
 * (View.GONE) and red, and every flag is false.
 */
package io.cynolin.android.app.model

import android.graphics.Color
import android.view.View

data class PlannedTravelPresentation(
    val name: String,
    val status: String,
    val isRunning: Boolean = false,
    val isCompleted: Boolean = false,
    val isPaused: Boolean = false,
    val statusVisibility: Int = View.GONE,
    val statusColor: Int = Color.RED,
    val plannedTravel: PlannedTravel,
    val plannedTravelCheckpoints: List<PlannedTravelCheckpoint>,
)
