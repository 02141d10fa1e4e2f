package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravelCheckpoint

/**
 * getAll and getByTravelId are declared nullable, so callers must handle null as well as empty.
 */
interface PlannedTravelCheckpointDao {
    suspend fun getAll(): List<PlannedTravelCheckpoint>?

    suspend fun getByTravelId(travelId: Int): List<PlannedTravelCheckpoint>?

    suspend fun insert(vararg plannedTravelCheckpoints: PlannedTravelCheckpoint)

    suspend fun update(vararg plannedTravelCheckpoints: PlannedTravelCheckpoint)

    suspend fun deleteByPointId(travelId: Int)
}
