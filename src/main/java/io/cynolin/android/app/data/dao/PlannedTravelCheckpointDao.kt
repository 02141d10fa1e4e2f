/*
 * Declares suspend operations for PlannedTravelCheckpoint rows: list reads, checkpoints for one
 * travel, vararg insert and update, and a delete that takes a travel id.
 */
package io.cynolin.android.app.data.dao

import io.cynolin.android.app.model.PlannedTravelCheckpoint

/**
 * getAll and getByTravelId give an empty list when nothing matches.
 */
interface PlannedTravelCheckpointDao {
    suspend fun getAll(): List<PlannedTravelCheckpoint>

    suspend fun getByTravelId(travelId: Int): List<PlannedTravelCheckpoint>

    suspend fun insert(vararg plannedTravelCheckpoints: PlannedTravelCheckpoint)

    suspend fun update(vararg plannedTravelCheckpoints: PlannedTravelCheckpoint)

    suspend fun deleteByPointId(travelId: Int)
}
