/*
 * Reads planned travels and their checkpoints from two stores and keeps geofences for those
 * checkpoints in step with them. The public getters pass straight through to the stores. Both
 * private helpers reload a travel's checkpoints and build each fence id from travel id and point
 * id, so a fence created by one is found by the other. Creation removes any fence already under
 * that id before creating a new one.
 */
package unnamed

import io.cynolin.android.app.data.dao.PlannedTravelCheckpointDao
import io.cynolin.android.app.data.dao.PlannedTravelDao
import io.cynolin.android.app.model.Geofence
import io.cynolin.android.app.model.PlannedTravel
import io.cynolin.android.app.model.PlannedTravelCheckpoint

class PlannedTravelFacade(
    val travelStore: PlannedTravelDao,
    val checkpointStore: PlannedTravelCheckpointDao,
    val geofenceClient: GeofenceUseCase
) {
    suspend fun getPlannedTravelById(id: Int): PlannedTravel? = travelStore.getById(id)

    suspend fun getPlannedTravelCheckpoints(travelId: Int): List<PlannedTravelCheckpoint> =
        checkpointStore.getByTravelId(travelId)

    suspend fun getPlannedTravels(): List<PlannedTravel> = travelStore.getAll()

    // Recreates a geofence for every checkpoint of the travel, replacing any existing one.
    private suspend fun createCheckpointFences(travelId: Int) {
        // A travel with no checkpoints leaves all geofences untouched.
        for (checkpoint in checkpointStore.getByTravelId(travelId)) {
            // For travel 3 and point 7 this gives "planned-point-3-7"; the format must match the
            // one in removeCheckpointFences, or removal misses these fences.
            val fenceId = "planned-point-${checkpoint.travelId}-${checkpoint.pointId}"
            if (geofenceClient.getFence(fenceId) != null) {
                geofenceClient.removeFence(fenceId)
            }
            geofenceClient.createFence(arrayOf(Geofence(fenceId, checkpoint.lat, checkpoint.lng, false, 100L)))
        }
    }

    // Removes the geofence of every checkpoint of the travel, where one exists.
    private suspend fun removeCheckpointFences(travelId: Int) {
        for (checkpoint in checkpointStore.getByTravelId(travelId)) {
            val fenceId = "planned-point-${checkpoint.travelId}-${checkpoint.pointId}"
            if (geofenceClient.getFence(fenceId) != null) {
                geofenceClient.removeFence(fenceId)
            }
        }
    }
}
